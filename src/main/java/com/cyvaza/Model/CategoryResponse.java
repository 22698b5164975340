/*
 * One category's name, filled by Gson from an element like {"name":"Retail"}.
 */
package com.cyvaza.Model;

public class CategoryResponse {
    private String name;

    public String getName() {
        return name;
    }
}
