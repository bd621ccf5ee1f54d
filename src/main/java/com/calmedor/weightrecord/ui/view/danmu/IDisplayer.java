package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;

/**
 * drawDanmu is called once per danmu per frame, only for initialized beans, with offset and paint
 * supplied in danmuContent.
 */
public interface IDisplayer {

    /**
     * 绘制一行弹幕
     *
     * @param baseDanmuBean 弹幕
     * @param canvas        画布，用于展示弹幕
     * @param danmuContent  弹幕内容，包含 paint
     */
    void drawDanmu(Context context, BaseDanmuBean baseDanmuBean, Canvas canvas, DanmuContent danmuContent);

    /**
     * 获取当前的画布
     *
     * @return 当前的画布
     */
    Canvas getCanvas();
}
