/*
 * Receives click, long-click and circle-click events for a chart item by its position.
 */
package com.calmedor.weightrecord.ui.view.chart;

public interface OnReportClick {
     void onItemLongClick(int position);

     void onItemClick(int position);

     void onItemCircleClick(int position);
}
