/*
 * Receives PhoneLoginHelper's outcome: the signed-in user's uid on success, or a message on
 * failure.
 */
package app.login;

public interface PhoneLoginListener {
    void onPhoneSuccess(String number);

    void onPhoneError(String errorInfo);
}
