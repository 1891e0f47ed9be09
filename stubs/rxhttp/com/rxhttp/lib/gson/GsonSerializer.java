/*
 * Stand-in for GsonSerializer of the rxhttp library, which no registry serves: only the members
 * that this app calls, handing on to Gson.
 */
package com.rxhttp.lib.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonSerializer {
    private static final GsonSerializer INSTANCE = new GsonSerializer();
    private final Gson gson = new Gson();

    public static GsonSerializer getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Returns null instead of throwing when the JSON is empty or bad. */
    public <T> T fromJsonSafe(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T fromJsonSafe(String json, Class<T> classOfT) {
        return fromJsonSafe(json, (Type) classOfT);
    }
}
