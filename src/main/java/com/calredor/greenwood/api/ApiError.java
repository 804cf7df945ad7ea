package com.calredor.greenwood.api;

/**
 * Error of an API request: the server's "error" object, or a local one with a negative code.
 */
public class ApiError {

    private int code;
    private String message;
    private String description;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEqualsTo(int code) {
        return this.code == code;
    }

    @Override
    public String toString() {
        return "ApiError " + code + ": " + message + (description != null ? " (" + description + ")" : "");
    }
}
