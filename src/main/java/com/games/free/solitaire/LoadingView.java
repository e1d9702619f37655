/*
 * Process-wide singleton that lays a full-screen loading screen over a FrameLayout and later fades
 * it out. The loading screen is a background drawable with a progress bar along its bottom. Call
 * show before hide, because hide works only on the view that show stored. The view is removed only
 * after a 500 ms fade. Each show builds a new view and keeps only the most recent one in the
 * field.
 */
package com.games.free.solitaire;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingView {
    /**
     * The static instance holds a View built from an Activity, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoadingView instance;
    private View loadingView;

    /**
     * Created lazily on the first call and reused for the life of the process.
     */
    public static LoadingView getInstance() {
        if (instance == null) {
            instance = new LoadingView();
        }
        return instance;
    }

    public void show(Activity activity, FrameLayout layout) {
        // A new view is built on every call, and it replaces whatever view the field held before.
        loadingView = createLoadingView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        layout.addView(loadingView, params);
    }

    private View createLoadingView(Activity activity) {
        RelativeLayout loadingLayout = new RelativeLayout(activity);
        loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        loadingLayout.setBackgroundResource(R.drawable.loading_bg);

        ProgressBar progressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        progressBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // This margin is in raw pixels, not dp, so its visible size depends on screen density.
        progressBarParams.bottomMargin = 16;
        progressBar.setLayoutParams(progressBarParams);

        loadingLayout.addView(progressBar);

        return loadingLayout;
    }

    /**
     * Fades the view's alpha from its current value to 0 over 500 ms and takes it out of its
     * parent in onAnimationEnd.
     */
    public void hide() {
        // Does nothing if show was never called or the view has already been detached.
        if (loadingView != null && loadingView.getParent() != null) {
            loadingView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The parent is checked again at the end of the animation because it
                            // may have changed during the fade.
                            if (loadingView != null && loadingView.getParent() != null) {
                                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .start();
        }
    }
}
