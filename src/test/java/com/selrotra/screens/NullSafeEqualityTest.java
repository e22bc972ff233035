package com.selrotra.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** equals answers for a string or an object of its class instead of throwing. */
public class NullSafeEqualityTest {

    @Test
    public void equalsAnswersForStringsAndItsOwnClass() {
        NullSafeEquality equality = new NullSafeEquality();
        // A string other than its own toString is simply unequal, with no exception.
        assertFalse(equality.equals("text"));
        // Its own toString counts as equal.
        assertTrue(equality.equals(equality.toString()));
        assertTrue(equality.equals(equality));
        // Another instance is unequal: only itself or its string matches.
        assertFalse(equality.equals(new NullSafeEquality()));
    }
}
