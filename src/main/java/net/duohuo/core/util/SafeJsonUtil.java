/*
 * Parses JSON text and reads values by dotted path, turning failures into defaults; each typed
 * getter walks the path through the private get and then checks the type it found.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Null-safe reads of fastjson objects: a missing or mistyped value gives null, an empty array or "".
 * Keys may be dotted paths into nested objects, such as "user.name".
 */
public class SafeJsonUtil {

    /**
     * Malformed text gives null instead of a runtime exception, so callers must check the result.
     */
    public static JSONObject parseJSONObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String path) {
        Object value = get(json, path);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONArray getJSONArray(JSONObject json, String path) {
        Object value = get(json, path);
        // A missing or non-array value gives a new empty array, so callers can loop without a null
        // check.
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    public static JSONObject getJSONObjectFromArray(JSONArray array, int index) {
        Object value = array.get(index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static String getString(JSONObject json, String path) {
        Object value = get(json, path);
        // Non-string values come back in their toString form: a number 3 gives "3".
        return value == null ? "" : value.toString();
    }

    private static Object get(JSONObject json, String path) {
        Object value = json;
        // Each dot-separated key steps one level down: for "user.name" the first step takes
        // json.get("user"), the second reads "name" from that; once a step meets null or a
        // non-object the value stays null, and a null json also yields null.
        for (String key : path.split("\\.")) {
            value = value instanceof JSONObject ? ((JSONObject) value).get(key) : null;
        }
        return value;
    }
}
