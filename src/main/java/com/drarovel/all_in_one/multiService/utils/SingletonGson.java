package com.drarovel.all_in_one.multiService.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance that parses every backend answer.
 */
public class SingletonGson {

    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
