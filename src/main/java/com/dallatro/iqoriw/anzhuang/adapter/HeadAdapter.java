/*
 * Binds a list of picture paths or URLs to item views, loading each one with Glide. Subclasses
 * reuse this binding with their own item layout.
 */
package com.dallatro.iqoriw.anzhuang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatro.iqoriw.anzhuang.R;

import java.util.List;

/**
 * Pictures by path, each in the ImageView iv of the item layout.
 */
public class HeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HeadAdapter(List<String> data) {
        this(R.layout.item_head, data);
    }

    /**
     * Any layout passed here must contain an ImageView with the id iv, because convert looks that
     * view up.
     */
    protected HeadAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        Glide.with(getContext()).load(path).into((ImageView) holder.getView(R.id.iv));
    }
}
