package com.calmedor.weightrecord.ui.view.danmu;

import java.util.List;

/**
 * getOffsetTime supplies the time DanmuTouchHandler uses to compute item positions for hit tests.
 */
public interface DanmuView {

  List<DanmuBean> getCurrentVisibleDanmus();

  int getWidth();

  void delayFrame(long delayMillis);

  List<DanmuBean> getClickDanmus();

  DanmuListener.DanmuItemListener getOnDanmuScrollListener();

    long getOffsetTime();

  DanmuListener.DanmuLayoutListener getOnDanmuClickListener();
}
