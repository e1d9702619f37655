// Stand-in for the offer-wall SDKs (Fyber, ironSource, Tapjoy): opening a wall is recorded (logged) for the user id.
package offerwall;

import android.app.Activity;
import android.util.Log;

public class OfferActions {
    private final String userId;

    public OfferActions(Activity activity, String userId) {
        this.userId = userId;
    }

    public void runOfferwall() { open("Fyber"); }
    public void runAvailable() { open("ironSource"); }
    public void runTapjoy() { open("Tapjoy"); }

    private void open(String wall) {
        Log.i("OfferActions", "open " + wall + " offer wall for " + userId);
    }
}
