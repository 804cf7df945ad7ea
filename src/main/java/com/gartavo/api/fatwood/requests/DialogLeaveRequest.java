/*
 * Builds a dialog.leave API call for one user id, taken either as a string or as a Long. Sending
 * is skipped unless that id is a positive number, and success is parsed as Completed.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.utils.Utils;
import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

public class DialogLeaveRequest extends FatwoodApiRequest<Completed> {

    /**
     * With Gson, this field is written under the key userId rather than its field name mUserId.
     */
    @SerializedName("userId")
    private Long mUserId;

    public DialogLeaveRequest(String targetUserId) {
        mUserId = Utils.stringToLong(targetUserId);
    }

    public DialogLeaveRequest(Long mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public void exec() {
        // A null, zero or negative id returns without calling super.exec, so no request is made by
        // this code.
        if (mUserId != null && mUserId > 0) {
            super.exec();
        }
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "dialog.leave";
    }
}
