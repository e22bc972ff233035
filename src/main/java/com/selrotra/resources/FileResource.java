/*
 * A resource handle that also stores the file path the asset manager loads it from.
 */
package com.selrotra.resources;

public final class FileResource extends ResourceHandle {
    private String path;

    public FileResource(ResourceType type, String name, String path) {
        super(type, name);
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
