/*
 * Robolectric tests of the user section that MainActivity shows after its tab_user button is
 * clicked, with this JVM's HTTP sent through StubServer. The setup method keeps the activity
 * controller and the user container view for every test, and click reports which activity a row
 * starts. The tests check three things: which screens the rows open while logged out and while
 * logged in, the full register, login and logout cycle against the server, and the swap between
 * the login_txt prompt and the uer_layout block.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvaria.userManager.LoginActivity;
import com.lorvaria.userManager.LorvaRiaUserManager;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** 我的: the user centre through MainActivity's bottom button. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * Kept as a controller rather than an activity so tests can call pause().resume() after the
	 * login state changes; the section only shows the new state after that cycle.
	 */
	private ActivityController<MainActivity> main;
	private View user;

	@Before
	public void openUserSection() {
		TestSupport.useStubServer();
		// setup() takes the activity through create, start and resume, so the tab buttons exist
		// and are clickable.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.tab_user).performClick();
		user = main.get().findViewById(R.id.user_container);
	}

	/**
	 * Robolectric's getNextStartedActivity removes the intent it returns, and it returns null when
	 * the click started nothing, so each call sees only that click's activity.
	 */
	private Intent click(int id) {
		user.findViewById(id).performClick();
		return shadowOf(main.get()).getNextStartedActivity();
	}

	/**
	 * Throws if the intent is null, so it is only used on clicks that must start an activity.
	 */
	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void loggedOutGatedRowsSendToLogin() {
		assertEquals(View.VISIBLE, user.findViewById(R.id.login_txt).getVisibility());
		assertEquals(View.GONE, user.findViewById(R.id.uer_layout).getVisibility());
		// While logged out, both of these rows send the user to LoginActivity and show the
		// login-first toast.
		for (int id : new int[] { R.id.change_code, R.id.bind_phone }) {
			assertEquals(LoginActivity.class.getName(), target(click(id)));
			assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		}
		// The avatar also leads to login, but this check makes no claim about a toast; my_collect
		// opens AboutActivity whether or not anyone is logged in.
		assertEquals(LoginActivity.class.getName(), target(click(R.id.user_icon)));
		assertEquals(AboutActivity.class.getName(), target(click(R.id.my_collect)));
	}

	@Test
	public void registerLoginShowsNameThenLogout() {
		// The LoginActivity is built from the intent that login_txt started, so it gets whatever
		// extras MainActivity passed.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, click(R.id.login_txt)).setup().get();
		// The name comes from nanoTime because StubServer keeps its registered users for the whole
		// JVM and answers a repeated name with status -1.
		String name = "u" + System.nanoTime();
		((EditText) login.findViewById(R.id.et_login_username)).setText(name);
		((EditText) login.findViewById(R.id.et_login_password)).setText("pw1");
		login.findViewById(R.id.btn_regist).performClick();
		// Registration is asynchronous, so this waits on the success toast, pumping the main
		// looper, before it tries to log in.
		TestSupport.waitFor(() -> "恭喜，您已注册成功！".equals(ShadowToast.getTextOfLatestToast()));
		login.findViewById(R.id.btn_login).performClick();
		// A successful login finishes LoginActivity, which is the signal that the reply was
		// handled.
		TestSupport.waitFor(login::isFinishing);
		assertEquals("恭喜，您已经登录成功！", ShadowToast.getTextOfLatestToast());
		// StubServer sets Lorvaria_auth_info only on pass.portal.example, so finding the cookie
		// under these two hosts shows that the app copied it over.
		for (String host : new String[] { "http://ka.portal.example", "http://sdk.h5.portal.example" }) {
			boolean copied = false;
			for (Cookie c : OkGo.getInstance().getCookieJar().getCookieStore().getCookie(HttpUrl.parse(host))) {
				copied |= c.name().equals("Lorvaria_auth_info");
			}
			assertTrue(host, copied);
		}

		// This cycle is what makes MainActivity redraw the user section with the logged-in name.
		main.pause().resume();
		assertEquals(name, ((TextView) user.findViewById(R.id.user_name)).getText().toString());
		assertEquals(View.VISIBLE, user.findViewById(R.id.uer_layout).getVisibility());
		assertEquals(View.GONE, user.findViewById(R.id.login_txt).getVisibility());

		// cancel_user logs out at once: the manager reports no login and the layout swaps back
		// without another pause and resume.
		user.findViewById(R.id.cancel_user).performClick();
		assertFalse(LorvaRiaUserManager.getInstance(RuntimeEnvironment.getApplication()).isLogin());
		assertEquals(View.VISIBLE, user.findViewById(R.id.login_txt).getVisibility());
		assertEquals(View.GONE, user.findViewById(R.id.uer_layout).getVisibility());
	}

	@Test
	public void loggedInRowsOpenTheirScreens() {
		// This logs in through the manager directly with uid 7, so no network call is made and the
		// rows see a logged-in user.
		LorvaRiaUserManager.getInstance(RuntimeEnvironment.getApplication()).login("7", "tester");
		main.pause().resume();
		assertEquals(CollectListPage.class.getName(), target(click(R.id.change_code)));
		assertNull(click(R.id.bind_phone)); // feedback service, not the login gate
		// A null toast confirms that no login-gate message appeared for either row.
		assertNull(ShadowToast.getTextOfLatestToast());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(R.id.my_collect)).setup().get();
		assertEquals("战场助手", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
		assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

		// Share wraps an ACTION_SEND intent inside a chooser, and its text carries the download
		// page link.
		Intent share = click(R.id.clear_phone);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("http://android.site.example/soft/264169.html"));

		// Rating opens the market details page for this package.
		Intent rate = click(R.id.comment);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=cn.lorvaria.battlegrounds", rate.getDataString());
	}
}
