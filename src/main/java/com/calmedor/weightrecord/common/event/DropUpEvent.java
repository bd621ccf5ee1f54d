/*
 * Event with no payload, distinguished only by its type when posted.
 */
package com.calmedor.weightrecord.common.event;

public class DropUpEvent  extends BaseEvent {

    public DropUpEvent(){
    }
}
