/*
 * Holds a java.lang.reflect.Type together with a Class derived from it and the type's hash code,
 * so a generic type can be kept, compared and printed as a value. Instances come from the first
 * type argument of the generic superclass or from the static a factories.
 */
package com.millennialmedia.a.a.c;

import a.a.a.a.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class a_2<T> {
    private Type b_3;
    private int c;
    private Class<? super T> a_5;

    @SuppressWarnings("unchecked")
    protected a_2() {
        Type superClass = getClass().getGenericSuperclass();
        // Without a parameterized superclass there is no type argument to read, so construction
        // fails here.
        if (superClass instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        b_3 = com.millennialmedia.a.a.b.a_2.a(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        a_5 = (Class<? super T>) com.millennialmedia.a.a.b.a_2.b(b_3);
        // The hash is computed once; hashCode returns the cached number, while equals compares the
        // stored types themselves.
        c = b_3.hashCode();
    }

    @SuppressWarnings("unchecked")
    private a_2(Type type) {
        this.b_3 = com.millennialmedia.a.a.b.a_2.a(b.a_2.b(type));
        a_5 = (Class<? super T>) com.millennialmedia.a.a.b.a_2.b(this.b_3);
        c = this.b_3.hashCode();
    }

    public final Class<? super T> a() {
        return a_5;
    }

    public final Type b() {
        return b_3;
    }

    @Override
    public final int hashCode() {
        return c;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2 && com.millennialmedia.a.a.b.a_2.a(b_3, ((a_2<?>) o).b_3);
    }

    @Override
    public final String toString() {
        return com.millennialmedia.a.a.b.a_2.c(b_3);
    }

    public static a_2<?> a(Type type) {
        return new a_2<>(type);
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<>(type);
    }
}
