/*
 * Shows one article identified by the aid extra. The title from the extras appears at once, then
 * load fetches the article through the shared Volley queue and fills in the title, date and body.
 * The collect button adds or removes a CollectDao row keyed by the numeric aid, and after each
 * change showCollect redraws the button from the database. Share sends a plain-text message built
 * from the current title.
 */
package cn.lorvaria.battlegrounds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.dao.CollectDao;
import cn.lorvaria.battlegrounds.data.CollectData;
import cn.lorvaria.battlegrounds.util.StringUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 文章详情（extras: "aid"、"title"、"litpic"），可收藏和分享
 */
public class NewsDetailActivity extends BaseActivity {

	/**
	 * pubdate stays null until the detail response arrives, so an article collected before then is
	 * saved without a date.
	 */
	private String aid, title, litpic, pubdate;
	private TextView tvTitle, tvDate, tvBody, tvCollect;
	private CollectDao collectDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		Bundle extras = getIntent().getExtras();
		// aid must be a decimal integer string, because Integer.parseInt runs on it for every
		// collect lookup and toggle.
		aid = extras.getString("aid");
		title = extras.getString("title");
		litpic = extras.getString("litpic");
		tvTitle = (TextView) findViewById(R.id.news_title);
		tvDate = (TextView) findViewById(R.id.news_date);
		tvBody = (TextView) findViewById(R.id.news_body);
		tvCollect = (TextView) findViewById(R.id.news_collect);
		tvTitle.setText(title);
		collectDao = CollectDao.getInstance(this);
		showCollect();
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = Integer.parseInt(aid);
				// With no row for this aid the article is saved; otherwise its row is deleted. For
				// example, tapping on an already saved aid "123" removes it.
				if (collectDao.queryCollectData(id).isEmpty()) {
					CollectData data = new CollectData();
					data.setAid(id);
					data.setTitle(title);
					data.setPubdate(pubdate);
					data.setLitpic(litpic);
					collectDao.saveCollectData(data);
				} else {
					collectDao.delete(id);
				}
				// Reads the state back from the database instead of flipping a flag, so the button
				// always matches what was actually stored.
				showCollect();
			}
		});
		findViewById(R.id.news_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareInt = new Intent(Intent.ACTION_SEND);
				shareInt.setType("text/plain");
				shareInt.putExtra(Intent.EXTRA_SUBJECT, "分享");
				shareInt.putExtra(Intent.EXTRA_TEXT, "我在示例站（portal.example）看到《" + title
						+ "》，推荐一下！http://www.portal.example/games/playunknown/");
				startActivity(Intent.createChooser(shareInt, getString(R.string.app_name)));
			}
		});
		load();
	}

	private void load() {
		String url = "http://zhushouapi.site.example/index.php?m=Article&a=detail&aid=" + aid;
		MainApplication.queue.add(new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						JSONObject data = response.optJSONObject("data");
						// 文章不存在时保留标题，正文处显示服务器的提示
						if (response.optInt("status") != 1 || data == null) {
							tvBody.setText(response.optString("msg"));
							return;
						}
						// Keeps the title from the extras when the response has none.
						title = data.optString("title", title);
						pubdate = data.optString("pubdate");
						tvTitle.setText(title);
						tvDate.setText(StringUtils.friendly_time(pubdate));
						tvBody.setText(Html.fromHtml(data.optString("body")));
					}
				}, null));
	}

	private void showCollect() {
		boolean collected = !collectDao.queryCollectData(Integer.parseInt(aid)).isEmpty();
		tvCollect.setText(collected ? R.string.news_collected : R.string.news_collect);
		tvCollect.setBackgroundResource(collected ? R.drawable.news_collect_on
				: R.drawable.news_collect_off);
	}
}
