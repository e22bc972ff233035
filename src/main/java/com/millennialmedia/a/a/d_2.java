package com.millennialmedia.a.a;

/**
 * The library's entry class, which d$b and d$c are built with. Nothing here calls a member of it.
 */
public final class d_2
{
}
