package app.common.core.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates an instance of a generic type argument of an object's class.
 */
public class TypeUtils {

    /**
     * Returns a new instance of the index-th type argument of o's generic superclass, or null when
     * that argument is not a concrete class or cannot be instantiated.
     */
    public static <T> T getTypeArgument(Object o, int index) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
            if (!(argument instanceof Class)) {
                return null;
            }
            return ((Class<T>) argument).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
