/*
 * Sends a user.status notice that carries a status word and a receiver id. The static factories
 * fill the status with typing, entered_chat or left_chat, and exec sends nothing when the receiver
 * id is null or empty.
 */
package com.gartavo.api.fatwood.requests;

import android.text.TextUtils;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

public class UserStatusRequest extends FatwoodApiRequest<FatwoodApiResponse> {

    private static final String TYPING = "typing";
    private static final String ENTERED_CHAT = "entered_chat";
    private static final String LEFT_CHAT = "left_chat";

    private String status;

    private String receiverId;

    @Override
    public void exec() {
        // A null or empty receiver skips super.exec entirely, so no request is made and this
        // override gives no callback.
        if (!TextUtils.isEmpty(receiverId)) {
            super.exec();
        }
    }

    /**
     * Accepts any status string; the factories below pass one of the three fixed values.
     */
    public UserStatusRequest(String status, String receiverId) {
        this.status = status;
        this.receiverId = receiverId;
    }

    public static UserStatusRequest userTypingRequest(String receiverId) {
        return new UserStatusRequest(TYPING, receiverId);
    }

    public static UserStatusRequest userEnteredChatRequest(String receiverId) {
        return new UserStatusRequest(ENTERED_CHAT, receiverId);
    }

    public static UserStatusRequest userLeftChatRequest(String receiverId) {
        return new UserStatusRequest(LEFT_CHAT, receiverId);
    }


    @Override
    public String getMethodName() {
        return "user.status";
    }

    @Override
    public Class<FatwoodApiResponse> getResponseClass() {
        return null;
    }
}
