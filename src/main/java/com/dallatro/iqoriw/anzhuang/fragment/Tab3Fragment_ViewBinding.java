/*
 * Binds Tab3Fragment's topBar field and routes taps on the four menu ids to onViewClick through
 * debouncing listeners. Repeat taps that arrive before the previous tap is handled are dropped.
 */
package com.dallatro.iqoriw.anzhuang.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear topBar on the same fragment.
     */
    private Tab3Fragment target;

    public Tab3Fragment_ViewBinding(final Tab3Fragment target, View source) {
        View view;
        this.target = target;
        // findRequiredViewAsType also checks that the view is a QMUITopBarLayout. The quoted text
        // names the field in the error raised when the id is missing or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // All four menus share one handler, and onViewClick tells them apart by the view's id.
        // That id then decides which screen handleImagePath opens.
        view = Utils.findRequiredView(source, R.id.menu1, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu2, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu3, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu4, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Drops topBar, the fragment's one reference into the destroyed view hierarchy. The click
     * listeners are held by the views themselves, so they go with them.
     */
    @Override
    public void unbind() {
        target.topBar = null;
        target = null;
    }

}
