/*
 * Asks the user, on the UI thread, whether to watch an incentivized ad and records the answer
 * through sdk.qS().a with a StatKey. Accepting runs the confirm callback. Declining hands the ad
 * and reward listener to RewardDelivery.onUserDeclined. Instances come only from LauncherBuilder,
 * and the constructor copies every builder field without checking for null. Each launcher owns one
 * Timer that is cancelled after either choice, so a launcher serves one prompt.
 */
package app.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.applovin.impl.sdk.k_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Timer;
import java.util.TimerTask;

import settings.SettingKey;
import stats.StatKey;

class IncentivizedAdLauncher {
    /**
     * Created in the constructor, this Timer keeps a background thread alive until one of the
     * dialog's buttons cancels it.
     */
    private final Timer timer;
    private final k_2 sdk;
    private final Activity activity;
    private final Runnable onConfirm;
    private final AppLovinAdRewardListener rewardListener;
    private final RewardDelivery rewardDelivery;

    private IncentivizedAdLauncher(LauncherBuilder builder){
        this.sdk = builder.sdk;
        this.rewardDelivery = builder.rewardDelivery;
        this.activity = builder.activity;
        this.onConfirm = builder.callback;
        this.rewardListener = builder.rewardListener;

        timer = new Timer("IncentivizedAdLauncher");
    }

    static LauncherBuilder newBuilder() {
        return new LauncherBuilder();
    }

    void showDialog(final AppLovinAd ad) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(sdk.b(SettingKey.INCENT_PROMPT_TITLE));
                builder.setMessage(sdk.b(SettingKey.INCENT_PROMPT_BODY));
                // The prompt is not cancelable, so it ends only through one of the two buttons,
                // which are the only places the timer is cancelled.
                builder.setCancelable(false);
                builder.setPositiveButton(sdk.b(SettingKey.INCENT_PROMPT_ACCEPT), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sdk.qS().a(StatKey.INCENT_PROMPT_ACCEPTED);
                                // Runs the confirm callback on the UI thread after a short delay
                                timer.schedule(new TimerTask() {
                                                   @Override
                                                   public void run() {
                                                       // Cancelling from inside its own task lets this run
                                                       // finish and ends the timer thread. After that, the
                                                       // launcher cannot schedule anything again.
                                                       activity.runOnUiThread(onConfirm);
                                                       timer.cancel();
                                                   }
                                               }, 200
                                );
                            }
                        }
                );
                builder.setNegativeButton(sdk.b(SettingKey.INCENT_PROMPT_DECLINE), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sdk.qS().a(StatKey.INCENT_PROMPT_DECLINED);
                                // No task is scheduled on this path, so the timer is cancelled at
                                // once, before the decline is passed on with the original ad and
                                // listener.
                                timer.cancel();
                                rewardDelivery.onUserDeclined(ad, rewardListener);
                            }
                        }
                );
                builder.show();
            }
        });
    }

    /**
     * Builder whose package-private setters each return this, so calls chain. build hands the
     * builder itself to the private constructor.
     */
    static class LauncherBuilder {
        private k_2 sdk;
        private Activity activity;
        private RewardDelivery rewardDelivery;
        private AppLovinAdRewardListener rewardListener;
        private Runnable callback;

        private LauncherBuilder() {}

        LauncherBuilder setRewardListener(AppLovinAdRewardListener rewardListener) {
            this.rewardListener = rewardListener;
            return this;
        }

        LauncherBuilder setSdk(k_2 sdk) {
            this.sdk = sdk;
            return this;
        }

        LauncherBuilder setRewardDelivery(RewardDelivery rewardDelivery) {
            this.rewardDelivery = rewardDelivery;
            return this;
        }

        LauncherBuilder setCallback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        LauncherBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        IncentivizedAdLauncher build() {
            return new IncentivizedAdLauncher(this);
        }
    }
}
