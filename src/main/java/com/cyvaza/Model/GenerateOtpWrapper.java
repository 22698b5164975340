/*
 * Holds status and message from a JSON reply; both stay null unless reflection such as Gson fills
 * them.
 */
package com.cyvaza.Model;

public class GenerateOtpWrapper {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
