/*
 * Bundles per-frame drawing inputs for DanmuDisplayer.drawDanmu: the paint, the view width and
 * playback offset fed to computeX, and the list of clicked items.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.text.TextPaint;

import java.io.Serializable;
import java.util.List;

public class DanmuContent implements Serializable {
    public TextPaint textPaint;
    public int viewWidth;
    public long offset;
    /**
     * HighlightRenderer treats null as no selection, and fills only items found in this list by
     * reference.
     */
    public List<DanmuBean> clickDanmu;

    public List<DanmuBean> getClickDanmu() {
        return clickDanmu;
    }

    public long getOffset() {
        return offset;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setClickDanmu(List<DanmuBean> clickDanmu) {
        this.clickDanmu = clickDanmu;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
