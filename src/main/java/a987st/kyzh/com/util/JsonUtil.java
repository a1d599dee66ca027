package a987st.kyzh.com.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/** JSON helpers of the channel screens. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The members of a JSON object, each as text: plain values as they read, nested objects and
     * arrays as their JSON text, null as null. Anything but a JSON object gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> parseJsonObject(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        JsonElement root;
        try {
            root = json == null ? null : JsonParser.parseString(json);
        } catch (JsonParseException e) {
            root = null;
        }
        if (root != null && root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) root).entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return (Map<String, T>) map;
    }

    public static <T> T getListFromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T getObjFromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
