// Stands in for HighlightPro 1.0's MarginOffset: the tips view's margins (px) from the edges its
// constraints tie it to.
package com.hyy.highlightpro.parameter;

public class MarginOffset {
    public final int start;
    public final int end;
    public final int top;
    public final int bottom;

    public MarginOffset(int start, int end, int top, int bottom) {
        this.start = start;
        this.end = end;
        this.top = top;
        this.bottom = bottom;
    }

    public MarginOffset(int start, int end) {
        this(start, end, 0, 0);
    }
}
