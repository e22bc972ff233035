/*
 * Builds tokens from the generic types of two List fields and checks that a_2 gives List as the
 * raw class, counts tokens of the same field's type as equal and of the other field's type as
 * unequal, and prints the full parameterized name.
 */
package com.millennialmedia.a.a.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

public class TypeTokenTest {

    List<String> strings;
    List<Integer> integers;

    @Test
    public void tokenGivesRawClassAndComparesByType() throws NoSuchFieldException {
        Type type = TypeTokenTest.class.getDeclaredField("strings").getGenericType();
        a_2<?> token = a_2.a(type);

        assertEquals(List.class, token.a());
        assertEquals(a_2.a(TypeTokenTest.class.getDeclaredField("strings").getGenericType()), token);
        assertNotEquals(a_2.a(TypeTokenTest.class.getDeclaredField("integers").getGenericType()), token);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // A plain array class comes back unchanged as its own raw class.
        assertEquals(String[].class, a_2.a(String[].class).a());
    }
}
