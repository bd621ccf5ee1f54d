// Stands in for MPAndroidChart v3.1's DataSet hierarchy (BaseDataSet, DataSet,
// BarLineScatterCandleBubbleDataSet): a list of entries with its colours, value labels and
// highlight style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a data set's entries together with its colours, value-label style and highlight settings,
 * and computes the x and y ranges by scanning every entry on each call.
 */
public abstract class DataSet<T extends Entry> {
    protected final List<T> mEntries;
    private final List<Integer> colors = new ArrayList<>();
    private final List<Integer> valueTextColors = new ArrayList<>();
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    /**
     * This is always LEFT in this stub, whereas the library lets a set be moved to the right axis
     * with setAxisDependency.
     */
    private final YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        // The list is copied here, so later changes to the caller's list are not seen, whereas the
        // library keeps the list it is given; the label argument is not stored.
        mEntries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        colors.add(Color.rgb(140, 234, 255));
        valueTextColors.add(Color.BLACK);
    }

    public List<T> getValues() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /** The entry whose x is nearest to the given x, or null when the set is empty. */
    public T getEntryForXValue(float x) {
        T best = null;
        for (T e : mEntries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getX());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getY());
        return max;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public int getColor() {
        return colors.get(0);
    }

    /** The colour of the entry at that index; the list repeats when it is shorter. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors.clear();
        valueTextColors.addAll(colors);
    }

    public int getValueTextColor(int index) {
        return valueTextColors.get(index % valueTextColors.size());
    }

    /** The size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter();
        return valueFormatter;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
