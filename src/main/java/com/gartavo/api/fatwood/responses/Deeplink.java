package com.gartavo.api.fatwood.responses;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

/**
 * What an opened deep link should do. Action 1 opens the profile of actionParams.user.
 */
public class Deeplink extends FatwoodApiResponse {

    private int action;

    private ActionParams actionParams;

    public int getAction() {
        return action;
    }

    public ActionParams getActionParams() {
        return actionParams;
    }

    public static class ActionParams {

        private User user;

        public User getUser() {
            return user;
        }
    }
}
