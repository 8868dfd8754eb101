/*
 * Fixes the order of a fragment's view lifecycle. onCreateView inflates getLayoutId, onViewCreated
 * binds the views and then calls initView, and onDestroyView unbinds them. onLazyLoad runs on
 * every resume, not just the first.
 */
package com.dallatro.iqoriw.anzhuang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views and hands over to initView; initData runs only through
 * triggerAction.
 */
public abstract class BaseBindFragment extends Fragment {
    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept from onAttach, so subclasses have one before any view exists.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    protected void triggerAction() {
        initData();
    }

    protected void initData() {
    }

    protected void onLazyLoad() {
    }
}
