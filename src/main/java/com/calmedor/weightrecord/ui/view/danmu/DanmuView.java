/*
 * Callbacks the handler and touch handler use to reach the hosting view: visible items, width,
 * frame delays, click selection, time offset and listeners.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import com.calmedor.weightrecord.ui.view.danmu.listener.DanmuItemListener;
import com.calmedor.weightrecord.ui.view.danmu.listener.DanmuLayoutListener;

import java.util.List;

public interface DanmuView {

  List<DanmuBean> getCurrentVisibleDanmus();

  int getWidth();

  void delayFrame(long delayMillis);

  List<DanmuBean> getClickDanmus();

  DanmuItemListener getOnDanmuScrollListener();

    long getOffsetTime();

  DanmuLayoutListener getOnDanmuClickListener();
}
