/*
 * Receives the login outcome; failure results carry only an error code string in errorMessage.
 */
package tw.dorlelio.app.beanfunsdk.login;

public interface DorlelioLoginCallback {
    void onLoginSuccess(DorlelioAuthorizeResult result);
    void onLoginFailure(DorlelioAuthorizeResult result);
}
