/*
 * Eight effect kinds, with None declared first at ordinal 0.
 */
package com.selrotra.model;

public enum EffectType {
    None,
    Drum,
    Splash,
    Fire,
    Explotion,
    Redoblante,
    Ray,
    SuperRay
}
