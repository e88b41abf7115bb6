/*
 * Supplies five tabbed WeaponFragment pages titled from the titles array, each created through
 * WeaponFragment.newInstance with the category string for its tab.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.battlegrounds.fragment.WeaponFragment;

public class PagerSlidingTabWeapondapter extends FragmentPagerAdapter {

	/**
	 * Tab order here must match the switch in getItem: index 0 pairs with sniperFragment and
	 * argument "1", index 4 with throwableFragment and "5".
	 */
	private final String[] titles = { "狙击步枪", "自动步枪", "冲锋&霰弹", "手枪&近战", "投掷武器" };
	private Fragment sniperFragment;
	private Fragment autoRifleFragment;
	private Fragment assaultFragment;
	private Fragment pistolMeleeFragment;
	private Fragment throwableFragment;

	public PagerSlidingTabWeapondapter(FragmentManager fm) {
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
		// Each field is filled on first request and reused afterwards, so one fragment instance
		// serves each position.
		switch (position) {
		case 0:
			if (sniperFragment == null) {
				sniperFragment = WeaponFragment.newInstance("1");
			}
			return sniperFragment;
		case 1:
			if (autoRifleFragment == null) {
				autoRifleFragment = WeaponFragment.newInstance("2");
			}
			return autoRifleFragment;
		case 2:
			if (assaultFragment == null) {
				assaultFragment = WeaponFragment.newInstance("3");
			}
			return assaultFragment;
		case 3:
			if (pistolMeleeFragment == null) {
				pistolMeleeFragment = WeaponFragment.newInstance("4");
			}
			return pistolMeleeFragment;
		case 4:
			if (throwableFragment == null) {
				throwableFragment = WeaponFragment.newInstance("5");
			}
			return throwableFragment;
		}
		// Positions outside 0 to 4 return null.
		return null;
	}

}
