/*
 * Wraps stored StPlatformData JSON as an IToken, parsing it once on construction.
 */
package com.calredor.greenwood.authorization;

import com.calredor.greenwood.utils.JsonUtils;

public class StToken implements IToken {

    private StPlatformData mPlatformData;

    public StToken(String json) {
        mPlatformData = JsonUtils.fromJson(json, StPlatformData.class);
    }

    @Override
    public String getAccessToken() {
        // The access token is the platform data serialized back to JSON, not a separate token
        // string.
        return JsonUtils.toJson(mPlatformData);
    }

    @Override
    public String getSocialId() {
        // This platform supplies no social id.
        return null;
    }

    @Override
    public PlatformType getPlatformType() {
        return PlatformType.ST;
    }

    public boolean isForRegistration() {
        return mPlatformData.isForRegistration();
    }

    public StPlatformData getStPlatformData() {
        return mPlatformData;
    }
}
