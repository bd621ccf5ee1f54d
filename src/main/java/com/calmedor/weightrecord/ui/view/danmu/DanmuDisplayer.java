/*
 * Draws one laid-out item onto a canvas using the frame's shared drawing settings.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;

public interface DanmuDisplayer {

    void drawDanmu(Context context, DanmuBean danmu, Canvas canvas, DanmuContent content);

    Canvas getCanvas();

}
