/*
 * Callback reporting a selected WeightTag together with its list position.
 */
package com.calmedor.weightrecord.ui.listeners;

import com.calmedor.weightrecord.db.WeightTag;

public interface OnWeightLabelSelectedListener {

    void onSelected(WeightTag  weightTag,int position);
}
