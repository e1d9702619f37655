/*
 * Provides static helpers that read device, package, network and signing details and start system
 * actions, mostly through AppState.activity. AppState.setActivity must run first, or those calls
 * fail with a NullPointerException; the Build, Locale and system-property readers do not need it.
 * Package lookups go through packageInfo, which rethrows NameNotFoundException as an unchecked
 * IllegalStateException. showToast moves to the UI thread, while the intent starters run on the
 * caller's thread.
 */
package appsupport;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Answers the game's device, package and system calls from the game screen in front (AppState).
 */
public class AppUtils {

    /**
     * flags select extra data: 0 gives the basics used for the version name and code, and
     * GET_SIGNATURES adds the certificates for getSignatureHash.
     */
    private static PackageInfo packageInfo(int flags) {
        try {
            return AppState.activity.getPackageManager().getPackageInfo(AppState.activity.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is rethrown unchecked, so callers need no try blocks.
            throw new IllegalStateException(e);
        }
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) AppState.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static int getVersionCode() {
        return packageInfo(0).versionCode;
    }

    /** Whether this is a debuggable build. */
    public static boolean isDebuggable() {
        return (AppState.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Only the language is returned, e.g. "en" for an English-US default, without the country.
     */
    public static String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName() {
        return packageInfo(0).versionName;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getEmptyValue() {
        return "";
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The type of the active network, or "" when there is none. */
    public static String getNetworkType() {
        // The active network can be null when there is no connection; getTypeName gives names such
        // as "WIFI" or "MOBILE".
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** Whether the device is rooted: an su binary is present. */
    public static boolean isRooted() {
        // Each directory is checked for a file named su; the first hit returns true, and an absent
        // path counts as no hit.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getEmptyString() {
        return "";
    }

    public static boolean isProxy() {
        // Reads the JVM's http.proxyHost property, where both unset (null) and empty mean no
        // proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** Whether a VPN is up. */
    public static boolean isVpnConnected() {
        // The VPN lookup can return null when no such network exists, and that counts as not
        // connected.
        NetworkInfo vpn = connectivity().getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnected();
    }

    /** The analytics device id. */
    public static String getUmid() {
        // Asks Umeng's UMConfigure for its device id string, using the current activity as the
        // context.
        return UMConfigure.getUMIDString(AppState.activity);
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppState.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** SHA-1 of the signing certificate in hex, or "" when the package carries none. */
    public static String getSignatureHash() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Only the first certificate is hashed. Each digest byte becomes two lowercase hex
            // digits, so byte 0x0a gives "0a" and the 20-byte digest gives 40 characters.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray())) {
                // Locale.ENGLISH keeps the digits ASCII whatever the default locale is.
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing SHA-1 provider also yields "", the same as a package without certificates.
            return "";
        }
    }

    /** Copies the value to the clipboard under the label key. */
    public static void copyToClipboard(String key, String value) {
        ClipboardManager clipboard = (ClipboardManager) AppState.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // key becomes the clip's user-visible label.
        clipboard.setPrimaryClip(ClipData.newPlainText(key, value));
    }

    /** Shares the text through a chooser. */
    public static void share(String text) {
        // A null chooser title leaves the system's default title in place.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        AppState.activity.startActivity(Intent.createChooser(send, null));
    }

    public static void showToast(final String text) {
        // The activity is captured before posting, so the toast uses the activity current at the
        // call even if AppState changes before run.
        final Activity activity = AppState.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Opens the store page of a package. */
    public static void openStore(String packageName) {
        openUrl("market://details?id=" + packageName);
    }

    /**
     * An update only opens the store page; nothing is downloaded here.
     */
    public static void update(String packageName) {
        openStore(packageName);
    }

    public static void openUrl(String url) {
        // Any scheme is accepted, and with no app to handle it, startActivity throws
        // ActivityNotFoundException.
        AppState.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Whether the package is installed with a screen to launch. */
    public static boolean isAppInstalled(String packageName) {
        // A package without a launchable activity counts as not installed.
        return AppState.activity.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /** Launches the installed app of that package. */
    public static void launchApp(String packageName) {
        Intent launch = AppState.activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that cannot be launched is skipped without an error.
        if (launch != null) {
            AppState.activity.startActivity(launch);
        }
    }

    /**
     * Uses the activity passed in, not AppState's, and subjectId is a string resource.
     */
    public static void sendFeedbackEmail(Activity activity, String email, int subjectId, String text, String userId, String hand) {
        // The body is the text, a blank line, the user line, then hand, e.g. "hi\n\nuser: 42\nh1".
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectId))
                .putExtra(Intent.EXTRA_TEXT, text + "\n\nuser: " + userId + "\n" + hand);
        // ACTION_SENDTO with a mailto: URI limits handlers to mail apps, and with none installed
        // startActivity throws.
        activity.startActivity(mail);
    }
}
