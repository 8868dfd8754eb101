/*
 * Connects SettingFragment's three clickable rows to its viewClick method. Each row gets a
 * debouncing listener, so a tap that arrives before the previous one has been handled is ignored.
 */
package com.dallatro.iqoriw.anzhuang.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallatro.iqoriw.anzhuang.R;

public class SettingFragment_ViewBinding implements Unbinder {

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the target member in that error.
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * The constructor keeps no fields, so there is nothing to release here. The listeners stay on
     * the views until the views are discarded.
     */
    @Override
    public void unbind() {
    }

}
