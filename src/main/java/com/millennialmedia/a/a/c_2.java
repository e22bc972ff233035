/*
 * Contract that turns a reflected field into a string, implemented by b_2.
 */
package com.millennialmedia.a.a;

import java.lang.reflect.Field;

public interface c_2
{

    public abstract String a(Field field);
}
