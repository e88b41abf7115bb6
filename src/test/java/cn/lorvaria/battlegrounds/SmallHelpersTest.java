/*
 * Checks the small utilities on Robolectric's application: dp conversion, the API-level check,
 * view animations, the click animation, both MessageHandler classes, LogUtil's stack-trace text
 * and DataTypeMap's manifest meta-data lookup. Most checks call a helper and read its result right
 * away. The click animation and the handlers need the main looper advanced through the Robolectric
 * shadow.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import cn.lorvaria.battlegrounds.util.APIUtil;
import cn.lorvaria.battlegrounds.util.AnimationUtil;
import cn.lorvaria.battlegrounds.util.ButtonClickAnimationUtil;
import cn.lorvaria.battlegrounds.util.LogUtil;
import cn.lorvaria.battlegrounds.util.MessageHandler;
import cn.lorvaria.battlegrounds.util.Util;

import com.lorvaria.tools.DataTypeMap;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The small helpers. */
@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void sizesVersionsAndAnimations() {
		float density = app.getResources().getDisplayMetrics().density;
		// The result is truncated to an int: with a density of 1.5, 10 dp gives 15.
		assertEquals((int) (10 * density), Util.dpToPx(app.getResources(), 10));
		// In this environment the boundary falls between levels 35 and 36.
		assertTrue(APIUtil.isSupport(35));
		assertFalse(APIUtil.isSupport(36));

		View view = new View(app);
		// The long form sets a repeat count of 3 and fill-after false, while the short form below
		// turns fill-after on.
		AnimationUtil.loadanim(view, 3, false, app, android.R.anim.fade_in);
		Animation anim = view.getAnimation();
		assertEquals(3, anim.getRepeatCount());
		assertFalse(anim.getFillAfter());
		AnimationUtil.loadanim(view, app, android.R.anim.fade_out);
		assertTrue(view.getAnimation().getFillAfter());

		// the animation runs on a view that is shown, as a tapped button is
		View button = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_news);
		final View[] clicked = new View[1];
		ButtonClickAnimationUtil.animateClickView(button, v -> clicked[0] = v);
		// Advancing the main looper 2 seconds lets the animation finish and call back with the
		// view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(button, clicked[0]);
		// After the animation, scale and alpha are back at 1.
		assertEquals(1f, button.getScaleX(), 0f);
		assertEquals(1f, button.getAlpha(), 0f);
	}

	@Test
	public void bothMessageHandlersRunTheMissionTheyCarry() {
		final int[] runs = new int[1];
		// Each message carries its mission as obj, and the handler runs it when the message is
		// processed.
		Message.obtain(new MessageHandler(Looper.getMainLooper()), 0, (MessageHandler.HandlerMission) () -> runs[0]++)
				.sendToTarget();
		// Built without a looper argument, yet it is still handled when the main looper is idled
		// below.
		Message.obtain(new com.lorvaria.tools.MessageHandler(), 0,
				(com.lorvaria.tools.MessageHandler.HandlerMission) () -> runs[0]++).sendToTarget();
		// Nothing runs until the main looper is idled, so runs is still 0 before this line.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, runs[0]);
	}

	@Test
	public void stackTraceTextFoldsFramesSharedWithTheCause() {
		Exception cause = new IllegalStateException("inner");
		Exception outer = new RuntimeException("outer", cause);
		String text = LogUtil.getStackTracePrintText(outer);
		assertTrue(text.startsWith("java.lang.RuntimeException: outer\n"));
		assertTrue(text.contains("Caused by: java.lang.IllegalStateException: inner\n"));
		// both were made in this method, so all but the first frame of the cause are shared
		int shared = cause.getStackTrace().length - 1;
		assertTrue(text.endsWith("\t... " + shared + " more\n"));
	}

	@Test
	public void metaValueIsReadFromTheManifestMetaData() {
		// No meta-data has been set yet, so the lookup returns null.
		assertNull(DataTypeMap.getMetaValue(app, "UMENG_CHANNEL"));
		Bundle meta = new Bundle();
		meta.putString("UMENG_CHANNEL", "site");
		// Puts the Bundle on the package info that Robolectric reports for this app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
		assertEquals("site", DataTypeMap.getMetaValue(app, "UMENG_CHANNEL"));
		// A null context gives null instead of throwing.
		assertNull(DataTypeMap.getMetaValue(null, "UMENG_CHANNEL"));
	}
}
