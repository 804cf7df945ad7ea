package com.calredor.greenwood.authorization;

/**
 * Keeps the e-mail login data between the login screens and StPlatform.
 */
public interface IStPlatformDataHolder {

    StPlatformData getStPlatformData();

    void setStPlatformData(StPlatformData stPlatformData);
}
