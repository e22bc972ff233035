/*
 * Holds no state; its constructor accepts a d_2 and ignores it.
 */
package com.millennialmedia.a.a;

public class d$b
{

    d$b(d_2 basetype)
    {
    }
}
