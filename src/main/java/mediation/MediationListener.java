package mediation;

/**
 * Callback contract for an adapter's lifecycle events; each callback gets the adapter that raised
 * it, so one listener can serve several adapters.
 */
public interface MediationListener {
    void onAdShown(MediationAdapter adapter);

    void onAdClicked(MediationAdapter adapter);

    void onAdClosed(MediationAdapter adapter);

    void onAdLoaded(MediationAdapter adapter);

    void onAdFailed(MediationAdapter adapter);

    void onReward(MediationAdapter adapter);
}
