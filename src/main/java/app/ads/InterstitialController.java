/*
 * Wraps an InterstitialLoader for a Unity game and forwards ad events to Unity through
 * UnitySendMessage, passing the Unity object name as the argument. showAd attaches a fresh
 * listener, then either shows a ready ad or starts a load and marks the show as pending. Listener
 * callbacks update the shared rewarded and showPending flags. Dismissal reports the outcome and
 * recycles the loader. A failed load is reported to Unity only when a show was pending.
 */
package app.ads;

import android.app.Activity;

import codec.StringDecoder;
import com.unity3d.player.UnityPlayer;
import interstitial.InterstitialAd2;
import interstitial.InterstitialListener;
import interstitial.InterstitialLoader;
import logging.DebugLog;

public class InterstitialController {

    private String TAG = StringDecoder.decode(new byte[]{
    }, "");
    private Activity activity;
    private InterstitialLoader interstitial = null;
    /**
     * Reset by each attachListener and set by onAdCompleted. onAdFinished reads it to decide
     * whether a reward message goes to Unity.
     */
    private boolean rewarded = false;
    private String unityObjectName = "";
    /**
     * True from a showAd call that had to load until the ad opens or fails to load. onLoadFailed
     * uses it to tell Unity only about failures a show is waiting on.
     */
    private boolean showPending = false;

    public InterstitialController(Activity activity, String unityObjectName) {
        this.activity = activity;
        this.unityObjectName = unityObjectName;
        // The loader also gets the Unity object name. This field is set only here, so isReady's
        // null check holds after construction.
        interstitial = new InterstitialLoader(unityObjectName);
    }

    public void load(String placementId) {
        interstitial.loadAd();
    }

    public boolean isReady(String placementId) {
        return interstitial != null && interstitial.isLoaded();
    }

    public void showAd(String placementId) {
        // Attaching before the ready check puts the listener and the rewarded reset in place for
        // both the immediate show and the callbacks of the load path.
        attachListener();

        if (isReady(placementId)) {
            interstitial.show();
        } else {
            showPending = true;
            // For example, showAd on an unloaded ad sets showPending and loads. If loading fails,
            // onLoadFailed sends the failure message to Unity, and then the flag is cleared.
            interstitial.loadAd();
        }
    }

    private void attachListener() {
        rewarded = false;
        interstitial.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded(InterstitialAd2 ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));

                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
                }, ""), StringDecoder.decode(new byte[]{
                }, ""), unityObjectName);
            }

            @Override
            public void onAdOpened(InterstitialAd2 ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));
                showPending = false;
            }

            @Override
            public void onAdFailedToLoad(InterstitialAd2 ad, int errorCode, String errorMsg) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, "") + errorCode + StringDecoder.decode(new byte[]{
                }, "") + errorMsg);
                // onLoadFailed must run before showPending is cleared, because it reads the flag
                // to decide whether to notify Unity.
                onLoadFailed(ad.getAdapterName());
                showPending = false;
            }

            @Override
            public void onAdClicked(InterstitialAd2 ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
                }, ""), StringDecoder.decode(new byte[]{
                }, ""), unityObjectName);
            }

            @Override
            public void onAdCompleted(InterstitialAd2 ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));
                // Completion alone sends nothing. The reward is reported later, in onAdFinished,
                // once the ad is dismissed.
                rewarded = true;
            }

            @Override
            public void onAdClosed(InterstitialAd2 ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
                }, ""), StringDecoder.decode(new byte[]{
                }, ""), unityObjectName);

            }

            @Override
            public void onAdDismissed(InterstitialAd2 ad) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));
                // Dismissal, not onAdClosed, ends the flow with the reward report and recycling.
                onAdFinished();
            }
        });
    }

    public void recycle() {
        if (interstitial != null)
            interstitial.recycle();
    }


    private void onAdFinished() {
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + rewarded);

        // When a reward was earned, its message goes out first, followed by the message sent on
        // every finish.
        if (rewarded)
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
            }, ""), StringDecoder.decode(new byte[]{
            }, ""), unityObjectName);

        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
        }, ""), StringDecoder.decode(new byte[]{
        }, ""), unityObjectName);

        // The loader is recycled after every dismissed ad.
        recycle();
    }

    private void onLoadFailed(String adapterName) {
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + adapterName + StringDecoder.decode(new byte[]{
        }, "") + showPending);

        if (showPending)
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
            }, ""), StringDecoder.decode(new byte[]{
            }, ""), unityObjectName);
    }

}
