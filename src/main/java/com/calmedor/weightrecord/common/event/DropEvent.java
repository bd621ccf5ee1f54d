/*
 * Event carrying a float vertical offset, posted through BaseEvent's post.
 */
package com.calmedor.weightrecord.common.event;

public class DropEvent extends BaseEvent {

    public float offsetY = 0;

    public DropEvent(float offsetY){
        this.offsetY = offsetY;
    }
}
