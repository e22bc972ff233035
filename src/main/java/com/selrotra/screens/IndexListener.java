/*
 * A single-method callback interface that passes an int index to its listener.
 */
package com.selrotra.screens;

public interface IndexListener {
    void onIndexChanged(int index);
}
