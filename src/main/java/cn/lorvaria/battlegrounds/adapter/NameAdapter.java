/*
 * Lists the commentators. Each row shows its NameData icon and name, and the row at the stored
 * position gets the chosen background and text color. setPosition only records the index, so the
 * highlight moves only when the list redraws its rows.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.NameData;

import java.util.List;

/**
 * 解说作者列表，选中的作者高亮显示
 */
public class NameAdapter extends BaseAdapter {

	private Context context;
	private List<NameData> list;
	/**
	 * Index of the highlighted row. It starts at 0, so the first author is highlighted before
	 * setPosition is ever called.
	 */
	private int position;

	public NameAdapter(Context context, List<NameData> list) {
		this.context = context;
		this.list = list;
	}

	/** 标记选中的作者 */
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public NameData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: View.inflate(context, R.layout.name_list_item, null);
		ImageView icon = ViewHolder.get(row, R.id.name_icon);
		TextView name = ViewHolder.get(row, R.id.name_text);
		NameData data = list.get(position);
		icon.setImageResource(data.getDrawable());
		name.setText(data.getName());
		// Both the background and the text color are set on every bind, chosen or not, so a
		// recycled row never keeps an old highlight.
		boolean chosen = position == this.position;
		row.setBackgroundResource(chosen ? R.color.news_chosen_bg : R.color.news_item_bg);
		name.setTextColor(ContextCompat.getColor(context,
				chosen ? R.color.news_chosen_text : R.color.news_item_text));
		return row;
	}
}
