/*
 * Plays a click effect that doubles a view's scale while fading it out, then restores the view and
 * only afterwards runs the optional callback, so the click's action follows the animation. It uses
 * the NineOldAndroids animation API.
 */
package cn.lorvaria.battlegrounds.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class ButtonClickAnimationUtil {
    public static void animateClickView(final View v, final ClickAnimation callback) {
        ViewPropertyAnimator.animate(v).scaleX(2f).scaleY(2f).alpha(0f).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Restoring scale and alpha is needed, or the view would stay enlarged and
                        // invisible.
                        ViewHelper.setScaleX(v, 1f);
                        ViewHelper.setScaleY(v, 1f);
                        ViewHelper.setAlpha(v, 1f);
                        if (callback != null)
                            callback.onClick(v);
                        super.onAnimationEnd(animation);
                    }
                });

    }

    public static interface ClickAnimation {
        public void onClick(View v);
    }
}
