/*
 * Maps beans to plain maps and back by reflection, much as the Firebase SDKs' class mapper does,
 * but it reads no annotations such as @PropertyName, @Exclude or @IgnoreExtraProperties.
 */
package com.google.firebase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Firebase stand-ins (no such class in Firebase): the bean mapping that the database
 * and Firestore stand-ins share. A bean is written by its public getters (getX, isX) and public
 * fields, and read back by its setters or fields; keys it has no property for, and values of a
 * type a property can't hold, are passed over.
 */
public final class StandInMapper {

    private StandInMapper() {
    }

    /**
     * The bean's properties by name, e.g. getFs_main() gives "fs_main" and isPremium() "premium".
     * Null values are left out.
     */
    public static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Field field : bean.getClass().getFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                    putIfSet(map, field.getName(), field.get(bean));
                }
            }
            for (Method method : bean.getClass().getMethods()) {
                String prop = getterProperty(method);
                if (prop != null) {
                    method.setAccessible(true);
                    putIfSet(map, prop, method.invoke(bean));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Can't read " + bean.getClass().getName(), e);
        }
        return map;
    }

    /**
     * Converts a plain value (String, Boolean, Long, Double, Timestamp, Map, List or null) to the
     * given type: numbers to int/long/double/float, a map to a bean or a map, a list to a list.
     *
     * @throws IllegalArgumentException when the value can't be held by that type
     */
    public static Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            if (raw.isPrimitive()) {
                throw new IllegalArgumentException("null can't be a " + raw);
            }
            return null;
        }
        if (raw == Object.class
                || (raw.isInstance(value) && !(value instanceof Map) && !(value instanceof List))) {
            return value;
        }
        if (raw == String.class) {
            return expect(value, String.class, raw);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return expect(value, Boolean.class, raw);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number n = (Number) expect(value, Number.class, raw);
            // Narrowing here wraps silently, so 3000000000L becomes -1294967296 as an int, where
            // Firebase's mapper throws for a number outside the target's range.
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            // Short and byte properties are filled here, which Firebase's mapper refuses to
            // deserialize.
            if (raw == short.class || raw == Short.class) return n.shortValue();
            if (raw == byte.class || raw == Byte.class) return n.byteValue();
            throw new IllegalArgumentException(value.getClass().getName() + " can't be a " + raw);
        }
        if (raw == Date.class && value instanceof Timestamp) {
            return ((Timestamp) value).toDate();
        }
        if (raw.isEnum() && value instanceof String) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException(value + " is not a " + raw.getName());
        }
        if (Map.class.isAssignableFrom(raw) && value instanceof Map
                && raw.isAssignableFrom(LinkedHashMap.class)) {
            Type valueType = typeArgument(type, 1);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), convert(e.getValue(), valueType));
            }
            return out;
        }
        if (List.class.isAssignableFrom(raw) && value instanceof List
                && raw.isAssignableFrom(ArrayList.class)) {
            Type itemType = typeArgument(type, 0);
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(convert(item, itemType));
            }
            return out;
        }
        if (value instanceof Map && !raw.isInterface() && !raw.isArray()) {
            return mapToBean((Map<?, ?>) value, raw);
        }
        throw new IllegalArgumentException(value.getClass().getName() + " can't be a " + raw.getName());
    }

    /**
     * A new bean (made by its no-argument constructor) filled from the map by its setters, or by
     * its fields where it has no setter.
     */
    public static <T> T mapToBean(Map<?, ?> map, Class<T> type) {
        T bean;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + type.getName(), e);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                setters.put(decapitalize(name.substring(3)), method);
            }
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            try {
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.setAccessible(true);
                    // A value the property can't hold makes convert throw, the catch below drops
                    // it and the property keeps its default, where Firebase's mapper throws; an
                    // unknown key is dropped quietly, where Firebase logs a warning first.
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = findField(type, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            } catch (IllegalArgumentException e) {
                // A value the property can't hold is passed over, as an unknown key is.
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Can't set " + key + " on " + type.getName(), e);
            }
        }
        return bean;
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        Class<?> r = method.getReturnType();
        if (name.startsWith("is") && name.length() > 2 && (r == boolean.class || r == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    /** "Fs_main" gives "fs_main", "T1p" gives "t1p", "URL" gives "url". */
    private static String decapitalize(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                    return field;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object expect(Object value, Class<?> kind, Class<?> target) {
        if (!kind.isInstance(value)) {
            throw new IllegalArgumentException(value.getClass().getName() + " can't be a " + target.getName());
        }
        return value;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }
}
