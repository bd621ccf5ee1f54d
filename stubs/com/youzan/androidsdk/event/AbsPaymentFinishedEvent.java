package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's "payment finished" event. No shop page runs here, so no
// payment is made and the event is never raised.

import android.content.Context;

import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

public abstract class AbsPaymentFinishedEvent implements Event {

    public abstract void call(Context context, TradePayFinishedModel model);
}
