// Stands in for MPAndroidChart v3.1's components.Description. The callers only switch it off, so
// the charts here draw no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
