/*
 * Contract for a day-detail view: switching record and emoji modes, supplying the day's time value
 * and share footer text, and accepting a load listener.
 */
package com.calmedor.weightrecord.ui.sign.view;

import com.calmedor.weightrecord.ui.sign.DayDetailFragment;

public interface DayDetailView {


    //更改是否是jianc或longji了
    void onChangeType(int isRecord);

    void onChangeEmojiType(boolean isNote);

    //获取时间
    int getDateTime();

    //获取底部分享文字
    String getShareText();

    void setOnLoadDataListener(DayDetailFragment.OnLoadDataListener onLoadDataListener);

}
