/*
 * Supplies the image list, the view for each cell and the tap handling to CustomNineGridView. The
 * grid calls generateImageView for each new cell and onImageItemClick when a cell is tapped. The
 * list is held by reference. setImageInfoList replaces it, but the grid reads it again only on its
 * next setAdapter call.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewWrapper;

import java.io.Serializable;
import java.util.List;

public abstract class CustomNineGridViewAdapter implements Serializable {

  private List<ImageInfo> imageInfo;

  protected Context context;

  public CustomNineGridViewAdapter(Context mContext, List<ImageInfo> list) {
    context = mContext;
    imageInfo = list;
  }


  /**
   * 生成ImageView容器的方式，默认使用NineGridViewWrapper(帮助类),也可以自定义
   */
  protected ImageView generateImageView(Context context) {
    // NineGridViewWrapper is the default because the grid can show the overflow count only on that
    // type. The transition name is set only on API 21 and above.
    ImageView imageView = new NineGridViewWrapper(context);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      imageView.setTransitionName("share_big");
    }
    return imageView;
  }


  /**
   * 图片点击事件，非常用方法，可不重写
   */
  protected void onImageItemClick(View v, CustomNineGridView nineGridView, int index,
      List<ImageInfo> imageInfo) {
  }

  public List<ImageInfo> getImageInfo() {
    return imageInfo;
  }

  public void setImageInfoList(List<ImageInfo> list) {
    imageInfo = list;
  }
}
