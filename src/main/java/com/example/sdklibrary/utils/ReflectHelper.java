/*
 * Both invoke methods find a public method by class name, method name and exact parameter types.
 * objectToString flattens a map into text for logging or sending.
 */
package com.example.sdklibrary.utils;

import java.util.Map;

/**
 * Calls into an optional library by name; null when the class or method is absent.
 */
public class ReflectHelper {

    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        // A null target is allowed because Method.invoke ignores the target for static methods.
        return invokeMethod(className, methodName, null, types, args);
    }

    public static Object invokeMethod(String className, String methodName, Object target, Class[] types, Object[] args) {
        try {
            // getMethod finds only public methods, inherited ones included. The types array must
            // match the declared parameter types exactly, with no widening or boxing.
            return Class.forName(className).getMethod(methodName, types).invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static String objectToString(Object object) {
        // Each entry becomes "key=value;" in the map's iteration order; for example, a=1 and b=2
        // give "a=1;b=2;".
        if (object instanceof Map) {
            StringBuilder sb = new StringBuilder();
            for (Object entry : ((Map) object).entrySet()) {
                sb.append(entry).append(';');
            }
            return sb.toString();
        }
        // Other objects go through String.valueOf, so null becomes the text "null".
        return String.valueOf(object);
    }
}
