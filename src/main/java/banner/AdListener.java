/*
 * Receives a banner's lifecycle. The view argument is null while the loader has no holder, as in
 * onAdRequested before attachTo.
 */
package banner;

import android.view.View;

public interface AdListener {
    void onAdShown(View v, AdAdapter ad);

    void onAdLoaded(View v, AdAdapter ad);

    void onAdFailed(View v, AdAdapter ad, Object error, String msg);

    void onAdClicked(View v, AdAdapter ad);

    void onAdRequested(View v, AdAdapter ad);

    void onAdClosed(View v, AdAdapter ad);
}
