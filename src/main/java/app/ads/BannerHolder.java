/*
 * Inflates the banner layout into the bottom of a host FrameLayout and ties an AdLoader to the
 * activity lifecycle. The constructor adds the view and creates the loader. onResume starts a load
 * attached to the banner view. onDestroy recycles the loader and detaches the view.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import banner.AdLoader;
import codec.StringDecoder;
import com.lucky.day.cashall.R;

public class BannerHolder {

    private AdLoader adLoader;
    private View bannerView;
    private boolean resumed = false;

    public BannerHolder(Activity activity, FrameLayout bannerLayout) {
        // Inflated with no parent, so the params given to addView decide the layout: full width,
        // content height, bottom gravity.
        bannerView = LayoutInflater.from(activity).inflate(R.layout.banner_layout, null);
        bannerLayout.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initLoader();
    }

    private void initLoader() {
        adLoader = new AdLoader();
    }

    public void onResume() {
        // Each resume starts a new load on the same loader and attaches it to the same banner
        // view.
        adLoader.load(StringDecoder.decode(new byte[]{
        }, ""), false).attachTo(bannerView);
        resumed = true;
    }

    public void onDestroy() {
        adLoader.recycle();
        resumed = false;
        // The view is removed only while it still has a parent, so a view the host already removed
        // is left alone.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}
