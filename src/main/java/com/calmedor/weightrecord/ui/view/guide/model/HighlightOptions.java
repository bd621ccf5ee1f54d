package com.calmedor.weightrecord.ui.view.guide.model;

/**
 * The options of one highlight ({@link HighLight#getOptions()}). No highlight in the app sets any,
 * so it has no member yet.
 */
public class HighlightOptions {
}
