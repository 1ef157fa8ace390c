// Stand-in for InMobi SDK 9.0.4's reflective JSON binder (renamed): fills an object's fields from the JSON keys of the same names.
package app.telemetry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /** The element type and factory of each list field. */
    public final Map<JsonKey, JsonBinding> bindings = new HashMap<>();

    /**
     * Fills {@code into}, or a new object of the type (made by the factory, else by its no-argument
     * constructor), with each non-static, non-final field whose name is a key of the JSON.
     */
    public Object parse(JSONObject json, Class<?> type, JsonBinding.Factory factory, Object into) throws JSONException {
        try {
            Object object = into != null ? into : factory != null ? factory.create(json) : type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !json.has(field.getName())) continue;
                field.setAccessible(true);
                field.set(object, value(json, field, type));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new JSONException(e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private Object value(JSONObject json, Field field, Class<?> owner) throws JSONException, ReflectiveOperationException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (type == boolean.class) return json.getBoolean(name);
        if (type == int.class) return json.getInt(name);
        if (type == long.class) return json.getLong(name);
        if (type == double.class) return json.getDouble(name);
        if (type == String.class) return json.getString(name);
        if (List.class.isAssignableFrom(type)) {
            JsonBinding binding = bindings.get(new JsonKey(name, owner));
            if (binding == null) throw new JSONException("No binding for list " + name);
            JSONArray array = json.getJSONArray(name);
            List<Object> list = type.isInterface() ? new ArrayList<>() : (List<Object>) type.getDeclaredConstructor().newInstance();
            for (int i = 0; i < array.length(); i++) {
                list.add(parse(array.getJSONObject(i), binding.type, binding.factory, null));
            }
            return list;
        }
        return parse(json.getJSONObject(name), type, null, null);
    }
}
