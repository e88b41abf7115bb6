/*
 * Guide-category article list whose rows use NewsRaidersAdapter with 0 as its last argument. The
 * int constructor stores the category in the arguments under type "typeid", which
 * ArticleListFragment turns into a URL filter.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.adapter.NewsRaidersAdapter;
import cn.lorvaria.battlegrounds.data.NewsRaiders;

import java.util.List;

/**
 * 攻略分类 typeid 的文章列表
 */
public class FrushFragment extends ArticleListFragment {

	/** 系统恢复页面时使用，分类在保存的参数里 */
	public FrushFragment() {
	}

	/**
	 * For example, new FrushFragment(7) makes ArticleListFragment append "&typeid=7" to the list
	 * URL.
	 */
	public FrushFragment(int typeid) {
		Bundle args = new Bundle();
		args.putInt("typeid", typeid);
		args.putString("type", "typeid");
		setArguments(args);
	}

	@Override
	protected BaseAdapter createAdapter(List<NewsRaiders> list, ListView listView) {
		return new NewsRaidersAdapter(getActivity(), list, listView, 0);
	}
}
