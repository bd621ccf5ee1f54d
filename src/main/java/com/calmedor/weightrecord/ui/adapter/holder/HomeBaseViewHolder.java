/*
 * Common base for home-list holders: it wraps BaseViewHolder and adds an empty bind(SignCardItem,
 * SettingBean) that subclasses override to fill their views.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;

public class HomeBaseViewHolder extends BaseViewHolder {

    public HomeBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(SignCardItem item, SettingBean settingBean){

    }
}
