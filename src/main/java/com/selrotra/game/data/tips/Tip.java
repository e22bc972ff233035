package com.selrotra.game.data.tips;

public class Tip {

    /**
     * The message of the tip
     */
    public String text;


    /**
     * Weight defaults to 1.
     */
    public float weight = 1f;

    public Tip() {
        text = "";
    }
}
