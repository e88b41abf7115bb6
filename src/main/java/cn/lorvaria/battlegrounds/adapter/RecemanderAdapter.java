/*
 * Supplies five tabs: the first an AppNewsFragment, the others RaiderData fragments configured
 * through an arguments Bundle holding an int under typeid and a string under type.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.battlegrounds.fragment.AppNewsFragment;
import cn.lorvaria.battlegrounds.fragment.RaiderDataFragment;
import cn.lorvaria.battlegrounds.fragment.RaiderDataFragmentNopic;

public class RecemanderAdapter extends FragmentPagerAdapter {

	private final String[] titles = { "推荐", "新手", "高手", "视频", "攻略" };
	private Fragment recommendFragment;
	private Fragment newbieFragment;
	private Fragment videoFragment;
	private Fragment expertFragment;
	private Fragment guideFragment;

	public RecemanderAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on every call and its field is overwritten; FragmentPagerAdapter
		// calls getItem only when it has no fragment for that position.
		switch (position) {
		case 0:
			recommendFragment = new AppNewsFragment();
			return recommendFragment;
		case 1:
			// The newbie and expert tabs send type arcenumid, while the video and guide tabs send
			// type typeid; only the video tab uses RaiderDataFragment rather than the Nopic
			// variant.
			newbieFragment = new RaiderDataFragmentNopic();
			Bundle xs = new Bundle();
			xs.putInt("typeid", 6899);
			xs.putString("type", "arcenumid");
			newbieFragment.setArguments(xs);
			return newbieFragment;
		case 2:
			expertFragment = new RaiderDataFragmentNopic();
			Bundle gs = new Bundle();
			gs.putInt("typeid", 6901);
			gs.putString("type", "arcenumid");
			expertFragment.setArguments(gs);
			return expertFragment;
		case 3:
			videoFragment = new RaiderDataFragment();
			Bundle spb = new Bundle();
			spb.putInt("typeid", 40721);
			spb.putString("type", "typeid");
			videoFragment.setArguments(spb);
			return videoFragment;
		case 4:
			guideFragment = new RaiderDataFragmentNopic();
			Bundle tt = new Bundle();
			tt.putInt("typeid", 40719);
			tt.putString("type", "typeid");
			guideFragment.setArguments(tt);
			return guideFragment;
		}
		return null;
	}

}
