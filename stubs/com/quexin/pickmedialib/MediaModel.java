package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker's item: a picked file's path.
 */
public class MediaModel {
    private final String path;

    MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
