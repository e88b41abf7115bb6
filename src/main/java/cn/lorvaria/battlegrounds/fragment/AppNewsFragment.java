/*
 * Adds only the row adapter, NewsRaidersAdapter with 0 as its last argument, to the first-page
 * loading done in ArticleListFragment.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.adapter.NewsRaidersAdapter;
import cn.lorvaria.battlegrounds.data.NewsRaiders;

import java.util.List;

/**
 * 推荐：全部分类的最新文章
 */
public class AppNewsFragment extends ArticleListFragment {

	@Override
	protected BaseAdapter createAdapter(List<NewsRaiders> list, ListView listView) {
		return new NewsRaidersAdapter(getActivity(), list, listView, 0);
	}
}
