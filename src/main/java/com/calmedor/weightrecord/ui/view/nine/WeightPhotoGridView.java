/*
 * A four-column photo grid that shows PhotoGridAdapter items and opens a full-screen preview when
 * a photo is tapped. The view and its adapter share one list reference, which setUrlList replaces
 * for both, so the click handler reads the same items the cells show. A tap on a "res" entry
 * counts as the add-photo cell and goes to OnAddPhotoClickListener. Any other tap builds a list of
 * preview URLs, signing http paths synchronously, and opens either PhotoViewPagerActivity or the
 * ImagePreview viewer, depending on setIsShowTitle.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.sign.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

import library.ImagePreview;

public class WeightPhotoGridView extends RecyclerView {

    /**
     * Computed once, when the class loads, from MainApplication.mContext, so that context must
     * already be set by then.
     */
    private static final float gridSpacing = DensityUtils.dp2px(MainApplication.mContext, 4.0f);

    protected Context context;
    private NineGridLayoutManager layoutManager;
    private PhotoGridAdapter photoAdapter;

    private float itemSpacing;

    private boolean showTitle = false;

    private ArrayList<PhotoGridAdapter.PhotoItem> urlList = new ArrayList<>();

    private OnAddPhotoClickListener addPhotoListener;

    public WeightPhotoGridView(Context context) {
        super(context);
        itemSpacing = gridSpacing;
        init(context);
    }

    public WeightPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSpacing = gridSpacing;
        init(context);
    }

    private int safeSize(List<PhotoGridAdapter.PhotoItem> items) {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    /**
     * Returning false means the grid never consumes a touch in its own handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    private void init(Context context) {
        this.context = context;
        // The field list is always empty at this point, so the grid starts hidden.
        if (safeSize(urlList) == 0) {
            setVisibility(View.GONE);
        }
        layoutManager = new NineGridLayoutManager(context);
        // Four cells per row, and up to ten bound views are kept off screen so they can return
        // without being rebound.
        layoutManager.setSpanCount(4);
        setLayoutManager(layoutManager);
        setItemViewCacheSize(10);

        // Adapter and view share this list, so setUrlList must update both to keep them in step.
        photoAdapter = new PhotoGridAdapter(urlList);
        setAdapter(photoAdapter);
        photoAdapter.setItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Bounds are checked because the position was captured at bind time and the list
                // may have changed since.
                if (urlList != null && urlList.size() > 0 && urlList.size() > position) {
                    previewImage(position, urlList.get(position).getPath(), urlList);
                }

            }

        });

    }

    public void refreshAdapter(int position) {
        if (urlList != null && photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    protected void previewImage(int position, String path, ArrayList<PhotoGridAdapter.PhotoItem> urlList) {
        if (urlList == null || position >= urlList.size() || urlList.size() == 0) {
            return;
        }
        // A res path marks the add-photo cell, so the tap asks for a new photo instead of opening
        // a preview.
        if (path != null && path.startsWith("res")) {
            if (addPhotoListener != null) {
                addPhotoListener.onAddPhotoClick();
            }
            return;
        }
        // Working on a shallow clone keeps the adapter's list intact when the placeholder is
        // removed below.
        ArrayList<PhotoGridAdapter.PhotoItem> urls = (ArrayList<PhotoGridAdapter.PhotoItem>) urlList.clone();
        int lastPostion = urlList.size() - 1;
        // a trailing "res" entry is the add-photo placeholder, not a photo
        if (urls.get(lastPostion).getPath().startsWith("res")) {
            urls.remove(lastPostion);
        }
        // E.g. items [http a, http b, res] with a tap at 1 give urls [a, b] and preview index 1;
        // the placeholder is last, so photo positions are unchanged.
        ArrayList<String> previewUrlList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // The clicked path decides for all items. If it starts with "http", every remaining
            // item is signed; otherwise every path is passed through as is. An item whose signing
            // throws keeps its unsigned path, so positions in the list stay aligned.
            if (path.startsWith("http")) {
                try {
                    // signSync returns its result before the loop moves on, so the preview opens
                    // only after every item has been signed on the calling thread.
                    Object object = OssManager.getInstance().signSync(urls.get(i).getPath());
                    // A signed result is either a SignedImageUrl or another object; both end up as
                    // a string.
                    if (object instanceof SignedImageUrl) {
                        previewUrlList.add(((SignedImageUrl) object).url);
                    } else {
                        previewUrlList.add(object + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    previewUrlList.add(urls.get(i).getPath());
                }
            } else {
                previewUrlList.add(urls.get(i).getPath());
            }


        }
        // With a title, the pager activity gets the start index and URL list as extras; otherwise
        // the ImagePreview library shows them.
        if (showTitle) {
            Intent lookIntent = new Intent(getContext(), PhotoViewPagerActivity.class);
            lookIntent.putExtra("position", position);
            lookIntent.putStringArrayListExtra("urlList", previewUrlList);
            ContextCompat.startActivity(getContext(), lookIntent, null);
        } else {
            // setEnableClickClose is called twice, and the later true is the value that takes
            // effect; start receives the child view at the tapped index.
            ImagePreview.getInstance()
                    .setContext(getContext())
                    .setImageList(previewUrlList)
                    .setShowErrorToast(false)
                    .setShowCloseButton(false)
                    .setEnableDragClose(true)
                    .setEnableClickClose(false)
                    .setEnableClickClose(true)
                    .setIndex(position)
                    .start(getChildAt(position));
        }

    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.showTitle = isShowTitle;
    }

    public void setOnCLickAddPhoto(OnAddPhotoClickListener onCLickAddPhoto) {
        addPhotoListener = onCLickAddPhoto;
    }

    /**
     * Ignored until init has created the adapter; after that, the view and the adapter take the
     * same list reference and every row is rebound.
     */
    public void setUrlList(ArrayList<PhotoGridAdapter.PhotoItem> urlList) {
        if (photoAdapter == null) {
            return;
        }
        this.urlList = urlList;
        photoAdapter.setItems(urlList);
    }

    public interface OnAddPhotoClickListener {
        void onAddPhotoClick();
    }
}
