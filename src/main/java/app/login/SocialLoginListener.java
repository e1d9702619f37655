/*
 * Receives the provider type together with either the user's uid or an error message.
 */
package app.login;

public interface SocialLoginListener {
    void onSocialSuccess(String type, String id);

    void onSocialError(String type, String errorInfo);
}
