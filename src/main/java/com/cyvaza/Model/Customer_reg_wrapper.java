/*
 * Reply holder of two read-only strings, status and message, set only through reflection such as
 * Gson.
 */
package com.cyvaza.Model;

public class Customer_reg_wrapper {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
