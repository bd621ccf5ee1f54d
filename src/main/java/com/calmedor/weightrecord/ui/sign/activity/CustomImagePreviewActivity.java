/*
 * Full-screen pager that shows body photos taken from the ImagePreview singleton, with a date and
 * weight header and actions to delete, edit, download or compare the current photo. Callers
 * configure ImagePreview first and then call activityStart; onCreate reads the list, index and
 * flags from it, and onDestroy resets it. Loading the original image runs as a chain of Handler
 * messages: the show-origin button posts START, Glide progress callbacks post PROGRESS and FINISH,
 * and handleMessage applies every change to the button and progress views. Deleting goes through
 * SignContrastViewModel, whose result LiveData closes the screen on success.
 */
package com.calmedor.weightrecord.ui.sign.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.transition.Transition;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.main.AddContrastPhotoActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import library.ImagePreview;
import library.bean.ImageInfo;
import library.glide.engine.progress.ProgressManager;
import library.view.HackyViewPager;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so that messageHandler sends its messages back into handleMessage,
 * and View.OnClickListener for every button on the screen.
 */
public class CustomImagePreviewActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {

    public static final String TAG = "ImagePreview";

    /**
     * Message codes read by handleMessage; START, FINISH and PROGRESS drive the original-image
     * download, while the last two only hide or show the show-origin container.
     */
    private static final int MESSAGE_ORIGINAL_IMAGE_START = 0;
    private static final int MESSAGE_ORIGINAL_IMAGE_FINISH = 1;
    private static final int MESSAGE_ORIGINAL_IMAGE_PROGRESS = 2;
    private static final int MESSAGE_HIDE_SHOW_ORIGIN_BUTTON = 3;
    private static final int MESSAGE_SHOW_SHOW_ORIGIN_BUTTON = 4;

    private HackyViewPager viewPager;

    private TextView indicatorView;
    private Button showOriginButton;

    private ImageView closeButton;
    private ImageView downloadButton;
    private FrameLayout showOriginContainer;
    private FrameLayout progressContainer;
    private View progressView;
    private View rootView;

    private Context context;

    /**
     * Shared with ImagePreview and the pager adapter; onCreate never lets this list be null or
     * empty past its early return.
     */
    private List<ImageInfo> imageList;
    private int currentIndex;

    /**
     * Flags read once from ImagePreview in onCreate to choose which buttons appear.
     */
    private boolean showDownload;
    private boolean showClose;
    /**
     * Result of ImagePreview.isShowOriginButton for the current page; when true, the code looks up
     * the Glide cache to decide whether the button appears.
     */
    private boolean originCached;
    private boolean showIndicator;
    /**
     * True only when ImagePreview supplied a progress layout that was inflated into
     * progressContainer; the download then shows that view instead of a percentage on the button.
     */
    private boolean customProgressView = false;
    /**
     * These flags remember whether each control is meant to be visible, so setAlpha can restore
     * exactly those controls at full opacity.
     */
    private boolean indicatorVisible = false;
    private boolean showOriginVisible = false;
    private boolean downloadVisible = false;
    private boolean closeVisible = false;
    private String currentOriginUrl = "";
    /**
     * Last percentage forwarded as a PROGRESS message; repeats are dropped, and the value goes
     * back to 0 on a page change when a custom progress view is used.
     */
    private int lastPercent = 0;
    private boolean originAllowed = false;

    private SignContrastViewModel viewModel;

    private library.util.handler.HandlerUtils.CallbackHandler messageHandler;
    private library.view.ImagePreviewAdapter pagerAdapter;
    private TextView weightView, dateView;
    private RelativeLayout titleBar;
    private View bottomBar;

    /**
     * The context must be an AppCompatActivity, because the cast for the fade transition throws
     * otherwise. No extras go in the intent, since the screen reads all its data from
     * ImagePreview.
     */
    public static void activityStart(Context activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, CustomImagePreviewActivity.class);
        activity.startActivity(intent);

