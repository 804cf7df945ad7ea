package com.calredor.greenwood.authorization;

/**
 * Login screen host: the user chose to log in with a platform.
 */
public interface ILoginListener {

    void onLogin(PlatformType platformType);
}
