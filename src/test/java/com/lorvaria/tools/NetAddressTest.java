/*
 * Robolectric tests of Md5Tool and NetAddress: lowercase hex digests, the signature parameters
 * added to account and card URLs, and the status and message arrays that NetAddress builds from
 * account replies. param pulls one query value out of a URL so the signature can be recomputed
 * from DataTypeMap's constants.
 */
package com.lorvaria.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account and card URLs, their signatures, and the account replies. */
@RunWith(RobolectricTestRunner.class)
public class NetAddressTest {

	/**
	 * Takes the first occurrence of the name after ? or &, up to the next &, and fails the test if
	 * the parameter is missing.
	 */
	private static String param(String url, String name) {
		Matcher m = Pattern.compile("[?&]" + name + "=([^&]*)").matcher(url);
		assertTrue(url, m.find());
		return m.group(1);
	}

	@Test
	public void md5IsLowercaseHexKeepingLeadingZeros() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Tool.md5("abc"));
		// This digest starts with three zeros, so a formatter that dropped leading zeros would
		// give a string shorter than 32 characters.
		assertEquals("000f069c0b32888df986167fb1610f9d", Md5Tool.md5("k441"));
	}

	@Test
	public void urlsAreSignedByTheStatedRules() {
		String[] urls = { NetAddress.WX_REG("o", "u", "n"), NetAddress.WX_JUDGE_URL("o", "u"),
				NetAddress.QQ_REG("o", "u", "n"), NetAddress.QQ_JUDGE_URL("o", "u"), NetAddress.WB_JUDGE_URL("o"),
				NetAddress.WB_REG("o", "n"), NetAddress.WX_bind("o", "n", "p"), NetAddress.getUserPwd("a@b.c", "n") };
		for (String url : urls) {
			// Each of these URLs must carry gamedogkey = md5(md5(keyvalue) + time), using its own
			// time parameter.
			assertEquals(url, Md5Tool.md5(Md5Tool.md5(DataTypeMap.keyvalue) + param(url, "time")),
					param(url, "gamedogkey"));
		}
		// The password-reset URL uses DataTypeMap.time as its time value.
		assertEquals(String.valueOf(DataTypeMap.time), param(urls[7], "time"));

		String linghao = DataTypeMap.NetHeadURL.Linghao();
		// Linghao nests differently: sign = md5(md5(keyvalue + time) + signid).
		assertEquals(Md5Tool.md5(Md5Tool.md5(DataTypeMap.keyvalue + param(linghao, "time")) + DataTypeMap.signid),
				param(linghao, "sign"));
		// cardDelete appends each pair as a query parameter to the fixed card API URL.
		assertEquals("http://ka.portal.example/index.php?m=apizhushou&a=cardboxdele&id=3",
				NetAddress.cardDelete(new String[][] { { "id", "3" } }));
	}

	@Test
	public void repliesGiveStatusAndMessage() throws Exception {
		// On success the array is status, uid and a fixed message, not the server's msg. On
		// failure the uid is empty and the server's msg is passed through.
		assertArrayEquals(new Object[] { 1, "7", "恭喜，您已经登录成功！" }, NetAddress.getUserLoginData(
				new JSONObject("{\"status\":1,\"info\":{\"uid\":\"7\",\"username\":\"a\"},\"msg\":\"登录成功\"}")));
		assertArrayEquals(new Object[] { -2, "", "密码错误" },
				NetAddress.getUserLoginData(new JSONObject("{\"status\":-2,\"msg\":\"密码错误\"}")));
		assertArrayEquals(new Object[] { 1, "恭喜，您已注册成功！" },
				NetAddress.getUserRegistData(new JSONObject("{\"status\":1,\"msg\":\"注册成功\"}")));
		assertArrayEquals(new Object[] { -1, "用户名已存在" },
				NetAddress.getUserRegistData(new JSONObject("{\"status\":-1,\"msg\":\"用户名已存在\"}")));
		// A successful reset needs no msg in the reply, because it gets a fixed message.
		assertArrayEquals(new Object[] { 1, "密码成功发送您邮箱，请立即登录邮箱重置密码，三天内如不处理示为重置无效" },
				NetAddress.getUserPwdData(new JSONObject("{\"status\":1}")));
		assertArrayEquals(new Object[] { 0, "邮箱未注册" },
				NetAddress.getUserPwdData(new JSONObject("{\"status\":0,\"msg\":\"邮箱未注册\"}")));
	}
}
