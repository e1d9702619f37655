// Stand-in for the AppLovin SDK's stat keys (stats.StatKey in the app's code): a plain replacement so the app's code runs; not the real SDK.
package stats;

public enum StatKey {
    INCENT_PROMPT_ACCEPTED, INCENT_PROMPT_DECLINED
}
