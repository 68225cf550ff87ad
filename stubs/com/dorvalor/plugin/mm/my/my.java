/** Stand-in for the DorValor plugin SDK's my: reflection helpers. */
package com.dorvalor.plugin.mm.my;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class my {
    /** The static field named key of the named class, or null. */
    public static Object mm(String className, String key) {
        try {
            Field field = Class.forName(className).getDeclaredField(key);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Adds the declared fields of the class and its superclasses. */
    public static void mm(Class<?> type, ArrayList<Field> fields) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Collections.addAll(fields, c.getDeclaredFields());
        }
    }
}
