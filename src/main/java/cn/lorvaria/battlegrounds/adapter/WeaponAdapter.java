/*
 * Backs a list view with one row per Weapon: icon, name, ammo line, four stats drawn as progress
 * bars beside their raw text, a recommendation line and up to five accessory icons. getCount and
 * getItem treat a null list as empty, so getView, which reads the list directly, is only reached
 * when a list exists. getView fills the row and then passes its five accessory views to
 * showBestAccessories. That method hands each kept accessory to setRes, which reveals a view and
 * loads its image through the shared cache.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.MainApplication;
import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.data.Weapon;
import cn.lorvaria.battlegrounds.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeaponAdapter extends BaseAdapter {
	private Activity activity;
	private List<Weapon> list;

	public WeaponAdapter(Activity activity, List<Weapon> list) {
		super();
		this.activity = activity;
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
		Weapon data = list.get(position);
		// Each call inflates a new row, so every view starts from the layout's defaults, not from
		// a weapon shown earlier.
		View rooview = View.inflate(activity, R.layout.weapon_list_layout, null);
		TextView weapon_name = ViewHolder.get(rooview, R.id.weapon_name);
		TextView weapon_desc = ViewHolder.get(rooview, R.id.weapon_desc);
		ImageView weapon_icon = ViewHolder.get(rooview, R.id.weapon_icon);

		ProgressBar progress_wl = ViewHolder.get(rooview, R.id.progress_wl);
		TextView wl = ViewHolder.get(rooview, R.id.wl_z);
		ProgressBar progress_sc = ViewHolder.get(rooview, R.id.progress_sc);
		TextView sc = ViewHolder.get(rooview, R.id.sc_z);
		ProgressBar progress_ss = ViewHolder.get(rooview, R.id.progress_ss);
		TextView ss = ViewHolder.get(rooview, R.id.ss_z);
		ProgressBar progress_hz = ViewHolder.get(rooview, R.id.progress_hz);
		TextView hz = ViewHolder.get(rooview, R.id.hz_z);

		ImageView img1 = ViewHolder.get(rooview, R.id.img1);
		ImageView img2 = ViewHolder.get(rooview, R.id.img2);
		ImageView img3 = ViewHolder.get(rooview, R.id.img3);
		ImageView img4 = ViewHolder.get(rooview, R.id.img4);
		ImageView img5 = ViewHolder.get(rooview, R.id.img5);
 
		TextView rec = ViewHolder.get(rooview, R.id.rec);

		String iconUrl = data.getImg();
		if (iconUrl != null) {
			MainApplication.IMAGE_CACHE.get(iconUrl, weapon_icon);
		}
		weapon_name.setText(data.getName());

		// For example, bullet B, clip 30 and clip extra 40 give "B|30(扩容40发)"; the bracket is
		// added only when getClipExtra is non-empty.
		String ammo = data.getBullet()+"|"+data.getClip();
		String clipExtraText = "";
		if (!StringUtils.isEmpty(data.getClipExtra())){
			clipExtraText = "(扩容"+data.getClipExtra()+"发)";
		}
		weapon_desc.setText(ammo+clipExtraText);
		//威力
		progress_wl.setMax(200);
		// Each bar has its own fixed maximum and shows 0 for an empty or null stat; power "150"
		// fills 150 of 200, three quarters. Other values must parse as whole numbers, and
		// ProgressBar clamps values above the maximum to a full bar.
		progress_wl.setProgress(StringUtils.isEmpty(data.getPower())?0:Integer.parseInt(data.getPower()));
		wl.setText(data.getPower());
		//射程
		progress_sc.setMax(1200);
		progress_sc.setProgress(StringUtils.isEmpty(data.getRange())?0:Integer.parseInt(data.getRange()));
		sc.setText(data.getRange());
		//速射
		progress_ss.setMax(1200);
		progress_ss.setProgress(StringUtils.isEmpty(data.getFiringRate())?0:Integer.parseInt(data.getFiringRate()));
		ss.setText(data.getFiringRate());
		//稳定
		progress_hz.setMax(20000);
		progress_hz.setProgress(StringUtils.isEmpty(data.getStability())?0:Integer.parseInt(data.getStability()));
		// The text views show the raw strings, so a value past its bar's maximum still reads in
		// full.
		hz.setText(data.getStability());

		// Joining the Spanned from Html.fromHtml to a String keeps only its text, so the following
		// lines recolour the four-character label, characters 0 to 4, with a span.
		rec.setText(Html.fromHtml("<font color=\"#000000\">顶配推荐</font>") + data.getBest());
		SpannableStringBuilder builder1 = new SpannableStringBuilder(rec.getText().toString());
		ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#000000"));
		builder1.setSpan(blue, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rec.setText(builder1);

		showBestAccessories(data,img1,img2,img3,img4,img5);

		return rooview;
	}

	/**
	 * size() is called on all five lists, so none may be null; an empty list or a null first
	 * element drops that accessory. Kept first elements fill the views left to right in the order
	 * aiming, butt, clip, gunpoint, handle, so slots are not fixed: with only aiming and clip,
	 * img1 shows aiming and img2 shows clip.
	 */
	public void showBestAccessories(Weapon weapon,ImageView imageView1,ImageView imageView2,ImageView imageView3,ImageView imageView4,ImageView imageView5){
		List<Weapon.BestClipBean> data = new ArrayList<>();
		List<Weapon.BestClipBean> bestAiming = weapon.getBestAiming();
		List<Weapon.BestClipBean> bestButt = weapon.getBestButt();
		List<Weapon.BestClipBean> bestClip = weapon.getBestClip();
		List<Weapon.BestClipBean> bestGunpoint = weapon.getBestGunpoint();
		List<Weapon.BestClipBean> bestHandle = weapon.getBestHandle();

		// All five start hidden; INVISIBLE, unlike GONE, keeps each empty slot's layout space.
		imageView1.setVisibility(View.INVISIBLE);
		imageView2.setVisibility(View.INVISIBLE);
		imageView3.setVisibility(View.INVISIBLE);
		imageView4.setVisibility(View.INVISIBLE);
		imageView5.setVisibility(View.INVISIBLE);

		if (bestAiming.size() != 0 && bestAiming.get(0)!=null) {
			data.add(bestAiming.get(0));
		}
		if (bestButt.size() != 0 && bestButt.get(0)!=null) {
			data.add(bestButt.get(0));
		}
		if (bestClip.size() != 0 && bestClip.get(0)!=null) {
			data.add(bestClip.get(0));
		}
		if (bestGunpoint.size() != 0 && bestGunpoint.get(0)!=null) {
	      	data.add(bestGunpoint.get(0));
		}
		if (bestHandle.size() != 0 && bestHandle.get(0)!=null) {
			data.add(bestHandle.get(0));
		}
		// data holds at most five entries, one per list, so cases 1 to 5 cover every non-empty
		// result; size 0 matches no case and leaves all five hidden.
		switch (data.size()){
			case 1:
				setRes(imageView1,data.get(0));
				break;
			case 2:
				setRes(imageView1,data.get(0));
				setRes(imageView2,data.get(1));
				break;
			case 3:
				setRes(imageView1,data.get(0));
				setRes(imageView2,data.get(1));
				setRes(imageView3,data.get(2));
				break;
			case 4:
				setRes(imageView1,data.get(0));
				setRes(imageView2,data.get(1));
				setRes(imageView3,data.get(2));
				setRes(imageView4,data.get(3));
				break;
			case 5:
				setRes(imageView1,data.get(0));
				setRes(imageView2,data.get(1));
				setRes(imageView3,data.get(2));
				setRes(imageView4,data.get(3));
				setRes(imageView5,data.get(4));
				break;
		}


	}

	/**
	 * The view is shown before loading, so an accessory with a null image URL still shows its slot
	 * with the layout's image.
	 */
	public void setRes(ImageView imageView,Weapon.BestClipBean bestClipBean){
		imageView.setVisibility(View.VISIBLE);
		String iconUrl = bestClipBean.getImg();
		if (iconUrl != null) {
			MainApplication.IMAGE_CACHE.get(iconUrl, imageView);
		}
	}
}
