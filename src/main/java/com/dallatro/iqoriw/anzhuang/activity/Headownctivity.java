/*
 * Pages through the images of one avatar category and saves the one on screen. initView reads the
 * starting position and the category integer from the intent and attaches a
 * WallpaperPreviewAdapter whose PositionListener is this activity. loadData then fills the adapter
 * with the list for that integer. The save button leads to requestAction, and onConfirm downloads
 * the imageList entry at the current position, showing a loading indicator until the callback
 * reports success or failure. position is the state shared between paging and saving.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.ViewIds;
import com.dallatro.iqoriw.anzhuang.adapter.WallpaperPreviewAdapter;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;
import com.dallatro.iqoriw.anzhuang.util.DownloadCallback;
import com.dallatro.iqoriw.anzhuang.util.ImageDownloader;
import com.dallatro.iqoriw.anzhuang.util.ThisUtils;
import com.dallatro.iqoriw.anzhuang.view.SlidingRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class Headownctivity extends BaseActivity implements WallpaperPreviewAdapter.PositionListener {
    /**
     * Category selector; here 0 and any value outside 1 to 9 both load the queryqinglu list.
     */
    private int flag = 1;
    private WallpaperPreviewAdapter adapter;
    /**
     * Starts as an empty list so it is not null before loadData replaces it.
     */
    private ArrayList<String> imageList = new ArrayList();
    /**
     * Index into imageList of the image on screen. It starts as the intent's position, is updated
     * by each onPositionChanged, and is read by downloadImage.
     */
    private int position;
    private HashMap viewCache;

    /**
     * Static accessor letting the anonymous download callback reach the inherited activity field
     * to use as the Toast context.
     */
    public static final Activity getActivity(Headownctivity headownctivity) {
        return headownctivity.activity;
    }

    /**
     * Static bridge from the save button's anonymous listener to the inherited requestAction.
     */
    public static final void onSaveClick(Headownctivity headownctivity) {
        headownctivity.requestAction();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_headownctivity;
    }

    @Override
    protected void initView() {
        // Missing extras give position 0 and flag 0, and flag 0 selects the queryqinglu list in
        // loadData.
        this.position = this.getIntent().getIntExtra("position", 0);
        this.flag = this.getIntent().getIntExtra("flag", 0);
        // The activity implements PositionListener, so its onPositionChanged keeps position in
        // step with the pager.
        this.adapter = new WallpaperPreviewAdapter(this, this);
        ((SlidingRecyclerView) this.findCachedView(ViewIds.wallpaperRecyclerId)).setAdapter(this.adapter);
        ((SlidingRecyclerView) this.findCachedView(ViewIds.wallpaperRecyclerId)).scrollToPosition(this.position);
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).setTitle("壁纸预览");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Headownctivity.this.finish();
            }
        });
        // Runs after the 壁纸预览 title is set. For flag 9 and the default branch, loadData replaces
        // that title with its own; every other category keeps the preview title.
        this.loadData();
        ((QMUIAlphaImageButton) this.findCachedView(ViewIds.saveButtonId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Headownctivity.onSaveClick(Headownctivity.this);
            }
        });
        this.showBanner((FrameLayout) this.findCachedView(ViewIds.bannerId));
    }

    @Override
    protected void onConfirm() {
        // Base-class hook override; its only work is starting the download of the image at
        // position.
        this.downloadImage();
    }

    /**
     * Shows loading with an empty message, then downloads imageList.get(position). position must
     * lie inside imageList, or get throws IndexOutOfBoundsException before any download starts;
     * for example, position 12 fails on a 10-item list. Both callback paths hide the loading
     * indicator, and only success shows the 下载成功 toast.
     */
    private final void downloadImage() {
        this.showLoading("");
        ImageDownloader.Companion.download(this, this.imageList.get(this.position), new DownloadCallback() {
            @Override
            public void onFailure() {
                Headownctivity.this.hideLoading();
            }

            @Override
            public void onSuccess(String destAddr) {
                Toast.makeText(Headownctivity.getActivity(Headownctivity.this), "下载成功", Toast.LENGTH_SHORT).show();
                Headownctivity.this.hideLoading();
            }
        });
    }

    /**
     * Same lazy id-to-view cache as in HeadActivity; a null lookup is stored but searched again on
     * the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Switches on flag to pick a ThisUtils list and hands it to the adapter with setData; flag 3,
     * for example, loads querygx. It is skipped when the inherited activity field is null, which
     * leaves imageList empty.
     */
    public final void loadData() {
        if (this.activity != null) {
            Log.i("ssssss", "getdata: " + this.flag);
            ArrayList<String> tempImgData;
            switch (this.flag) {
                case 0:
                    tempImgData = ThisUtils.queryqinglu();
                    this.imageList = tempImgData;
                    break;
                case 1:
                    tempImgData = ThisUtils.querynan();
                    this.imageList = tempImgData;
                    break;
                case 2:
                    tempImgData = ThisUtils.querynv();
                    this.imageList = tempImgData;
                    break;
                case 3:
                    tempImgData = ThisUtils.querygx();
                    this.imageList = tempImgData;
                    break;
                case 4:
                    tempImgData = ThisUtils.querymx();
                    this.imageList = tempImgData;
                    break;
                case 5:
                    tempImgData = ThisUtils.querydm();
                    this.imageList = tempImgData;
                    break;
                case 6:
                    tempImgData = ThisUtils.queryyx();
                    this.imageList = tempImgData;
                    break;
                case 7:
                    tempImgData = ThisUtils.querywm();
                    this.imageList = tempImgData;
                    break;
                case 8:
                    tempImgData = ThisUtils.queryfj();
                    this.imageList = tempImgData;
                    break;
                case 9:
                    tempImgData = ThisUtils.queryxqx();
                    this.imageList = tempImgData;
                    ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).setTitle("小清新头像");
                    break;
                default:
                    tempImgData = ThisUtils.queryqinglu();
                    this.imageList = tempImgData;
                    ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).setTitle("情侣头像");
            }

            // downloadImage indexes imageList with the pager's reported position, so this list and
            // the pages shown need the same length and order.
            this.adapter.setData(this.imageList);

        }
    }

    @Override
    public void onPositionChanged(int position) {
        this.position = position;
    }
}
