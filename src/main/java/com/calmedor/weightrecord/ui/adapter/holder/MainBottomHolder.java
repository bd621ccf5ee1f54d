/*
 * Home-list holder that stores the bound item and calls bindView. bindView is empty, so the row
 * shows its layout exactly as inflated.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;

public class MainBottomHolder extends HomeBaseViewHolder{
    SignCardItem item;
    public MainBottomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SignCardItem item, SettingBean settingBean){
        this.item = item;
        bindView(getConvertView());
    }
    public Context getContext(){
        return itemView.getContext();
    }
    /**
     * Has no behavior here, and the stored item is not read.
     */
    public  void bindView(View itemView){

    }

}
