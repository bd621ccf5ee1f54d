/*
 * Shows photos full screen from the "urlList" and "position" intent extras. A single photo goes
 * into one PhotoView, and several go into a MultiTouchViewPager with a CircleIndicator. Entries
 * starting with "http" are loaded through a URL signed by OssManager.signSync, and any other entry
 * is loaded as a local file. The delete button asks for confirmation, removes the current entry
 * from the shared urlList, rebuilds the pager and posts a PositionEvent on EventBus. The adapter
 * holds the same list object as the activity, so a removal changes its count directly.
 */
package com.calmedor.weightrecord.ui.sign;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.ui.view.photoview.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewPagerActivity extends AppCompatActivity {
    /**
     * 转场动画
     */
    public static final String SHARED_ELEMENT_NAME = "SHARED_ELEMENT_NAME";

    /**
     * Starts as an empty list but is replaced in onCreate by the intent extra, which can be null
     * when the extra is absent.
     */
    private ArrayList<String> urlList;

    private PhotoPagerAdapter adapter;
    /**
     * Set from the intent in onCreate, then overwritten with the pager's page each time the delete
     * dialog opens, and read back by the dialog's delete callback.
     */
    private int currentPosition;

    public PhotoViewPagerActivity() {
        urlList = new ArrayList<>();
    }

    /**
     * 初始化动画
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupSharedElementTransition() {
        // Runs from onCreate before setContentView, because window features can only be requested
        // before content is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许使用transitions
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

            // One AutoTransition instance serves as both the enter and the exit shared-element
            // transition.
            AutoTransition transition = new AutoTransition();
            // 设置Activity的Enter动画
            getWindow().setSharedElementEnterTransition(transition);
            // 设置 Activity的Exit动画
            getWindow().setSharedElementExitTransition(transition);

            // 当Activity的EnterTransition开始的时候分享元素的改变通过SharedElementCallback回调
            androidx.core.app.ActivityCompat.setEnterSharedElementCallback(this, new androidx.core.app.SharedElementCallback() {
                @Override
                public void onSharedElementStart(List<String> names, List<View> sharedElements, List<View> sharedSnapshots) {
                    for (View sharedElement : sharedElements) {
                        if (sharedElement instanceof PhotoView) {
                        }
                    }
                }
            });
        }
    }

    private void showDeleteDialog(MultiTouchViewPager viewPager,CircleIndicator indicator) {
        // Captured when the dialog opens, so the deletion targets the page that was on screen at
        // that moment.
        currentPosition = viewPager.getCurrentItem();
        new YesNoDialog.Builder(this, "要删除这张照片吗？")
                .setNegativeButtonText(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                                dialogInterface.dismiss();
                            }
                        })
                .setPositiveButtonText("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        int position = 0;
                        // Removing the last photo leaves nothing to show, so the viewer closes and
                        // the event carries position 0.
                        if (urlList.size() == 1) {
                            urlList.remove(0);
                            onBackPressed();
                        } else {
                            // The adapter exists only when onCreate started in pager mode. A list
                            // that started with one entry never reaches this branch, because that
                            // case is handled above.
                            if (adapter != null) {
                                // Guards against an index past the end, in which case nothing is
                                // removed but the pager is still refreshed.
                                if (currentPosition < urlList.size()) {
                                    urlList.remove(currentPosition);
                                }
                                // The adapter override of notifyDataSetChanged makes every current
                                // page report POSITION_NONE, so all pages are rebuilt from the
                                // shortened list.
                                adapter.notifyDataSetChanged();
                                // The posted value is the removed index: with three photos and
                                // page 1 on screen, entry 1 is removed, two remain, and 1 is
                                // posted.
                                position = currentPosition;
                            }
                        }
                        // Binding the indicator again makes its dot count match the new page
                        // count.
                        indicator.setViewPager(viewPager);
                        EventBus.getDefault().post(new EventModels.PositionEvent(position));
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because it requests a window feature.
        setupSharedElementTransition();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColorInt(Color.WHITE).init();

        setContentView(R.layout.activity_photo_view_pager);

        final MultiTouchViewPager viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        final PhotoView photoDraweeView = (PhotoView) findViewById(R.id.photo_drawee_view);
        final CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        FrameLayout leftLayout = findViewById(com.huantansheng.easyphotos.R.id.id_left_layout);
        ImageView leftIv = findViewById(com.huantansheng.easyphotos.R.id.id_left_iv);
        TextView deleteTv = findViewById(R.id.delete_tv);



        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                onBackPressed();
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // urlList is null when the launching intent had no "urlList" extra.
                if (urlList == null) {
                    return;
                }
                showDeleteDialog(viewPager, indicator);

            }
        });

        // Defaults to the first photo when no position is passed.
        currentPosition = getIntent().getIntExtra("position",0);
        urlList = getIntent().getStringArrayListExtra("urlList");

        // When the list is missing or the position is out of range, no image is loaded and adapter
        // stays null.
        if (urlList != null && currentPosition < urlList.size()) {
            if(urlList.size() == 1){
                // The prefix test also matches "https" addresses.
                if(urlList.get(currentPosition).startsWith("http")){
                    // Signing can throw; the exception is only printed and the PhotoView stays
                    // empty.
                    try{
                        Glide.with(getApplicationContext()).load(OssManager.getInstance().signSync(urlList.get(currentPosition))).into(photoDraweeView);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Glide.with(this).load("file:///" + urlList.get(currentPosition)).into(photoDraweeView);
                }
                photoDraweeView.setBackgroundColor(Color.BLACK);
                photoDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        onBackPressed();
                    }
                });
                photoDraweeView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                // The transition name goes on whichever view is visible, so the shared-element
                // transition maps onto it.
                ViewCompat.setTransitionName(photoDraweeView, SHARED_ELEMENT_NAME);
            }else {
                photoDraweeView.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                adapter = new PhotoPagerAdapter(urlList);
                viewPager.setAdapter(adapter);
                indicator.setViewPager(viewPager);
                // Called after the adapter and indicator are set, so the pager opens on the
                // requested photo and the indicator follows it.
                viewPager.setCurrentItem(currentPosition);
                ViewCompat.setTransitionName(viewPager, SHARED_ELEMENT_NAME);
            }
        }
    }


    /**
     * Builds one PhotoView per page, and a tap on any page leaves the viewer.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Replaced in the constructor by the activity's urlList itself, so removals made in
         * showDeleteDialog change getCount directly.
         */
        private ArrayList<String> urls = new ArrayList<>();

        public PhotoPagerAdapter(ArrayList<String> url) {
            urls = url;
        }

        /**
         * Counts how many more getItemPosition calls should answer POSITION_NONE after a data
         * change.
         */
        private int refreshCount = 0;

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer keeps existing pages as they are, so stale photos would stay
            // after a deletion. For example, after a deletion that leaves 2 pages, the next 2
            // queries return POSITION_NONE and the pages are rebuilt; later queries fall back to
            // the default.
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before super because the super call makes the pager query getItemPosition for
            // its live pages.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object returned by instantiateItem is the view itself.
            return view == o;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoDraweeView = new PhotoView(container.getContext());
            try {
                // Reads the activity's urlList, which is the same list object as urls.
                if(urlList.get(position).startsWith("http")){
                    Glide.with(getApplicationContext()).load(OssManager.getInstance().signSync(urlList.get(position))).into(photoDraweeView);
                }else {
                    Glide.with(photoDraweeView.getContext()).load("file:///" + urlList.get(position)).into(photoDraweeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoDraweeView.setBackgroundColor(Color.BLACK);
            photoDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    onBackPressed();
                }
            });
            // A failure to add the page is only printed, and the view is still returned as the
            // page object.
            try {
                container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoDraweeView;
        }

    }
}
