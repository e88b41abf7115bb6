/*
 * Wraps OkGo behind a lazily created singleton whose constructor sets global timeouts, caching,
 * retries and persistent cookies once. The GET, POST and file helpers then run on that shared
 * configuration, and some of them override the cache mode per request. The class also copies an
 * auth cookie between hosts in the shared cookie store, and it queues APK downloads with the
 * system DownloadManager into a fixed folder on external storage.
 */
package cn.lorvaria.utils;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class Httputils {

    public static volatile Httputils instance = null;

    /**
     * Only the first call's Application is used; later calls return the existing instance and
     * ignore their argument.
     */
    public  static Httputils getInstance(Application application){
        synchronized (Httputils.class){
            if(instance==null){
                instance=new Httputils(application);
            }
        }
        return instance;
    }

    /**
     * OkGo.init must run before getInstance, because the configuration chain below needs the
     * initialised client.
     */
    private Httputils(Application application) {
        OkGo.init(application);
        try {
            OkGo.getInstance()
                    .debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60000L)                                  //全局的连接超时时间
                    .setReadTimeOut(60000L)                                     //全局的读取超时时间
                    .setWriteTimeOut(60000L)                                    //全局的写入超时时间
                    .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)                    //全局的缓存模式
                    .setCacheTime(-1L)                                          //设置缓存的过期时间，永不过期
                    .setRetryCount(3)                                           //全局的超时重试次数
                    .setCookieStore(new PersistentCookieStore());               //cookie持久化存储
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void HttpGet(String url, StringCallback callback){

        // Tagging by URL lets in-flight requests be found by their URL, and caching under the URL
        // gives each address its own entry under the global first-cache-then-request mode.
        OkGo.get(url)
                .tag(url)
                .cacheKey(url)
                .execute(callback);

    }
    public void HttpGetB_D(String url, StringCallback callback){

        OkGo.get(url)
                .tag(url)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);

    }

    // 将登录站点的认证cookie复制到其他站点
    public void SaveCookies(){
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        cookieStore.getAllCookie();
        HttpUrl url=HttpUrl.parse("http://pass.portal.example");
        HttpUrl url1=HttpUrl.parse("http://sdk.h5.portal.example");
        HttpUrl url2=HttpUrl.parse("http://ka.portal.example");
        // Each cookie from the first host whose name contains the auth marker is saved again under
        // both other hosts. The copy is rebuilt from name, value, domain and path only, so expiry
        // and security flags are not carried over.
        List<Cookie> cookies1= cookieStore.getCookie(url);
        for(Cookie cookie : cookies1){
            if(cookie.name().contains("Lorvaria_auth_info")){
                Cookie.Builder builder=new Cookie.Builder();
                Cookie cookie1=builder.name(cookie.name()).value(cookie.value()).domain(cookie.domain()).path(cookie.path()).build();
                cookieStore.saveCookie(url1,cookie1);
                cookieStore.saveCookie(url2,cookie1);
            }
        }

    }

    public void HttpDownload(String url, FileCallback fileCallback){

        OkGo.get(url)
                .tag(url)
                .execute(fileCallback);

    }

    public void HttpPost(String url, HashMap params, StringCallback callback){

        // This request overrides the global cache mode with DEFAULT, and unlike the GET helpers it
        // sets no tag or cache key.
        OkGo.post(url)
                .params(params)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Holds the id of the most recently enqueued download and is overwritten on each call.
     */
    private long downloadId;

    public long loadAndroidDownload(String downloadurl,String title,String desc,Context context) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription(desc);
        request.setMimeType("application/vnd.android.package-archive");
        File baseDir = new File(Environment.getExternalStorageDirectory(), "glorykingbox");
        // The desc argument is used both as the notification text and as the file name, so it must
        // form a valid name under the base folder.
        File saveFile = new File(baseDir, desc+".apk");
        // Here a desc such as "../x" resolves outside the base folder and throws before anything
        // is enqueued.
        if (!isInsideDirectory(baseDir, saveFile)) {
            throw new IllegalArgumentException("Invalid file name: " + desc);
        }
        Uri uri=Uri.fromFile(saveFile);
        request.setDestinationUri(uri);
        DownloadManager  downloadmanager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadmanager.enqueue(request);
        return downloadId;
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // Adding the separator stops a sibling folder such as "glorykingbox2" from passing the
            // prefix test. If canonical resolution fails, the path is rejected.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

}
