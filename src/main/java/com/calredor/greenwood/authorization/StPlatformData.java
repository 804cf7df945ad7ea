package com.calredor.greenwood.authorization;

/**
 * E-mail login data, stored as JSON. registrationInfo (JSON, or null) marks a registration.
 */
public class StPlatformData {

    public String email;
    public String password;
    public String registrationInfo;

    public StPlatformData(String email, String password) {
        this(email, password, null);
    }

    public StPlatformData(String email, String password, String registrationInfo) {
        this.email = email;
        this.password = password;
        this.registrationInfo = registrationInfo;
    }

    public boolean isForRegistration() {
        return registrationInfo != null;
    }
}
