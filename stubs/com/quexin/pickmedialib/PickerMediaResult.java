package com.quexin.pickmedialib;

import java.util.ArrayList;

/**
 * Stand-in for the media picker's result: the picked files, none when the pick was cancelled.
 */
public class PickerMediaResult {
    private final ArrayList<MediaModel> resultData;

    PickerMediaResult(ArrayList<MediaModel> resultData) {
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return !resultData.isEmpty();
    }

    public int getCount() {
        return resultData.size();
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
