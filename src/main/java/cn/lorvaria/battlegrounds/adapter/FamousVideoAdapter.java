/*
 * Binds NewsRaiders items to famous_video_item rows. Recycled rows are reused, and their child
 * views are cached through ViewHolder. Each row shows the title, the pubdate formatted by
 * friendly_time, and a picture loaded through MainApplication.IMAGE_CACHE.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.NewsRaiders;
import cn.lorvaria.battlegrounds.util.StringUtils;

import java.util.List;

/**
 * 解说作者的视频列表
 */
public class FamousVideoAdapter extends BaseAdapter {

	private Activity context;
	private List<NewsRaiders> list;

	public FamousVideoAdapter(Activity context, List<NewsRaiders> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: View.inflate(context, R.layout.famous_video_item, null);
		TextView title = ViewHolder.get(row, R.id.tv_newsraiders_title);
		TextView date = ViewHolder.get(row, R.id.tv_newsraiders_date);
		ImageView pic = ViewHolder.get(row, R.id.iv_icon);
		NewsRaiders news = list.get(position);
		title.setText(news.getTitle());
		date.setText(StringUtils.friendly_time(news.getPubdate()));
		// The default image is set on every bind, so a recycled row never shows the previous
		// item's picture while loading or when this item has no picture.
		pic.setImageResource(R.drawable.default_image);
		// A null litpic skips loading. NetAddress stores null for an article whose litpic key is
		// missing.
		if (news.getLitpic() != null) {
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), pic);
		}
		return row;
	}
}
