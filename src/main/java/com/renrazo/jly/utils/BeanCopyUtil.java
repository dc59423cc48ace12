/*
 * Copies property values by reflection: each getter on the source class is paired with the setter
 * of the same property on the destination class, which is then called with the getter's value.
 * Only methods declared by each class itself are seen, not inherited ones.
 */
package com.renrazo.jly.utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BeanCopyUtil {

    public static void copyProperties(Object source, Object dest) throws Exception {
        copyPropertiesExcept(source, dest, null);
    }

    /**
     * 实体属性拷贝，source to dest， 忽略excepts
     *
     * @param source
     * @param dest
     * @param excepts 不拷贝字段，使用时候字段请小写
     * @throws Exception
     */
    public static void copyPropertiesExcept(Object source, Object dest, String[] excepts) throws Exception {
        List<String> exceptList = null;
        if (excepts != null && excepts.length > 0) {
            exceptList = Arrays.asList(excepts);
        }
        Class s = source.getClass();
        Class d = dest.getClass();
        Method[] ms = s.getDeclaredMethods();
        Method[] md = d.getDeclaredMethods();
        // A method qualifies if its name contains "get" and not "getId"; substring(3) then gives
        // the property, so getUserName maps to setUserName and is skipped by the except entry
        // "username".
        for (int i = 0; i < ms.length; i++) {
            String sname = ms[i].getName();
            if (!sname.contains("get")) {
                continue;
            }
            if (sname.contains("getId")) {
                continue;
            }
            if (exceptList != null && exceptList.contains(sname.substring(3).toLowerCase())) {
                continue;
            }
            Method met = findMethodByName(md, "set" + sname.substring(3));
            if (met != null) {
                Object obj = ms[i].invoke(source);
                // Null values and empty collections are not copied, so the destination keeps its
                // current value.
                if (obj != null) {
                    if (obj instanceof Collection) {
                        Collection coll = (Collection) obj;
                        if (coll.size() > 0) {
                            met.invoke(dest, obj);
                        }
                    } else {
                        met.invoke(dest, obj);
                    }
                }
            }
        }
    }

    /**
     * Returns the first method with exactly that name, whatever its parameters, or null if none
     * matches.
     */
    public static Method findMethodByName(Method[] destm, String name) {
        for (int j = 0; j < destm.length; j++) {
            if (destm[j].getName().equals(name)) {
                return destm[j];
            }
        }
        return null;
    }
}
