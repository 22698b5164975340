/*
 * Status and message strings of a reply; with no setters, only reflection such as Gson fills them,
 * and otherwise they stay null.
 */
package com.cyvaza.Model;

public class AddFamilyWrapper {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
