/*
 * Shows a list of video authors beside a paged list of the chosen author's articles, loaded with
 * Volley. A header above the articles shows the author's picture, name, article count and intro.
 * onCreateView builds the views, sets the listeners and loads page 1 for the current typeid.
 * Tapping an author changes positionformove and typeid, empties videoList, cancels requests tagged
 * with this fragment and reloads page 1. Scrolling to the last row fetches the next page into the
 * same videoList, and tapping an article opens NewsDetailActivity with its aid, title and litpic.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.NewsDetailActivity;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.adapter.FamousVideoAdapter;
import cn.lorvaria.battlegrounds.adapter.NameAdapter;
import cn.lorvaria.battlegrounds.data.NameData;
import cn.lorvaria.battlegrounds.data.NewsRaiders;
import cn.lorvaria.battlegrounds.util.NetAddress;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RaidersMainFragment extends Fragment {
	private View view;
	private ImageView back;
	private TextView intro, tv_name, tv_num;
	private List<NewsRaiders> videoList;
	private RequestQueue mQueue;// 请求队列
	private FamousVideoAdapter videoAdapter;
	private List<NameData> namelist = new ArrayList<NameData>();
	private ListView list, datalist;
	private CircleImageView headview;
	private NameAdapter adapter;
	/**
	 * Row index of the selected author in namelist; it starts at 0, so the first author is shown
	 * when the fragment is created.
	 */
	private int positionformove = 0;
	/**
	 * Holds the server's "next" flag from the latest response; once it is false, reaching the
	 * bottom of the list sends no more page requests.
	 */
	private boolean next = true;
	/**
	 * Category id sent as the typeid query value in both the first-page and the later-page
	 * requests.
	 */
	private int typeid;
	private ProgressBar bar;
	/**
	 * Last page number asked for; initData loads page 1, so the first scroll load asks for page 2.
	 */
	private int pageNo = 1;
	/**
	 * False while a later-page request is pending, so further scroll events at the bottom send no
	 * second request until the reply or the error arrives.
	 */
	private boolean isStatus = true;

	private View header;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.famouscommentary, null);
		// The header is inflated on its own and added to datalist in initView, so it scrolls with
		// the articles and moves every article row down by one position.
		header = inflater.inflate(R.layout.listview_header_famous, null);
		//隐藏标题栏
		view.findViewById(R.id.title).setVisibility(View.GONE);
		// Requests go to the shared queue and are tagged with this fragment, so an author tap can
		// cancel only this fragment's requests.
		mQueue = MainApplication.queue;
		videoList = new ArrayList<>();
		// initView must run before initData, because it sets typeid and the first-page URL is
		// built from it.
		initView();
		initListener();
		initData();
		return view;
	}

	private void initView() {
		list = (ListView) view.findViewById(R.id.list);
		back = (ImageView) view.findViewById(R.id.btn_back);
		datalist = (ListView) view.findViewById(R.id.data_list);
		bar = (ProgressBar) view.findViewById(R.id.loading_tishi);

		headview = (CircleImageView) header.findViewById(R.id.headview);
		tv_name = (TextView) header.findViewById(R.id.tv_name);
		tv_num = (TextView) header.findViewById(R.id.tv_num);
		intro = (TextView) header.findViewById(R.id.tv_dec);
		datalist.addHeaderView(header);
		// The order of these entries must match the position cases in the switch below and in
		// initHead; the type values here repeat the typeid values in that switch.
		namelist.add(new NameData("Miss", 34620, R.drawable.fenyu));
		namelist.add(new NameData("若风", 34622, R.drawable.zimin));
		namelist.add(new NameData("起小点", 34624, R.drawable.chengzi));
		namelist.add(new NameData("小苍", 34626, R.drawable.wuzg));
		namelist.add(new NameData("小智", 34628, R.drawable.zimo));
		namelist.add(new NameData("JY", 34630, R.drawable.mohan));
		namelist.add(new NameData("其他", 34688, R.drawable.mohan));

		adapter = new NameAdapter(getActivity(), namelist);
		list.setAdapter(adapter);
		// Maps the selected row to its category id. At creation positionformove is 0, so typeid
		// gets the first entry's value.
		switch (positionformove) {
		case 0:
			typeid = 34620;
			break;
		case 1:
			typeid = 34622;
			break;
		case 2:
			typeid = 34624;
			break;
		case 3:
			typeid = 34626;
			break;
		case 4:
			typeid = 34628;
			break;
		case 5:
			typeid = 34630;
			break;
		case 6:
			typeid = 34688;
			break;
		default:
			break;
		}
		// Marks the selected row in the author list and redraws the list so the adapter can show
		// the highlight.
		list.setSelection(positionformove);
		adapter.setPosition(positionformove);
		adapter.notifyDataSetChanged();
		initHead();
	}

	private void initListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				list.setSelection(position);
				adapter.setPosition(position);
				adapter.notifyDataSetChanged();

				// Updated before initHead, which reads positionformove to pick the header image and
				// texts.
				positionformove = position;
				initHead();
				// The author list has no header, so the row position indexes namelist directly.
				NameData data = (NameData) list.getItemAtPosition(position);
				typeid = data.getType();

				// Cleared before the first-page reload so the new author's results do not follow
				// the old ones, and the old author's requests still in flight are cancelled so
				// their replies are not added. initData always asks for page=1, so pageNo can be
				// reset afterwards.
				mQueue.cancelAll(RaidersMainFragment.this);
				isStatus = true;
				videoList.clear();
				if (videoAdapter != null) {
					videoAdapter.notifyDataSetChanged();
				}
				initData();
				pageNo = 1;
			}
		});
		datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows report id -1 through the header-wrapping adapter, so a tap on the
				// author header opens nothing.
				if (id != -1) {
					NewsRaiders info;
					if (datalist.getHeaderViewsCount() == 0) {
						info = videoList.get(position);
					} else {
						// Subtract one for the header: with one header, row 1 maps to videoList
						// index 0.
						info = videoList.get(position - 1);
					}

					Intent intent = new Intent(getActivity(),
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("aid", info.getAid());
					bundle.putString("title", info.getTitle());
					bundle.putString("litpic", info.getLitpic());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		datalist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final AbsListView view,
					int scrollState) {
				// 滑到底部时加载下一页
				if (view.getLastVisiblePosition() == view.getCount() - 1
						&& isStatus && next) {
					isStatus = false;
					// pageNo is raised before the URL is built, so after page 1 the first request
					// asks for page 2.
					pageNo++;
					String url = "http://zhushouapi.site.example/index.php?m=Article&a=lists&pageSize=20&typeid="
							+ typeid + "&page=" + pageNo;
					JsonObjectRequest jor = new JsonObjectRequest(
							url,
							null,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									isStatus = true;
									try {
										// If the key is missing, next keeps its previous value and
										// paging goes on as before.
										next = response.getBoolean("next");
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
									Object[] obj = NetAddress
											.getFamousData(response);
									// obj[0] holds the page's articles; they are appended to the
									// list that videoAdapter, built in setAdapter, already shows.
									videoList.addAll((List<NewsRaiders>) obj[0]);
									videoAdapter.notifyDataSetChanged();
								}

							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// The page was not loaded: the next scroll asks for it again.
									pageNo--;
									isStatus = true;
								}
							}) {
						@Override
						public RetryPolicy getRetryPolicy() {
							// Each try waits 5000 ms, with one retry; a backoff multiplier of 1.0
							// keeps the retry at 5000 ms too.
							return new DefaultRetryPolicy(
									5000,
									1,
									1.0F);
						}
					};
					jor.setShouldCache(true);
					// The tag lets the author-click handler cancel this request with cancelAll.
					jor.setTag(RaidersMainFragment.this);
					mQueue.add(jor);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

	}

	/**
	 * Chooses the header picture and texts by positionformove; indexes 0 to 6 follow namelist's
	 * order, and any other value leaves the header as it was.
	 */
	private void initHead() {
		if (positionformove == 0) {
			headview.setImageResource(R.drawable.img_miss);
			tv_name.setText("作者名称：Miss");
			intro.setText("魔兽争霸3星级 争霸2女子冠军最佳解说");
		} else if (positionformove == 1) {
			headview.setImageResource(R.drawable.img_ruofeng);
			tv_name.setText("作者名称：若风");
			intro.setText("他是英雄联盟选手中最有具传奇色彩的一位");
		} else if (positionformove == 2) {
			headview.setImageResource(R.drawable.img_qixiaodian);
			tv_name.setText("作者名称：起小点");
			intro.setText("他的视频主要以搞笑和精彩集锦为主。");
		} else if (positionformove == 3) {
			headview.setImageResource(R.drawable.img_xiaocang);
			tv_name.setText("作者名称：小苍");
			intro.setText("小苍为LOL解说出品了大量视频");
		} else if (positionformove == 4) {
			headview.setImageResource(R.drawable.img_xiaozhi);
			tv_name.setText("作者名称：小智");
			intro.setText("幽默搞笑的语句和无节操的段子层出不穷");
		} else if (positionformove == 5) {
			headview.setImageResource(R.drawable.img_jy);
			tv_name.setText("作者名称：JY");
			intro.setText("是的，JY因为解说LOL视频为大家熟知");
		} else if (positionformove == 6) {
			headview.setImageResource(R.drawable.img_qita);
			tv_name.setText("作者名称：其他");
			intro.setText("每天都有好玩的英雄联盟视频等你来看。");
		}
	}

	private void initData() {
		// Shows the loading bar; setAdapter hides it only when the first page returns at least one
		// article, and the error listener below does nothing.
		bar.setVisibility(View.VISIBLE);
		String url = "http://zhushouapi.site.example/index.php?m=Article&a=lists&page=1&pageSize=20&typeid="
				+ typeid + "&fv";
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						setAdapter(response);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {
			@Override
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(
						5000,
						1,
						1.0F);
			}
		};
		jor.setShouldCache(true);
		jor.setTag(this);
		mQueue.add(jor);
	}

	private void setAdapter(JSONObject response) {
		try {
			// Saves whether the server reports a further page, which the scroll listener checks
			// before asking for more.
			next = response.getBoolean("next");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Object[] obj = NetAddress.getFamousData(response);
		// obj[1] is shown as the article count in the header.
		tv_num.setText("视频数量：" + obj[1]);
		videoList.addAll((List<NewsRaiders>) obj[0]);
		// A new adapter over videoList is made for each first-page reply; later pages only notify
		// this adapter.
		videoAdapter = new FamousVideoAdapter(getActivity(), videoList);
		// With an empty result the new adapter is not attached and the loading bar stays visible.
		if (!videoAdapter.isEmpty()) {
			datalist.setAdapter(videoAdapter);
			datalist.setVisibility(View.VISIBLE);
			bar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
