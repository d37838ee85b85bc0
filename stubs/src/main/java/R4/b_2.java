// Part of the in-memory realtime database replacement: maps a plain value onto a class's public
// fields; keys with no field are ignored.
package R4;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import I4.c_2;

public class b_2 {
    public static <T> T b(Object value, Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            throw new c_2("Can't convert " + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // Only public fields are filled and nested values are left as they are; the real
            // mapper also uses setters, converts nested objects and warns on unknown keys.
            for (Field field : valueType.getFields()) {
                Object fieldValue = ((Map<?, ?>) value).get(field.getName());
                if (fieldValue != null && !Modifier.isStatic(field.getModifiers())) {
                    field.set(object, convert(fieldValue, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new c_2("Class " + valueType.getName() + " can't be built: " + e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == String.class && !(value instanceof String)) {
            throw new c_2("Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        return value;
    }
}
