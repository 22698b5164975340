/*
 * Holds static string constants: the API base address and several fixed key and label strings.
 */
package com.cyvaza.Utils;

public class Constants {

    //Api
    public static final String base_url = "https://test.backend.example/app/Api";
    public static final String Customer_ID = "Customer_Id";
    public static final String Id = "Id";
    public static final String Salesman_name = "You";
    public static final String Daughter = "Daughter";
    public static final String Son = "Son";

}
