// Stands in for MPAndroidChart v3.1's components.Legend. The callers only switch it off, so the
// charts here draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
