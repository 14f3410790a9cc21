/*
 * Reads object properties by name through public getters and compares two objects, either beans or
 * String maps, property by property. contentEquals uses compareMapEntries when the left side is a
 * Map and compareFields otherwise. Both read non-map sides through getPropertyValue and treat a
 * null value as an empty string. Only the left side's fields or keys are checked, so extra
 * properties on the right are ignored.
 */
package app.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
    /**
     * 功能描述：根据属性名称获取对象属性的方法 <br>
     *
     * 传入参数：@param：object：要获取属性值的对象；property：要获取属性值的实例对象属性名 <br>
     * 传出参数：@return：返回从对象中的属性对应字段获取的值，没有则返回null <br>
     *
     */
    public static Object getPropertyValue(Object object, String property) {
        // A null object gives null, the same result as a property that is not found.
        if (object == null)
            return null;

        try {
            // Considers only public methods, inherited ones too, whose name starts with "get", or
            // "is" as a boolean's getter does. Each is invoked before its name is compared, and
            // methods that need arguments or throw are skipped.
            Method[] methodList = object.getClass().getMethods();

            for (int i = 0; i < methodList.length; i++) {
                int prefix = methodList[i].getName().startsWith("get") ? 3 : methodList[i].getName().startsWith("is") ? 2 : 0;
                if (prefix == 0)
                    continue;

                Object result;
                try {
                    result = methodList[i].invoke(object);
                } catch (Exception e) {
                    continue;
                }

                // A getter that returns null is skipped rather than matched, so a null property
                // value and a missing property both end as null.
                if (result == null)
                    continue;

                // Matching ignores case and accepts the full method name or the name without
                // "get" or "is", so "name", "NAME" and "getName" all match getName(), and "valid"
                // matches isValid().
                if (methodList[i].getName().toUpperCase().equals(property.toUpperCase())
                        || methodList[i].getName().substring(prefix).toUpperCase().equals(property.toUpperCase())) {
                    return result;
                } else if (property.toUpperCase().equals("SID")
                        && (methodList[i].getName().toUpperCase().equals("ID") || methodList[i].getName().substring(prefix).toUpperCase().equals("ID"))) {
                    // A property named "sid", in any case, also matches an id getter such as
                    // getId(), unless a method matching "sid" itself comes first in the loop.
                    return result;
                }
            }
        } catch (Exception ex) {

        }

        // Reached when no getter matched, or when something outside the per-method invoke threw.
        return null;
    }

    /**
     * 功能描述: 对比两个对象（实体对象或Map对象）的属性值是否相同<br>
     * 传入参数：@param：left、right：要对比的对象 <br>
     * 传出参数：@return：对比的对象是否相同
     */
    public static boolean contentEquals(Object left, Object right) {
        // Null on either side counts as unequal, so two nulls are not equal.
        if (left == null || right == null) {
            return false;
        }

        if (left instanceof Map) {
            return compareMapEntries(left, right, true);
        } else {
            return compareFields(left, right, true);
        }
    }

    private static boolean compareFields(Object left, Object right, boolean defReturn) {
        // Field names come only from the left object's own class, not from superclasses. Each name
        // is then read through getPropertyValue, so a field with no matching getter reads as "" on
        // both sides and counts as equal.
        Field[] leftfields = left.getClass().getDeclaredFields();

        for (Field field : leftfields) {
            String fieldName = field.getName();

            if (right instanceof Map) {
                // The map must contain the field's name as a key, and its value must equal the
                // left getter's toString(). For example, getAge() returning 5 matches a map value
                // of "5", while a missing key fails even when the left value is "".
                @SuppressWarnings("unchecked") Map<String, String> rightMap = new HashMap<>();
                rightMap = (Map<String, String>) right;
                String leftPropertyValue = getPropertyValue(left, fieldName) == null ? "" : getPropertyValue(left, fieldName).toString();

                if (rightMap.get(fieldName) == null || !rightMap.get(fieldName).equals(leftPropertyValue)) {
                    return false;
                }
            } else {
                String leftPropertyValue = getPropertyValue(left, fieldName) == null ? "" : getPropertyValue(left, fieldName).toString();
                String rightPropertyValue = getPropertyValue(right, fieldName) == null ? "" : getPropertyValue(right, fieldName).toString();

                if (!leftPropertyValue.equals(rightPropertyValue)) {
                    return false;
                }
            }
        }

        // defReturn is returned when no property differed; contentEquals always passes true.
        return defReturn;
    }

    private static boolean compareMapEntries(Object left, Object right, boolean defReturn) {
        @SuppressWarnings("unchecked") Map<String, String> leftHashMap = new HashMap<>();

        leftHashMap = (Map<String, String>) left;
        for (String key : leftHashMap.keySet()) {
            if (right instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, String> rightHashMap = new HashMap<>();
                rightHashMap = (Map<String, String>) right;
                // The right value must be non-null and equal to the left one, so a key whose left
                // value is null never matches.
                if ((rightHashMap.get(key) == null)
                        || !rightHashMap.get(key).equals(leftHashMap.get(key))) {
                    return false;
                }
            } else {
                // Against a bean, each key is looked up as a getter. A missing or null property
                // becomes "", which matches only a left value of "".
                String propertyValue = getPropertyValue(right, key) == null ? "" : getPropertyValue(right, key).toString();
                if (!propertyValue.equals(leftHashMap.get(key))) {
                    return false;
                }
            }
        }

        return defReturn;
    }
}
