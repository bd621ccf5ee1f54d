// Stands in for MPAndroidChart v3.1's formatter.ValueFormatter: turns axis and entry values into
// label text. Subclasses override getFormattedValue, or the per-chart-type hooks.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

    public String getFormattedValue(float value) {
        return format.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
