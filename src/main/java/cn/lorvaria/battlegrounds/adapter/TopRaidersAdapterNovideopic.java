/*
 * Ranked news list over the top_news_list_item layout, with the video marker hidden on every row.
 * Each row shows a rank badge, title, author, relative time and thumbnail, and the constructor
 * sets the ListView's item click to open NewsDetailActivity with the tapped item's aid, title and
 * litpic. The type field decides whether the badge appears, while its colour depends on position
 * alone.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.NewsDetailActivity;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.NewsRaiders;
import cn.lorvaria.battlegrounds.util.StringUtils;

import java.util.List;

public class TopRaidersAdapterNovideopic extends BaseAdapter {

	private Context context;
	private List<NewsRaiders> list;
	private int type;

	public TopRaidersAdapterNovideopic(Activity context,
			List<NewsRaiders> list, final ListView listView, int type) {
		this.context = context;
		this.list = list;
		this.type = type;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Taps on header or footer rows, whose id is -1, are dropped.
				if (id != -1) {
					NewsRaiders news;
					// The list view's position counts headers, so one is subtracted when any
					// header exists; tap position 4 with a header opens item 3.
					if (listView.getHeaderViewsCount() == 0) {
						news = list.get(position);
					} else {
						news = list.get(position - 1);
					}
					Intent intent = new Intent(
							TopRaidersAdapterNovideopic.this.context,
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("aid", news.getAid());
					bundle.putString("title", news.getTitle());
					bundle.putString("litpic", news.getLitpic());
					intent.putExtras(bundle);
					TopRaidersAdapterNovideopic.this.context
							.startActivity(intent);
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
		View rooview = View.inflate(context, R.layout.top_news_list_item, null);
		TextView tvtop = ViewHolder.get(rooview, R.id.tv_top);
		TextView tvtitle = ViewHolder.get(rooview, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rooview, R.id.tv_newsraiders_date);
		TextView tvAuthor = ViewHolder.get(rooview, R.id.tv_writer);
		ImageView iv_icon = ViewHolder.get(rooview, R.id.iv_icon);
		ImageView iv_video = ViewHolder.get(rooview,
				R.id.iv_newsraiders_video_pic);

		// The video marker is hidden unconditionally, so no row of this adapter shows it.
		iv_video.setVisibility(View.GONE);

		FrameLayout container = ViewHolder.get(rooview, R.id.express_ad_container);
		View group = ViewHolder.get(rooview, R.id.group1);

		// The badge is visible for type 1 only; other types hide it, though its colour and text
		// are still set.
		if (type == 1) {
			tvtop.setVisibility(View.VISIBLE);
		} else {
			tvtop.setVisibility(View.GONE);
		}

		// Positions 0, 1 and 2 use red, orange and yellow with white text; all later positions use
		// gray with dark text.
		if (position == 0) {
			tvtop.setBackgroundResource(R.drawable.famous_top_bg_red);
			tvtop.setTextColor(Color.WHITE);
		} else if (position == 1) {
			tvtop.setBackgroundResource(R.drawable.famous_top_bg_orange);
			tvtop.setTextColor(Color.WHITE);
		} else if (position == 2) {
			tvtop.setBackgroundResource(R.drawable.famous_top_bg_yellow);
			tvtop.setTextColor(Color.WHITE);
		} else {
			tvtop.setBackgroundResource(R.drawable.famous_top_bg_gray);
			tvtop.setTextColor(0xff333333);
		}

		// The article group is shown and the ad container hidden on every bind.
		group.setVisibility(View.VISIBLE);
		container.setVisibility(View.GONE);

		tvtitle.setText(news.getTitle());
		tvAuthor.setText("by：" + news.getWriter());
		// The rank text is position plus one, so position 2 shows 3.
		tvtop.setText((position + 1) + "");
		tvdate.setText(StringUtils.friendly_time(news.getPubdate()));

		// The image cache is called only when litpic is non-null.
		if (news.getLitpic() != null) {
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);
		}

		return rooview;
	}

}
