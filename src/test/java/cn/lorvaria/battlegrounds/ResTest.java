/*
 * Checks the 物资 pager against the stub server, using the list and text helpers from WeaponTest.
 * For each of the five pages it compares the header title and description, the item count, and the
 * first row's name with type, description and explanation. A second test binds ResAdapter directly
 * to an item that Gson parsed from JSON holding only a name and a type.
 */
package cn.lorvaria.battlegrounds;

import static cn.lorvaria.battlegrounds.WeaponTest.list;
import static cn.lorvaria.battlegrounds.WeaponTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.adapter.ResAdapter;
import cn.lorvaria.battlegrounds.data.ResData;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 物资, through MainActivity's bottom button. */
@RunWith(RobolectricTestRunner.class)
public class ResTest {

	@Test
	public void everyTabListsItsItems() {
		TestSupport.useStubServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_res).performClick();
		// title, description, count, first row: name(type), description lines, explanation
		String[][] tabs = {
				{ "护具选择重点", "头盔和防弹衣等级越高减伤越多\n耐久打完后失去作用\n", "6", "一级头(头盔)", "头部减伤30%\n耐久80\n",
						"最常见的头盔，聊胜于无。" },
				{ "背包选择重点", "背包决定能带多少物资\n", "3", "一级包(背包)", "容量+150\n", "前期够用。" },
				{ "消耗品选择重点", "治疗品回复生命\n能量品填充能量条，缓慢回血并加速\n", "6", "绷带(治疗)", "回复10点生命，最多到75\n用时4秒\n",
						"占空间小，多带几组。" },
				{ "配件选择重点", "配件能提高武器的稳定性、容量和隐蔽性\n", "7", "红点瞄准镜(瞄准镜)", "1倍\n可装所有步枪、冲锋枪和手枪\n",
						"近距离瞄准最快。" },
				{ "载具选择重点", "地图有8x8公里，跑圈离不开载具\n", "5", "吉普(载具)", "4座\n耐久高，较稳\n", "车顶能挡子弹，适合全队转移。" } };
		for (int tab = 0; tab < tabs.length; tab++) {
			ListView list = list(main, R.id.pager_res, tab);
			// The title and description live in the list's parent, the page view.
			View page = (View) list.getParent();
			assertEquals(tabs[tab][0], text(page, R.id.title));
			assertEquals(tabs[tab][1], text(page, R.id.desc));
			assertEquals(Integer.parseInt(tabs[tab][2]), list.getAdapter().getCount());
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(tabs[tab][3], text(row, R.id.wz_name));
			assertEquals(tabs[tab][4], text(row, R.id.wz_desc));
			assertEquals(tabs[tab][5], text(row, R.id.wz_ex));
		}
		// back on the first tab its view is made again and lists each item once
		assertEquals(6, list(main, R.id.pager_res, 0).getAdapter().getCount());
	}

	@Test
	public void itemWithoutDescriptionOrExplanation() {
		// Only name and type are in the JSON, so Gson leaves the description and explanation
		// fields unset.
		ResData item = new Gson().fromJson("{\"name\":\"吉普\",\"type\":\"载具\"}", ResData.class);
		ResAdapter adapter = new ResAdapter(Robolectric.buildActivity(MainActivity.class).get(),
				Collections.singletonList(item));
		// A null parent is enough because the row is only read, never attached.
		View row = adapter.getView(0, null, null);
		// Both optional views show empty text, so the joined string is 吉普(载具) followed only by the
		// space added here.
		assertEquals("吉普(载具) ", text(row, R.id.wz_name) + " " + text(row, R.id.wz_desc) + text(row, R.id.wz_ex));
	}
}
