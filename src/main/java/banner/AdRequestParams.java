/*
 * Carries the test flag from AdLoader.load to the adapter's loadBanner.
 */
package banner;

/**
 * What a banner request carries to its adapter.
 */
public class AdRequestParams {
    public final boolean isTest;

    public AdRequestParams(boolean isTest) {
        this.isTest = isTest;
    }
}
