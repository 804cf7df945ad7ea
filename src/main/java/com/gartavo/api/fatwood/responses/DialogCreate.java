package com.gartavo.api.fatwood.responses;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

/**
 * The created, or already existing, dialog with a user.
 */
public class DialogCreate extends FatwoodApiResponse {

    private DialogsList.Dialog dialog;

    public DialogsList.Dialog getDialog() {
        return dialog;
    }
}
