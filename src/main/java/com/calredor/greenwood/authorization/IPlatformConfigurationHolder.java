/*
 * Gives the settings, such as login permissions, of each platform.
 */
package com.calredor.greenwood.authorization;

public interface IPlatformConfigurationHolder {

    PlatformConfiguration getPlatformConfiguration(PlatformType platform);
}
