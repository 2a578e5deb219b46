package com.kk.dict.net;

/**
 * The base URL of the dictionary API (the value of DictApiService's ServiceUrl).
 */
public class ApiUrl {

    public static String getApiUrl() {
        return "https://api.dictservice.example/";
    }
}
