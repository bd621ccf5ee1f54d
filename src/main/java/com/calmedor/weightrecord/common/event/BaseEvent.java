/*
 * Base event whose post sends this instance to the default EventBus.
 */
package com.calmedor.weightrecord.common.event;

import org.greenrobot.eventbus.EventBus;

public class BaseEvent {

    public void post(){
        EventBus.getDefault().post(this);
    }
}
