/*
 * Binds pictures exactly as HeadAdapter does, inflating item_sign for each row.
 */
package com.dallatro.iqoriw.anzhuang.adapter;

import com.dallatro.iqoriw.anzhuang.R;

import java.util.List;

public class SignImageAdapter extends HeadAdapter {

    public SignImageAdapter(List<String> data) {
        super(R.layout.item_sign, data);
    }
}
