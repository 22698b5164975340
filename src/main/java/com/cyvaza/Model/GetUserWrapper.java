/*
 * Two fields, status and message, exposed through getters only and filled by reflection such as
 * Gson.
 */
package com.cyvaza.Model;

public class GetUserWrapper {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
