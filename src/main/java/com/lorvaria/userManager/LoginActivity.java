/*
 * Login and registration screen sharing one username and password form. Both buttons send the two
 * fields through Httputils.HttpGetB_D and show the server's message as a toast. A login result
 * with status 1 is recorded with LorvaRiaUserManager, the cookies are saved, and the screen
 * closes. Registration only shows the message.
 */
package com.lorvaria.userManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import cn.lorvaria.utils.Httputils;

import com.lorvaria.loginlibrary.R;
import com.lorvaria.tools.NetAddress;
import com.lorvaria.tools.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 登录、注册
 */
public class LoginActivity extends AppCompatActivity {

	private EditText mUserName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mUserName = (EditText) findViewById(R.id.et_login_username);
		mPassword = (EditText) findViewById(R.id.et_login_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				login();
			}
		});
		findViewById(R.id.btn_regist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				regist();
			}
		});
		/***注册协议***/
		findViewById(R.id.tv_login_agreement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(LoginActivity.this, UserRegistAgreePage.class));
			}
		});
	}

	/**
	 * Read when the button is clicked, so each request carries the current field text; login and
	 * registration send the same two pairs.
	 */
	private String[][] params() {
		return new String[][]{{"username", mUserName.getText().toString()},
				{"password", mPassword.getText().toString()}};
	}

	private void login() {
		// Captured before the request, so the name stored on success is the one that was
		// submitted, even if the field is edited while waiting.
		final String name = mUserName.getText().toString();
		String url = NetAddress.getUserLogin(params());
		Httputils.getInstance(getApplication()).HttpGetB_D(url, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					Object[] data = NetAddress.getUserLoginData(new JSONObject(s));
					ToastUtils.show(LoginActivity.this, (String) data[2]);
					// Result layout from NetAddress.getUserLoginData: index 0 is the status, index
					// 1 is passed to login along with the name, and index 2 is the message already
					// shown.
					if ((Integer) data[0] == 1) {
						LorvaRiaUserManager.getInstance(getApplication()).login((String) data[1], name);
						Httputils.getInstance(getApplication()).SaveCookies();
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void regist() {
		String url = NetAddress.getUserRegist(params());
		Httputils.getInstance(getApplication()).HttpGetB_D(url, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				try {
					Object[] data = NetAddress.getUserRegistData(new JSONObject(s));
					// Index 1 of the registration result is the message. No status is checked, so
					// success and failure both only show a toast.
					ToastUtils.show(LoginActivity.this, (String) data[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
