/*
 * Binds a list of NewsRaiders to a ListView, one row per item showing the title, a relative
 * publish time and an optional thumbnail. The constructor also installs the list's item-click
 * listener, so tapping a row opens NewsDetailActivity with the item's aid, title and litpic as
 * extras.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.NewsDetailActivity;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.NewsRaiders;
import cn.lorvaria.battlegrounds.util.StringUtils;

import java.util.List;

public class NewsRaidersAdapter extends BaseAdapter {

	private Context context;
	private List<NewsRaiders> list;
	private int type;

	public NewsRaidersAdapter(Activity context, List<NewsRaiders> list,
			final ListView listView, int type) {
		this.context = context;
		this.list = list;
		this.type = type;

		// The listener goes on the ListView passed in, so the adapter must be built with the same
		// list that displays it, and it reads the same list reference the rows come from.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header and footer rows report id -1, so taps on them do nothing.
				if (id != -1) {
					NewsRaiders news;
					// Click positions count header views; with a header, tap position 3 maps to
					// list index 2. Only one header is subtracted.
					if (listView.getHeaderViewsCount() == 0) {
						news = list.get(position);
					} else {
						news = list.get(position - 1);
					}
					Intent intent = new Intent(NewsRaidersAdapter.this.context,
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("aid", news.getAid());
					bundle.putString("title", news.getTitle());
					bundle.putString("litpic", news.getLitpic());
					intent.putExtras(bundle);
					NewsRaidersAdapter.this.context.startActivity(intent);
				}
			}
		});
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewsRaiders news = list.get(position);
		// A new row is inflated on every call and convertView is not reused, so each bind starts
		// from the layout's defaults.
		View rooview = View.inflate(context, R.layout.news_list_item, null);
		TextView tvtitle = ViewHolder.get(rooview, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rooview, R.id.tv_newsraiders_date);
		ImageView iv_icon = ViewHolder.get(rooview, R.id.iv_icon);

		tvtitle.setText(news.getTitle());
		tvdate.setText(StringUtils.friendly_time(news.getPubdate()));

		// Items with no litpic leave the icon as inflated.
		if (news.getLitpic() != null) {
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);
		}

		return rooview;
	}

}
