/*
 * Shows modal alert dialogs over the ad activity and can dismiss them. The reward prompt's two
 * buttons continue or skip the video, then resume the reward reporting task. The close
 * confirmation either returns to the ad or dismisses the activity. Every dialog is built and
 * dismissed inside a Runnable passed to runOnUiThread, and the last dialog shown is kept in one
 * field that dismissDialog and isDialogShowing read.
 */
package app.reward;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.applovin.impl.sdk.k_2;

import settings.SettingKey;

public class AdDialogPresenter {

    /**
     * Holds only the latest dialog. A new show overwrites it without dismissing the previous one,
     * so dismissDialog can reach only the newest.
     */
    private AlertDialog dialog;
    private final k_2 sdk;
    private final com.applovin.impl.adview.k_2 activity;

    public AdDialogPresenter(com.applovin.impl.adview.k_2 activity, k_2 sdk) {
        this.sdk = sdk;
        this.activity = activity;
    }

    /**
     * Called off the UI thread, the dismissal is queued behind any show posted earlier and closes
     * that dialog. With no dialog ever shown it does nothing.
     */
    public void dismissDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void showRewardPrompt() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(sdk.b(SettingKey.REWARD_PROMPT_TITLE));
                builder.setMessage(sdk.b(SettingKey.REWARD_PROMPT_BODY));
                // Back presses and outside touches cannot close it, so the user must pick a
                // button, and both buttons resume the reward reporting task.
                builder.setCancelable(false);
                builder.setPositiveButton(sdk.b(SettingKey.REWARD_PROMPT_CONTINUE), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        activity.continueVideo();
                        activity.resumeReportRewardTask();
                    }
                });
                builder.setNegativeButton(sdk.b(SettingKey.REWARD_PROMPT_SKIP), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        activity.skipVideo();
                        activity.resumeReportRewardTask();
                    }
                });
                dialog = builder.show();
            }
        });
    }
    public void showCloseConfirm() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(sdk.b(SettingKey.CLOSE_PROMPT_TITLE));
                builder.setMessage(sdk.b(SettingKey.CLOSE_PROMPT_BODY));
                builder.setCancelable(false);
                // A null listener still lets the button close the dialog, so Resume simply returns
                // to the ad.
                builder.setPositiveButton(sdk.b(SettingKey.CLOSE_PROMPT_RESUME), null);
                builder.setNegativeButton(sdk.b(SettingKey.CLOSE_PROMPT_CLOSE), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.dismiss();
                    }
                });
                dialog = builder.show();
            }
        });
    }

    /**
     * The field is read on the calling thread. Because shows are posted, this can return false
     * right after a show call, until the UI thread has run it.
     */
    public boolean isDialogShowing() {
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }

        return false;
    }
}
