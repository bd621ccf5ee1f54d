/*
 * Shows one day's records as a list the user can filter by kind and then share, or save, as an
 * image. The constructor binds the layout and sets up the window, then initView builds the
 * adapter, checks a box for each kind found that day, hides the rest and fills the list through
 * refreshItems. Each checkbox change refills the list, but unchecking the last checked box is
 * undone. A share button enforces a 30-record limit and asks for storage permissions, then
 * dispatchShare snapshots the RecyclerView to shareImagePath. dialogType 1 shows flat cards; other
 * values group them by kind.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.calmedor.weightrecord.util.DensityUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.media.UMImage;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.login.share.DayShareManager;
import com.calmedor.weightrecord.login.share.MainShareManager;
import com.calmedor.weightrecord.ui.adapter.DayDetailAdapter;
import com.calmedor.weightrecord.ui.adapter.SignCardAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.DayDetailItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.RecyclerViewSnapshot;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDayInfoDialog extends Dialog {

    @BindView(R.id.head_layout)
    RecyclerView mHeadLayout;

    @BindView(R.id.ll_share_type)
    RoundLinearLayout llShareType;

    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.layout_wechat_circle)
    LinearLayout layoutWechatCircle;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;

    @BindView(R.id.weight_cb)
    CheckBox weightCb;
    @BindView(R.id.diet_cb)
    CheckBox dietCb;
    @BindView(R.id.exercise_cb)
    CheckBox exerciseCb;
    @BindView(R.id.body_girth_cb)
    CheckBox bodyGirthCb;

    private MainShareManager shareManager;

    /**
     * Used both inside shareImagePath and as the gallery title in saveImageToGallery.
     */
    private String shareImageName = "shareDayPic.jpg";

    /**
     * Every snapshot and every share target in this class uses this one file path.
     */
    private String shareImagePath = ApiConfig.IMAGE_DIR + shareImageName;

    private Bitmap shareBitmap;

    /**
     * Holds a SignCardAdapter when dialogType is 1 and a DayDetailAdapter otherwise, as chosen in
     * initView; both are put in share mode.
     */
    BaseMultiItemQuickAdapter adapter;

    int skinColor;

    float scale;

    /**
     * Set in initView when the day has at least one record of that kind; a kind with no record
     * gets its checkbox hidden.
     */
    boolean hasWeight = false;
    boolean hasDiet = false;
    boolean hasExercise = false;
    boolean hasBodyGirth = false;

    private View rootView;

    private Unbinder unbinder;

    //时间
    private int dateTime;

    /**
     * 1 selects the flat card layout; any other value selects the grouped layout in refreshItems.
     */
    private int dialogType;

    //记录数量
    private int recordCount;

    /**
     * Order matters: the layout is inflated and bound first because initView reads the bound
     * views, and initView runs only after the window and content view are set.
     */
    public ShareDayInfoDialog(@NonNull Context context, int dateTime, int dialogType) {
        super(context, R.style.dialogTabCenter);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share_day_info, null);
        this.dateTime = dateTime;
        this.dialogType = dialogType;
        unbinder = ButterKnife.bind(this, rootView);
        Window window = getWindow();
        // A transparent background, zero decor padding, MATCH_PARENT in both directions and a dim
        // of 0 together make the dialog cover the screen with no frame or dimming of its own.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setDimAmount(0f);
        setContentView(rootView);
        // Before KitKat the status bar is hidden with FLAG_FULLSCREEN; from KitKat on it is made
        // translucent.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
    }

    /**
     * Maps a share code to its action: 0 shareToWechat, 1 shareToWechatCircle, 2
     * onShareNotSupported, 3 saveImageToGallery, 4 shareToQq, 5 shareToWeibo; any other code does
     * nothing.
     */
    private void dispatchShare(int type) {
        switch (type) {
            case 0:
                shareToWechat();
                break;
            case 1:
                shareToWechatCircle();
                break;
            case 2:
                onShareNotSupported();
                break;
            case 3:
                saveImageToGallery();
                break;
            case 4:
                shareToQq();
                break;
            case 5:
                shareToWeibo();
                break;
        }
    }

    /**
     * 刷新列表
     */
    private void refreshItems() {
        boolean chooseWeight = weightCb.isChecked();
        boolean chooseDiet = dietCb.isChecked();
        boolean chooseExercise = exerciseCb.isChecked();
        boolean chooseBodyGirth = bodyGirthCb.isChecked();

        // The manager returns the day's cards filtered by the four choices; header and footer
        // cards are then inserted into this same list.
        List<SignCardItem> showCards = SignCardManager.getInstance(getCurrentActivity()).getDayItemsFiltered(dateTime, true, chooseWeight, chooseDiet, chooseExercise, chooseBodyGirth);
        // 统计可见卡片数量（用于限制分享长度）
        recordCount = SignCardManager.getInstance(getCurrentActivity()).countRecords(showCards);
        // Flat mode: a date header card (type 108) goes first and a closing card (type 109) last,
        // with the filtered cards between them in the manager's order.
        if (dialogType == 1) {
            SignCardItem dateCard = new SignCardItem();
            dateCard.setRecordTime(dateTime);
            dateCard.setItemType(108);
            showCards.add(0, dateCard);

            //分享结束卡片
            SignCardItem shareEnd = new SignCardItem();
            shareEnd.setItemType(109);
            showCards.add(shareEnd);
            adapter.setNewData(showCards);
        } else {
            // Grouped mode: one section item per kind gathers the matching cards, so at most four
            // sections appear between the header and the footer.
            List<DayDetailItem> groupItems = new ArrayList<>();
            DayDetailItem weightItem = new DayDetailItem();
            weightItem.setItemType(1000);

            DayDetailItem bodyGirthItem = new DayDetailItem();
            bodyGirthItem.setItemType(3002);

            DayDetailItem dietItem = new DayDetailItem();
            dietItem.setItemType(1004);

            DayDetailItem exciseItem = new DayDetailItem();
            exciseItem.setItemType(2001);

            for (int i = 0; i < showCards.size(); i++) {
                SignCardItem cardItem = showCards.get(i);
                int cardType = cardItem.getItemType();
                // Cards of any type not listed in this chain are left out in grouped mode.
                if (cardType == 1000) {
                    weightItem.getWeightCharts().add(cardItem.getWeightChart());
                } else if (cardType == 3002) {
                    // The card's body girth status is copied onto its BodyGirth object, which
                    // changes that object itself, before the object joins the section.
                    BodyGirth bodyGirth = cardItem.getBodyGirth();
                    bodyGirth.setBodyGirthStatus(cardItem.getBodyGirthStatus());
                    bodyGirthItem.getBodyGirths().add(bodyGirth);
                } else if (cardType == 2001) {
                    exciseItem.getSignCards().add(cardItem.getSignCardBean());
                } else if (cardType == 1004
                        || cardType == 1001
                        || cardType == 1002
                        || cardType == 1003
                        || cardType == 1005
                        || cardType == 1006
                        || cardType == 1007) {
                    dietItem.getSignCards().add(cardItem.getSignCardBean());
                }
            }
            // Sections are added in a fixed order (weight, diet, exercise, body girth), and only
            // when non-empty. Example: cards of types 1002, 1000 and 1005 give header, weight (one
            // chart), diet (two cards), footer.
            if (weightItem.getWeightCharts().size() > 0) {
                groupItems.add(weightItem);
            }
            if (dietItem.getSignCards().size() > 0) {
                groupItems.add(dietItem);
            }
            if (exciseItem.getSignCards().size() > 0) {
                groupItems.add(exciseItem);
            }
            if (bodyGirthItem.getBodyGirths().size() > 0) {
                groupItems.add(bodyGirthItem);
            }
            //创建日期卡片
            DayDetailItem dayHeadItem = new DayDetailItem();
            dayHeadItem.setRecordTime(dateTime);
            dayHeadItem.setItemType(108);
            groupItems.add(0, dayHeadItem);
            //创建尾部卡片
            DayDetailItem dayFooterItem = new DayDetailItem();
            dayFooterItem.setItemType(109);
            groupItems.add(dayFooterItem);
            adapter.setNewData(groupItems);
        }
    }

    /**
     * 是否至少勾选了一个可见模块（不包含头尾卡片）
     */
    private boolean hasAnySelection() {
        boolean chooseWeight = weightCb.isChecked();
        boolean chooseDiet = dietCb.isChecked();
        boolean chooseExercise = exerciseCb.isChecked();
        boolean chooseBodyGirth = bodyGirthCb.isChecked();
        // The listeners call this after the box's new state is applied, so a false result while
        // unchecking means that box was the last one checked.
        return chooseDiet || chooseExercise || chooseWeight || chooseBodyGirth;
    }

    /**
     * Uses the top activity from UiManager rather than the dialog's own context; the adapters, the
     * card manager and the share helpers all receive this activity.
     */
    private Activity getCurrentActivity() {
        return UiManager.getInstance().getTopActivity();
    }

    private void initView() {
        shareManager = new MainShareManager(getCurrentActivity(),
                shareImagePath,
                "",
                null,
                UMImage.CompressStyle.QUALITY);
        // The skin color becomes the list's background near the end of initView.
        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();

        getCurrentActivity().getResources().getDisplayMetrics();

        // The adapter has to exist before refreshItems runs below, since refreshItems only hands
        // it new data.
        if (dialogType == 1) {
            adapter = new SignCardAdapter(new ArrayList(), getCurrentActivity(), mHeadLayout, 1003);
            ((SignCardAdapter) adapter).setShareMode(true);
        } else {
            adapter = new DayDetailAdapter(new ArrayList(), getCurrentActivity());
            ((DayDetailAdapter) adapter).setShareMode(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentActivity());
        mHeadLayout.setLayoutManager(layoutManager);
        mHeadLayout.setAdapter(adapter);

        // Each kind present that day starts checked. Diet counts types 1001 to 1007, as in
        // refreshItems.
        List<SignCardItem> cardList = SignCardManager.getInstance(getCurrentActivity()).getDayItems(dateTime, true);
        for (int i = 0; i < cardList.size(); i++) {
            SignCardItem cardItem = cardList.get(i);
            int type = cardItem.getItemType();
            if (type == 1000) {
                weightCb.setChecked(true);
                hasWeight = true;
            } else if (type == 3002) {
                bodyGirthCb.setChecked(true);
                hasBodyGirth = true;
            } else if (type == 2001) {
                exerciseCb.setChecked(true);
                hasExercise = true;
            } else if (type == 1004
                    || type == 1001
                    || type == 1002
                    || type == 1003
                    || type == 1005
                    || type == 1006
                    || type == 1007) {
                hasDiet = true;
                dietCb.setChecked(true);
            }
        }
        // A kind with no record that day has its box hidden, so the user can toggle only the kinds
        // present; the diet box is also unchecked here.
        if (!hasDiet) {
            dietCb.setChecked(false);
            dietCb.setVisibility(View.GONE);
        }
        if (!hasWeight) {
            weightCb.setClickable(false);
            weightCb.setVisibility(View.GONE);
        }
        if (!hasExercise) {
            exerciseCb.setClickable(false);
            exerciseCb.setVisibility(View.GONE);
        }
        if (!hasBodyGirth) {
            bodyGirthCb.setClickable(false);
            bodyGirthCb.setVisibility(View.GONE);
        }

        //依据用户默认显示模块进行初始化列表
        refreshItems();

        //头部设置背景颜色
        mHeadLayout.setBackgroundColor(skinColor);

        // afterInit runs after the first fill and before any checkbox listener exists.
        afterInit();

        // Listeners are attached last so the setChecked calls above do not each trigger
        // refreshItems; the list was instead filled once explicitly.
        bindCheckListeners();
    }

    /**
     * All four listeners work the same way: each reports the change to Tracker, blocks unchecking
     * the last checked box, and otherwise refills the list.
     */
    private void bindCheckListeners() {
        dietCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(compoundButton, isChecked);
                // Re-checking the box fires this listener again with isChecked true, which refills
                // the list, so the early return still leaves the list matching the boxes. Example:
                // only diet is checked and the user unchecks it; hasAnySelection is false, so diet
                // is checked again and a toast is shown.
                if (!isChecked && !hasAnySelection()) {
                    dietCb.setChecked(true);
                    ToastUtil.showToast("分享内容不允许为空，不能取消啦！~", getContext());
                    return;
                }
                refreshItems();
            }
        });

        exerciseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(compoundButton, isChecked);
                if (!isChecked && !hasAnySelection()) {
                    exerciseCb.setChecked(true);
                    ToastUtil.showToast("分享内容不允许为空，不能取消啦！~", getContext());
                    return;
                }
                refreshItems();
            }
        });

        weightCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(compoundButton, isChecked);
                if (!isChecked && !hasAnySelection()) {
                    weightCb.setChecked(true);
                    ToastUtil.showToast("分享内容不允许为空，不能取消啦！~", getContext());
                    return;
                }
                refreshItems();
            }
        });

        bodyGirthCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(compoundButton, isChecked);
                if (!isChecked && !hasAnySelection()) {
                    bodyGirthCb.setChecked(true);
                    ToastUtil.showToast("分享内容不允许为空，不能取消啦！~", getContext());
                    return;
                }
                refreshItems();
            }
        });
    }

    /**
     * Empty hook that subclasses can override to adjust the dialog after the list is first filled.
     */
    public void afterInit() {

    }

    /**
     * 判断权限并且分享
     *
     * @param position
     */
    private void requestPermissionAndShare(final int position) {
        // The count comes from the latest refreshItems call: 30 records may be shared, while 31
        // are refused with a toast before any permission is asked.
        if (recordCount > 30) {
            ToastUtil.showToast("记录内容过长，无法分享，请缩短内容模块再来分享吧！", getContext());
            return;
        }
        // RxPermissions emits one combined result for both storage permissions, true only when all
        // of them are granted.
        new RxPermissions(UiManager.getInstance().getTopActivity())
                .request(getPermissions())
                .subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (rootView == null) {
                            return;
                        }
                        // On a grant the chosen action starts and the dialog is dismissed as soon
                        // as dispatchShare returns; on a denial the dialog stays open and a toast
                        // asks for the permission again.
                        if (granted) {
                            dispatchShare(position);
                            dismiss();
                        } else {
                            Toast.makeText(getContext(), R.string.permissions_again_easy_photos, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Changes only the date used by later refreshItems calls, which run on checkbox changes; the
     * checkbox visibility set in initView for the constructor's date is not recomputed.
     */
    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * content_ll and share_sv close the dialog. Each share case passes its id and 2000 to
     * TouchTriggerGuard and requests a share only when that call allows it; the codes used are 0,
     * 1, 3, 4 and 5.
     */
    @OnClick({R.id.layout_wechat, R.id.layout_wechat_circle, R.id.layout_download, R.id.content_ll, R.id.share_sv, R.id.layout_qq, R.id.layout_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_ll:
            case R.id.share_sv:
                dismiss();
                break;
            case R.id.layoutWechat:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layoutWechat, 2000)) {
                    requestPermissionAndShare(0);
                }
                break;
            case R.id.layoutWechatCircle:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layoutWechatCircle, 2000)) {
                    requestPermissionAndShare(1);
                }
                break;
            case R.id.layoutDownload:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layoutDownload, 2000)) {
                    requestPermissionAndShare(3);
                }
                break;
            case R.id.layout_qq:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_qq, 2000)) {
                    requestPermissionAndShare(4);
                }
                break;
            case R.id.layout_weibo:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_weibo, 2000)) {
                    requestPermissionAndShare(5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存图片到相册中
     */
    protected void saveImageToGallery() {
        // The snapshot is written to shareImagePath; the path the callback receives is then
        // inserted into the media store with shareImageName as its title, and a media scan is
        // broadcast for the same file.
        String imgName = shareImageName;
        RecyclerViewSnapshot recyclerViewSnapshot = new RecyclerViewSnapshot();
        recyclerViewSnapshot.saveRecyclerViewImage(mHeadLayout, shareImagePath, new ResultCallback<String>() {
            @Override
            public void done(String newImgPath) {

                try {
                    // Failures inserting into the gallery or broadcasting are only logged. The
                    // saved toast shows only on success.
                    String url = MediaStore.Images.Media.insertImage(getCurrentActivity().getContentResolver(), newImgPath, imgName, null);
                    getCurrentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(newImgPath))));
                    Toast.makeText(getContext(), "照片已保存", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 分享到QQ
     */
    protected void shareToQq() {
        // Each share method follows the same steps: check that the target app is installed,
        // snapshot the list to shareImagePath, then inside the callback build a DayShareManager on
        // that fixed path rather than on the path passed to done. Without the app, a toast is
        // shown instead.
        if (AppStoreUtils.isQqInstalled(getContext())) {
            RecyclerViewSnapshot recyclerViewSnapshot = new RecyclerViewSnapshot();
            recyclerViewSnapshot.saveRecyclerViewImage(mHeadLayout, shareImagePath, new ResultCallback<String>() {
                @Override
                public void done(String s) {
                    new DayShareManager(UiManager.getInstance().getTopActivity(),
                            shareImagePath,
                            "",
                            UMImage.CompressStyle.QUALITY).shareQq();
                }
            });

        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享到微信
     */
    protected void shareToWechat() {
        // Same steps as shareToQq, ending in shareWeixin.
        if (AppStoreUtils.isWeChatInstalled(getContext())) {
            RecyclerViewSnapshot recyclerViewSnapshot = new RecyclerViewSnapshot();
            recyclerViewSnapshot.saveRecyclerViewImage(mHeadLayout, shareImagePath, new ResultCallback<String>() {
                @Override
                public void done(String s) {
                    new DayShareManager(UiManager.getInstance().getTopActivity(),
                            shareImagePath,
                            "",
                            UMImage.CompressStyle.QUALITY).shareWeixin();
                }
            });

        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享到微信朋友圈
     */
    protected void shareToWechatCircle() {
        // Same steps, checking the same installed app as shareToWechat and ending in
        // shareWeixinCircle.
        if (AppStoreUtils.isWeChatInstalled(getContext())) {
            RecyclerViewSnapshot recyclerViewSnapshot = new RecyclerViewSnapshot();
            recyclerViewSnapshot.saveRecyclerViewImage(mHeadLayout, shareImagePath, new ResultCallback<String>() {
                @Override
                public void done(String s) {
                    new DayShareManager(UiManager.getInstance().getTopActivity(),
                            shareImagePath,
                            "",
                            UMImage.CompressStyle.QUALITY).shareWeixinCircle();
                }
            });

        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享到微博
     */
    protected void shareToWeibo() {
        // Same steps, checking its own installed app and ending in shareSinaWithImage.
        if (AppStoreUtils.isWeiboInstalled(getContext())) {
            RecyclerViewSnapshot recyclerViewSnapshot = new RecyclerViewSnapshot();
            recyclerViewSnapshot.saveRecyclerViewImage(mHeadLayout, shareImagePath, new ResultCallback<String>() {
                @Override
                public void done(String s) {
                    new DayShareManager(UiManager.getInstance().getTopActivity(),
                            shareImagePath,
                            "",
                            UMImage.CompressStyle.QUALITY).shareSinaWithImage();
                }
            });

        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both storage permissions are requested together before any action, because every
     * dispatchShare code except 2 writes the snapshot to shareImagePath.
     */
    protected String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * Action for share code 2; it is empty here, so that code only leads to the dialog being
     * dismissed.
     */
    protected void onShareNotSupported() {

    }
}
