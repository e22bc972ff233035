/*
 * Holds a list of StringInfo objects; the getter returns the live list, so callers fill it
 * directly.
 */
package com.selrotra.game.data;

import java.util.ArrayList;

public final class DataRecord {
    private ArrayList<StringInfo> stringInfos = new ArrayList();

    public final ArrayList<StringInfo> getStringInfos() {
        return this.stringInfos;
    }
}
