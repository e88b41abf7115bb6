/*
 * Runs a favourite round trip through the UI against the stub server. It opens the detail screen
 * for aid 101 and taps the star to favourite it. It then checks that the collect page lists the
 * article with its title, and that tapping that row starts a screen carrying the aid and picture
 * URL. Finally it unfavourites the article and checks that the row is gone once the page pauses
 * and resumes.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.dao.CollectDao;
import cn.lorvaria.battlegrounds.data.NewsRaiders;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Favourite an article, find it in 我的收藏, unfavourite it. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

	@After
	public void cleanUp() {
		// Runs even when the test stops midway, so a leftover favourite for aid 101 cannot change
		// later runs.
		CollectDao.getInstance(RuntimeEnvironment.getApplication()).delete(101);
	}

	@Test
	public void favouriteShowsInCollectListUntilRemoved() {
		TestSupport.useStubServer();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra("aid", "101").putExtra("title", "新手入门：第一局该怎么跳伞")
				.putExtra("litpic", "http://img.site.example/a101.png");
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
		TextView star = (TextView) detail.findViewById(R.id.news_collect);
		assertEquals("收藏", star.getText().toString());
		star.performClick();
		assertEquals("已收藏", star.getText().toString());

		ActivityController<CollectListPage> page = Robolectric.buildActivity(CollectListPage.class).setup();
		ListView list = (ListView) page.get().findViewById(R.id.collect_list);
		// The list may hold other favourites, so the row is found by aid instead of being assumed
		// to be position 0.
		int row = rowOf(list, "101");
		assertEquals("新手入门：第一局该怎么跳伞",
				NewsTest.text(list.getAdapter().getView(row, null, list), R.id.tv_newsraiders_title));
		// A null view is enough: the click reaches the list's item listener through the position
		// and id alone.
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		Intent again = shadowOf(page.get()).getNextStartedActivity();
		assertEquals("101", again.getStringExtra("aid"));
		assertEquals("http://img.site.example/a101.png", again.getStringExtra("litpic"));

		star.performClick();
		assertEquals("收藏", star.getText().toString());
		// Pausing and resuming the page makes it read its list again; the unfavourited row must
		// then be absent.
		page.pause().resume();
		assertEquals(-1, rowOf(list, "101"));
	}

	/**
	 * Returns the first position whose item's aid equals aid, or -1 when none matches; each
	 * adapter item is cast to NewsRaiders.
	 */
	private static int rowOf(ListView list, String aid) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (aid.equals(((NewsRaiders) list.getAdapter().getItem(i)).getAid())) {
				return i;
			}
		}
		return -1;
	}
}
