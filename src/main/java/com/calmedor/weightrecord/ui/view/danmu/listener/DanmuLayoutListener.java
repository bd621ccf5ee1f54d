package com.calmedor.weightrecord.ui.view.danmu.listener;

import android.graphics.RectF;

import com.calmedor.weightrecord.ui.view.danmu.DanmuBean;

import java.util.List;

/**
 * Layout 状态
 */
public interface DanmuLayoutListener {

  /**
   * 布局弹幕
   *
   * @param danmuBeans   弹幕
   * @param displayRegion 布局区域
   */
  void onDanmusLayout(List<DanmuBean> danmuBeans, RectF displayRegion);

  /**
   * 重置
   */
  void onReset();

  /**
   * 源数据变更
   *
   * @param danmuBeans 新的源数据
   */
  void onDanmusChanged(List<DanmuBean> danmuBeans);
}
