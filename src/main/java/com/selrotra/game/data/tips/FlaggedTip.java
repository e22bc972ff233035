/*
 * Tip with a public enabled flag that defaults to false.
 */
package com.selrotra.game.data.tips;

public class FlaggedTip extends Tip {
    public FlaggedTip(){
        enabled = false;
    }
    public boolean enabled;
}
