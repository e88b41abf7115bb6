/*
 * Lists the articles the user has saved through CollectDao. onCreate binds a NewsRaidersAdapter to
 * the list field once, and onResume rebuilds that list from the database every time the page comes
 * back to the front.
 */
package cn.lorvaria.battlegrounds;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.adapter.NewsRaidersAdapter;
import cn.lorvaria.battlegrounds.dao.CollectDao;
import cn.lorvaria.battlegrounds.data.CollectData;
import cn.lorvaria.battlegrounds.data.NewsRaiders;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：点一行打开文章详情
 */
public class CollectListPage extends BaseActivity {

	/**
	 * onResume refills this list in place instead of replacing it, so the adapter keeps the same
	 * reference it was built with.
	 */
	private final List<NewsRaiders> list = new ArrayList<NewsRaiders>();
	private NewsRaidersAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_list);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.collect_list);
		// When there are no saved articles, collect_empty is shown in place of the list.
		listView.setEmptyView(findViewById(R.id.collect_empty));
		adapter = new NewsRaidersAdapter(this, list, listView, 0);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从详情页取消收藏后回到这里时刷新
		list.clear();
		for (CollectData data : CollectDao.getInstance(this).getCollectList()) {
			NewsRaiders news = new NewsRaiders();
			// Saved rows keep aid as an int, but list rows hold it as a string, so it is converted
			// here.
			news.setAid(String.valueOf(data.getAid()));
			news.setTitle(data.getTitle());
			news.setLitpic(data.getLitpic());
			news.setPubdate(data.getPubdate());
			list.add(news);
		}
		adapter.notifyDataSetChanged();
	}
}
