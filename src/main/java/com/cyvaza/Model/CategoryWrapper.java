/*
 * Category list reply: status and message plus the data array, with each element parsed into a
 * CategoryResponse; Gson leaves data null when the reply omits it.
 */
package com.cyvaza.Model;

import java.util.List;

public class CategoryWrapper {
    private String status;
    private String message;
    private List<CategoryResponse> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CategoryResponse> getData() {
        return data;
    }
}
