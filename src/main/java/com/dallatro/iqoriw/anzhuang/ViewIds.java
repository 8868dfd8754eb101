/*
 * Gathers layout view ids under names that several screens share, so code can find views without
 * naming each layout's R.id entry.
 */
package com.dallatro.iqoriw.anzhuang;

public final class ViewIds {
    public static final int topBarId = R.id.topbar;
    /**
     * recyclerId, headRecyclerId and wallpaperRecyclerId hold one and the same id, as do bannerId
     * and container, so within one layout any of these names finds the same view.
     */
    public static final int recyclerId = R.id.recycler;
    public static final int headRecyclerId = R.id.recycler;
    public static final int wallpaperRecyclerId = R.id.recycler;
    public static final int bannerId = R.id.bannerView;
    public static final int container = R.id.bannerView;
    public static final int saveButtonId = R.id.btn_save;
    public static final int tvName = R.id.tv_name;
    public static final int tvCentext = R.id.tv_centext;
    public static final int edInput = R.id.ed_input;
    public static final int ivClear = R.id.iv_clear;
    public static final int btnApply = R.id.btn_apply;
    public static final int btnSaveImage = R.id.btn_save_image;
    public static final int btnSaveFont = R.id.btn_save_font;
    public static final int tvTitle = R.id.tv_title;
    public static final int btnSwitch = R.id.btn_switch;
    public static final int recyclerFont = R.id.recycler_font;
}