        ((AppCompatActivity) activity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Sets up the view model and singletons, reads the ImagePreview configuration, binds the views
     * and both page listeners, then shows the pager at the starting index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_preview);
        viewModel = new ViewModelProvider(this, new com.calmedor.weightrecord.basemvvm.ViewModelFactory()).get(SignContrastViewModel.class);
        // A true delete result broadcasts an AnimEvent(false) and closes the preview; false or no
        // result leaves the screen open.
        viewModel.getDeleteResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    EventBus.getDefault().post(new EventModels.AnimEvent(false));
                    finish();
                }
            }
        });
        // Map of sign-card dates keyed by epoch seconds, used to find the weight that belongs to
        // each photo's date.
        final SignCardManager manager = SignCardManager.getInstance(MainApplication.mContext);
        final SparseArray<SignCardDateAdapter.SignCardDateItem> dateItems = manager.getDateItems();


        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        context = this;

        messageHandler = new library.util.handler.HandlerUtils.CallbackHandler(this);

        imageList = ImagePreview.getInstance().getImageInfoList();

        // With no images there is nothing to page through, so the activity finishes and returns
        // before any view is bound; onDestroy therefore has to allow pagerAdapter to be null.
        if (imageList == null || imageList.size() == 0) {
            onBackPressed();
            return;
        }

        currentIndex = ImagePreview.getInstance().getIndex();
        showDownload = ImagePreview.getInstance().isShowDownButton();
        showClose = ImagePreview.getInstance().isShowCloseButton();
        showIndicator = ImagePreview.getInstance().isShowIndicator();
        originAllowed = ImagePreview.getInstance().isOriginAllowed();

        // The starting index comes straight from ImagePreview and is not range-checked against the
        // list.
        currentOriginUrl = imageList.get(currentIndex).getOriginUrl();
        originCached = ImagePreview.getInstance().isShowOriginButton(currentIndex);

        // checkCachedImage only posts hide or show messages, so calling it before the views are
        // looked up works because the handler applies them later.
        if (originCached) {
            checkCachedImage(currentOriginUrl);
        }

        rootView = findViewById(R.id.rootView);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        indicatorView = (TextView) findViewById(R.id.tv_indicator);
        showOriginContainer = (FrameLayout) findViewById(R.id.fm_image_show_origin_container);
        progressContainer = (FrameLayout) findViewById(R.id.fm_center_progress_container);

        showOriginContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

        // A progress layout id of -1 means none was given; any other id is inflated, and only
        // success turns customProgressView on.
        if (ImagePreview.getInstance().getProgressLayoutId() != -1) {
            progressView = View.inflate(context, ImagePreview.getInstance().getProgressLayoutId(), null);

            if (progressView != null) {
                progressContainer.removeAllViews();
                progressContainer.addView(progressView);
                customProgressView = true;
            } else {
                customProgressView = false;
            }

        } else {
            customProgressView = false;
        }

        showOriginButton = (Button) findViewById(R.id.btn_show_origin);
        downloadButton = (ImageView) findViewById(R.id.img_download);
        closeButton = (ImageView) findViewById(R.id.imgCloseButton);
        findViewById(R.id.iv_del).setOnClickListener(this);
        findViewById(R.id.iv_edit).setOnClickListener(this);
        findViewById(R.id.iv_download).setOnClickListener(this);
        findViewById(R.id.tv_make_contrast).setOnClickListener(this);
        weightView = findViewById(R.id.tv_weight);
        dateView = findViewById(R.id.tv_date);
        titleBar = findViewById(R.id.rl_title);
        bottomBar = findViewById(R.id.bottomBar);
        // Fills the date and weight header for the starting page; later pages are filled by the
        // onPageSelected callback below.
        updateDateInfo(dateItems, currentIndex);
        downloadButton.setImageResource(ImagePreview.getInstance().getDownIconResId());
        closeButton.setImageResource(ImagePreview.getInstance().getCloseIconResId());
        // A tap on the big image slides the title and bottom bars out or back in.
        ImagePreview.getInstance().setBigImageClickListener(new library.view.listener.OnBigImageClickListener() {
            @Override
            public void onClick(View view, int position) {
                toggleBars();
            }
        });
        // Registered with ImagePreview rather than the ViewPager; the pager listener further down
        // forwards each event to it, so the header stays in step with the visible page.
        ImagePreview.getInstance().setBigImagePageChangeListener(new library.view.listener.OnBigImagePageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each ImageInfo carries its ContrastPhotoBean as a JSON string; the bean's
                // dateNum gives the shown date and the key used to look up the weight.
                ContrastPhotoBean bean = JSON.parseObject(imageList.get(position).getData(), ContrastPhotoBean.class);
                dateView.setText(DateUtil.formatDateNum(bean.getDateNum()));
                Calendar calendar = DateUtil.getCalendar(bean.getDateNum());
                // Keys are the calendar time in whole seconds cast to int; for example 86,400,000
                // ms becomes key 86,400. A missing entry or one without a weight chart leaves the
                // weight text empty.
                if (dateItems.get((int) (calendar.getTimeInMillis() / 1000)) != null) {
                    SignCardDateAdapter.SignCardDateItem item = dateItems.get((int) (calendar.getTimeInMillis() / 1000));
                    if (item.getWeightChart() != null) {
                        weightView.setText(ViewUtil.formatWeightForDisplay(item.getWeightChart().getWeight()) + ViewUtil.getWeightUnitName(context));
                    } else {
                        weightView.setText("");
                    }
                } else {
                    weightView.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        closeButton.setOnClickListener(this);
        showOriginButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // The indicator appears only when enabled and there are at least two images, because "1/1"
        // adds nothing.
        if (!showIndicator) {
            indicatorView.setVisibility(View.GONE);
            indicatorVisible = false;
        } else {
            if (imageList.size() > 1) {
                indicatorView.setVisibility(View.VISIBLE);
                indicatorVisible = true;
            } else {
                indicatorView.setVisibility(View.GONE);
                indicatorVisible = false;
            }
        }

        if (showDownload) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadVisible = true;
        } else {
            downloadButton.setVisibility(View.GONE);
            downloadVisible = false;
        }

        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
            closeVisible = true;
        } else {
            closeButton.setVisibility(View.GONE);
            closeVisible = false;
        }


        // Shows the one-based position over the total, for example index 2 of 5 reads "3/5".
        indicatorView.setText(String.format("%1$s/%2$s", "" + (currentIndex + 1), "" + imageList.size()));

        pagerAdapter = new library.view.ImagePreviewAdapter(this, imageList);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        // Forwards every pager event to the ImagePreview listener, then re-runs the original-image
        // state check for the newly selected page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) {
                    ImagePreview.getInstance().getBigImagePageChangeListener().onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) {
                    ImagePreview.getInstance().getBigImagePageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) {
                    ImagePreview.getInstance().getBigImagePageChangeListener().onPageSelected(position);
                }
                currentIndex = position;
                currentOriginUrl = imageList.get(position).getOriginUrl();
                originCached = ImagePreview.getInstance().isShowOriginButton(currentIndex);

                // A page with the origin option either keeps the button hidden, when its original
                // is already cached, or shows it; every other page hides it.
                if (originCached) {
                    checkCachedImage(currentOriginUrl);
                } else {
                    resetOriginButton();
                }
                indicatorView.setText(String.format("%1$s/%2$s", "" + (currentIndex + 1), "" + imageList.size()));

                // Hides any custom progress left over from the previous page and clears
                // lastPercent, so the first percentage on the new page is not dropped as a repeat.
                if (customProgressView) {
                    progressContainer.setVisibility(View.GONE);
                    lastPercent = 0;
                }
            }
        });
    }

    /**
     * Asks Glide's disk cache for a file of this URL. If one exists it queues a hide of the
     * show-origin button and returns true; otherwise it queues a show and returns false.
     */
    private boolean checkCachedImage(String url) {
        File cacheFile = library.glide.ImageLoader.getGlideCacheFile(context, url);
        if (cacheFile != null && cacheFile.exists()) {
            resetOriginButton();
            return true;
        }
        displayOriginContainer();
        return false;
    }

    /**
     * Saves the original of whichever page is current when this runs, not necessarily the page on
     * which the permission request began.
     */
    private void saveToGallery() {
        library.util.download.DownloadPictureUtil.downloadPicture(context.getApplicationContext(), currentOriginUrl);
    }

    /**
     * Case-insensitive match on origin URL. When nothing matches, 0 is returned, so such a URL
     * counts as the first page.
     */
    private int indexOfUrl(String url) {
        for (int i = 0; i < imageList.size(); i++) {
            if (url.equalsIgnoreCase(imageList.get(i).getOriginUrl())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Goes through the handler rather than setting visibility directly, so that these changes
     * apply in the same order as the progress messages.
     */
    private void resetOriginButton() {
        messageHandler.sendEmptyMessage(MESSAGE_HIDE_SHOW_ORIGIN_BUTTON);
    }

    // Builds a black color whose alpha channel is the given fraction (clamped to 0..1).
    public int convertPercentToBlackAlphaColor(float percent) {
        // Worked example: 0.5 gives 127, hex "7f", and "#7f000000", which is black at about half
        // opacity. 0.02 gives 5 and hex "5", so a leading zero is added to make "#05000000". Input
        // below 0 or above 1 is clamped first.
        percent = Math.min(1, Math.max(0, percent));
        int intColor = (int) (255f * percent);
        String hexColor = Integer.toHexString(intColor).toLowerCase();
        StringBuilder builder = new StringBuilder();
        builder.append("#");
        if (hexColor.length() < 2) {
            builder.append("0");
        }
        // parseColor reads the eight hex digits as alpha, red, green and blue, so only the alpha
        // part changes and the color stays black.
        builder.append(hexColor).append("000000");
        return Color.parseColor(builder.toString());
    }

    /**
     * Applies the fade animation on every exit path, because back, close, edit, contrast and
     * delete all finish through here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Runs every queued UI change; it always returns true to mark the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MESSAGE_ORIGINAL_IMAGE_START:
                // Reads the URL of the page that is current when START is handled, not when the
                // button was tapped.
                String originUrl = imageList.get(currentIndex).getOriginUrl();
                displayOriginContainer();
                // With a custom progress view the button is hidden and progress shows in the
                // center container; otherwise the button itself shows "0 %".
                if (customProgressView) {
                    resetOriginButton();
                } else {
                    showOriginButton.setText("0 %");
                }
                boolean cached = checkCachedImage(originUrl);

                // An original already in the cache skips the download and goes straight to FINISH,
                // carrying the URL in a Bundle as the download path does.
                if (cached) {
                    Message message = messageHandler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putString("url", originUrl);
                    message.what = MESSAGE_ORIGINAL_IMAGE_FINISH;
                    message.obj = data;
                    messageHandler.sendMessage(message);
                    return true;
                } else {
                    loadOriginWithProgress(originUrl);
                }

                break;
            // Always hides the button, but swaps in the original only when the finished URL
            // belongs to the page still on screen, so a download that completes after the user has
            // swiped away does not replace the wrong page.
            case MESSAGE_ORIGINAL_IMAGE_FINISH:
                String resultUrl = ((Bundle) msg.obj).getString("url");

                resetOriginButton();

                if (currentIndex == indexOfUrl(resultUrl)) {
                    if (customProgressView) {
                        progressContainer.setVisibility(View.GONE);

                        // The progress listener from ImagePreview gets a final call with the
                        // custom view, after that view has been hidden.
                        if (ImagePreview.getInstance().getOnOriginProgressListener() != null) {
                            progressView.setVisibility(View.GONE);
                            ImagePreview.getInstance().getOnOriginProgressListener().finish(progressView);
                        }
                        pagerAdapter.loadOrigin(imageList.get(currentIndex));
                    } else {
                        pagerAdapter.loadOrigin(imageList.get(currentIndex));
                    }
                }

                break;
            // Progress from a page that is no longer selected is ignored; the matching page gets
            // the custom view and listener, or a "NN %" label on the button.
            case MESSAGE_ORIGINAL_IMAGE_PROGRESS:
                Bundle data = (Bundle) msg.obj;
                String progressUrl = data.getString("url");
                int percent = data.getInt("progress");
                if (currentIndex == indexOfUrl(progressUrl)) {
                    if (customProgressView) {
                        resetOriginButton();
                        progressContainer.setVisibility(View.VISIBLE);
                        if (ImagePreview.getInstance().getOnOriginProgressListener() != null) {
                            progressView.setVisibility(View.VISIBLE);
                            ImagePreview.getInstance().getOnOriginProgressListener().progress(progressView, percent);
                        }
                    } else {
                        displayOriginContainer();
                        showOriginButton.setText(String.format("%s %%", String.valueOf(percent)));
                    }

                }

                break;
            // Brings back the button's default label so a later download starts from a clean
            // state.
            case MESSAGE_HIDE_SHOW_ORIGIN_BUTTON:
                showOriginButton.setText("查看原图");
                showOriginContainer.setVisibility(View.GONE);
                showOriginVisible = false;
                break;
            case MESSAGE_SHOW_SHOW_ORIGIN_BUTTON:
                showOriginContainer.setVisibility(View.VISIBLE);
                showOriginVisible = true;
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The tracker records each tap before the tap is handled.
     */
    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.imgCloseButton:
                onBackPressed();
                break;
            case R.id.btn_show_origin:
                messageHandler.sendEmptyMessage(MESSAGE_ORIGINAL_IMAGE_START);
                break;
            case R.id.img_download:
            case R.id.iv_download:
                // Without storage permission, a user who refused before (rationale flag true) only
                // gets the failure toast; otherwise the system dialog is requested with code 1,
                // and the save happens in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        com.fenvatia.library.util.ToastUtil.showToast("您拒绝了存储权限，下载失败！", context);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }

                } else {
                    saveToGallery();
                }
                break;
            case R.id.iv_del:
                showDeleteDialog();
                break;
            case R.id.iv_edit:
                // Opens the editor for the current photo's date and closes the preview.
                AddContrastPhotoActivity.to(this, JSON.parseObject(imageList.get(currentIndex).getData(), ContrastPhotoBean.class).getDateNum());
                finish();
                break;
            case R.id.tv_make_contrast:
                makeContrast();
                break;
        }
    }

    /**
     * Handles request code 1 from the download button; each result in the array either saves the
     * current original or shows the failure toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {

            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                } else {
                    com.fenvatia.library.util.ToastUtil.showToast("您拒绝了存储权限，下载失败！", context);
                }
            }
        }
    }

    /**
     * Starts a download-only Glide request into a file target and registers a progress listener
     * under the same URL. The listener turns each callback into a FINISH or a deduplicated
     * PROGRESS message and does not touch views itself.
     */
    private void loadOriginWithProgress(final String originUrl) {
        com.bumptech.glide.Glide.with(context).downloadOnly().load(originUrl).into(new library.glide.FileTarget() {

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
            }
        });
        ProgressManager.addListener(originUrl, new library.glide.engine.progress.OnProgressListener() {
            @Override
            public void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes) {
                if (isComplete) {
                    Message message = messageHandler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putString("url", url);
                    message.what = MESSAGE_ORIGINAL_IMAGE_FINISH;
                    message.obj = data;
                    messageHandler.sendMessage(message);
                } else {
                    // Drops callbacks whose percentage matches the last one sent, so a burst of
                    // byte-level updates posts at most one message per percent step.
                    if (percentage == lastPercent) {
                        return;
                    }
                    lastPercent = percentage;
                    Message message = messageHandler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putString("url", url);
                    data.putInt("progress", percentage);
                    message.what = MESSAGE_ORIGINAL_IMAGE_PROGRESS;
                    message.obj = data;
                    messageHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Sets the background to black at the given opacity. At 1 or above, each control comes back
     * only if its remembered flag is set; below 1, all four controls are hidden whatever their
     * flags.
     */
    public void setAlpha(float alpha) {
        int color = convertPercentToBlackAlphaColor(alpha);
        rootView.setBackgroundColor(color);
        if (alpha >= 1) {
            if (indicatorVisible) {
                indicatorView.setVisibility(View.VISIBLE);
            }
            if (showOriginVisible) {
                showOriginContainer.setVisibility(View.VISIBLE);
            }
            if (downloadVisible) {
                downloadButton.setVisibility(View.VISIBLE);
            }
            if (closeVisible) {
                closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            showOriginContainer.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the bean for this position and fills the date and weight header, using the same
     * epoch-seconds key lookup as the page-change listener.
     */
    private void updateDateInfo(SparseArray<SignCardDateAdapter.SignCardDateItem> dateItems, int position) {
        ContrastPhotoBean bean = JSON.parseObject(imageList.get(position).getData(), ContrastPhotoBean.class);
        dateView.setText(DateUtil.formatDateNum(bean.getDateNum()));
        Calendar calendar = DateUtil.getCalendar(bean.getDateNum());
        if (dateItems.get((int) (calendar.getTimeInMillis() / 1000)) != null) {
            SignCardDateAdapter.SignCardDateItem item = dateItems.get((int) (calendar.getTimeInMillis() / 1000));
            if (item.getWeightChart() != null) {
                weightView.setText(ViewUtil.formatWeightForDisplay(item.getWeightChart().getWeight()) + ViewUtil.getWeightUnitName(context));
            } else {
                weightView.setText("");
            }
        } else {
            weightView.setText("");
        }
    }

    /**
     * Sends a delete for the current photo: its body type as a one-element JSON array, the bean's
     * type, the user id, 1, the weight timestamp and the date number. The dialog closes at once,
     * and the screen closes later when the view model reports success.
     */
    private void deletePhoto(DialogInterface dialog, int which) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
        ImageInfo info = imageList.get(currentIndex);
        final ContrastPhotoBean bean = JSON.parseObject(info.getData(), ContrastPhotoBean.class);
        List<String> bodys = new ArrayList<>();
        bodys.add(info.getBodyType());
        viewModel.deletePhotos(JSON.toJSONString(bodys),
                bean.getType(),
                com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId(),
                1, bean.getWeightTimestamp(), bean.getDateNum());
        dialog.dismiss();
    }

    /**
     * Not cancelable, so the user must pick either cancel or delete.
     */
    private void showDeleteDialog() {
        new YesNoDialog.Builder(this, "要删除这张形体照吗？")
                .setNegativeButtonText(getResources().getString(R.string.cancel), (dialog, which) -> {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                    dialog.dismiss();
                })
                .setPositiveButtonText("删除", (di, i) -> deletePhoto(di, i))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * A comparison needs at least two images; otherwise it opens BodyPicActivity for the current
     * photo's date and body type and closes the preview.
     */
    private void makeContrast() {
        if (this.imageList != null) {
            if (this.imageList.size() < 2) {
                com.fenvatia.library.util.ToastUtil.showToast("至少需要有两张图片", MainApplication.mContext);
            } else {
                ImageInfo info = imageList.get(currentIndex);
                final ContrastPhotoBean bean = JSON.parseObject(info.getData(), ContrastPhotoBean.class);
                BodyPicActivity.toActivity(this, false, bean.getDateNum(), info.getBodyType());
                finish();
            }
        }
    }

    /**
     * Slides the bottom bar down by 64dp and the title bar up by 90dp over 300ms, or reverses
     * that. Each animation starts from its fixed end value, so a tap during an animation makes the
     * bars jump before they move.
     */
    private void toggleBars() {
        if (barsVisible) {
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, com.calmedor.weightrecord.util.ViewUtils.dpToPx(64f));
            ObjectAnimator titleBarAnimator = ObjectAnimator.ofFloat(titleBar, "translationY", 0, -com.calmedor.weightrecord.util.ViewUtils.dpToPx(90f));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(bottomBarAnimator, titleBarAnimator);
            animatorSet.start();
            barsVisible = false;
        } else {
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", com.calmedor.weightrecord.util.ViewUtils.dpToPx(64f), 0);
            ObjectAnimator titleBarAnimator = ObjectAnimator.ofFloat(titleBar, "translationY", -com.calmedor.weightrecord.util.ViewUtils.dpToPx(90f), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(bottomBarAnimator, titleBarAnimator);
            animatorSet.start();
            barsVisible = true;
        }
    }

    /**
     * Starts true because both bars are on screen when the activity opens; only toggleBars changes
     * it.
     */
    boolean barsVisible = true;

    /**
     * Counterpart of resetOriginButton; it queues the show message so it stays in order with the
     * other queued UI changes.
     */
    private void displayOriginContainer() {
        messageHandler.sendEmptyMessage(MESSAGE_SHOW_SHOW_ORIGIN_BUTTON);
    }

    /**
     * Resets the ImagePreview singleton so the next preview starts from fresh settings, and
     * releases the adapter only if onCreate got far enough to create one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImagePreview.getInstance().reset();
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
    }
}
