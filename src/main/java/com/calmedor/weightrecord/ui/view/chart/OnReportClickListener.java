/*
 * Callbacks for chart entries, each given the entry index.
 */
package com.calmedor.weightrecord.ui.view.chart;

public interface OnReportClickListener
{
  void onItemClick(int index);

  void onItemReleased(int index);

  void onItemLongClick(int index);
}
