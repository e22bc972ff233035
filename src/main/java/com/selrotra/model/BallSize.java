/*
 * Three ball size categories, Large, Normal and Star, at ordinals 0 to 2.
 */
package com.selrotra.model;

public enum BallSize {
   Large, Normal, Star
}
