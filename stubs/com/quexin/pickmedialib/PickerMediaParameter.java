package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker's request: pictures only, and how many at most.
 */
public class PickerMediaParameter {
    int max = 1;

    public PickerMediaParameter image() {
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }
}
