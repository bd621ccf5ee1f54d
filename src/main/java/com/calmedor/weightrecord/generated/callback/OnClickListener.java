/*
 * Turns a platform click into a call on a shared Listener, passing the sourceId given at
 * construction so that one Listener can tell many click sources apart. VdsAgent is notified before
 * the Listener.
 */
package com.calmedor.weightrecord.generated.callback;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View callbackArg);
    }
}
