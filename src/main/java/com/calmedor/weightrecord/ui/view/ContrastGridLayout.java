/*
 * Lays out ContrastLayoutBean entries as absolutely positioned photo cells in a three-column grid,
 * each cell an image with a caption strip below it. setUrlList copies the entries, but nothing is
 * built until the first onLayout records the width and cell size and posts a rebuild; after that,
 * each setUrlList posts another. A rebuild clears every child, sets this view's height for a fixed
 * number of rows, then inflates one cell per entry, places it with setX and setY, and starts
 * loading its picture asynchronously. Tapping a cell's image passes that entry to the registered
 * OnAddPhotoClickListener.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ContrastGridLayout extends FrameLayout {

    private static final int MAX_COUNT = 9;
    /**
     * Horizontal gap between columns in pixels, converted once from 10dp when the class loads; no
     * vertical gap is added between rows.
     */
    private static final float GAP = DensityUtils.dp2px(MainApplication.mContext, 10.0f);

    private OnAddPhotoClickListener addPhotoListener;
    protected Context context;
    private float spacing = GAP;
    private int columns = 3;
    /**
     * columns drives getGridPosition, while cell width divides by a literal 3; rows fixes this
     * view's height at that many rows whatever the item count.
     */
    private int rows = 2;

    /**
     * True until the first onLayout posts a rebuild; while true, setUrlList only stores the
     * entries and leaves building to that first layout.
     */
    private boolean needsRebuild = true;
    /**
     * Cell side in pixels, recomputed on every layout from width and read by updateHeight.
     */
    private int cellSize;
    private int width;

    /**
     * Entries shown by the grid in cell order; refilled in place by setUrlList and passed whole to
     * dispatchClick.
     */
    private ArrayList<ContrastLayoutBean> items = new ArrayList();
    private LayoutInflater inflater;

    public ContrastGridLayout(Context context) {
        super(context);
        init(context);

    }

    public ContrastGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the cell for entry index: wires the image tap, sizes the cell as a square image plus
     * a 38dp caption strip, and positions it by row and column.
     */
    private void addPhotoItem(final int index, final ContrastLayoutBean item) {
        // Inflated with no parent, so the LayoutParams set below are the ones the cell uses.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_contrast_add_photo, null);
        AppCompatTextView text = layout.findViewById(R.id.text);
        final AppCompatImageView img = layout.findViewById(R.id.image);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        layout.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // A null entry still gets a cell, but tapping it does nothing.
                if (item == null) {
                    return;
                }
                dispatchClick(index, item.getPath(), items);
            }
        });

        //布局长度
        int size = (int) ((width - spacing * 2) / 3);
        int textHeight = DensityUtils.dp2px(getContext(), 38);
        int[] position = getGridPosition(index);
        // Index 4 is row 1, column 1: with size 340, spacing 30 and a 114px caption strip, x = 370
        // and y = 454.
        int x = (int) (position[1] * (size + spacing));
        int y = position[0] * (size + textHeight);

        FrameLayout.LayoutParams params = new LayoutParams(size, size + textHeight);
        layout.setLayoutParams(params);
        addView(layout);

        // setX and setY offset the cell from the top-left corner where FrameLayout places children
        // by default.
        layout.setX(x);
        layout.setY(y);

        // The image's params come from the inflated layout and must be LinearLayout params;
        // resizing them makes the image a square filling the cell width.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) img.getLayoutParams();
        param.width = size;
        param.height = size;
        img.setLayoutParams(param);
        // Caption and placeholder are set only when the entry has a name; loadImage may replace
        // the placeholder afterward.
        if (item != null && item.getName() != null) {
            text.setText(item.getName());
            img.setImageResource(R.drawable.sign_card_add_photo);
        }
        loadImage(img, item);
    }

    /**
     * Maps a child index to {row, column} in row-major order by scanning every cell, so with three
     * columns index 5 gives {1, 2}; an index past rows times columns matches no cell and returns
     * {0, 0}.
     */
    private int[] getGridPosition(int childNum) {
        int[] position = new int[2];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if (columns * i + j == childNum) {
                    position[0] = i;
                    position[1] = j;
                    break;
                }

            }
        }
        return position;
    }

    private int getTextHeight(float sp) {
        Paint paint = new Paint();
        paint.setTextSize(sp);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Treats a null list like an empty one, giving 0.
     */
    private int countItems(List<ContrastLayoutBean> items) {
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Needs non-null layout params; it is reached through requestRebuild, which onLayout and
     * setUrlList call only after a layout has run. The local width shadows the field and holds the
     * cell side.
     */
    private void updateHeight() {
        /** layout宽度 */
        int width = cellSize;
        ViewGroup.LayoutParams params = getLayoutParams();
        /** layout高度 包括图片下面文字的高度 */
        params.height = (width + DensityUtils.dp2px(getContext(), 38)) * rows;
        setLayoutParams(params);
    }

    /**
     * Clearing first keeps repeated rebuilds from stacking duplicate cells.
     */
    private void rebuildViews() {
        removeAllViews();
        int n = countItems(items);
        updateHeight();
        for (int i = 0; i < n; ++i) {
            addPhotoItem(i, items.get(i));
        }
    }

    /**
     * Loads the entry's path with center crop and 2dp rounded corners, picking a source by prefix:
     * an http path is first signed through OssManager, a res path names a drawable id after its
     * first seven characters, and any other path is loaded as a local file. A null entry or empty
     * path leaves the placeholder.
     */
    protected void loadImage(AppCompatImageView imageView, ContrastLayoutBean item) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (item == null || StringUtils.isNullOrEmpty(item.getPath())) {
            return;
        }
        String url = item.getPath();
        try {
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    DensityUtils.dp2px(MainApplication.mContext, 2), 0, RoundedCornersTransformation.CornerType.ALL);
            final MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
            if (url.startsWith("http")) {
                // The signed result arrives later, so the context is checked again and loading is
                // skipped when its Activity is finishing or destroyed, since Glide refuses
                // destroyed activities.
                OssManager.getInstance().signAsync(url, new ResultCallback<Object>() {
                    @Override
                    public void done(Object object) {
                        Context current = getContext();
                        if (current instanceof Activity
                                && (((Activity) current).isFinishing() || ((Activity) current).isDestroyed())) {
                            return;
                        }
                        Glide.with(current).load(object).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
                    }
                });
            } else if (url.startsWith("res")) {  // 资源地址
                // A res path of seven or fewer characters loads nothing; a non-numeric remainder
                // makes Integer.valueOf throw, which the catch below absorbs.
                if (url.length() > 7) {
                    Glide.with(getContext()).load(Integer.valueOf(url.substring(7))).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
                }
            } else {
                Glide.with(getContext()).load("file:///" + url).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers the rebuild to the message queue so children are not added and height is not changed
     * during a running layout pass.
     */
    public void requestRebuild() {
        post(new Runnable() {
            @Override
            public void run() {
                rebuildViews();
            }
        });
    }

    /**
     * Ignores an index outside urlList and drops the tap when no listener is set; otherwise the
     * listener receives the entry at index.
     */
    protected void dispatchClick(int index, String url, ArrayList<ContrastLayoutBean> urlList) {
        if (urlList == null || (index >= urlList.size() || urlList.size() == 0)) {
            return;
        }
        if (addPhotoListener != null) {
            addPhotoListener.onAddPhotoClick(urlList.get(index));
        }

    }

    /**
     * 当控件执行onLayout时调用该方法
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width and cell size are refreshed on every layout, but only the first layout triggers a
        // rebuild, so later size changes do not move existing cells.
        width = r - l;
        cellSize = (int) ((width - spacing * 2) / 3);//设置单列宽高
        if (needsRebuild) {
            requestRebuild();
            needsRebuild = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCLickAddPhoto(OnAddPhotoClickListener l) {
        this.addPhotoListener = l;
    }

    public interface OnAddPhotoClickListener {
        void onAddPhotoClick(ContrastLayoutBean bean);
    }

    /**
     * urlList must be non-null; its entries are copied into items, so later changes to the
     * caller's list are not shown until setUrlList is called again.
     */
    public void setUrlList(List<ContrastLayoutBean> urlList) {
        setVisibility(VISIBLE);
        this.items.clear();
        this.items.addAll(urlList);
        if (!needsRebuild) {
            requestRebuild();
        }
    }


    /**
     * Data for one cell: name becomes the caption and path the picture source, while key, selected
     * and hasData are not read by the grid itself.
     */
    public static class ContrastLayoutBean {
        String key;
        String name;
        String path;
        boolean selected;
        boolean hasData;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isHasData() {
            return hasData;
        }

        public void setHasData(boolean hasData) {
            this.hasData = hasData;
        }
    }

}
