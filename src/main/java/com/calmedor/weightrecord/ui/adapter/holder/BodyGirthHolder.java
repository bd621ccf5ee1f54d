/*
 * Home list holder whose bind ignores both arguments, so its row shows only the static content of
 * its inflated layout.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;

public class BodyGirthHolder extends HomeBaseViewHolder {
    public BodyGirthHolder(View itemView) {
        super(itemView);


    }

    @Override
    public void bind(SignCardItem signCardItem, SettingBean settingBean) {

    }
}
