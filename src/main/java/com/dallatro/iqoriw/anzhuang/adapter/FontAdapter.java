/*
 * One row layout serves both a font list and a list of plain text lines. convert picks the case
 * for each item with instanceof, so one list may even hold both kinds.
 */
package com.dallatro.iqoriw.anzhuang.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.entity.Typefacemomdel;

import java.util.List;

/**
 * Fonts, each named in its own typeface with its two actions, or plain strings to copy.
 */
public class FontAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    public FontAdapter(List data) {
        super(R.layout.item_font, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        boolean font = item instanceof Typefacemomdel;
        TextView name = holder.getView(R.id.tv_name);
        if (font) {
            name.setText(((Typefacemomdel) item).getName());
            name.setTypeface(((Typefacemomdel) item).getTypeface());
        } else {
            // Every item that is not a Typefacemomdel is cast to String, so the list must hold
            // only these two types.
            name.setText((String) item);
        }
        // Both visibilities are set on every bind, so a recycled row gets the state that fits its
        // current item.
        holder.setGone(R.id.tv_zdy, !font).setGone(R.id.tv_xz, !font);
    }
}
