package com.calredor.greenwood.authorization;

/**
 * Settings of one platform SDK: the permissions asked at login.
 */
public class PlatformConfiguration {

    private final String[] mPermissions;

    public PlatformConfiguration(String... permissions) {
        mPermissions = permissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }
}
