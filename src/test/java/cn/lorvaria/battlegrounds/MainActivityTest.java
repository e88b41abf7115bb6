/*
 * Starts MainActivity against the stub server and taps each of the six bottom-bar buttons in turn.
 * After each tap it checks that only the matching section is visible and, for the four pager
 * sections, what the first page's title is. It then waits 1.5 seconds and prints the tab name
 * followed by the section's visible text. Finally it checks which fragments fill the 解说 and user
 * containers.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.fragment.RaidersMainFragment;
import cn.lorvaria.battlegrounds.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts and its bottom bar switches between the six sections. It also prints what each section shows,
 * which makes it the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsAndShowsEachSection() {
		TestSupport.useStubServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tabs and sections are parallel arrays: tab i shows section i.
		int[] tabs = { R.id.tab_news, R.id.tab_guide, R.id.tab_weapon, R.id.tab_res, R.id.tab_famous, R.id.tab_user };
		int[] sections = { R.id.pager_news, R.id.pager_guide, R.id.pager_weapon, R.id.pager_res,
				R.id.famous_container, R.id.user_container };
		// Only the first four sections are ViewPagers, hence the i < firstTitles.length guard
		// below.
		String[] firstTitles = { "推荐", "卡牌攻略", "狙击步枪", "护具" };
		for (int i = 0; i < tabs.length; i++) {
			Button tab = (Button) activity.findViewById(tabs[i]);
			tab.performClick();
			for (int j = 0; j < sections.length; j++) {
				// Every section is checked after each tap, so two sections showing at once also
				// fails.
				assertEquals(i == j, activity.findViewById(sections[j]).getVisibility() == View.VISIBLE);
			}
			if (i < firstTitles.length) {
				ViewPager pager = (ViewPager) activity.findViewById(sections[i]);
				assertEquals(firstTitles[i], pager.getAdapter().getPageTitle(0));
			}
			settle();
			System.out.println("== " + tab.getText() + " ==");
			System.out.println(shownText(activity.findViewById(sections[i])));
		}
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.famous_container) instanceof RaidersMainFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.user_container) instanceof UserFragment);
	}

	/** Gives loads a moment to arrive and the views a layout pass. */
	private static void settle() {
		// Keeps waiting through waitFor until 1500 ms have passed; the condition ignores the app's
		// state.
		long end = System.currentTimeMillis() + 1500;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
	}

	/** The texts of the shown views, in order, one line each. */
	private static String shownText(View view) {
		// A hidden view adds nothing, and neither do any of its children.
		if (!view.isShown()) {
			return "";
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty text adds no line; other text is trimmed and ends with a newline.
			return text.length() == 0 ? "" : text.toString().trim() + "\n";
		}
		StringBuilder out = new StringBuilder();
		// Views that are neither text nor groups add nothing; groups are walked depth first, in
		// child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(shownText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
