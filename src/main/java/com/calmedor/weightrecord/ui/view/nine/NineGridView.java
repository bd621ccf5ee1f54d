/*
 * A RecyclerView that shows photo URLs through PhotoUrlAdapter in a NineGridLayoutManager grid. It
 * keeps one urlList instance that the adapter was built with: setUrlList copies into it, and
 * removeImage edits it. Taps go to onImageClick. An entry starting with "res" counts as the
 * add-photo slot and fires the listener. Any other tap shows the list without a trailing "res"
 * entry. That happens either in PhotoViewPagerActivity when showTitle is set, or, after signing
 * each URL through OssManager, in ImagePreview.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.calmedor.weightrecord.util.DensityUtils;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.sign.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

import library.ImagePreview;

public class NineGridView extends RecyclerView {

  private static final int MAX_PHOTO_COUNT = 9;
  /**
   * Reads MainApplication.mContext once, when the class is first loaded.
   */
  private static final float DEFAULT_SPACING =
      DensityUtils.dp2px(MainApplication.mContext, 4);
  private float spacing = DEFAULT_SPACING;
  protected Context context;
  // 是否显示文字标题
  private boolean showTitle = false;
  // 点击
  private boolean clickable = true;
  private PhotoUrlAdapter adapter;
  /**
   * The same instance is shared with the adapter and is never replaced, only cleared and refilled.
   */
  private ArrayList<String> urlList;
  private NineGridLayoutManager layoutManager;

  private AddPhotoListener addPhotoListener;

  public interface AddPhotoListener {
    void onAddPhotoClick();
  }

  public NineGridView(Context context) {
    super(context);
    urlList = new ArrayList<>();
    init(context);
  }

  public NineGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    urlList = new ArrayList<>();
    init(context);
  }

  private int countList(List<String> list) {
    if (list == null || list.size() == 0) {
      return 0;
    }
    return list.size();
  }

  private void init(Context context) {
    this.context = context;

    int urlCount = countList(urlList);
    // urlList is still empty when init runs from either constructor, so the view always starts
    // GONE.
    if (urlCount == 0) {
      this.setVisibility(GONE);
    }
    layoutManager = new NineGridLayoutManager(context);
    this.setLayoutManager(layoutManager);
    this.setItemViewCacheSize(10);
    adapter = new PhotoUrlAdapter(urlList);
    this.setAdapter(adapter);
    adapter.setItemClickListener(new PhotoUrlAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // Checks the position against the current list, because removeImage and setUrlList can
        // shrink it after the adapter bound the cell.
        if (urlList == null || urlList.size() <= 0) return;
        if (urlList.size() <= position) return;
        onImageClick(position, urlList.get(position), urlList);
      }
    });
  }

  public void removeImage(int pos) {
    if (urlList == null || adapter == null) {
      return;
    }
    // ArrayList.remove throws for a position out of range. The whole grid is then refreshed.
    urlList.remove(pos);
    adapter.notifyDataSetChanged();
  }

  protected void onImageClick(int i, String url, final ArrayList<String> mDatas) {
    if (mDatas == null || i >= mDatas.size() || mDatas.size() == 0) {
      return;
    } else {
      if (url != null && url.startsWith("res")) {
        if (addPhotoListener != null) {
          addPhotoListener.onAddPhotoClick();
        }
        return;
      }

      // Cloned so that dropping the add-photo entry leaves the shared list untouched. Only the
      // last entry is checked.
      ArrayList<String> dataList = (ArrayList<String>) mDatas.clone();
      int lastPos = mDatas.size() - 1;
      if (dataList.get(lastPos)
          .startsWith("res")) {
        // 如果包含最后一个添加图片 需要去掉
        dataList.remove(lastPos);
      }
      // The unsigned URLs go to the activity. Position i still matches, because at most the
      // trailing entry was removed.
      if (this.showTitle) {
        Intent intent = new Intent(getContext(), PhotoViewPagerActivity.class);
        intent.putExtra("position", i);
        intent.putStringArrayListExtra("urlList", dataList);
        ContextCompat.startActivity(getContext(), intent, null);
      } else {
        List<String> urlList = new ArrayList<>();
        int index = i;
        // Each URL is signed synchronously on the thread that handled the tap. A failure before
        // the tapped entry moves the index back. For example, i is 3 and entry 1 fails, so index
        // becomes 2 and still points at the tapped image.
        for (int j = 0; j < dataList.size(); j++) {
          Object urlName = null;
          try {
            urlName = OssManager.getInstance()
                .signSync(dataList.get(j));
            // A SignedImageUrl contributes its url field; any other result is turned into a
            // string. A URL that fails to sign is left out.
            if (urlName instanceof SignedImageUrl) {
              urlList.add(((SignedImageUrl) urlName).url);
            } else {
              urlList.add(urlName + "");
            }
          } catch (Exception e) {
            e.printStackTrace();
            if (j < i) {
              index--;
            }
          }
        }
        // The view at child position i is passed to start as the view the preview opens from.
        ImagePreview.getInstance()
            .setContext(getContext())
            .setImageList(urlList)
            .setShowErrorToast(false)
            .setShowCloseButton(false)
            .setEnableDragClose(true)
            .setEnableClickClose(false)
            .setEnableClickClose(true)
            .setIndex(index)
            .start(getChildAt(i));
      }
    }
  }

  /**
   * 计算当前图片压缩大小
   */
  private Point computeThumbnailSize(String url, int dim_value) {
    if (url.contains("notewidth_") && url.contains("noteheight_")) {
      try {
        float width = 0;
        float height = 0;

        int index = url.indexOf("notewidth_");
        int end = url.indexOf("_", index + 10);
        width = DataUtil.getInteger(url.substring(index + 10, end));

        index = url.indexOf("noteheight_");
        end = url.indexOf("_", index + 11);
        height = DataUtil.getInteger(url.substring(index + 11, end));
        float radio = height / width;

        float real_radio = width / height;
        Point out = new Point();
        if (radio >= 1) {
          if (radio < 3) {
            out.y = (int) (2.5 * dim_value);
            out.x = (int) (out.y / radio);
          } else if (radio >= 3) {
            //长图
            out.y = (int) (2.5 * dim_value);  //需要大小倍数
            out.x = (int) (out.y / radio); //等比缩放
            if (out.x < 2 * dim_value / 3) {
              out.x = 2 * dim_value / 3;
            }
            return out;
          } else {
            return out;
          }
        } else { //radio < 1
          if (real_radio < 3) {
            out.x = (int) (2.5 * dim_value);
            out.y = (int) (out.x / real_radio);
          } else if (real_radio >= 3) {
            out.x = (int) (2.5 * dim_value);
            out.y = (int) (out.x / real_radio);
            if (out.y < dim_value) {
              out.y = dim_value;
            }
            return out;
          } else {
            return out;
          }
        }
        return out;
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  public void setOnCLickAddPhoto(AddPhotoListener listener) {
    this.addPhotoListener = listener;
  }

  public void setIsShowTitle(boolean isShow) {
    this.showTitle = isShow;
  }

  /**
   * Ignored until init has created the adapter. A null list clears the grid. Visibility is not
   * changed here.
   */
  public void setUrlList(ArrayList<String> urlList) {
    if (adapter == null) {
      return;
    }
    this.urlList.clear();
    if (urlList != null) {
      this.urlList.addAll(urlList);
    }
    adapter.setUrls(this.urlList);
  }
}
