package com.calmedor.weightrecord.ui.view.danmu.listener;

import com.calmedor.weightrecord.ui.view.danmu.DanmuBean;

import java.util.List;

/**
 * Item 显示状态
 */
public interface DanmuItemListener {

  /**
   * 重置 Item
   */
  void onReset();

  /**
   * 获取显示的弹幕数据
   */
  void onShow(List<DanmuBean> danmuBeans, long time);

  /**
   * 获取消失的弹幕数据
   */
  void onHide(List<DanmuBean> danmuBeans, long time);
}
