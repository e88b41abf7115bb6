/*
 * Supplies three tabbed FrushFragment pages, each constructed with a fixed integer and titled from
 * the titles array.
 */
package cn.lorvaria.battlegrounds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.battlegrounds.fragment.FrushFragment;

public class PagerSlidingTabSYZldapter extends FragmentPagerAdapter {

	private final String[] titles = { "卡牌攻略", "武器装备", "技能解析" };
	private FrushFragment cardGuideFragment;
	private FrushFragment weaponEquipFragment;
	private FrushFragment skillAnalysisFragment;

	public PagerSlidingTabSYZldapter(FragmentManager fm) {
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
		// Fragments are created lazily and cached in fields, so a position maps to one instance
		// for the adapter's lifetime; the case order must match the order of the titles.
		switch (position) {
		case 0:
			if (cardGuideFragment == null) {
				cardGuideFragment = new FrushFragment(4639);
			}
			return cardGuideFragment;
		case 1:
			if (weaponEquipFragment == null) {
				weaponEquipFragment = new FrushFragment(4667);
			}
			return weaponEquipFragment;
		case 2:
			if (skillAnalysisFragment == null) {
				skillAnalysisFragment = new FrushFragment(4669);
			}
			return skillAnalysisFragment;
		}
		// Any position beyond 2 returns null.
		return null;
	}

}
