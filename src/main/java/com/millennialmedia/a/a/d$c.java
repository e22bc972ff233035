/*
 * Empty class whose package-private constructor takes a d_2 and discards it.
 */
package com.millennialmedia.a.a;

public class d$c
{

    d$c(d_2 basetype)
    {
    }
}
