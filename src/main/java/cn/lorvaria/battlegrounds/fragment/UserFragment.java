/*
 * Personal centre screen whose rows and header change with the login state held by
 * LorvaRiaUserManager. onCreateView binds the views, then calls loadview and loadlisten. loadview
 * sets the name, icon and visibility, plus listeners that depend on login. loadlisten sets the
 * share and store-rating actions and listeners for three rows that are also set in loadview.
 * onResume calls loadview again, so the login-dependent state and listeners are applied after the
 * view exists and each time the screen returns.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.AboutActivity;
import cn.lorvaria.battlegrounds.CollectListPage;
import cn.lorvaria.battlegrounds.R;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lorvaria.tools.ToastUtils;
import com.lorvaria.userManager.LorvaRiaUserManager;
import com.lorvaria.userManager.LoginActivity;

/**
 *个人中心
 **/
public class UserFragment extends Fragment {


    /**
     * Views bound in onCreateView; loadview and loadlisten use them, so binding must come first.
     */
    private View view;
    ImageView userIcon;
    TextView userName;
    TextView cancelUser;
    LinearLayout uerLayout;
    TextView loginTxt;
    RelativeLayout usericonlayout;
    RelativeLayout changeCode;
    RelativeLayout bindPhone;
    RelativeLayout myCollect;
    RelativeLayout clearPhone;
    RelativeLayout comment;
    ContentLoadingProgressBar progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user, container, false);
        userIcon= (ImageView) view.findViewById(R.id.user_icon);
        userName= (TextView) view.findViewById(R.id.user_name);
        cancelUser= (TextView) view.findViewById(R.id.cancel_user);
        uerLayout= (LinearLayout) view.findViewById(R.id.uer_layout);
        loginTxt= (TextView) view.findViewById(R.id.login_txt);
        usericonlayout= (RelativeLayout) view.findViewById(R.id.usericonlayout);
        changeCode= (RelativeLayout) view.findViewById(R.id.change_code);
        bindPhone= (RelativeLayout) view.findViewById(R.id.bind_phone);
        myCollect= (RelativeLayout) view.findViewById(R.id.my_collect);
        clearPhone= (RelativeLayout) view.findViewById(R.id.clear_phone);
        comment= (RelativeLayout) view.findViewById(R.id.comment);
        progress= (ContentLoadingProgressBar)view.findViewById(R.id.progress);
        // loadlisten runs after loadview, so its listeners for changeCode, bindPhone and myCollect
        // replace loadview's. onResume then calls loadview, which sets them again according to the
        // login state.
        loadview();
        loadlisten();
        return view;
    }



    /**
     * Sets actions that do not depend on login: changeCode opens CollectListPage, bindPhone opens
     * the feedback screen, myCollect opens AboutActivity, clearPhone shares a text and comment
     * opens the store page.
     */
    private void loadlisten() {
        changeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CollectListPage.class));
            }
        });
        bindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				FeedbackAPI.openFeedbackActivity();
            }
        });
        myCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "我在应用站（site.example）发现了王者荣耀盒子，觉得很好，推荐一下！http://android.site.example/soft/264169.html");
                // createChooser lets the user pick the app that receives the plain-text share.
                startActivity(Intent.createChooser(shareIntent, "王者荣耀盒子"));
            }
        });

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到应用商店
                Uri uri = Uri.parse("market://details?id="
                        + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Chooses between the logged-in and logged-out layout each time it is called, replacing the
     * listeners set by an earlier call.
     */
    private void loadview() {
        if(LorvaRiaUserManager.getInstance(getActivity().getApplication()).isLogin()){
            userName.setText(LorvaRiaUserManager.getInstance(getActivity().getApplication()).getUserName());
            userIcon.setImageResource(R.drawable.h5_default_person);
            uerLayout.setVisibility(View.VISIBLE);
            loginTxt.setVisibility(View.GONE);

            // Logging out calls loadview again, which switches the screen to the logged-out layout
            // right away.
            cancelUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LorvaRiaUserManager.getInstance(getActivity().getApplication()).loginout();
                    loadview();
                }
            });
            changeCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), CollectListPage.class));
                }
            });
            bindPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					FeedbackAPI.openFeedbackActivity();
                }
            });
            myCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                }
            });
            // The empty listener replaces the logged-out one that opened LoginActivity, so a
            // logged-in user's icon does nothing.
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }else {
            userIcon.setImageResource(R.drawable.default_person_hui);
            uerLayout.setVisibility(View.GONE);
            loginTxt.setVisibility(View.VISIBLE);
            loginTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            // When logged out, these two rows show a login prompt and open LoginActivity;
            // myCollect keeps whichever listener was set last.
            changeCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show(getActivity(),"请先登陆");
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            bindPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show(getActivity(),"请先登陆");
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running loadview here updates the screen after a return from LoginActivity, and undoes
        // loadlisten's replacement of the login-dependent row listeners.
        loadview();
    }
}
