/*
 * Gives one shared entry point for Glide loads into an ImageView or a custom target, with a
 * default drawable shown on error and a cross-fade.
 */
package cn.lorvaria.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.example.gamedogvolley.R;

public class ImageUtils {

    public static volatile ImageUtils instance = null;

    public  static ImageUtils getInstance(){
        // This locks on Httputils.class, so it shares one monitor with Httputils.getInstance.
        synchronized (Httputils.class){
            if(instance==null){
                instance=new ImageUtils();
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView view){
        // Off the main thread the call does nothing and no image is loaded.
        if(Util.isOnMainThread()){
            Glide.with(context).load(url).error(R.drawable.default_image).crossFade().into(view);
        }
    }

    public void loadCircleImage(Context context, String url, ImageView view){
            // Unlike the other loaders, this one has no main-thread check, and it crops the image
            // to a circle before display.
            Glide.with(context).load(url)
                    .transform(new GlideCircleTransform(context))
                    .crossFade().error(R.drawable.default_image)
                    .into(view);

    }
    public void loadImageAndCallback(Context context, String url, SimpleTarget<GlideDrawable> simpleTarget){
        // The loaded drawable goes to the caller's target instead of a view, and on a background
        // thread nothing happens.
        if(Util.isOnMainThread()){
            Glide.with(context).load(url).error(R.drawable.default_image).crossFade().into(simpleTarget);
        }

    }
}
