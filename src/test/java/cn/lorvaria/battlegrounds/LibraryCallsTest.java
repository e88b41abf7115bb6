/*
 * Exercises the app's library wrappers directly against a local com.sun HttpServer that is started
 * once for the class. The wrappers are Glide loading through ImageUtils, file download through
 * DownFileThread, database records through AddDataDao and CollectDao, PhoneassistAdatper rows and
 * JsonArrayRequest on the app's Volley queue. The server picks each reply by path: .png sends a
 * drawable from the source tree, .apk sends 300000 bytes, .json sends a two-element array,
 * /moved.apk redirects to /game.apk and any other path gets a 404. Tests share the static base URL
 * and use waitFor on results produced by other threads.
 */
package cn.lorvaria.battlegrounds;

import static cn.lorvaria.battlegrounds.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.adapter.PhoneassistAdatper;
import cn.lorvaria.battlegrounds.dao.AddDataDao;
import cn.lorvaria.battlegrounds.dao.CollectDao;
import cn.lorvaria.battlegrounds.data.AppListItemData;
import cn.lorvaria.battlegrounds.data.CollectData;
import cn.lorvaria.battlegrounds.data.GGData;
import cn.lorvaria.battlegrounds.util.DownFileThread;
import cn.lorvaria.battlegrounds.volly.toolbox.JsonArrayRequest;
import cn.lorvaria.utils.ImageUtils;

