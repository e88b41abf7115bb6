/*
 * Supplies five tabbed ResFragment pages titled from the titles array, each page built with its
 * own category string argument.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.battlegrounds.fragment.ResFragment;

public class PagerSlidingTabResadapter extends FragmentPagerAdapter {

	private final String[] titles = { "护具", "背包", "消耗品", "配件", "载具" };
	private Fragment gearFragment;
	private Fragment backpackFragment;
	private Fragment consumableFragment;
	private Fragment attachmentFragment;
	private Fragment vehicleFragment;

	public PagerSlidingTabResadapter(FragmentManager fm) {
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
		// Each fragment is created once and kept in a field, so repeated calls for one position
		// return the same instance; FragmentPagerAdapter only asks when it has no fragment for
		// that position.
		switch (position) {
		case 0:
			if (gearFragment == null) {
				gearFragment = ResFragment.newInstance("1");
			}
			return gearFragment;
		case 1:
			if (backpackFragment == null) {
				backpackFragment = ResFragment.newInstance("3");
			}
			return backpackFragment;
		case 2:
			if (consumableFragment == null) {
				consumableFragment = ResFragment.newInstance("4");
			}
			return consumableFragment;
		case 3:
			if (attachmentFragment == null) {
				attachmentFragment = ResFragment.newInstance("6");
			}
			return attachmentFragment;
		case 4:
			if (vehicleFragment == null) {
				vehicleFragment = ResFragment.newInstance("7");
			}
			return vehicleFragment;
		}
		// Positions outside 0 to 4 yield null; getCount keeps the pager within the five titles.
		return null;
	}

}
