/*
 * Turns a lists-API JSON response into NewsRaiders objects plus the total count. It reads with
 * opt* methods, so absent keys give default values instead of exceptions.
 */
package cn.lorvaria.battlegrounds.util;

import cn.lorvaria.battlegrounds.data.NewsRaiders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章列表接口（m=Article&a=lists）的解析
 */
public class NetAddress {

	/**
	 * 返回 {List<NewsRaiders> 本页文章, Integer 总数}；没有 data 时为空列表和 0。
	 */
	public static Object[] getFamousData(JSONObject response) {
		List<NewsRaiders> list = new ArrayList<NewsRaiders>();
		JSONArray data = response.optJSONArray("data");
		if (data != null) {
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.optJSONObject(i);
				NewsRaiders news = new NewsRaiders();
				news.setAid(item.optString("aid"));
				news.setTitle(item.optString("title"));
				// Only litpic defaults to null. Other missing strings become "", which lets
				// adapters test litpic alone to decide whether to load a picture.
				news.setLitpic(item.optString("litpic", null));
				news.setPubdate(item.optString("pubdate"));
				news.setWriter(item.optString("writer"));
				list.add(news);
			}
		}
		// Index 0 holds the list and index 1 the boxed total; callers cast each element by its
		// position.
		return new Object[] { list, response.optInt("total") };
	}
}
