// Stands in for BigImageViewPager's ImagePreviewActivity, the preview screen that
// ImagePreview.start opens: the images in a pager on black, with the page number, and the close
// and download buttons that the settings ask for.
package library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import library.ImagePreview;
import library.bean.ImageInfo;
import library.util.download.DownloadPictureUtil;
import library.view.listener.OnBigImagePageChangeListener;

public class ImagePreviewActivity extends Activity {
    private ImagePreviewAdapter adapter;

    /**
     * Unlike the library's preview screen, this stub builds its views in code and has no
     * view-original button, no loading progress and no drag-to-close gesture; what it shows is the
     * pager, the page indicator and the optional close and download buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        List<ImageInfo> images = preview.getImageInfoList();
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        HackyViewPager pager = new HackyViewPager(this);
        adapter = new ImagePreviewAdapter(this, images);
        pager.setAdapter(adapter);
        pager.setCurrentItem(preview.getIndex());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int margin = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorLp.topMargin = margin * 2;
        root.addView(indicator, indicatorLp);
        boolean showIndicator = preview.isShowIndicator() && images.size() > 1;
        indicator.setVisibility(showIndicator ? TextView.VISIBLE : TextView.GONE);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + images.size());

        if (preview.isShowCloseButton()) {
            ImageView close = button(preview.getCloseIconResId());
            close.setOnClickListener(v -> finish());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(margin * 3, margin * 3, Gravity.TOP | Gravity.START);
            lp.setMargins(margin, margin * 2, margin, margin);
            root.addView(close, lp);
        }
        if (preview.isShowDownButton()) {
            ImageView download = button(preview.getDownIconResId());
            download.setOnClickListener(v ->
                    DownloadPictureUtil.downloadPicture(this, images.get(pager.getCurrentItem()).getOriginUrl()));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(margin * 3, margin * 3, Gravity.BOTTOM | Gravity.END);
            lp.setMargins(margin, margin, margin, margin * 2);
            root.addView(download, lp);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                OnBigImagePageChangeListener l = preview.getBigImagePageChangeListener();
                if (l != null) l.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
                OnBigImagePageChangeListener l = preview.getBigImagePageChangeListener();
                if (l != null) l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                OnBigImagePageChangeListener l = preview.getBigImagePageChangeListener();
                if (l != null) l.onPageScrollStateChanged(state);
            }
        });
        setContentView(root);
    }

    private ImageView button(int icon) {
        ImageView button = new ImageView(this);
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return button;
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) adapter.release();
        if (isFinishing()) ImagePreview.getInstance().reset();
        super.onDestroy();
    }
}
