// Stands in for HighlightPro 1.0's Constraints: which edge of the tips view is tied to which edge
// of the highlight; two are joined with plus.
package com.hyy.highlightpro.parameter;

import java.util.ArrayList;
import java.util.List;

public final class Constraints {
    public static final Constraints StartToStartOfHighlight = new Constraints(Edge.START, Edge.START);
    public static final Constraints StartToEndOfHighlight = new Constraints(Edge.START, Edge.END);
    public static final Constraints EndToEndOfHighlight = new Constraints(Edge.END, Edge.END);
    public static final Constraints EndToStartOfHighlight = new Constraints(Edge.END, Edge.START);
    public static final Constraints TopToTopOfHighlight = new Constraints(Edge.TOP, Edge.TOP);
    public static final Constraints TopToBottomOfHighlight = new Constraints(Edge.TOP, Edge.BOTTOM);
    public static final Constraints BottomToBottomOfHighlight = new Constraints(Edge.BOTTOM, Edge.BOTTOM);
    public static final Constraints BottomToTopOfHighlight = new Constraints(Edge.BOTTOM, Edge.TOP);

    public enum Edge {
        START, END, TOP, BOTTOM
    }

    /** The edge of the tips view, and the edge of the highlight it sits on. */
    public final Edge tipsEdge;
    public final Edge highlightEdge;

    private Constraints(Edge tipsEdge, Edge highlightEdge) {
        this.tipsEdge = tipsEdge;
        this.highlightEdge = highlightEdge;
    }

    public List<Constraints> plus(Constraints other) {
        List<Constraints> both = new ArrayList<>();
        both.add(this);
        both.add(other);
        return both;
    }
}
