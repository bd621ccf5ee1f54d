/*
 * Event carrying WeightTag selections. The constructor stores the given list itself, not a copy,
 * replacing the empty default, and a null argument leaves selectTags null.
 */
package com.calmedor.weightrecord.common.event;

import com.calmedor.weightrecord.db.WeightTag;

import java.util.ArrayList;

public class LabelsChooseEvent extends BaseEvent {
    public ArrayList<WeightTag> selectTags = new ArrayList<>();

    public LabelsChooseEvent(ArrayList<WeightTag> selectItems){
        this.selectTags = selectItems;
    }

}
