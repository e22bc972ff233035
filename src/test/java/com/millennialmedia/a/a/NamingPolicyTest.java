/*
 * Checks each b_2 naming policy on field names found by reflection; the expected names are the
 * assertions themselves.
 */
package com.millennialmedia.a.a;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class NamingPolicyTest {

    /**
     * Both fields exist only to be looked up by reflection.
     */
    private int someFieldName;
    private int _value;

    @Test
    public void eachPolicyNamesTheField() throws NoSuchFieldException {
        Field field = NamingPolicyTest.class.getDeclaredField("someFieldName");
        assertEquals("someFieldName", b_2.IDENTITY.a(field));
        assertEquals("SomeFieldName", b_2.UPPER_CAMEL_CASE.a(field));
        assertEquals("Some Field Name", b_2.UPPER_CAMEL_CASE_WITH_SPACES.a(field));
        assertEquals("some_field_name", b_2.LOWER_CASE_WITH_UNDERSCORES.a(field));
        assertEquals("some-field-name", b_2.LOWER_CASE_WITH_DASHES.a(field));
        // A leading underscore is kept, and the letter after it is capitalised.
        assertEquals("_Value", b_2.UPPER_CAMEL_CASE.a(NamingPolicyTest.class.getDeclaredField("_value")));
    }
}
