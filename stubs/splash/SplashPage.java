// Stand-in for the splash-screen SDK: records its start and finish.
package splash;

import android.app.Activity;
import android.util.Log;

public class SplashPage {
    public static void start(Activity activity, String placement) {
        Log.i("SplashPage", "start " + placement);
    }

    public static void finish(Activity activity, String placement) {
        Log.i("SplashPage", "finish " + placement);
    }
}
