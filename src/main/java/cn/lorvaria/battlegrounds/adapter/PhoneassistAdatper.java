/*
 * Lists downloadable apps as rows with an icon, a name and a download button; pressing the button
 * opens the item's download URL through an ACTION_VIEW intent, and getDowmloadUrl builds that URL
 * from the app id and token.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.AppListItemData;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhoneassistAdatper extends BaseAdapter {

	private List<AppListItemData> list;
	private Context context;

	public PhoneassistAdatper(Context context, List<AppListItemData> list) {
		this.list = list;
		this.context = context;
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
		View holder = convertView;
		final AppListItemData data = list.get(position);

		// Recycled rows are reused here, so every view in the row has to be reset on each bind.
		if (null == holder) {
			holder = View.inflate(context, R.layout.app_list_item_view, null);
		}
		ImageView icon = ViewHolder.get(holder, R.id.app_list_item_ico_img);
		TextView txtAppNAme = ViewHolder
				.get(holder, R.id.app_list_item_name_text1);
		txtAppNAme.setText(data.getName());
		Button xiazai = ViewHolder.get(holder, R.id.download_btn_xiazai);
		if (data.getImageUrl() != null) {
			MainApplication.IMAGE_CACHE.get(data.getImageUrl(), icon);
		} else {
			// a recycled row drops the previous entry's picture
			Glide.clear(icon);
			icon.setImageResource(R.drawable.default_image);
		}
		// The listener is replaced on each bind so the button of a recycled row captures this
		// position's data, not the data it showed before.
		xiazai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(PhoneassistAdatper.getDowmloadUrl(
						data.getId(), data.getToken()));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			}
		});

		return holder;
	}

	/**
	 * Joins the id and token into the query string as given; id 12 with token abc ends in
	 * aid=12&token=abc.
	 */
	public static String getDowmloadUrl(int id, String token) {
		return "http://marketapi.appstore.example/index.php?m=android&a=download&aid="
				+ id + "&token=" + token;
	}
}
