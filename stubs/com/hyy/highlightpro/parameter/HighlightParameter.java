// Stands in for HighlightPro 1.0's HighlightParameter: one step of a guide, the view to highlight
// (with padding and shape) and the tips layout placed beside it.
package com.hyy.highlightpro.parameter;

import android.view.View;

import com.hyy.highlightpro.shape.RectShape;

import java.util.ArrayList;
import java.util.List;

public class HighlightParameter {
    public final View highlightView;
    public final int tipsViewId;
    public final RectShape highlightShape;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final List<Constraints> constraints;
    public final MarginOffset marginOffset;

    private HighlightParameter(Builder b) {
        highlightView = b.highlightView;
        tipsViewId = b.tipsViewId;
        highlightShape = b.highlightShape != null ? b.highlightShape : new RectShape(0f, 0f, 0f);
        horizontalPadding = b.horizontalPadding;
        verticalPadding = b.verticalPadding;
        constraints = b.constraints;
        marginOffset = b.marginOffset;
    }

    public static class Builder {
        private View highlightView;
        private int tipsViewId;
        private RectShape highlightShape;
        private float horizontalPadding;
        private float verticalPadding;
        private List<Constraints> constraints = new ArrayList<>();
        private MarginOffset marginOffset = new MarginOffset(0, 0, 0, 0);

        public Builder setHighlightView(View view) {
            highlightView = view;
            return this;
        }

        /** The layout of the tips view shown beside the highlight. */
        public Builder setTipsViewId(int layoutId) {
            tipsViewId = layoutId;
            return this;
        }

        public Builder setHighlightShape(RectShape shape) {
            highlightShape = shape;
            return this;
        }

        /** Extra px around the view, left and right. */
        public Builder setHighlightHorizontalPadding(float padding) {
            horizontalPadding = padding;
            return this;
        }

        /** Extra px around the view, above and below. */
        public Builder setHighlightVerticalPadding(float padding) {
            verticalPadding = padding;
            return this;
        }

        public Builder setConstraints(List<Constraints> constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setMarginOffset(MarginOffset offset) {
            marginOffset = offset;
            return this;
        }

        public HighlightParameter build() {
            return new HighlightParameter(this);
        }
    }
}
