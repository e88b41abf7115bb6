/*
 * Holds process-wide state. onCreate stores the Application instance and one Volley RequestQueue
 * in static fields that other classes read directly, so these fields are null until onCreate has
 * run. IMAGE_CACHE passes image loads on to ImageUtils.
 */
package cn.lorvaria.battlegrounds;

import android.app.Application;
import android.widget.ImageView;

import cn.lorvaria.utils.ImageUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainApplication extends Application {

	public static MainApplication gApp;

	/** 全局请求队列 */
	public static RequestQueue queue;

	/** 图片加载 */
	public static final ImageCache IMAGE_CACHE = new ImageCache();

	@Override
	public void onCreate() {
		super.onCreate();
		gApp = this;
		queue = Volley.newRequestQueue(this);
	}

	public static class ImageCache {
		public void get(String url, ImageView view) {
			ImageUtils.getInstance().loadImage(view.getContext(), url, view);
		}
	}
}
