/*
 * ButterKnife binding for GoodsHolder. The constructor finds R.id.rv_good in the source view and
 * assigns it to mRecyclerView, failing if the view is missing or of another type. unbind clears
 * that field, and a second unbind throws IllegalStateException.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class GoodsHolder_ViewBinding implements Unbinder {
    private GoodsHolder target;

    @UiThread
    public GoodsHolder_ViewBinding(GoodsHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
