/*
 * Gives every screen the same start-up order: layout first, then view binding, then the subclass's
 * initView, so initView can already use bound fields. It also keeps at most one loading dialog and
 * offers a toast helper.
 */
package com.dallatro.iqoriw.anzhuang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout, binds the views and hands over to initView; requestAction leads to onConfirm.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context appContext;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before initView runs, so subclasses can use them there.
        activity = this;
        appContext = getApplicationContext();
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, and hideLoading clears the field
        // as well.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * There is no condition here: every call runs onConfirm at once.
     */
    protected void requestAction() {
        onConfirm();
    }

    protected void onConfirm() {
    }

    /**
     * No ad service in this build: the container stays empty.
     */
    protected void showBanner(FrameLayout container) {
    }

    protected void showLoading(String message) {
        // Closing any earlier dialog first means a second showLoading replaces the first instead
        // of stacking on top of it.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void showMessage(View view, String message) {
        // Only the view's context is used. The toast does not depend on which view is passed.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
