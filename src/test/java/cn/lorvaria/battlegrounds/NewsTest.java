/*
 * Checks the 资讯 and 攻略 pagers of MainActivity against the stub server. Every page's list must
 * match, row for row, the titles the server returns for the same query. A row must open
 * NewsDetailActivity with the article's title, body, date and a share action. The static helpers
 * are also used by FamousTest and CollectTest: server reads a reply directly, serverTitles takes
 * the first 20 titles for a filter, rows binds every adapter row and text reads one TextView. tab
 * switches a pager page, then waits for its fragment and for its rows.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.data.NewsRaiders;
import cn.lorvaria.battlegrounds.util.NetAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** 资讯 and 攻略: each tab lists its articles; a row opens the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private MainActivity main;

	@Before
	public void start() {
		TestSupport.useStubServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The stub server's reply to index.php?m=Article&<query>. */
	static JSONObject server(String query) throws Exception {
		// Reads the reply with plain java.net; callers run TestSupport.useStubServer first, as
		// both this class's setup and FamousTest's do.
		try (Scanner in = new Scanner(new URL("http://zhushouapi.site.example/index.php?m=Article&" + query)
				.openStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole stream as one token, the complete
			// reply body.
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}

	static List<String> serverTitles(String filter) throws Exception {
		// Asks for page 1 with pageSize 20, so only the first page is compared; filter is appended
		// unchanged, as in &typeid=34622.
		JSONArray data = server("a=lists&page=1&pageSize=20" + filter).getJSONArray("data");
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < data.length(); i++) {
			titles.add(data.getJSONObject(i).getString("title"));
		}
		return titles;
	}

	/** The rows of a list as the app binds them, headers included. */
	static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate and bind a fresh row for each position.
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private ListView tab(int pager, int position) {
		((ViewPager) main.findViewById(pager)).setCurrentItem(position);
		// The pager creates a page's fragment only after switching, so the test waits for it
		// before reading its view.
		TestSupport.waitFor(() -> fragment(pager, position) != null);
		// The fragment's root view is the ListView itself.
		ListView list = (ListView) fragment(pager, position).getView();
		TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private Fragment fragment(int pager, int position) {
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
	}

	@Test
	public void everyTabListsItsArticles() throws Exception {
		// Filters for the five 资讯 pages in pager order; the first page has none.
		String[] news = { "", "&arcenumid=6899", "&arcenumid=6901", "&typeid=40721", "&typeid=40719" };
		main.findViewById(R.id.tab_news).performClick();
		for (int i = 0; i < news.length; i++) {
			List<View> rows = rows(tab(R.id.pager_news, i));
			List<String> titles = serverTitles(news[i]);
			assertEquals(titles.size(), rows.size());
			for (int r = 0; r < rows.size(); r++) {
				assertEquals(titles.get(r), text(rows.get(r), R.id.tv_newsraiders_title));
				// Page 0 is not ranked, so badges are checked only from page 1 onward.
				if (i > 0) {
					// ranked lists: a badge 1, 2, 3 ...; only 视频 marks its rows as videos
					assertEquals(View.VISIBLE, rows.get(r).findViewById(R.id.tv_top).getVisibility());
					assertEquals(String.valueOf(r + 1), text(rows.get(r), R.id.tv_top));
					// Only i == 3, the page filtered by &typeid=40721, shows the video mark.
					assertEquals(i == 3, rows.get(r).findViewById(R.id.iv_newsraiders_video_pic)
							.getVisibility() == View.VISIBLE);
				}
			}
		}
		// typeids for the three 攻略 pages; only the row count and the first title are compared.
		int[] guide = { 4639, 4667, 4669 };
		main.findViewById(R.id.tab_guide).performClick();
		for (int i = 0; i < guide.length; i++) {
			List<View> rows = rows(tab(R.id.pager_guide, i));
			List<String> titles = serverTitles("&typeid=" + guide[i]);
			assertEquals(titles.size(), rows.size());
			assertEquals(titles.get(0), text(rows.get(0), R.id.tv_newsraiders_title));
		}
	}

	@Test
	public void rowOpensArticleWithBody() throws Exception {
		ListView list = tab(R.id.pager_news, 0);
		NewsRaiders first = (NewsRaiders) list.getAdapter().getItem(0);
		list.performItemClick(null, 0, list.getItemIdAtPosition(0));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		// Checked before waiting for the reply, so the title must come from the intent extra.
		assertEquals(first.getTitle(), text(detail.getWindow().getDecorView(), R.id.news_title));
		String body = server("a=detail&aid=" + first.getAid()).getJSONObject("data").getString("body");
		TestSupport.waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.news_body).isEmpty());
		// The body arrives as HTML, and the view shows the plain text that Html.fromHtml makes of
		// it.
		assertEquals(Html.fromHtml(body).toString(), text(detail.getWindow().getDecorView(), R.id.news_body));
		assertTrue(!text(detail.getWindow().getDecorView(), R.id.news_date).isEmpty());
		detail.findViewById(R.id.news_share).performClick();
		// Sharing starts a chooser, whose wrapped ACTION_SEND intent is stored in EXTRA_INTENT.
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(first.getTitle()));
	}

	@Test
	public void unknownArticleKeepsTitle() {
		// aid 99999 is one that the stub server has no article for.
		Intent intent = new Intent(main, NewsDetailActivity.class).putExtra("aid", "99999").putExtra("title", "旧标题");
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		View root = detail.getWindow().getDecorView();
		TestSupport.waitFor(() -> !text(root, R.id.news_body).isEmpty());
		assertEquals("文章不存在", text(root, R.id.news_body));
		assertEquals("旧标题", text(root, R.id.news_title));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listReplyWithoutDataIsEmpty() throws Exception {
		// A reply without a data array parses to an empty list and a count of 0, without throwing.
		Object[] parsed = NetAddress.getFamousData(new JSONObject("{\"status\":0,\"msg\":\"x\"}"));
		assertTrue(((List<NewsRaiders>) parsed[0]).isEmpty());
		assertEquals(0, parsed[1]);
	}
}
