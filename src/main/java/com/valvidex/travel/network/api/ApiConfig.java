/*
 * Holds the shared API base address and a static default text.
 */
package com.valvidex.travel.network.api;

public class ApiConfig {

    public final static String BASE_URL = "https://".concat("api.travel.example").concat("/1.0/");


    public static String defaultText = "";

}
