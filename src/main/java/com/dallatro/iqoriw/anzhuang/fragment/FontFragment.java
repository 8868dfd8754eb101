/*
 * Shows the font list that FontLoader builds from the app's assets in a two-column grid, and
 * handles taps on two buttons inside each cell. Both buttons act only after a request for the
 * storage-management permission reports a grant. The tv_xz button stores the tapped position in
 * clickPos and calls triggerAction. The tv_zdy button hands FontActivity and the position, keyed
 * "facetype", to an Anko helper. initData posts a task that passes the font at clickPos to
 * FileSaver.save and shows a toast. Views are found through findCachedView, whose map is emptied
 * in onDestroyView.
 */
package com.dallatro.iqoriw.anzhuang.fragment;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.App;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.ViewIds;
import com.dallatro.iqoriw.anzhuang.activity.FontActivity;
import com.dallatro.iqoriw.anzhuang.adapter.FontAdapter;
import com.dallatro.iqoriw.anzhuang.base.BaseBindFragment;
import com.dallatro.iqoriw.anzhuang.entity.Typefacemomdel;
import com.dallatro.iqoriw.anzhuang.util.FileSaver;
import com.dallatro.iqoriw.anzhuang.util.FontLoader;
import com.dallatro.iqoriw.anzhuang.util.MessageUtils;
import com.dallatro.iqoriw.anzhuang.util.PermissionUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 字体
 */
public final class FontFragment extends BaseBindFragment {
    /**
     * Stays null unless initView finds an attached activity. It is then filled from the assets
     * by FontLoader.
     */
    private ArrayList<Typefacemomdel> fontList;

    /**
     * Maps a view id to the View found under getView(). findCachedView creates it on first use and
     * onDestroyView clears it. An id that is absent is stored as null, and because a null get
     * counts as a miss, that id is searched again on the next call.
     */
    private HashMap viewCache;

    /**
     * Grid position last chosen with the tv_xz button, and -1 until the first such tap. The task
     * posted in initData reads it as an index into fontList.
     */
    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_font;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).setTitle("字体");

        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).setBackgroundAlpha(0);
        // The adapter starts empty and gets the font list only when an activity is attached;
        // without one the grid stays empty.
        BaseQuickAdapter adapter = new FontAdapter(new ArrayList());

        ((RecyclerView) this.findCachedView(ViewIds.recyclerId)).setLayoutManager(new GridLayoutManager(this.getActivity(), 2));

        ((RecyclerView) this.findCachedView(ViewIds.recyclerId)).setAdapter(adapter);
        if (this.getActivity() != null) {
            this.fontList = FontLoader.getTypefaces(requireActivity().getAssets());
            adapter.setList(this.fontList);
        }

        // Only these two child ids reach the listener below, and its switch handles exactly these
        // two.
        adapter.addChildClickViewIds(new int[]{R.id.tv_zdy, R.id.tv_xz});
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // The view and position captured here are used only later, inside the grant
                // callback.
                PermissionUtils.request(requireActivity(), new PermissionUtils.Callback() {
                    @Override
                    public final void onGranted() {
                        switch (view.getId()) {
                            case R.id.tv_xz:
                                FontFragment.this.setClickPos(position);
                                FontFragment.this.triggerAction();
                                break;
                            case R.id.tv_zdy:
                                AnkoInternals.c(FontFragment.this.requireActivity()
                                        , FontActivity.class
                                        , new Pair[]{TuplesKt.to("facetype", position)});
                                break;
                        }

                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBarId)).post(new Runnable() {
            @Override
            public final void run() {
                // The font at clickPos supplies both the source name and the target file name. The
                // message shows the save path + "/" + that name, e.g. "dir/a.ttf".
                Typefacemomdel font = fontList.get(FontFragment.this.getClickPos());
                FileSaver.save(FontFragment.this.getActivity(), font.getDname(), App.getContext().getSavePath(), font.getDname());
                MessageUtils.showToast("保存成功，保存地址为" + App.getContext().getSavePath() + "/" + font.getDname());
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view for id, or finds it under the fragment's root and caches the result.
     * When the fragment has no view, before onCreateView or after onDestroyView, it returns null
     * and caches nothing.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views of the destroyed hierarchy, so a recreated view is searched again
        // instead of returning stale references.
        this.clearViewCache();
    }

    public final int getClickPos() {
        return this.clickPos;
    }

    public final void setClickPos(int position) {
        this.clickPos = position;
    }
}
