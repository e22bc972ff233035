/*
 * A resource handle holding a list of strings, stored in a sorted map keyed by each string's array
 * index.
 */
package com.selrotra.resources;

import java.util.Map;
import java.util.TreeMap;

public final class StringArrayResource extends ResourceHandle {
    private Map<Integer, String> entries;

    public StringArrayResource(ResourceType type, String name, String[] entries) {
        super(type, name);
        this.entries = new TreeMap();

        for (int i = 0; i < entries.length; ++i) {
            this.entries.put(i, entries[i]);
        }
    }
}
