/*
 * Login credentials from one platform: access token, social id, platform.
 */
package com.calredor.greenwood.authorization;

public interface IToken {

    String getAccessToken();

    String getSocialId();

    PlatformType getPlatformType();
}
