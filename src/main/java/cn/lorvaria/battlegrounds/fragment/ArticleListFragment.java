/*
 * Base fragment for article lists. onCreateView inflates a ListView, gets the subclass's adapter
 * over the shared list, then requests page one (20 items). When the JSON arrives, the list
 * contents are replaced with the first element of NetAddress.getFamousData.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.NewsRaiders;
import cn.lorvaria.battlegrounds.util.NetAddress;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文章列表页的公共部分：加载第一页（有参数 "type"、"typeid" 时按该分类过滤，没有时取全部），
 * 用子类给出的 adapter 显示。
 */
public abstract class ArticleListFragment extends Fragment {

	private static final String LIST_URL = "http://zhushouapi.site.example/index.php?m=Article&a=lists&page=1&pageSize=20";
	private final List<NewsRaiders> list = new ArrayList<NewsRaiders>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_article_list,
				container, false);
		final BaseAdapter adapter = createAdapter(list, listView);
		listView.setAdapter(adapter);
		String url = LIST_URL;
		Bundle args = getArguments();
		if (args != null) {
			// With arguments present, both keys are read. For example, type "typeid" with typeid 5
			// appends "&typeid=5" to the URL.
			url += "&" + args.getString("type") + "=" + args.getInt("typeid");
		}
		MainApplication.queue.add(new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					@SuppressWarnings("unchecked")
					public void onResponse(JSONObject response) {
						// Cleared first because the list field outlives the view; each new view
						// sends its own request, and without this a second response would
						// duplicate the rows.
						list.clear();
						list.addAll((List<NewsRaiders>) NetAddress.getFamousData(response)[0]);
						adapter.notifyDataSetChanged();
					}
				}, null));
		return listView;
	}

	/**
	 * Called once for each onCreateView, before the request is sent, with the list that the
	 * response will fill.
	 */
	protected abstract BaseAdapter createAdapter(List<NewsRaiders> list, ListView listView);
}
