/*
 * Checks the 解说 section of MainActivity against the stub server: a header shows the chosen
 * author's name and video count, the list pages through that author's videos, and a row opens the
 * detail screen. Adapter position 0 is the header, which is why row counts are written as 1 + n.
 * Scrolling is simulated by laying the list out tall enough to show its last row and then calling
 * its scroll listener with an idle state. Pending requests are read from the app's Volley queue by
 * matching the typeid in their URLs.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.data.NewsRaiders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** 解说: pick an author, see the header and the author's videos, page on, open one. */
@RunWith(RobolectricTestRunner.class)
public class FamousTest {

	private MainActivity main;
	private View famous;
	private ListView videos;

	@Before
	public void openFamous() {
		TestSupport.useStubServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_famous).performClick();
		famous = main.findViewById(R.id.famous_container);
		videos = (ListView) famous.findViewById(R.id.data_list);
		// More than one row means the first page has arrived, not only the header.
		TestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() > 1);
	}

	private String text(int id) {
		return ((TextView) famous.findViewById(id)).getText().toString();
	}

	@Test
	public void authorsHeaderListAndNextPage() throws Exception {
		assertEquals("作者名称：Miss", text(R.id.tv_name));
		assertEquals("视频数量：22", text(R.id.tv_num));
		// One header plus the first page of 20 of Miss's 22 videos.
		assertEquals(1 + 20, videos.getAdapter().getCount());

		// page 2 is asked for, and another author is picked before its reply: the list view is told
		// at once that the list emptied, and only the new author's videos come
		scrollToEnd();
		ListView names = (ListView) famous.findViewById(R.id.list);
		// Author 1 is picked while Miss's page-2 request is still in flight; that late reply must
		// not land in the new author's list.
		names.performItemClick(null, 1, names.getItemIdAtPosition(1));
		// Read right away, before any reply, so only the header may remain.
		assertEquals(1, videos.getCount());
		assertEquals("作者名称：若风", text(R.id.tv_name));
		List<String> titles = NewsTest.serverTitles("&typeid=34622");
		// Waiting until no author request is pending means any stale page-2 reply for Miss would
		// already have been applied.
		TestSupport.waitFor(() -> authorRequests().isEmpty() && videos.getAdapter().getCount() > 1);
		assertEquals("视频数量：" + titles.size(), text(R.id.tv_num));
		List<View> rows = NewsTest.rows(videos);
		assertEquals(1 + titles.size(), rows.size());
		for (int i = 0; i < titles.size(); i++) {
			// Rows are shifted by one because of the header.
			assertEquals(titles.get(i), NewsTest.text(rows.get(i + 1), R.id.tv_newsraiders_title));
		}
		// the chosen author is marked
		int chosen = ((TextView) names.getAdapter().getView(1, null, names).findViewById(R.id.name_text))
				.getCurrentTextColor();
		int other = ((TextView) names.getAdapter().getView(0, null, names).findViewById(R.id.name_text))
				.getCurrentTextColor();
		assertNotEquals(other, chosen);

		// back to Miss: two scroll events before the reply ask for page 2 once
		names.performItemClick(null, 0, names.getItemIdAtPosition(0));
		// Reselecting Miss loads her first page again: 1 + 20 rows.
		TestSupport.waitFor(() -> authorRequests().isEmpty() && videos.getAdapter().getCount() == 1 + 20);
		scrollToEnd();
		scrollToEnd();
		// The second scroll comes before the first page-2 reply, so only one request may be
		// queued.
		assertEquals(1, authorRequests().size());
		// 22 videos, 20 from page 1 and 2 from page 2, plus the header.
		TestSupport.waitFor(() -> videos.getAdapter().getCount() == 1 + 22);
	}

	@Test
	public void failedNextPageIsAskedForAgain() throws Exception {
		String proxyPort = System.getProperty("http.proxyPort");
		// Binding port 0 and closing the socket leaves a free local port that nothing listens on,
		// so a proxy there refuses the page-2 request.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			scrollToEnd();
			TestSupport.waitFor(() -> authorRequests().isEmpty());
		} finally {
			// Restored in finally so later requests reach the stub server again.
			System.setProperty("http.proxyPort", proxyPort);
		}
		// The failed page left the first 20 rows alone; the next scroll must request page 2 again
		// instead of treating it as loaded.
		assertEquals(1 + 20, videos.getAdapter().getCount());
		scrollToEnd();
		TestSupport.waitFor(() -> videos.getAdapter().getCount() == 1 + 22);
	}

	/** Scrolled to the end: the last row shows, the scroll listener asks for the next page. */
	private void scrollToEnd() {
		// No real layout happens here, so the list is measured and laid out by hand, 100000 px
		// tall, which makes every row including the last visible.
		videos.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(100000, MeasureSpec.EXACTLY));
		videos.layout(0, 0, 1000, 100000);
		// The listener comes from the shadow and is called directly with an idle state, as if a
		// scroll had just ended.
		shadowOf(videos).getOnScrollListener().onScrollStateChanged(videos,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The authors' list requests still under way. */
	private static List<String> authorRequests() {
		List<String> urls = new ArrayList<>();
		// cancelAll serves only to visit every queued request: the filter records matching URLs
		// and returns false, so nothing is cancelled.
		MainApplication.queue.cancelAll(request -> {
			// Matches the typeid prefix 346 shared by the author requests, as in &typeid=34622.
			if (request.getUrl().contains("&typeid=346")) {
				urls.add(request.getUrl());
			}
			return false;
		});
		return urls;
	}

	@Test
	public void rowBelowHeaderOpensItsVideo() {
		// Position 0 is the header, so clicking it must start nothing.
		videos.performItemClick(null, 0, videos.getItemIdAtPosition(0));
		assertNull(shadowOf(main).getNextStartedActivity());
		videos.performItemClick(null, 1, videos.getItemIdAtPosition(1));
		Intent intent = shadowOf(main).getNextStartedActivity();
		NewsRaiders first = (NewsRaiders) videos.getAdapter().getItem(1);
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(first.getAid(), intent.getStringExtra("aid"));
		assertEquals(first.getTitle(), intent.getStringExtra("title"));
	}
}
