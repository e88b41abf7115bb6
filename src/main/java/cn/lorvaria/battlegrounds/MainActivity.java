/*
 * Builds the main screen as six sections stacked in one layout, with only one visible at a time.
 * Four sections are ViewPagers that get their adapters in onCreate. The last two are empty
 * containers that show fills with a fragment the first time each is opened. tabs and sections are
 * parallel arrays: the button at index i reveals the view at the same index, so both arrays must
 * keep the same order and length.
 */
package cn.lorvaria.battlegrounds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.lorvaria.battlegrounds.adapter.PagerSlidingTabResadapter;
import cn.lorvaria.battlegrounds.adapter.PagerSlidingTabSYZldapter;
import cn.lorvaria.battlegrounds.adapter.PagerSlidingTabWeapondapter;
import cn.lorvaria.battlegrounds.adapter.RecemanderAdapter;
import cn.lorvaria.battlegrounds.fragment.RaidersMainFragment;
import cn.lorvaria.battlegrounds.fragment.UserFragment;

/**
 * 主界面：底部六个按钮切换资讯、攻略、武器、物资、解说、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Bottom buttons, listed in the same order as sections.
	 */
	private final int[] tabs = { R.id.tab_news, R.id.tab_guide, R.id.tab_weapon, R.id.tab_res, R.id.tab_famous,
			R.id.tab_user };
	private final int[] sections = { R.id.pager_news, R.id.pager_guide, R.id.pager_weapon, R.id.pager_res,
			R.id.famous_container, R.id.user_container };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((ViewPager) findViewById(R.id.pager_news)).setAdapter(new RecemanderAdapter(getSupportFragmentManager()));
		((ViewPager) findViewById(R.id.pager_guide))
				.setAdapter(new PagerSlidingTabSYZldapter(getSupportFragmentManager()));
		((ViewPager) findViewById(R.id.pager_weapon))
				.setAdapter(new PagerSlidingTabWeapondapter(getSupportFragmentManager()));
		((ViewPager) findViewById(R.id.pager_res))
				.setAdapter(new PagerSlidingTabResadapter(getSupportFragmentManager()));
		for (int tab : tabs) {
			findViewById(tab).setOnClickListener(this);
		}
		// Starts on index 0, the news pager, and marks its button as selected.
		show(0);
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked button's index by its id. An id that is not in tabs changes nothing.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v.getId()) {
				show(i);
			}
		}
	}

	/** 显示第 index 个栏目，解说和我的在第一次显示时才创建 */
	private void show(int index) {
		// Every other section is set to GONE, so it takes no space. Its views and pager adapters
		// are not destroyed.
		for (int i = 0; i < tabs.length; i++) {
			findViewById(tabs[i]).setSelected(i == index);
			findViewById(sections[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
		int container = sections[index];
		// The fragment manager is checked first, so a later visit, or a fragment restored by the
		// system, is reused instead of a second one being added.
		if ((container == R.id.famous_container || container == R.id.user_container)
				&& getSupportFragmentManager().findFragmentById(container) == null) {
			Fragment fragment = container == R.id.famous_container ? new RaidersMainFragment() : new UserFragment();
			// commitNow runs the transaction at once, so the fragment is attached before show
			// returns.
			getSupportFragmentManager().beginTransaction().add(container, fragment).commitNow();
		}
	}
}
