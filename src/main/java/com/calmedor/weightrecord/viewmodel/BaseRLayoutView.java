package com.calmedor.weightrecord.viewmodel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A RelativeLayout whose content is a data-bound layout: getLayoutId() is inflated into the view
 * when it is built. Once the view is complete (inflated from XML, or at the latest when it is
 * attached) initViewModel(), initView() and initData() run, in that order, once.
 */
public abstract class BaseRLayoutView<B extends ViewDataBinding> extends RelativeLayout {
    protected B binding;
    private boolean initialized;

    public BaseRLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true);
    }

    public B getBinding() {
        return binding;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initOnce();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initOnce();
    }

    private void initOnce() {
        if (initialized) return;
        initialized = true;
        initViewModel();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract View getSelfView();

    public abstract void initViewModel();

    public abstract void initView();

    public abstract void initData();
}
