/*
 * Tip with a public int index that starts at 0.
 */
package com.selrotra.game.data.tips;

public class IndexedTip extends Tip {
    public IndexedTip(){
        index = 0;
    }
    public int index;
}
