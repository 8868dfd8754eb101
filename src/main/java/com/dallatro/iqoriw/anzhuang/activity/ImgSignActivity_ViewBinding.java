/*
 * Wires ImgSignActivity's annotated fields and its add-button handler to views found under the
 * given source view. Every lookup is required, so a missing id or a wrong view type fails inside
 * the constructor instead of leaving a null field.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.view.StickerView;

public class ImgSignActivity_ViewBinding implements Unbinder {
  public ImgSignActivity_ViewBinding(final ImgSignActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'stickerView'", StickerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewGroup.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // Clicks on add go to onViewClick; the debouncing listener drops a second click that arrives
    // right after the first.
    Utils.findRequiredView(source, R.id.add, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
