/*
 * Static helpers for Gson JSON trees. They cover presence checks, string lookup with an
 * empty-string default, turning an array of objects into an id-keyed map of model instances
 * through the shared GsonInterface Gson, and reflective lookup of declared static methods.
 */
package com.nordatec.bw.iam.data.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonUtil {

    public static String dataKey = "Data";

    public static boolean hasProperty(JsonObject data, String key) {
        // A key mapped to JSON null counts as absent here, unlike with has alone.
        return data.has(key) && !data.get(key).isJsonNull();
    }

    public static String getStringByFieldName(String f, JsonObject data) {

        if (data.has(f)) {
            // A key present with JSON null makes getAsString throw instead of returning the
            // default.
            return data.get(f).getAsString();
        } else {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> getHashMap(JsonArray data, String key, Class<V> type) {
        Map<String, V> map = new LinkedHashMap<>();

        // Each item is built as the caller's model class, which Gson cannot learn from V itself.
        for (int i = 0; i < data.size(); i++) {
            JsonObject item = data.get(i).getAsJsonObject();
            // The key is read outside the try, so an item without it ends the loop with an
            // exception. A repeated id replaces the value but keeps its first position.
            String id = item.get(key).getAsString();
            try {
                V value = GsonInterface.getInstance().getGson().fromJson(item, type);
                map.put(id, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    public static Method getStaticMethod(final Class<?> type, final String name, final Class<?>... params) {
        try {
            Method m = type.getDeclaredMethod(name, params);
            // A missing, inherited or non-static method gives null.
            return (m.getModifiers() & Modifier.STATIC) != 0
                    ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }


}
