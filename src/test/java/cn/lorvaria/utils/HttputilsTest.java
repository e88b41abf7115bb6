/*
 * Robolectric tests of the Httputils singleton, which makes its requests through OkGo, with HTTP
 * sent through StubServer. The setup method clears Httputils.instance so each test builds a new
 * instance on its own application. The recorder callback appends "cache:", "ok:" or "error:"
 * events to a shared list, and awaitOne waits for the first event that is not a cache hit. The
 * tests cover cached-then-fresh delivery on GET, a form POST, login cookies copied by SaveCookies,
 * the error path, a file download with progress, and DownloadManager requests.
 */
package cn.lorvaria.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import com.lorvaria.tools.NetAddress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import cn.lorvaria.battlegrounds.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HttputilsTest {

	/**
	 * StubServer answers this URL with its articles of typeid 4639, newest first.
	 */
	private static final String LIST = "http://zhushouapi.site.example/index.php?m=Article&a=lists&typeid=4639";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Application app;
	private Httputils http;

	/** What a StringCallback received, in order: "cache:", "ok:" or "error:" and the body or code. */
	private final List<String> events = new ArrayList<>();

	/**
	 * One recorder is shared by every request in a test, so tests clear events between calls.
	 */
	private final StringCallback recorder = new StringCallback() {
		@Override
		public void onSuccess(String s, Call call, Response response) {
			events.add("ok:" + s);
		}

		@Override
		public void onCacheSuccess(String s, Call call) {
			events.add("cache:" + s);
		}

		@Override
		public void onError(Call call, Response response, Exception e) {
			// With an HTTP reply the event carries the status code, for example "error:404";
			// without one it carries the exception.
			events.add("error:" + (response == null ? e : response.code()));
		}
	};

	@Before
	public void setUp() {
		TestSupport.useStubServer();
		app = RuntimeEnvironment.getApplication();
		// a fresh start of the app: OkGo set up on this test's application
		Httputils.instance = null;
		// Because instance was cleared just before, this builds a new Httputils on this test's
		// application.
		http = Httputils.getInstance(app);
	}

	/**
	 * This returns the last event once a non-cache event exists. A cache hit arrives before the
	 * fresh reply, so the last event is the fresh one.
	 */
	private String awaitOne() {
		TestSupport.waitFor(() -> events.stream().anyMatch(e -> !e.startsWith("cache:")));
		return events.get(events.size() - 1);
	}

	@Test
	public void httpGetDeliversTheCachedReplyBeforeTheFreshOne() {
		http.HttpGet(LIST, recorder);
		String first = awaitOne();
		// On the first call nothing is cached yet, so only the fresh reply is checked.
		assertTrue(first, first.startsWith("ok:") && first.contains("卡牌攻略"));

		events.clear();
		http.HttpGet(LIST, recorder);
		awaitOne();
		// substring(3) strips "ok:", so the cached body must equal the first fresh body, and it
		// must arrive before the new fresh reply.
		assertEquals(Arrays.asList("cache:" + first.substring(3), first), events);

		// another URL keeps a cache of its own: its first call gets only its fresh reply
		events.clear();
		http.HttpGet(LIST + "&page=2", recorder);
		awaitOne();
		assertEquals(1, events.size());
	}

	@Test
	public void registerByFormPostThenLoginSetsTheCookieThatSaveCookiesCopies() {
		String name = "u" + System.nanoTime();
		HashMap<String, String> form = new HashMap<>();
		form.put("username", name);
		form.put("password", "secret");
		// HttpPost sends the map as a form body. StubServer reads x-www-form-urlencoded bodies as
		// parameters and answers a new name with status 1.
		http.HttpPost("http://pass.portal.example/api2/reg/", form, recorder);
		String reg = awaitOne();
		assertTrue(reg, reg.contains("\"status\":1"));

		events.clear();
		// getUserLogin builds the login URL from the name and password pairs. StubServer answers
		// it with the user info and a Lorvaria_auth_info cookie.
		http.HttpGetB_D(NetAddress.getUserLogin(new String[][] { { "username", name }, { "password", "secret" } }), recorder);
		String login = awaitOne();
		assertTrue(login, login.startsWith("ok:") && login.contains("\"username\":\"" + name + "\""));

		// SaveCookies has to copy the token that pass.portal.example set onto the other two hosts;
		// the next lines check that all three hold the same value.
		http.SaveCookies();
		CookieStore store = OkGo.getInstance().getCookieJar().getCookieStore();
		String token = auth(store, "pass.portal.example");
		assertNotNull(token);
		assertEquals(token, auth(store, "sdk.h5.portal.example"));
		assertEquals(token, auth(store, "ka.portal.example"));
	}

	/**
	 * Returns null when the host has no Lorvaria_auth_info cookie.
	 */
	private static String auth(CookieStore store, String host) {
		for (Cookie c : store.getCookie(HttpUrl.parse("http://" + host + "/"))) {
			if (c.name().equals("Lorvaria_auth_info")) {
				return c.value();
			}
		}
		return null;
	}

	@Test
	public void notFoundReachesOnError() {
		// StubServer answers any path it does not route with 404, so onError receives the response
		// and its code.
		http.HttpGetB_D("http://zhushouapi.site.example/missing", recorder);
		assertEquals("error:404", awaitOne());
	}

	@Test
	public void httpDownloadWritesTheFileAndReportsProgress() throws Exception {
		final File dir = new File(tmp.getRoot(), "img");
		final List<Float> progress = new ArrayList<>();
		final File[] done = new File[1];
		// FileCallback is given the target folder and file name, which the folder does not have to
		// contain yet.
		http.HttpDownload("http://img.site.example/a101.png", new FileCallback(dir.getPath(), "a101.png") {
			@Override
			public void onSuccess(File file, Call call, Response response) {
				done[0] = file;
			}

			@Override
			public void downloadProgress(long currentSize, long totalSize, float fraction, long networkSpeed) {
				progress.add(fraction);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				fail(String.valueOf(e));
			}
		});
		TestSupport.waitFor(() -> done[0] != null);

		assertEquals(new File(dir, "a101.png"), done[0]);
		byte[] head = Arrays.copyOf(Files.readAllBytes(done[0].toPath()), 4);
		// The first four bytes must be the PNG signature, which shows that the image body was
		// written intact.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
		// The last progress report must be the full fraction, 1.
		assertEquals(1f, progress.get(progress.size() - 1), 0f);
	}

	@Test
	public void loadAndroidDownloadEnqueuesTheApkAndRefusesAPathOutsideItsFolder() {
		// The returned id is the one the request is stored under in the shadow DownloadManager.
		long id = http.loadAndroidDownload("http://android.site.example/game.apk", "游戏", "game", app);

		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
		assertEquals("游戏", request.getTitle().toString());
		assertEquals("http://android.site.example/game.apk", request.getUri().toString());
		// The destination is the name plus ".apk" inside a glorykingbox folder.
		assertTrue(request.getDestination().getPath().endsWith("/glorykingbox/game.apk"));
		try {
			// A name containing "../" would leave that folder, so it must be rejected with
			// IllegalArgumentException.
			http.loadAndroidDownload("http://android.site.example/game.apk", "游戏", "../game", app);
			fail("a name leaving the folder was accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
