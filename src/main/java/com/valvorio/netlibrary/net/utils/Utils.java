/*
 * Two reflection helpers for generic types: one builds a parameterized Type from a raw class and
 * its arguments through Gson's TypeToken, and the other reads one type argument and unwraps
 * wildcards.
 */
package com.valvorio.netlibrary.net.utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class Utils {
    private Utils() {
    }

    /**
     * The type raw&lt;args&gt;, e.g. Result&lt;Object&gt;.
     */
    public static Type getParameterized(Type ownerType, Class<?> raw, Type... args) {
        return TypeToken.getParameterized(raw, args).getType();
    }

    /**
     * The upper bound of type argument index; throws when the type has no such argument.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // For Map<K, V> the valid indexes are 0 and 1; index 2 throws with the range [0,2) in the
        // message.
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException(
                    "Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            // For List<? extends Foo> index 0 yields Foo, and an unbounded ? yields Object.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
