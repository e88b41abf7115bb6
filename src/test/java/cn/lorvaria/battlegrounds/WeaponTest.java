/*
 * Robolectric tests of the weapons tab in MainActivity and of the WeaponDetail screen. list waits
 * until a pager tab's fragment has built its ListView and set an adapter, and open clicks a row
 * and builds WeaponDetail from the intent that the click started. The small helpers read text,
 * visibility and the count of visible img1..img5 icons, either from a view or from an activity's
 * decor view. The last two tests parse Weapon objects with Gson and call showBestAccessories
 * directly, bypassing the network lists.
 */
package cn.lorvaria.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.adapter.WeaponAdapter;
import cn.lorvaria.battlegrounds.data.Weapon;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 武器 and a weapon's details, through MainActivity's bottom button. */
@RunWith(RobolectricTestRunner.class)
public class WeaponTest {

	private MainActivity main;

	@Before
	public void openWeapons() {
		TestSupport.useStubServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clicking tab_weapon switches MainActivity to the weapons pager before any test reads it.
		main.findViewById(R.id.tab_weapon).performClick();
	}

	/** The list of the pager's tab once its fragment has loaded it. */
	static ListView list(MainActivity main, int pagerId, int tab) {
		((ViewPager) main.findViewById(pagerId)).setCurrentItem(tab, false);
		// The one-element array lets the lambda hand the found ListView back out, since a lambda
		// cannot assign a local variable.
		ListView[] list = new ListView[1];
		TestSupport.waitFor(() -> {
			// FragmentPagerAdapter tags its fragments "android:switcher:<pagerId>:<position>". The
			// fragment is null until the pager builds it, and its view is null until it is
			// created.
			Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + tab);
			list[0] = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listview);
			// The adapter stays null until the fragment has loaded its data, so the wait continues
			// until both the list and its adapter exist.
			return list[0] != null && list[0].getAdapter() != null;
		});
		return list[0];
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int shown(View v, int id) {
		return v.findViewById(id).getVisibility();
	}

	/** How many of img1..img5 show. */
	static int icons(View v) {
		// Only VISIBLE counts; both INVISIBLE and GONE count as hidden.
		int n = 0;
		for (int id : new int[] { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5 }) {
			n += shown(v, id) == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	@Test
	public void everyTabListsItsWeapons() {
		String[][] names = { { "Kar98k", "M24", "AWM" }, { "M416", "AKM", "SCAR-L" }, { "UMP9", "Vector", "S686" },
				{ "P92", "R1895", "平底锅" }, { "破片手榴弹", "烟雾弹", "燃烧瓶" } };
		// tab, row: ammo text, power, stability, attachment icons
		Object[][] rows = { { 0, 0, "7.62mm|5", 75, 9000, 3 }, { 1, 0, "5.56mm|30(扩容40发)", 41, 16000, 5 },
				{ 2, 2, "12号霰弹|2", 200, 3000, 2 }, { 3, 1, "7.62mm|7", 55, 8000, 0 }, { 4, 1, "投掷|1", 0, 0, 0 } };
		// For each tab this checks the row count and each row's name in order, then checks one
		// row's details as given in rows.
		for (int tab = 0; tab < names.length; tab++) {
			ListView list = list(main, R.id.pager_weapon, tab);
			assertEquals(names[tab].length, list.getAdapter().getCount());
			for (int i = 0; i < names[tab].length; i++) {
				assertEquals(names[tab][i], text(list.getAdapter().getView(i, null, list), R.id.weapon_name));
			}
			// The row index comes from the table. For example, {2, 2, ...} is tab 2, row 2 (S686),
			// with ammo "12号霰弹|2", power 200, stability 3000 and two attachment icons.
			View row = list.getAdapter().getView((Integer) rows[tab][1], null, list);
			assertEquals(rows[tab][2], text(row, R.id.weapon_desc));
			assertEquals(rows[tab][3], ((ProgressBar) row.findViewById(R.id.progress_wl)).getProgress());
			assertEquals(rows[tab][4], ((ProgressBar) row.findViewById(R.id.progress_hz)).getProgress());
			assertEquals(rows[tab][5], icons(row));
			assertTrue(text(row, R.id.rec).startsWith("顶配推荐："));
		}
		// back on the first tab its view is made again and lists each weapon once
		assertEquals(3, list(main, R.id.pager_weapon, 0).getAdapter().getCount());
	}

	/**
	 * performItemClick passes the row as both position and id. The detail is built from the
	 * started intent, so it reads the same extras a real tap would deliver.
	 */
	private WeaponDetail open(int tab, int row) {
		ListView list = list(main, R.id.pager_weapon, tab);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WeaponDetail.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WeaponDetail.class, intent).setup().get();
	}

	@Test
	public void rowOpensItsDetails() {
		WeaponDetail d = open(0, 0);
		assertEquals("Kar98k", text(d, R.id.weapon_name));
		assertEquals("75", text(d, R.id.wl_z));
		assertEquals(1000, ((ProgressBar) d.findViewById(R.id.progress_sc)).getProgress());
		// The four fields are joined with single spaces, so an empty field would show up as a
		// doubled space.
		assertEquals("7.62mm 5发 发 地图刷新",
				text(d, R.id.dy) + " " + text(d, R.id.dx) + " " + text(d, R.id.kr) + " " + text(d, R.id.hq));
		// On the detail screen the five icons are counted anywhere in the decor view.
		assertEquals(3, icons(d));
		// sights: four, with both flags; no clip group; three muzzles; one butt
		assertEquals(View.VISIBLE, shown(d, R.id.pj_layout));
		assertEquals(View.VISIBLE, shown(d, R.id.mz_group));
		assertEquals("红点瞄准镜 8倍镜", text(d, R.id.mz1_name) + " " + text(d, R.id.mz4_name));
		assertEquals(View.VISIBLE, shown(d, R.id.mz4_layout));
		assertEquals(View.VISIBLE, shown(d, R.id.mz2_flag));
		assertEquals(View.GONE, shown(d, R.id.qk_group));
		assertEquals("消音器(狙击枪)", text(d, R.id.dx3_name));
		assertEquals(View.VISIBLE, shown(d, R.id.qt_group));
		// INVISIBLE rather than GONE keeps the layout space of the second butt slot.
		assertEquals(View.INVISIBLE, shown(d, R.id.qt2_layout));
		assertEquals(View.INVISIBLE, shown(d, R.id.qt1_flag));
		assertEquals(View.GONE, shown(d, R.id.wb_group));
		assertEquals(View.VISIBLE, shown(d, R.id.sh_layout));
		// These are the hj and tk damage columns for level 0 and level 3.
		assertEquals("75 188 34 84", text(d, R.id.hj0) + " " + text(d, R.id.tk0) + " " + text(d, R.id.hj3) + " "
				+ text(d, R.id.tk3));
		assertTrue(text(d, R.id.wq_desc).startsWith("栓动狙击枪"));

		d.findViewById(R.id.strategy_detail_share_img).performClick();
		Intent share = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser's inner intent carries the share subject.
		assertEquals("分享", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
		// The back button finishes the activity instead of starting another screen.
		d.findViewById(R.id.btn_back).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void sightsGroupHiddenWithoutSights() {
		WeaponDetail d = open(2, 2); // S686: a choke and bullet loops, no sights
		assertEquals(View.VISIBLE, shown(d, R.id.pj_layout));
		assertEquals(View.GONE, shown(d, R.id.mz_group));
		assertEquals(View.VISIBLE, shown(d, R.id.dx_group));
		assertEquals("霰弹枪收束器 子弹袋", text(d, R.id.dx1_name) + " " + text(d, R.id.qt1_name));
	}

	@Test
	public void throwableHasNoAttachmentsNorDamageTable() {
		WeaponDetail d = open(4, 1); // 烟雾弹: empty stats and damage
		assertEquals("0", text(d, R.id.wl_z));
		// An empty stat shows "0" in wl_z but an empty string in ss_z.
		assertEquals("", text(d, R.id.ss_z));
		assertEquals(View.GONE, shown(d, R.id.pj_layout));
		assertEquals(View.GONE, shown(d, R.id.sh_layout));
		assertEquals(0, icons(d));
	}

	/**
	 * This builds a JSON array holding one object that has only a name.
	 */
	private static String bean(String name) {
		return "[{\"name\":\"" + name + "\"}]";
	}

	@Test
	public void damageTableNeedsLevelZero() {
		// Only the level 1 damage is set and all five attachment lists are empty arrays. The level
		// 1 cell is still filled, but the table stays hidden because level 0 is missing.
		Weapon w = new Gson().fromJson("{\"name\":\"x\",\"hurtToLv1\":\"30\",\"bestAiming\":[],\"bestButt\":[],"
				+ "\"bestClip\":[],\"bestGunpoint\":[],\"bestHandle\":[]}", Weapon.class);
		// The Weapon goes straight into the "data" extra, without the list or the network.
		Intent intent = new Intent(main, WeaponDetail.class).putExtra("data", w);
		WeaponDetail d = Robolectric.buildActivity(WeaponDetail.class, intent).setup().get();
		assertEquals("30", text(d, R.id.hj1));
		assertEquals(View.GONE, shown(d, R.id.sh_layout));
	}

	@Test
	public void listPacksAttachmentIconsWhileDetailKeepsSlots() {
		// butt and muzzle only; a null first sight is skipped
		Weapon w = new Gson().fromJson("{\"bestAiming\":[null],\"bestButt\":" + bean("托腮板") + ",\"bestClip\":[],"
				+ "\"bestGunpoint\":" + bean("补偿器") + ",\"bestHandle\":[]}", Weapon.class);
		ImageView[] v = new ImageView[5];
		for (int i = 0; i < 5; i++) {
			v[i] = new ImageView(main);
		}
		// The list adapter is built with a null list and is used only for this method. It packs
		// the icons it shows to the front, so the two attachments, butt and muzzle, fill the first
		// two slots: "VVIII".
		new WeaponAdapter(main, null).showBestAccessories(w, v[0], v[1], v[2], v[3], v[4]);
		assertEquals("VVIII", slots(v));
		// the detail's order: aiming, gunpoint, handle, clip, butt
		Robolectric.buildActivity(WeaponDetail.class).get().showBestAccessories(w, v[0], v[1], v[2], v[3], v[4]);
		assertEquals("IVIIV", slots(v));
	}

	private static String slots(ImageView[] v) {
		StringBuilder s = new StringBuilder();
		for (ImageView i : v) {
			s.append(i.getVisibility() == View.VISIBLE ? 'V' : 'I');
		}
		return s.toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static int icons(Activity a) {
		return icons(a.getWindow().getDecorView());
	}
}
