/*
 * Three graphics quality levels, LOW, MEDIUM and HIGH, at ordinals 0 to 2.
 */
package com.selrotra.model;

public enum GraphicsQuality {

   LOW,MEDIUM,HIGH

}
