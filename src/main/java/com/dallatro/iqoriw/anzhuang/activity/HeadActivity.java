/*
 * Shows a three-column grid of avatar images for one category, chosen by an integer read from the
 * launching intent. initView wires the back button and builds the grid with an empty adapter.
 * loadHeadData then picks the image list and top-bar title for that integer and pushes the list
 * into the adapter. A tapped cell hands the category integer and the cell's position, as the pairs
 * flag and position, to a call aimed at Headownctivity, which reads those same keys to rebuild the
 * list.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.ViewIds;
import com.dallatro.iqoriw.anzhuang.adapter.HeadAdapter;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;
import com.dallatro.iqoriw.anzhuang.util.ThisUtils;
import com.dallatro.iqoriw.anzhuang.view.GridSpaceItemDecoration;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class HeadActivity extends BaseActivity {
    /**
     * Category selector: 1 to 9 pick named categories, and any other value falls to the default
     * list. It is set from the intent in initView before loadHeadData reads it.
     */
    private int flag = 1;
    private HeadAdapter adapter;
    /**
     * Strings of the current category as returned by a ThisUtils query; each loadHeadData call
     * replaces it.
     */
    private ArrayList<String> listData;
    /**
     * Lazily created map from view id to the view found for it; only findCachedView touches it.
     */
    private HashMap viewCache;

    /**
     * Static accessor so the anonymous item-click listener can read flag; it returns the value at
     * click time, not the value when the listener was made.
     */
    public static final int getFlag(HeadActivity activity) {
        return activity.flag;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_head;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HeadActivity.this.finish();
            }
        });
        // The extra is read under the key "falg", and a missing extra yields 1. This must come
        // before loadHeadData, which switches on it.
        this.flag = this.getIntent().getIntExtra("falg", 1);
        // The adapter starts empty; loadHeadData fills it with setList once the category list is
        // known.
        this.adapter = new HeadAdapter(new ArrayList());
        ((RecyclerView) this.findCachedView(ViewIds.headRecyclerId)).setLayoutManager(new GridLayoutManager(this.activity, 3));
        ((RecyclerView) this.findCachedView(ViewIds.headRecyclerId)).setAdapter(this.adapter);
        ((RecyclerView) this.findCachedView(ViewIds.headRecyclerId)).addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.activity, 14), QMUIDisplayHelper.dp2px(this.activity, 14)));
        // This must follow the adapter assignment above, since loadHeadData calls adapter.setList.
        this.loadHeadData();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View itemView, int position) {
                // position is the adapter index of the tapped cell, and the adapter was filled
                // from listData, so the same index addresses that list.
                AnkoInternals.c(HeadActivity.this, Headownctivity.class, new Pair[]{TuplesKt.to("flag", getFlag(HeadActivity.this)), TuplesKt.to("position", position)});
            }
        });
        this.showBanner((FrameLayout) this.findCachedView(ViewIds.bannerId));
    }

    /**
     * Caches findViewById results by id so the repeated lookups in initView and loadHeadData skip
     * the view-tree search. An id with no view stores null, and get then returns null again, so
     * such ids are searched on every call.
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
     * Maps flag to a ThisUtils query and a top-bar title. For example, flag 4 runs querymx and
     * sets 明星头像, while 0, 10 or any value outside 1 to 9 takes the default branch, which runs
     * queryqinglu and sets 情侣头像. Nothing happens when the inherited activity field is null.
     */
    public final void loadHeadData() {
        String title;
        if (this.activity != null) {
            Log.i("ssssss", "getdata: " + this.flag);
            switch (this.flag) {
                case 1:
                    ArrayList tempData = ThisUtils.querynan();
                    this.listData = tempData;
                    title = "男生头像";
                    break;
                case 2:
                    tempData = ThisUtils.querynv();
                    this.listData = tempData;
                    title = "女生头像";
                    break;
                case 3:
                    tempData = ThisUtils.querygx();
                    this.listData = tempData;
                    title = "个性头像";
                    break;
                case 4:
                    tempData = ThisUtils.querymx();
                    this.listData = tempData;
                    title = "明星头像";
                    break;
                case 5:
                    tempData = ThisUtils.querydm();
                    this.listData = tempData;
                    title = "动漫头像";
                    break;
                case 6:
                    tempData = ThisUtils.queryyx();
                    this.listData = tempData;
                    title = "游戏头像";
                    break;
                case 7:
                    tempData = ThisUtils.querywm();
                    this.listData = tempData;
                    title = "唯美头像";
                    break;
                case 8:
                    tempData = ThisUtils.queryfj();
                    this.listData = tempData;
                    title = "风景头像";
                    break;
                case 9:
                    tempData = ThisUtils.queryxqx();
                    this.listData = tempData;
                    title = "小清新头像";
                    break;
                default:
                    tempData = ThisUtils.queryqinglu();
                    this.listData = tempData;
                    title = "情侣头像";
            }

            // Title and list are applied together after the switch, so every branch has to assign
            // both title and listData.
            QMUITopBarLayout topBar = (QMUITopBarLayout) this.findCachedView(ViewIds.topBarId);
            topBar.setTitle(title);
            this.adapter.setList(this.listData);
        }

    }
}
