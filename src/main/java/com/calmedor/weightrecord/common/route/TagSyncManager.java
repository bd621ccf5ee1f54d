package com.calmedor.weightrecord.common.route;

import com.calmedor.weightrecord.db.WeightTag;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The weight tags chosen on the tag screen, handed to the open weight dialogs: sync() posts this
 * on the EventBus, and its listeners take the list itself.
 */
public class TagSyncManager {
    public ArrayList<WeightTag> tags;

    public TagSyncManager(ArrayList<WeightTag> tags) {
        this.tags = tags;
    }

    public void sync() {
        EventBus.getDefault().post(this);
    }
}