import com.android.volley.Response;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The library calls (images, downloads, ad records, app rows, the JSON-array request), each run from its own call in the app's context. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

	/**
	 * Bound to port 0 so the system picks a free port; base records which one.
	 */
	private static HttpServer server;
	private static String base;

	/** A local server: a picture, an apk-named file and a JSON array. */
	@BeforeClass
	public static void serve() throws Exception {
		// The relative path is resolved against the working directory, so the tests must run from
		// the module root.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/img_miss.png"));
		// Every byte is 7, and the saved file's length must come out as exactly 300000.
		final byte[] apk = new byte[300000];
		Arrays.fill(apk, (byte) 7);
		// A backlog of 0 lets the system choose its default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/moved.apk")) {
				exchange.getResponseHeaders().set("Location", "/game.apk");
				// A length of -1 sends the 302 with no body.
				exchange.sendResponseHeaders(302, -1);
				exchange.close();
				return;
			}
			// The body is chosen by suffix; any other path gets null, which the next line turns
			// into a bodiless 404, as for /none.jpg.
			byte[] body = path.endsWith(".png") ? png : path.endsWith(".apk") ? apk
					: path.endsWith(".json") ? "[{\"aid\":1},{\"aid\":2}]".getBytes() : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		// base has no trailing slash; paths are appended as /name.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void imagesLoadPlainCircleAndThroughATarget() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView plain = sized(new ImageView(activity));
		ImageView circle = sized(new ImageView(activity));
		ImageView missing = sized(new ImageView(activity));
		final GlideDrawable[] got = new GlideDrawable[1];
		ImageUtils.getInstance().loadImage(activity, base + "/a.png", plain);
		ImageUtils.getInstance().loadCircleImage(activity, base + "/b.png", circle);
		ImageUtils.getInstance().loadImage(activity, base + "/none.jpg", missing);
		ImageUtils.getInstance().loadImageAndCallback(activity, base + "/c.png", new SimpleTarget<GlideDrawable>() {
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
				got[0] = resource;
			}
		});
		// The missing image counts as loaded once its fallback drawable is set.
		waitFor(() -> got[0] != null && plain.getDrawable() != null && circle.getDrawable() != null
				&& missing.getDrawable() != null);
		// The callback target receives the decoded drawable at the served file's width of 96.
		assertEquals(96, got[0].getIntrinsicWidth());
		// the missing picture shows default_image (64 px) where the others show the served 96 px picture
		assertEquals(64, missing.getDrawable().getIntrinsicWidth());
		// The circle load keeps the source's 96 px width.
		assertEquals(96, circle.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void downloadSendsProgressThenCompleteAndFailsOnABadUrl() throws Exception {
		final List<Integer> messages = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		// External storage is marked mounted so the download has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The file is named after the requested URL's last segment, here game.apk, inside
		// battlegrounds/advertise.
		File saved = new File(Environment.getExternalStorageDirectory(),
				"battlegrounds/advertise/game.apk");
		// Deleted first so the length check cannot pass on a file left by an earlier run.
		saved.delete();
		new Thread(new DownFileThread(handler, base + "/game.apk")).start();
		waitFor(() -> messages.contains(DownFileThread.DOWNLOAD_COMPLETE));
		// Progress values arrive as the message's what, so a full download must have sent 100.
		assertTrue(messages.contains(100));
		assertEquals(300000, saved.length());

		// a redirect that the connection leaves to its caller (as from http to https) is followed
		File moved = new File(saved.getParentFile(), "moved.apk");
		moved.delete();
		messages.clear();
		// This setting is global for every HttpURLConnection, so DownFileThread must handle the
		// 302 itself; finally turns it back on for everyone else.
		HttpURLConnection.setFollowRedirects(false);
		try {
			new Thread(new DownFileThread(handler, base + "/moved.apk")).start();
			waitFor(() -> messages.contains(DownFileThread.DOWNLOAD_COMPLETE));
		} finally {
			HttpURLConnection.setFollowRedirects(true);
		}
		assertEquals(300000, moved.length());

		// An unknown URL scheme makes opening the connection fail, which must still produce
		// DOWNLOAD_FAIL.
		new Thread(new DownFileThread(handler, "no-such-scheme:/bad.apk")).start();
		waitFor(() -> messages.contains(DownFileThread.DOWNLOAD_FAIL));
	}

	@Test
	public void adRecordsAreSavedFoundReplacedAndDeleted() throws Exception {
		AddDataDao dao = AddDataDao.getInstance(RuntimeEnvironment.getApplication());
		// Aid 501 is saved twice, so the second save replaces the first and the lookup below finds
		// one record named replaced.
		dao.saveAdverData(ad(501, "http://img.site.example/ad.png", "first"), 1);
		dao.saveAdverData(ad(502, "http://img.site.example/other.png", "second"), 0);
		dao.saveAdverData(ad(501, "http://img.site.example/ad.png", "replaced"), 2);
		// The lookup is by litpic, so ad 502, which has another picture, is left out.
		List<GGData> found = dao.getCollectList("http://img.site.example/ad.png");
		assertEquals(1, found.size());
		assertEquals("replaced", found.get(0).getName());
		dao.delete(501);
		dao.delete(502);
		assertTrue(dao.getCollectList("http://img.site.example/ad.png").isEmpty());

		CollectData collect = new CollectData();
		collect.setAid(777);
		collect.setTitle("收藏的文章");
		CollectDao.getInstance(RuntimeEnvironment.getApplication()).saveCollectData(collect);
		// A record saved through CollectDao is read back through AddDataDao, so both DAOs see the
		// same stored data.
		assertEquals("收藏的文章", dao.queryCollectData(777).get(0).getTitle());
		// saving the same aid again fails alone: the database is released for the next read
		CollectDao.getInstance(RuntimeEnvironment.getApplication()).saveCollectData(collect);
		final List<CollectData> again = new ArrayList<>();
		// The read runs on a daemon thread and join waits at most 5 seconds, so a database still
		// held by the failed save makes the size check fail instead of hanging the test.
		Thread read = new Thread(() -> again.addAll(dao.queryCollectData(777)));
		read.setDaemon(true);
		read.start();
		read.join(5000);
		assertEquals(1, again.size());
		// Deletes the record so the favourites start empty on the next run, as the final check
		// confirms.
		CollectDao.getInstance(RuntimeEnvironment.getApplication()).delete(777);
		assertTrue(dao.queryCollectData(777).isEmpty());
	}

	@Test
	public void appRowsShowNameAndOpenTheDownloadUrl() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = new ListView(activity);
		// Two entries, the second with no icon URL.
		PhoneassistAdatper adapter = new PhoneassistAdatper(activity, Arrays.asList(
				new AppListItemData(42, "示例应用", base + "/icon.png", "ab"),
				new AppListItemData(43, "另一个应用", null, "cd")));
		// Row 1 is built first so that its view can be handed back as the convertView for row 0.
		View second = adapter.getView(1, null, list);
		assertEquals("另一个应用", ((TextView) second.findViewById(R.id.app_list_item_name_text1)).getText());
		// a recycled row shows and downloads its new entry
		View first = adapter.getView(0, second, list);
		assertEquals("示例应用", ((TextView) first.findViewById(R.id.app_list_item_name_text1)).getText());
		ImageView icon = (ImageView) first.findViewById(R.id.app_list_item_ico_img);
		// Waits until Glide has put the served icon into the recycled row.
		waitFor(() -> icon.getDrawable() instanceof GlideDrawable);
		first.findViewById(R.id.download_btn_xiazai).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The URL is built from the entry's aid and token, here 42 and ab.
		assertEquals("http://marketapi.appstore.example/index.php?m=android&a=download&aid=42&token=ab",
				intent.getDataString());
	}

	@Test
	public void jsonArrayRequestReachesItsListener() {
		final JSONArray[] got = new JSONArray[1];
		// Sent through the app's shared Volley queue; the error listener is null because the
		// server answers 200.
		MainApplication.queue.add(new JsonArrayRequest(base + "/list.json", new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				got[0] = response;
			}
		}, null));
		waitFor(() -> got[0] != null);
		assertEquals(2, got[0].length());
		// Element 1 parses as an object, {"aid":2}.
		assertNotNull(got[0].optJSONObject(1));
	}

	/** Glide waits for the target's size, which a row's layout gives it in the app. */
	private static ImageView sized(ImageView view) {
		view.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
		return view;
	}

	private static GGData ad(int aid, String litpic, String name) {
		GGData data = new GGData();
		data.setAid(aid);
		data.setLitpic(litpic);
		data.setName(name);
		data.setUrl("http://ad.site.example/" + aid);
		data.setToken("t" + aid);
		return data;
	}
}
