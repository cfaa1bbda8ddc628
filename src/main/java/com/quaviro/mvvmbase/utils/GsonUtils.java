/*
 * Keeps two shared Gson instances built from the same settings: one omits null fields and the
 * other writes them. All parsing and serialization goes through these two instances. HTML
 * characters are not escaped, so characters such as "<" and "=" are written as they are instead of
 * as unicode escapes.
 */
package com.quaviro.mvvmbase.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 工具：解析成 Object/Map 时整数保持为 Long，不会变成 1.0
 */
public class GsonUtils {
    private static final Gson GSON = builder().create();
    private static final Gson GSON_WITH_NULLS = builder().serializeNulls().create();

    private static GsonBuilder builder() {
        return new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * @param includeNulls true 时 null 字段也写出
     */
    public static String toJson(Object object, boolean includeNulls) {
        return (includeNulls ? GSON_WITH_NULLS : GSON).toJson(object);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
