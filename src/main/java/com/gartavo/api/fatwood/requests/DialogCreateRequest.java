/*
 * Builds a dialog.create API call that carries one receiver id, converted from its string form
 * when the request is constructed, and names DialogCreate as the class its response is parsed
 * into.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.DialogCreate;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public class DialogCreateRequest extends FatwoodApiRequest<DialogCreate> {

    private Long receiverId;

    public DialogCreateRequest(String receiverId) {
        this.receiverId = Utils.stringToLong(receiverId);
    }

    @Override
    public Class<DialogCreate> getResponseClass() {
        return DialogCreate.class;
    }

    @Override
    public String getMethodName() {
        return "dialog.create";
    }

}
