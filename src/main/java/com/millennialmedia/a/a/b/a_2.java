package com.millennialmedia.a.a.b;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Type helpers of the type token: the form a type is kept in, its raw class, equality and name.
 */
public final class a_2
{

    /**
     * Holds only static helpers.
     */
    private a_2()
    {
    }

    /**
     * The type as the token keeps it. The JDK's own type objects already compare by value, so it
     * is kept as given.
     */
    public static Type a(Type type)
    {
        return type;
    }

    /**
     * The raw class: List for List&lt;String&gt;, String[] for T[] with T=String, the upper bound's
     * class for a wildcard, Object for a type variable.
     */
    public static Class<?> b(Type type)
    {
        if (type instanceof Class<?>)
        {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType)
        {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType)
        {
            Class<?> component = b(((GenericArrayType) type).getGenericComponentType());
            // An empty array of the component class gives the array class, so String yields
            // String[].
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType)
        {
            // A wildcard always reports at least one upper bound, Object when none is written, so
            // ? super Integer gives Object.
            return b(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable<?>)
        {
            return Object.class;
        }
        // Any other Type implementation is rejected.
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    /**
     * True for the same object or two nulls. Null against a non-null value is false.
     */
    public static boolean a(Type first, Type second)
    {
        return first == second || (first != null && first.equals(second));
    }

    public static String c(Type type)
    {
        // Classes use getName, so String[] reads as [Ljava.lang.String;. Other types use their
        // toString.
        return type instanceof Class<?> ? ((Class<?>) type).getName() : type.toString();
    }
}
