// Stand-in for the AppLovin SDK's setting keys (settings.SettingKey in the app's code): a plain replacement so the app's code runs; not the real SDK.
package settings;

public enum SettingKey {
    REWARD_PROMPT_TITLE, REWARD_PROMPT_BODY, REWARD_PROMPT_CONTINUE, REWARD_PROMPT_SKIP,
    CLOSE_PROMPT_TITLE, CLOSE_PROMPT_BODY, CLOSE_PROMPT_RESUME, CLOSE_PROMPT_CLOSE,
    INCENT_PROMPT_TITLE, INCENT_PROMPT_BODY, INCENT_PROMPT_ACCEPT, INCENT_PROMPT_DECLINE
}
