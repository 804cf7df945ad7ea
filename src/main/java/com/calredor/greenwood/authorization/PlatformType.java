/*
 * The supported social platforms. Each name is what gets persisted and what toString returns.
 * getTypeByName maps a stored name back to its type, and falls back to UNKNOWN when no name
 * matches.
 */
package com.calredor.greenwood.authorization;

public enum PlatformType {
    UNKNOWN("unknown"),
    VK("vk"),
    FB("fb"),
    ST("st");

    String mName;

    PlatformType(String name) {
        mName = name;
    }

    public final String getName() {
        return mName;
    }

    public static PlatformType getTypeByName(String name) {
        PlatformType res = UNKNOWN;

        for (PlatformType type : values()) {
            // equals is called on the constant's name, so a null argument matches nothing and
            // returns UNKNOWN.
            if (type.getName().equals(name)) {
                res = type;
                break;
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return mName;
    }
}
