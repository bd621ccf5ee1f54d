package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's "share this item" event.

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent implements Event {

    public abstract void call(Context context, GoodsShareModel shareModel);
}
