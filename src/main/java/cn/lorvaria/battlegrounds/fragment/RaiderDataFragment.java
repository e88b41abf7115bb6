/*
 * Ranked article list: the loading is done by ArticleListFragment, and rows are drawn by
 * TopRaidersAdapter with 1 as its last argument. Without arguments it lists every category.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.adapter.TopRaidersAdapter;
import cn.lorvaria.battlegrounds.data.NewsRaiders;

import java.util.List;

/**
 * 带排名的文章列表（参数 "typeid" 和 "type"）
 */
public class RaiderDataFragment extends ArticleListFragment {

	@Override
	protected BaseAdapter createAdapter(List<NewsRaiders> list, ListView listView) {
		return new TopRaidersAdapter(getActivity(), list, listView, 1);
	}
}
