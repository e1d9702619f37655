/*
 * Drives AdDialogPresenter, IncentivizedAdLauncher and AdStateCache against a Robolectric activity
 * and a k_2 built from a text map. It reads the dialogs Robolectric records, and it reads the
 * activity calls logged under "AppLovinAdActivity". Looper idling decides when posted dialog work
 * and callbacks run.
 */
package app.reward;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.applovin.impl.sdk.ad.g_2;
import com.applovin.impl.sdk.k_2;
import com.applovin.sdk.AppLovinAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import settings.SettingKey;
import stats.StatKey;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    private k_2 sdk;
    private com.applovin.impl.adview.k_2 activity;

    @Before
    public void setUp() {
        // Each SettingKey maps to its own lowercased name, so every dialog text expected below is
        // just a key name such as "reward_prompt_body".
        Map<SettingKey, String> texts = new EnumMap<>(SettingKey.class);
        for (SettingKey key : SettingKey.values()) {
            texts.put(key, key.name().toLowerCase());
        }
        sdk = new k_2(texts);
        // setup() takes the activity through create, start and resume, so dialogs can attach to a
        // live window.
        activity = Robolectric.buildActivity(com.applovin.impl.adview.k_2.class).setup().get();
        // Clears the logs written during setup, so activityCalls() sees only calls made by the
        // test.
        ShadowLog.clear();
    }

    private static AlertDialog shown() {
        // Dialog showing is posted to the main looper, so it must be idled before the latest
        // dialog exists.
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which, String text) {
        // Checks the button label before clicking, so a test fails if positive and negative are
        // swapped.
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        // Idles after the click so handlers posted by the button run before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the activity calls logged since the last clear and then clears the log, so
     * consecutive calls never repeat entries.
     */
    private static List<String> activityCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLovinAdActivity")) {
            calls.add(item.msg);
        }
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void rewardPromptContinueAndSkip() {
        AdDialogPresenter presenter = new AdDialogPresenter(activity, sdk);
        presenter.showRewardPrompt();
        AlertDialog dialog = shown();
        assertEquals("reward_prompt_body", shadowOf(dialog).getMessage().toString());
        assertTrue(presenter.isDialogShowing());
        click(dialog, BUTTON_POSITIVE, "reward_prompt_continue");
        // Continue calls continueVideo and then resumeReportRewardTask, in that order, and closes
        // the dialog.
        assertEquals(Arrays.asList("continueVideo", "resumeReportRewardTask"), activityCalls());
        assertFalse(presenter.isDialogShowing());

        presenter.showRewardPrompt();
        click(shown(), BUTTON_NEGATIVE, "reward_prompt_skip");
        // Skip differs only in the first call; the reward report task resumes on both paths.
        assertEquals(Arrays.asList("skipVideo", "resumeReportRewardTask"), activityCalls());
    }

    @Test
    public void closeConfirmResumeCloseAndDismiss() {
        AdDialogPresenter presenter = new AdDialogPresenter(activity, sdk);
        assertFalse(presenter.isDialogShowing());
        presenter.showCloseConfirm();
        AlertDialog dialog = shown();
        assertEquals("close_prompt_title", shadowOf(dialog).getTitle().toString());
        click(dialog, BUTTON_POSITIVE, "close_prompt_resume");
        // Resume closes the dialog without any activity call and leaves the activity running.
        assertTrue(activityCalls().isEmpty());
        assertFalse(activity.isFinishing());

        presenter.showCloseConfirm();
        assertTrue(presenter.isDialogShowing());
        // dismissDialog closes the dialog with no button press; the check waits for the looper.
        presenter.dismissDialog();
        shadowOf(getMainLooper()).idle();
        assertFalse(presenter.isDialogShowing());

        presenter.showCloseConfirm();
        click(shown(), BUTTON_NEGATIVE, "close_prompt_close");
        assertEquals(Collections.singletonList("dismiss"), activityCalls());
        // Close triggers a single "dismiss" call and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incentiveAcceptCountsAndRunsCallbackLaterOnUiThread() throws Exception {
        // A synchronized list is used because the callback may run on any thread, and the test
        // records which one.
        List<Thread> ran = Collections.synchronizedList(new ArrayList<Thread>());
        IncentivizedAdLauncher.newBuilder().setSdk(sdk).setActivity(activity)
                .setCallback(() -> ran.add(Thread.currentThread())).build().showDialog(new g_2());
        assertEquals("incent_prompt_title", shadowOf(shown()).getTitle().toString());
        click(shown(), BUTTON_POSITIVE, "incent_prompt_accept");
        // Accepting increments the INCENT_PROMPT_ACCEPTED counter exactly once.
        assertEquals(1, sdk.qS().get(StatKey.INCENT_PROMPT_ACCEPTED));
        assertTrue(ran.isEmpty());
        Thread.sleep(500);
        // Half a second of real time passes without the callback running, so it is posted rather
        // than run directly or on a timer thread.
        assertTrue(ran.isEmpty());
        shadowOf(getMainLooper()).idle();
        // The callback runs only when the main looper is idled, once, and on the main looper's
        // thread.
        assertEquals(Collections.singletonList(getMainLooper().getThread()), ran);
    }

    @Test
    public void incentiveDeclineCountsAndTellsTheListener() {
        g_2 ad = new g_2();
        List<AppLovinAd> declined = new ArrayList<>();
        // Decline is only reported when a RewardDelivery is set as well as the listener.
        IncentivizedAdLauncher.newBuilder().setSdk(sdk).setActivity(activity).setRewardDelivery(new RewardDelivery())
                .setRewardListener(declined::add).build().showDialog(ad);
        click(shown(), BUTTON_NEGATIVE, "incent_prompt_decline");
        assertEquals(1, sdk.qS().get(StatKey.INCENT_PROMPT_DECLINED));
        assertEquals(0, sdk.qS().get(StatKey.INCENT_PROMPT_ACCEPTED));
        // The listener receives the very ad instance passed to showDialog.
        assertEquals(Collections.singletonList(ad), declined);
    }

    @Test
    public void stateCacheHandsTokenAndExtrasOutOnce() {
        AdStateCache cache = AdStateCache.getInstance();
        g_2 ad = new g_2();
        Map<String, String> extras = Collections.singletonMap("k", "v");
        cache.putToken(ad, "token");
        cache.putExtras(ad, extras);
        // A different g_2 instance finds nothing, so entries are keyed per ad instance.
        assertNull(cache.removeToken(new g_2()));
        assertEquals("token", cache.removeToken(ad));
        // Values are handed out once: the second remove returns null.
        assertNull(cache.removeToken(ad));
        // The extras map is returned as the same object that was stored.
        assertSame(extras, cache.removeExtras(ad));
        assertNull(cache.removeExtras(ad));
        // getInstance always returns the one shared cache, so entries left behind by a test stay
        // for later ones.
        assertSame(cache, AdStateCache.getInstance());
    }
}
