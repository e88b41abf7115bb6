/*
 * Loads a view animation from a resource and starts it on a view, with overloads that differ in
 * which animation settings they override before starting.
 */
package cn.lorvaria.battlegrounds.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {
	/**
	 * 带有重复次数和是否停留值的loadanim
	 * @param view
	 * @param repatetime
	 * @param isfillafter
	 * @param context
	 * @param animationforview
	 */
	public static void loadanim(View view,int repatetime, boolean isfillafter,Context context,int animationforview){
    	Animation animation = AnimationUtils.loadAnimation(context, animationforview);
		animation.setFillAfter(isfillafter);
		// A repeat count of n plays the animation n extra times, so 2 gives three runs.
		animation.setRepeatCount(repatetime);
    	view.startAnimation(animation);
	};
	
	/**
	 * 将LoadAnima定义简化一点点
	 * @param view
	 * @param isfillafter
	 * @param context
	 * @param animationforview
	 */
	public static void loadanim(View view,boolean isfillafter,Context context,int animationforview){
    	// Repeat count is left as the resource defines it.
    	Animation animation = AnimationUtils.loadAnimation(context, animationforview);
		animation.setFillAfter(isfillafter);
    	view.startAnimation(animation);
	};
	
	
	/**
	 * 将上面的两个LoadAnimation简化
	 * @param view
	 * @param context
	 * @param animationforview
	 */
	public static void loadanim(View view,Context context,int animationforview){
    	Animation animation = AnimationUtils.loadAnimation(context, animationforview);
		// Fixed to true, so the view stays where the animation leaves it.
		animation.setFillAfter(true);
    	view.startAnimation(animation);
	};
	
	
	/**
	 * 播放动画，不设置停留
	 */
	public static void loadanim2(View view,Context context,int animationforview){
	    // Fill-after is not touched, so it is whatever the resource sets, false by default, and
	    // the view returns to its start state.
	    Animation animation = AnimationUtils.loadAnimation(context, animationforview);
		view.startAnimation(animation);		
	}
}
