/*
 * Shows resource items in a list, each row a freshly inflated layout with an icon, a name followed
 * by its type in brackets, a multi-line description and an explanation text.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.ResData;

import java.util.List;

public class ResAdapter extends BaseAdapter {

	private Context context;
	private List<ResData> list;

	public ResAdapter(Context context, List<ResData> list) {
		this.context = context;
		this.list = list;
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

		ResData data = list.get(position);
		View rooview = View.inflate(context, R.layout.res_layout_item, null);
		ImageView wz_icon = ViewHolder.get(rooview, R.id.wz_icon);
		TextView wz_desc = ViewHolder.get(rooview, R.id.wz_desc);
		TextView wz_name = ViewHolder.get(rooview, R.id.wz_name);
		TextView wz_ex = ViewHolder.get(rooview, R.id.wz_ex);

		String iconUrl = data.getImg();
		// Without an image URL the icon keeps the inflated default.
		if (iconUrl != null) {
			MainApplication.IMAGE_CACHE.get(iconUrl, wz_icon);
		}
		// For name Helmet and type 2 the label reads Helmet(2).
		String weapontype = data.getName() + "(" + data.getType() + ")";
		wz_name.setText(weapontype);

		// Every description line is followed by a newline, so [A, B] becomes A\nB\n with a
		// trailing break; a null list leaves wz_desc with the layout's text.
		StringBuffer buffer = new StringBuffer();
		List<String> desc = data.getDescription();
		if (desc != null) {
			for (String object : desc) {
				buffer.append(object + "\n");
			}
			wz_desc.setText(buffer.toString());
		}
		wz_ex.setText(data.getExplainText());

		return rooview;
	}

}
