package com.gartavo.api.fatwood.responses;

/**
 * Header and body of a server-driven popup.
 */
public class PopupText {

    private String header;

    private String body;

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }
}
