/*
 * Renders the home and sign-card timeline as a multi-type RecyclerView list of SignCardItem rows:
 * weight, body-girth, diet and exercise records, plus title, banner, goods, forum, habit and plan
 * sections. onCreateViewHolder builds a holder per view type, and keeps one long-lived instance
 * for several section types, which it detaches and hands back on later requests. convert either
 * hands binding to those section holders or fills a record row itself, turning each food or
 * exercise name and each girth label into a tappable span that opens an analysis or trend screen.
 * An edit icon on each record opens a small popup whose edit and delete actions route to static
 * helpers that show dialogs and call the data layers. The fields shareMode, skinColor and
 * scaleFactor are read during binding, so setters that change them must be followed by a refresh
 * for rows already on screen.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.animation.ArgbEvaluator;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserPrefs;
import com.calmedor.weightrecord.repository.GirthRepository;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietTodayData;
import com.calmedor.weightrecord.ui.adapter.holder.BannerHolder;
import com.calmedor.weightrecord.ui.adapter.holder.BodyGirthHolder;
import com.calmedor.weightrecord.ui.adapter.holder.GoodsHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HabitInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HabitTitleHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HomeBBsHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HomeBaseViewHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainBottomAdHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainBottomHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainNotWeightHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainTitleHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainWeightInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignDetailInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignHomeHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignOtherTitleHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignRectTopHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignShareTitleHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignTitleHolder;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.dialog.GuidePopup;
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.ScaleDismissPopupWindow;
import com.calmedor.weightrecord.ui.sign.flowadapter.LabelFlowAdapter;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.NineGridLayout;
import com.calmedor.weightrecord.util.SignActivityLauncher;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.ly.garsadex.utils.LogUtils;
import com.fenvatia.library.util.NumberUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row types are told apart by the int returned from getItemType, matched against the constants
 * below; types registered with addItemType in the constructor are inflated by the base adapter,
 * and the rest are built in onCreateViewHolder.
 */
public class HomeSignCardAdapter extends BaseMultiItemQuickAdapter<SignCardItem, HomeBaseViewHolder> {
    public static final int ITEM_WEIGHT_CARD = 1000;
    public static final int ITEM_MAIN_TITLE = 101;
    public static final int ITEM_MAIN_WEIGHT_INFO = 102;
    public static final int ITEM_MAIN_WEIGHT_INFO_SKIN = 202;
    public static final int ITEM_SIGN_TITLE = 103;
    public static final int ITEM_NOT_SIGN_DATA = 104;
    public static final int ITEM_OTHER_TITLE = 105;
    public static final int ITEM_MAIN_BOTTOM = 110;

    public static final int ITEM_SIGN_RECT_TOP = 106;
    public static final int ITEM_EXTRA_107 = 107;
    public static final int ITEM_SHARE_USER_INFO = 108;
    public static final int ITEM_EXTRA_109 = 109;
    public static final int ITEM_MAIN_BOTTOM_AD = 111;
    public static final int ITEM_SIGN_DETAIL_INFO = 112;
    public static final int ITEM_HABIT_INFO = 113;
    public static final int ITEM_HABIT_TITLE = 114;
    public static final int ITEM_SIGN_HOME = 115;
    public static final int ITEM_BANNER = 116;
    public static final int ITEM_GOODS = 117;
    public static final int ITEM_BBS = 118;

    /**
     * Body-girth rows use a dedicated layout and the girth-line binding path in convert rather
     * than the sign-card path.
     */
    public static final int ITEM_BODY_GIRTH = 3002;

    public static final int ITEM_EXTRA_4001 = 4001;

    private Context context;
    /**
     * Read for unit placement and passed to the weight-info holder; replaced only by the
     * constructor and reloadUserSettings.
     */
    protected SettingBean userSettings;
    protected LayoutInflater inflater;
    /**
     * Handed to NineGridLayout.bindImages so the image grid can work with the host list.
     */
    private RecyclerView recyclerView;

    /**
     * Only checked for null in showItemEditPopup; a null value there suppresses the edit popup.
     */
    private ScaleDismissPopupWindow cardHelper;
    /**
     * Armed by setFoodItemGuide and cleared as soon as showGuideAt schedules a guide, so each
     * arming produces at most one attempt.
     */
    private boolean showFoodItemGuide;
    /**
     * Adapter position of the row that should host the guide; -1 matches no position.
     */
    private int guidePosition = -1;

    /**
     * True while the edit popup is open and for 300 ms after it closes; showItemEditPopup refuses
     * to open another popup while it is set.
     */
    private boolean isPopupShowing;

    /**
     * 分享模式
     */
    private boolean shareMode;

    /**
     * Colour used for name spans, link text and highlight tints; kept in step with skinBean by the
     * constructor, setSkin and setSkinFromIndex.
     */
    private int skinColor;
    /**
     * Blend factor for icon tints, stored by updateVisibleSignIcons; getTintColor cubes it before
     * blending.
     */
    private float scaleFactor = 1.f;
    private SkinBean skinBean;

    /**
     * Single holders reused across onCreateViewHolder calls for their section types, so their
     * views and state survive rebinding.
     */
    private MainWeightInfoHolder weightInfoHolder;
    private MainTitleHolder mainTitleHolder;
    private SignTitleHolder signTitleHolder;
    private HabitTitleHolder habitTitleHolder;

    /**
     * Values compared with formType; only FORM_DAY_DETAIL changes behaviour in this adapter, by
     * making a record's content area open the day detail screen.
     */
    public static final int FORM_DAY_DETAIL = 1001;
    public static final int FORM_SHARE_LIST = 1002;
    public static final int FORM_MONTH_LIST = 1003;
    public static final int FORM_WEEK_LIST = 1004;
    private GuidePopup guideDialog;
    /**
     * Stored as a float from the int constructor argument, so comparisons with the int FORM
     * constants widen those constants to float.
     */
    private float formType = 1.f;

    public HabitInfoHolder habitInfoHolder;
    private SignHomeHolder signHomeHolder;
    private BannerHolder bannerHolder;// banner
    private GoodsHolder goodsHolder;
    private HomeBBsHolder bbsHolder;

    /**
     * Set by markItemChanged.
     */
    private int highlightPosition = -1;

    /**
     * Week start times taken once at construction and passed to the sign-detail holder both when
     * it is created and on each bind.
     */
    private List<Long> unixTimes;
    /**
     * Shared with the weight-info and sign-home holders; convert passes this same list to the
     * sign-home holder on every bind.
     */
    private List<DietTodayData> planList;

    /**
     * formType selects behaviour for the calling screen, and data is the item list handed to the
     * base multi-item adapter.
     */
    public HomeSignCardAdapter(List<SignCardItem> data, Context context, RecyclerView recyclerView, int formType, List<DietTodayData> planList) {
        super(data);

        // Assignments happen before addItemType and the skin and settings lookups, so those later
        // reads see the final values.
        this.formType = formType;
        this.recyclerView = recyclerView;
        // Types registered here are inflated by the base adapter; three title types share one
        // layout and are told apart in onCreateViewHolder.
        addItemType(ITEM_WEIGHT_CARD, R.layout.item_sign_card_weight);
        addItemType(ITEM_MAIN_TITLE, R.layout.item_main_title);
        addItemType(ITEM_MAIN_WEIGHT_INFO, R.layout.item_main_weight_info);
        addItemType(ITEM_SIGN_TITLE, R.layout.item_main_sign_title);
        addItemType(ITEM_HABIT_TITLE, R.layout.item_main_sign_title);
        addItemType(ITEM_OTHER_TITLE, R.layout.item_main_sign_title);
        addItemType(ITEM_NOT_SIGN_DATA, R.layout.item_main_not_sign_data);
        addItemType(ITEM_MAIN_WEIGHT_INFO_SKIN, R.layout.item_main_weight_info_skin);
        this.planList = planList;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Built with the adapter's context; showItemEditPopup requires it to be non-null.
        cardHelper = new ScaleDismissPopupWindow(this.context);
        // Skin colour is read once here, and only setSkin or setSkinFromIndex change it after
        // construction.
        skinBean = SkinManager.getInstance(context).getCurrentSkin();
        skinColor = skinBean.getSkinColor();
        // Settings are fetched for the current user id at construction; call reloadUserSettings
        // after they change.
        userSettings = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        // Week start times are fetched from the application-wide context, not the adapter's
        // context.
        unixTimes = SignCardManager.getInstance(MainApplication.mContext).getWeekStartTimes();
    }

    /**
     * Wraps views inflated by the base adapter in the shared HomeBaseViewHolder, so convert can
     * use getView on every row.
     */
    @Override
    protected HomeBaseViewHolder createBaseViewHolder(View view) {
        return new HomeBaseViewHolder(view);
    }

    /**
     * Shows the guide popup next to anchorView once targetView has settled, shifting by offsetY;
     * the work runs 200 ms later on the UI manager's queue, after the row has been laid out.
     */
    private void showGuideAt(final View targetView, final float offsetY, final View anchorView) {
        // Deferring the work means the current convert call returns first and the on-screen
        // location is read after layout.
        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                // Views and context are checked again inside the runnable because the row may have
                // been recycled or the screen closed during the delay.
                if (targetView != null && anchorView != null && context != null) {
                    guideDialog = new GuidePopup(context, FORM_DAY_DETAIL);
                    // Without a live, non-finishing top activity the popup has no window to attach
                    // to, so nothing is shown.
                    if (UiManager.getInstance().getTopActivity() == null || UiManager.getInstance().getTopActivity().isFinishing()) {
                        return;
                    }
                    int[] locationIds = new int[2];
                    targetView.getLocationOnScreen(locationIds);
                    // Only targets whose screen y lies between 73 dp and screen height minus 73 dp
                    // get the guide; on a 2000 px screen at 3x density that band is 219 to 1781
                    // px, so rows under the top or bottom edge are skipped.
                    float min = DensityUtils.dp2px(context, 73f);
                    float max = ViewUtil.getScreenHeight() - min;
                    if (locationIds[1] < min || locationIds[1] > max) {
                        return;
                    }
                    // offsetY is added to the target's screen x coordinate before it is passed as
                    // the popup position.
                    guideDialog.showAtAnchor(anchorView, locationIds[0] + offsetY);
                    // Recording the guide as shown is shared with the span click handlers, which
                    // set the same preference.
                    UserPrefs.setSignCardCollectItemShown(true);
                }
            }
        }, 200);
        // Cleared at scheduling time, not after display, so a skipped or failed attempt is not
        // retried until setFoodItemGuide is called again.
        showFoodItemGuide = false;
    }

    /**
     * Binds one row: section holders bind themselves and return early, body-girth rows build
     * measurement lines, and all other records build a name, labels, text, images and tappable
     * food or exercise spans.
     */
    @Override
    protected void convert(@NonNull HomeBaseViewHolder helper, SignCardItem item) {
        // In share mode the card shadow is hidden and its limit set to 5 dp; rows without a shadow
        // layout skip this.
        MainShadowLayout shadowLayout = (MainShadowLayout) helper.getView(R.id.shadow_layout);
        if (shadowLayout != null && shareMode) {
            shadowLayout.setShowShadow(false);
            shadowLayout.setmShadowLimit(DensityUtils.dp2px(MainApplication.mContext, 5));
        }
        // These section types bind through their own holders and return before the edit-icon and
        // record code below, which they do not use.
        if (item.getItemType() == ITEM_MAIN_WEIGHT_INFO) {
            LogUtils.log("adapter/convert");
            helper.bind(item, userSettings);
            return;
        } else if (item.getItemType() == ITEM_BANNER) {
            return;
        } else if (item.getItemType() == ITEM_SIGN_DETAIL_INFO) {
            ((SignDetailInfoHolder) helper).setData(item, unixTimes);
            return;
        } else if (item.getItemType() == ITEM_HABIT_INFO) {
            ((HabitInfoHolder) helper).reload();
            return;
        } else if (item.getItemType() == ITEM_GOODS) {
            ((GoodsHolder) helper).refresh();
            return;
        } else if (item.getItemType() == ITEM_BBS) {
            ((HomeBBsHolder) helper).refresh();
            return;
        } else if (item.getItemType() == ITEM_SIGN_HOME) {
            ((SignHomeHolder) helper).updatePlanList(planList);
            return;
        }

        // Every row that reaches this point is treated as a record card with an edit icon, a
        // content area and a rounded gray block.
        AppCompatImageView editIv = (AppCompatImageView) helper.getView(R.id.item_edit_iv);

        LinearLayout itemContentLl = helper.getView(R.id.item_content_ll);
        LinearLayout grayRoundLl = (LinearLayout) helper.getView(R.id.gray_round_ll);
        NineGridLayout nineGridLayout = helper.getView(R.id.gv_images);
        TagFlowLayout labelFlowLayout = helper.getView(R.id.flow_layout);
        // The guide is shown only when it has been armed and this row is the requested position,
        // checked on each bind.
        boolean needShowFoodItemGuide = showFoodItemGuide && helper.getAdapterPosition() == guidePosition;

        // The icon is hidden, but the click listener below is still set.
        if (shareMode) {
            //分享模式的时候取消点击
            editIv.setVisibility(View.GONE);
        }

        // The listener reads getAdapterPosition at click time rather than bind time, so the popup
        // gets the row's current position.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                showItemEditPopup(item, editIv, helper.getAdapterPosition());
            }
        });

        // Only the day-detail form opens DayDetailActivity from the content area; other forms set
        // no listener here.
        if (itemContentLl != null) {
            if (formType == FORM_DAY_DETAIL) {
                itemContentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        DayDetailActivity.to(((Activity) context), item.getDateTime());
                    }
                });
            }
        }
        // Each measurement greater than zero gets a line through bindGirthLine, and each missing
        // or zero one has its line hidden; the trend chart type passed runs from ITEM_BODY_GIRTH
        // for bust to 3007 for calf.
        if (item.getItemType() == ITEM_BODY_GIRTH) {
            TextView dateTv = helper.getView(R.id.date_tv);
            TextView descTv = helper.getView(R.id.desc_tv);
            TextView nameTv = (TextView) helper.getView(R.id.name_tv);
            TextView bushTv = helper.getView(R.id.bush_tv);
            TextView waistTv = helper.getView(R.id.waist_tv);
            TextView hiplineTv = helper.getView(R.id.hipline_tv);
            TextView upperTv = helper.getView(R.id.upper_tv);
            TextView thighTv = helper.getView(R.id.thigh_tv);
            TextView calfTv = helper.getView(R.id.calf_tv);

            LinearLayout bushLl = helper.getView(R.id.bush_ll);
            LinearLayout waistLl = helper.getView(R.id.waist_ll);
            LinearLayout hiplineLl = helper.getView(R.id.hipline_ll);
            LinearLayout upperLl = helper.getView(R.id.upper_ll);
            LinearLayout thighLl = helper.getView(R.id.thigh_ll);
            LinearLayout calfLl = helper.getView(R.id.calf_ll);

            // Cleared before binding because the holder may be recycled from another girth row
            // whose bust line was shown.
            bushTv.setText("");
            nameTv.setText("体围");
            // Each later non-empty measurement overwrites firstItem and yOffset, so the guide
            // anchors to the last shown line in bust-to-calf order; if only bust is present it
            // anchors to the bust line.
            TextView firstItem = null;
            float yOffset = 0.f;
            // When the item has no BodyGirth, no date, lines or status are set, and no guide can
            // be shown because firstItem stays null.
            if (item.getBodyGirth() != null) {
                BodyGirth bodyGirth = item.getBodyGirth();

                // Backfilled records show the fixed backfill label instead of a time.
                if (bodyGirth.getIsAfterthought() == 1) {
                    dateTv.setText("补记");
                } else {
                    dateTv.setText(DateUtil.formatHourMinuteWithContext(context, (int) item.getRecordTime()));
                }

                // Null and non-positive values are treated alike and hide the line.
                if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
                    if (needShowFoodItemGuide) {
                        firstItem = bushTv;
                        yOffset = DensityUtils.dp2px(context, 7);
                    }
                    bindGirthLine(bushLl, bushTv, "胸围 ", bodyGirth.getBust(), item.getBushChange(), item.getRecordTime(), ITEM_BODY_GIRTH);
                } else {
                    bushLl.setVisibility(View.GONE);
                }

                if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
                    bindGirthLine(waistLl, waistTv, "腰围 ", bodyGirth.getWaist(), item.getWaistChange(), item.getRecordTime(), 3003);
                    if (needShowFoodItemGuide) {
                        firstItem = waistTv;
                        yOffset = DensityUtils.dp2px(context, 7);
                    }
                } else {
                    waistLl.setVisibility(View.GONE);
                }

                if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {

                    if (needShowFoodItemGuide) {
                        firstItem = hiplineTv;
                        yOffset = DensityUtils.dp2px(context, 7);
                    }

                    bindGirthLine(hiplineLl, hiplineTv, "臀围 ", bodyGirth.getHipline(), item.getHiplineChange(), item.getRecordTime(), 3004);
                } else {
                    hiplineLl.setVisibility(View.GONE);
                }
                if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {

                    if (needShowFoodItemGuide) {
                        firstItem = upperTv;
                        yOffset = DensityUtils.dp2px(context, 7);
                    }

                    bindGirthLine(upperLl, upperTv, "上臂围 ", bodyGirth.getUpperGirth(), item.getUpperChange(), item.getRecordTime(), 3005);
                } else {
                    upperLl.setVisibility(View.GONE);
                }
                if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {

                    if (needShowFoodItemGuide) {
                        firstItem = thighTv;
                        yOffset = DensityUtils.dp2px(context, 7);
                    }

                    bindGirthLine(thighLl, thighTv, "大腿围 ", bodyGirth.getThighGirth(), item.getThighChange(), item.getRecordTime(), 3006);
                } else {
                    thighLl.setVisibility(View.GONE);
                }
                if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {

                    if (needShowFoodItemGuide) {
                        firstItem = calfTv;
                        yOffset = DensityUtils.dp2px(context, 7);
                    }

                    bindGirthLine(calfLl, calfTv, "小腿围 ", bodyGirth.getCalfGirth(), item.getCalfChange(), item.getRecordTime(), 3007);
                } else {
                    calfLl.setVisibility(View.GONE);
                }
                // Status codes 1 to 5 map to text through getStatusText; any other code clears the
                // field.
                bindStatusText(descTv, item.getBodyGirthStatus());
            }

            // The guide never appears in share mode, and it needs both the armed position and at
            // least one visible measurement.
            if (helper.getAdapterPosition() == guidePosition && firstItem != null && !shareMode) {
                showGuideAt(firstItem, yOffset, grayRoundLl);
            }
            return;
        }

        // Shared sign-card path for diet, exercise and other cards; it fills the date, labels,
        // free text, images and the food or exercise span list.
        TextView nameTv = (TextView) helper.getView(R.id.name_tv);

        TextView descTv = helper.getView(R.id.desc_tv);
        TextView foodTv = (TextView) helper.getView(R.id.food_tv);
        TextView dateTv = (TextView) helper.getView(R.id.date_tv);
        TextView textTv = (TextView) helper.getView(R.id.text_detail_tv);

        // The gray block and image grid start hidden on every bind so a recycled holder does not
        // keep the previous row's visibility; they are shown again below when there is content.
        grayRoundLl.setVisibility(View.GONE);
        nineGridLayout.setVisibility(View.GONE);
        // Image taps are disabled in share mode.
        nineGridLayout.setmClickable(!shareMode);
        if (item.getSignCard() != null) {
            SignCard signCard = item.getSignCard();
            // The record time is cast to int before being formatted as hour and minute.
            dateTv.setText(DateUtil.formatHourMinuteWithContext(context, (int) item.getRecordTime()));
            // Labels come from the sign card's JSON label string; eventTime is passed on so a
            // label tap opens analysis for that moment.
            bindLabels(labelFlowLayout, item.getSignCard().getLabels(), item.getSignCard().getEventTime());
            // Empty text hides the detail view instead of leaving a blank line.
            if (StringUtils.isNullOrEmpty(item.getSignCard().getText())) {
                textTv.setVisibility(View.GONE);
            } else {
                textTv.setVisibility(View.VISIBLE);
                textTv.setText(item.getSignCard().getText());
            }

            nameTv.setText(item.getSignCard().getCardName());
            // Exercises, foods and images are JSON array strings; empty arrays are treated as no
            // content.
            String exercises = signCard.getExercises();
            String foods = signCard.getFoods();
            String images = signCard.getImages();
            // The grid is shown only when the image JSON is non-empty, and the parsed URL list is
            // passed as strings.
            if (!TextUtils.isEmpty(images)) {
                nineGridLayout.bindImages(JSON.parseArray(images, String.class), recyclerView, shareMode);
                nineGridLayout.setVisibility(View.VISIBLE);
            }
            // builder collects the displayed text; each Point in points stores x as the start
            // offset and y as the length of one tappable name inside it.
            StringBuilder builder = new StringBuilder();
            List<Point> points = new ArrayList<>();
            // Card type 2001 with a non-empty exercise list takes the exercise branch; any other
            // card, including type 2001 with no exercises, falls through to the food branch if
            // foods are present.
            if (signCard.getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercises)) {
                descTv.setText("");
                // Exercise titles append the duration after the card name, or the satiety text if
                // duration is empty, or nothing.
                nameTv.setText(signCard.getCardName() + chooseDuration(signCard.getDuration(), null));
                List<SignCard.UserSignCardExercise> userSignCardExercises = JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
                for (int i = 0; i < userSignCardExercises.size(); i++) {
                    SignCard.UserSignCardExercise exercise = userSignCardExercises.get(i);
                    String exerciseName = exercise.getExerciseName();
                    // A quantity is shown only when the count is non-zero and a unit is set;
                    // otherwise only the name is added and spanned.
                    if (Float.compare(0, exercise.getCount()) != 0 && StringUtils.isNotNullOrEmpty(exercise.getUnit())) {
                        // Unit location 1 puts the quantity before the name; for foods rice (2,
                        // bowl) and egg (0) this gives "2.0bowlrice、egg" with points (7,4) and
                        // (12,3).
                        if (userSettings.getUnitLocation() == 1) {
                            builder.append(exercise.getCount() + "" + exercise.getUnit());
                            points.add(new Point(builder.length(), exerciseName.length()));
                            builder.append(exerciseName);
                        } else {
                            // With any other unit location the name comes first followed by a
                            // space, as "rice 2.0bowl、egg" with points (0,4) and (13,3).
                            points.add(new Point(builder.length(), exerciseName.length()));
                            builder.append(exerciseName + " ");
                            builder.append(exercise.getCount() + "" + exercise.getUnit());
                        }
                    } else {
                        points.add(new Point(builder.length(), exerciseName.length()));
                        builder.append(exerciseName);
                    }
                    // The ideographic comma goes between entries only, never after the last one.
                    if (i != userSignCardExercises.size() - 1) {
                        builder.append("、");
                    }
                }
            } else if (!StringUtils.isEmptyJsonArray(foods)) {
                // For food cards the title is replaced by the satiety text, or cleared when
                // satiety is empty.
                nameTv.setText(chooseDuration(null, signCard.getSatiety()));
                List<SignCard.UserSignCardFood> userSignCardFoods = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
                for (int i = 0; i < userSignCardFoods.size(); i++) {
                    SignCard.UserSignCardFood food = userSignCardFoods.get(i);
                    String foodName = food.getFoodName();
                    // Same quantity and placement rules as the exercise loop, applied to foods.
                    if (Float.compare(0, food.getCount()) != 0 && StringUtils.isNotNullOrEmpty(food.getUnit())) {
                        if (userSettings.getUnitLocation() == 1) {
                            builder.append(food.getCount() + "" + food.getUnit());
                            points.add(new Point(builder.length(), foodName.length()));
                            builder.append(foodName);
                        } else {
                            points.add(new Point(builder.length(), foodName.length()));
                            builder.append(foodName + " ");
                            builder.append(food.getCount() + "" + food.getUnit());
                        }
                    } else {
                        points.add(new Point(builder.length(), foodName.length()));
                        builder.append(foodName);
                    }
                    if (i != userSignCardFoods.size() - 1) {
                        builder.append("、");
                    }
                }
            }
            // When neither list produced entries, the builder is empty and the food line is set to
            // empty text with no spans.
            SpannableString spannableString = new SpannableString(builder);
            // Each name gets a skin-coloured span and, outside share mode, a clickable span over
            // the same start and end offsets.
            for (int i = 0; i < points.size(); i++) {
                final Point point = points.get(i);
                final int start = point.x;
                final int end = start + point.y;
                // The colour span stays in share mode, so names are still tinted when they cannot
                // be tapped.
                spannableString.setSpan(new ForegroundColorSpan(skinColor), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!shareMode) {
                    // The click reads the name back from foodTv's current text using the captured
                    // offsets and opens analysis for the card's event time and type.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (item.getSignCard() != null) {
                                // The name is cut from the displayed text, not from the parsed
                                // entry, so the offsets must keep matching what setText placed in
                                // foodTv.
                                String foodsStr = foodTv.getText().toString();

                                RecordAnalysisActivity.startWithDefaultHabit(((Activity) context), item.getSignCard().getEventTime(), item.getSignCard().getCardType(), foodsStr.substring(start, end));
                                UserPrefs.setSignCardCollectItemShown(true);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(skinColor);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Link colour is gray while pressed and the skin colour otherwise.
                    foodTv.setLinkTextColor(DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
                    // Keeps the skin colour's RGB and sets alpha to 0x7F, so the tap highlight is
                    // the skin colour at about half opacity.
                    foodTv.setHighlightColor(skinColor & 0x00FFFFFF | 0x7F000000);
                }
            }
            // The gray block is shown for every sign-card row, even when the span text is empty.
            grayRoundLl.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan handlers.
            foodTv.setMovementMethod(LinkMovementMethod.getInstance());
            foodTv.setText(spannableString);

        }
    }

    /**
     * 时间取 对应的值
     */
    private String chooseDuration(String duration, String satiety) {
        // Returns duration when it is non-empty, otherwise satiety when that is non-empty,
        // otherwise an empty string, so the result is never null; for example (null, "full") gives
        // "full" and ("", "") gives "".
        if (TextUtils.isEmpty(duration)) {
            if (!TextUtils.isEmpty(satiety)) {
                duration = satiety;
            } else {
                duration = "";
            }
        }
        return duration;
    }

    /**
     * Shows the card's labels in the flow layout, leaving out labels of type 1; a null layout does
     * nothing, and a missing or empty label list hides the layout.
     */
    private void bindLabels(final TagFlowLayout labelFlowLayout, String labels, final int eventTime) {
        if (labelFlowLayout == null) return;

        // fastjson builds a fresh list here, so removing entries below does not change the sign
        // card's stored label string.
        final List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
        if (weightLabels != null && weightLabels.size() != 0) {
            labelFlowLayout.setVisibility(View.VISIBLE);
            // Entries are removed from the end backwards so each removal leaves the indices still
            // to be visited unchanged.
            for (int i = weightLabels.size() - 1; i >= 0; i--) {
                if (weightLabels.get(i).getType() == 1) {
                    weightLabels.remove(i);
                }
            }
            // The flow adapter is given shareMode, and click handling is attached only outside
            // share mode.
            LabelFlowAdapter adapter = new LabelFlowAdapter(context, weightLabels, shareMode);
            if (!shareMode) {
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
                        // A negative position is ignored; otherwise analysis opens with type 3001
                        // and the tapped label's name.
                        if (position >= 0) {
                            RecordAnalysisActivity.startWithDefaultHabit((Activity) context, eventTime, 3001, weightLabels.get(position).getName());
                        }
                    }
                });
            }
            labelFlowLayout.setAdapter(adapter);
        } else {
            labelFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 解析饮食或者运动item
     */
    public static ArrayList<DietItemBean> parseDietItems(SignCard signCard) {
        // Converts a sign card's exercise or food JSON into DietItemBean entries, using the same
        // branch order as convert: type 2001 with exercises first, then foods.
        String exercises = signCard.getExercises();
        String foods = signCard.getFoods();
        ArrayList<DietItemBean> retList = new ArrayList<>();

        // Exercise entries carry count, unit and multiple in their quantifier, while food entries
        // below carry only count and unit.
        if (signCard.getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercises)) {
            List<SignCard.UserSignCardExercise> userSignCardExercises = JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
            //填充exercise数据，转换为饮食数据
            for (SignCard.UserSignCardExercise e : userSignCardExercises) {
                DietItemBean dietItemBean = new DietItemBean();
                dietItemBean.setText(e.getExerciseName());
                dietItemBean.setName(e.getExerciseName());
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(e.getCount());
                quantifier.setUnit(e.getUnit());
                quantifier.setMultiple(e.getMultiple());
                quantifier.setName(e.getExerciseName());
                dietItemBean.setQuantifier(quantifier);
                retList.add(dietItemBean);
            }
        } else if (!StringUtils.isEmptyJsonArray(foods)) {
            //填充food数据
            List<SignCard.UserSignCardFood> userSignCardFoodList = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
            for (SignCard.UserSignCardFood f : userSignCardFoodList) {
                DietItemBean dietItemBean = new DietItemBean();
                dietItemBean.setText(f.getFoodName());
                dietItemBean.setName(f.getFoodName());
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(f.getCount());
                quantifier.setUnit(f.getUnit());
                quantifier.setName(f.getFoodName());
                dietItemBean.setQuantifier(quantifier);
                retList.add(dietItemBean);
            }
        } else {
            // Returns null rather than an empty list when neither branch applies, so callers must
            // check for null.
            return null;
        }
        return retList;
    }

    /**
     * A single evaluator shared by every getTintColor call.
     */
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Blends from the skin colour toward a fixed colour per record type, using scaleFactor cubed
     * as the fraction: factor 1 gives the fixed colour, and factor 0.5 gives a fraction of 0.125,
     * close to the skin colour.
     */
    public int getTintColor(int itemType) {
        switch (itemType) {
            case ITEM_BODY_GIRTH:
                // Body girth, type 2001 and weight cards each blend toward their own fixed colour;
                // every other type blends toward the default at the end.
                return (int) argbEvaluator.evaluate((float) Math.pow(scaleFactor, 3), skinColor, 0xFF66A9FD);
            case 2001:
                return (int) argbEvaluator.evaluate((float) Math.pow(scaleFactor, 3), skinColor, 0xFF77E061);
            case ITEM_WEIGHT_CARD:
                return (int) argbEvaluator.evaluate((float) Math.pow(scaleFactor, 3), skinColor, 0xFFA79EF7);
        }
        return (int) argbEvaluator.evaluate((float) Math.pow(scaleFactor, 3), skinColor, 0xFFFF7048);
    }

    /**
     * Updates the marker icon and tint of rect-top rows from threeFirstItem up to five rows past
     * the last visible one, without a full rebind, when the scroll scale factor changes.
     */
    public void updateVisibleSignIcons(float scaleFactor, LinearLayoutManager layoutManager, int threeFirstItem) {
        // An unchanged factor skips the work only when the start index is above 10; at 10 or below
        // the icons are refreshed again.
        if (this.scaleFactor == scaleFactor && threeFirstItem > 10) return;
        this.scaleFactor = scaleFactor;

        // Lists of three items or fewer are not updated, but the new factor is already stored, so
        // later binds use it.
        final int itemCount = getItemCount();
        if (itemCount <= 3) return;
        // The end index is capped at itemCount - 1; with 20 items and last visible position 17 the
        // loop stops at 19 rather than 22.
        final int lastItem = Math.min(layoutManager.findLastVisibleItemPosition() + 5, itemCount - 1);
        for (int i = threeFirstItem; i <= lastItem; i++) {
            // The view type selects which rows to touch, while getSubViewItemType picks the marker
            // and tint for that row.
            int type = getItemViewType(i);
            int itemType = getData().get(i).getSubViewItemType();

            // Only rect-top rows with a laid-out view get an update; positions without a view are
            // left to normal binding.
            if (type == ITEM_SIGN_RECT_TOP) {
                View viewRoot = layoutManager.findViewByPosition(i);
                if (viewRoot != null) {
                    AppCompatImageView targetIv = viewRoot.findViewById(R.id.sign_icon_iv);
                    if (targetIv != null) {
                        // The marker is chosen with getMarkerDrawable and then tinted with the
                        // blended colour from getTintColor.
                        targetIv.setImageResource(getMarkerDrawable(itemType));
                        int tintColor = getTintColor(itemType);
                        targetIv.setColorFilter(tintColor);
                        targetIv.postInvalidate();
                    }
                }
            }
        }

    }

    /**
     * Opens the weight input dialog in edit mode for an existing record on the top activity;
     * nothing happens when the record or the top activity is missing.
     */
    public static void showWeightEditDialog(WeightChart weightChart) {
        if (weightChart == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        InputWeightSaveDialog inputWeightSaveDialog = new InputWeightSaveDialog();

        Bundle bundle = new Bundle();
        // The dialog reads these argument keys: action id 2, the day-start unix time of the
        // record, and the record itself as a Serializable.
        bundle.putInt("actionId", 2);
        bundle.putInt("dateZeoUnix", DateUtil.getDayStartUnix(weightChart.getTime().getTime()));
        bundle.putSerializable("editWeightChart", weightChart);
        inputWeightSaveDialog.setArguments(bundle);

        // The top activity is cast to FragmentActivity to reach its fragment manager.
        inputWeightSaveDialog.show(((FragmentActivity) (UiManager.getInstance().getTopActivity())).getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * Asks for confirmation, then deletes a sign card through the repository and posts its list
     * position on EventBus when deletion succeeds.
     */
    public static void confirmDeleteSignCard(final SignCard signCard, final int position) {
        if (signCard == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        // setCancelable(false) means the dialog closes only through one of its two buttons.
        YesNoDialog dialog = new YesNoDialog.Builder(
                UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                .setNegativeButtonText(UiManager.getInstance().getTopActivity().
                        getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        if (signCard == null) {
                            return;
                        }
                        // The delete result is observed on the main thread and errors go to
                        // HttpErrorObserver.
                        new SignCardRepository().deleteSignCard(signCard.getId(), signCard.getLocalId(), signCard.getCardType()).
                                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                            @Override
                            public void onNext(Boolean isSuccess) {
                                if (isSuccess) {
                                    // Listeners receiving SignCardPositionEvent get the position
                                    // captured when the popup opened; a false result posts
                                    // nothing.
                                    EventBus.getDefault().post(new EventModels.SignCardPositionEvent(position));
                                }
                            }
                        });
                        // The dialog is dismissed right away, before the delete finishes.
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).create();
        dialog.show();
    }

    /**
     * Confirms and then removes a body-girth record from local storage; the delete runs on the IO
     * scheduler and its result is not observed.
     */
    public static void confirmDeleteBodyGirth(final BodyGirth girth) {
        if (girth == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        YesNoDialog dialog = new YesNoDialog.Builder(
                UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                .setNegativeButtonText(UiManager.getInstance().getTopActivity().
                        getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        new GirthRepository().deleteGirthLocal(girth).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).create();
        dialog.show();
    }

    /**
     * Confirms and then deletes a weight record through WeightDataManager, called directly on the
     * click thread.
     */
    public static void confirmDeleteWeight(final WeightChart weightChart) {
        if (weightChart == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        YesNoDialog dialog = new YesNoDialog.Builder(
                UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                .setNegativeButtonText(UiManager.getInstance().getTopActivity().
                        getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        WeightDataManager.deleteWeight(weightChart);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).create();
        dialog.show();
    }

    /**
     * Opens a small edit/delete popup beside the edit icon; edit and delete each route by row type
     * to weight, body-girth or sign-card handling and then close the popup.
     */
    private void showItemEditPopup(final SignCardItem item, View editIv, final int position) {
        // Returns without showing anything when a popup is open or was closed less than 300 ms
        // ago.
        if (cardHelper == null || isPopupShowing || context == null) return;
        PopupWindow popupWindow = new PopupWindow(editIv.getContext());
        View contentView = LayoutInflater.from(editIv.getContext()).inflate(R.layout.popu_sign_card_item_edit, null);
        TextView editTv = (TextView) contentView.findViewById(R.id.edit_tv);
        TextView deleteTv = contentView.findViewById(R.id.delete_tv);

        // A transparent background with outside touch lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // A non-focusable popup leaves key input with the underlying window.
        popupWindow.setFocusable(false);
        popupWindow.setContentView(contentView);
        // The flag is cleared 300 ms after dismissal, so taps that arrive in that window cannot
        // open a new popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        isPopupShowing = false;
                    }
                }, 300);
            }
        });
        // Set before the popup is shown so a second tap during display is rejected.
        isPopupShowing = true;

        // Measuring with 0 specs, which equal UNSPECIFIED, yields the content's natural size, used
        // below as the popup size.
        contentView.measure(0, 0);
        int h = contentView.getMeasuredHeight();
        int w = contentView.getMeasuredWidth();
        int[] location = new int[2];
        editIv.getLocationOnScreen(location);
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        // x puts the popup's right edge 12 dp past the icon's left edge; y centres it on the icon,
        // so a 100 px popup beside a 40 px icon starts 30 px above the icon's top.
        popupWindow.showAtLocation(editIv, Gravity.NO_GRAVITY, location[0] - w + DensityUtils.dp2px(context, 12), location[1] - (h - editIv.getHeight()) / 2);

        // Grows horizontally from zero width, pivoting on the popup's right edge at mid height, so
        // it appears to open out of the icon.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        contentView.startAnimation(scaleAnimation);

        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                AnalyticsHelper.onEvent("c_thr_revise");
                // Weight rows open the weight dialog and girth rows open the girth editor; every
                // other type goes to the sign activity launcher.
                if (item.getItemType() == HomeSignCardAdapter.ITEM_WEIGHT_CARD) {
                    showWeightEditDialog(item.getWeightChart());
                } else if (item.getItemType() == HomeSignCardAdapter.ITEM_BODY_GIRTH) {
                    //编辑体围
                    AddBodyGirthActivity.to((Activity) v.getContext(), item.getBodyGirth());
                } else {
                    // The view's context is cast to AppCompatActivity for the launcher.
                    SignActivityLauncher.INSTANCE.launchSignActivityForCard((AppCompatActivity) (v.getContext()), item.getItemType(), item.getSignCard());
                }
                // The popup is dismissed after routing, and that starts the 300 ms reset of
                // isPopupShowing.
                popupWindow.dismiss();

            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                AnalyticsHelper.onEvent("c_thr_delete");
                if (item.getItemType() == HomeSignCardAdapter.ITEM_WEIGHT_CARD) {
                    confirmDeleteWeight(item.getWeightChart());
                } else if (item.getItemType() == HomeSignCardAdapter.ITEM_BODY_GIRTH) {
                    confirmDeleteBodyGirth(item.getBodyGirth());
                } else {
                    // Sign cards pass the popup's position so the delete event can name the row.
                    confirmDeleteSignCard(item.getSignCard(), position);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds one girth line as "name value cm" plus a comparison with the last reading, colours
     * the name and, outside share mode, makes it open the trend chart for chartType at recordTime.
     */
    private void bindGirthLine(LinearLayout girthLl, TextView girthTv, String name, float value, float change, long recordTime, int chartType) {
        girthLl.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        builder.append(NumberUtils.formatFloat(value, 1));
        builder.append("cm");
        // Integer.MIN_VALUE marks that there is no previous value to compare with
        if (change != -2.1474836E9F) {
            // Zero adds the "same as last time" text, and positive values get an explicit plus
            // sign; for 72.5 with change 0.3 the line reads "腰围 72.5cm，比上次 +0.3cm".
            if (change == 0) {
                builder.append("，与上次相同");
            } else if (change > 0) {
                builder.append("，比上次 +" + NumberUtils.formatFloat(change, 1) + "cm");
            } else {
                builder.append("，比上次 " + NumberUtils.formatFloat(change, 1) + "cm");
            }
        }
        // Every name passed in ends with a space, so the span end of name.length() - 1 leaves that
        // space out; for "胸围 " the span covers characters 0 to 2.
        SpannableString spannableString = new SpannableString(builder);
        spannableString.setSpan(new ForegroundColorSpan(skinColor), 0, name.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In share mode the name keeps its colour but gets no click handler.
        if (!shareMode) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // recordTime is in seconds and is converted to milliseconds for the Date.
                    WeightDataActivity.intoTrend((Activity) context, new Date(recordTime * 1000L), chartType, null);
                    UserPrefs.setSignCardCollectItemShown(true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(skinColor);
                    ds.setUnderlineText(false);
                }
            }, 0, name.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            girthTv.setLinkTextColor(DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
            // Same half-opacity skin highlight as the food spans.
            girthTv.setHighlightColor(skinColor & 0x00FFFFFF | 0x7F000000);
        }
        // The movement method is set even in share mode, when the line has no clickable spans.
        girthTv.setMovementMethod(LinkMovementMethod.getInstance());
        girthTv.setText(spannableString);
    }

    /**
     * Creates holders for the types not registered in the constructor; several section types keep
     * one holder for the adapter's lifetime and hand it back on later calls after detaching its
     * view.
     */
    @NonNull
    @Override
    public HomeBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Girth rows get a fresh BodyGirthHolder on each call and are not cached.
        if (viewType == HomeSignCardAdapter.ITEM_BODY_GIRTH) {
            return new BodyGirthHolder(inflater.inflate(R.layout.item_sign_card_body_girth, parent, false));
        } else if (viewType == ITEM_MAIN_TITLE) {
            // Reusing one holder keeps its view and state; detaching the view first lets
            // RecyclerView add it to a parent again.
            if (mainTitleHolder == null) {
                mainTitleHolder = new MainTitleHolder(inflater.inflate(R.layout.item_main_title, parent, false));
            } else {
                detachFromParent(mainTitleHolder.itemView);
            }
            return mainTitleHolder;
        } else if (viewType == ITEM_MAIN_WEIGHT_INFO || viewType == ITEM_MAIN_WEIGHT_INFO_SKIN) {
            // Both weight-info view types share one holder, and the viewType given to it is the
            // one from the first call.
            if (weightInfoHolder == null) {
                weightInfoHolder = new MainWeightInfoHolder(context, inflater.inflate(R.layout.item_home_weight_info, parent, false), viewType, userSettings, planList);
            } else {
                detachFromParent(weightInfoHolder.itemView);
            }
            return weightInfoHolder;
        } else if (viewType == ITEM_SIGN_TITLE) {
            if (signTitleHolder == null) {
                signTitleHolder = new SignTitleHolder(inflater.inflate(R.layout.item_main_sign_title, parent, false));
            } else {
                detachFromParent(signTitleHolder.itemView);
            }
            return signTitleHolder;
        } else if (viewType == ITEM_HABIT_TITLE) {
            if (habitTitleHolder==null){
                habitTitleHolder  = new HabitTitleHolder(inflater.inflate(R.layout.item_main_sign_title, parent, false));
            }else {
                detachFromParent(habitTitleHolder.itemView);
            }
            return habitTitleHolder;
        } else if (viewType == ITEM_SIGN_HOME) {
            if (signHomeHolder == null) {
                signHomeHolder = new SignHomeHolder(inflater.inflate(R.layout.item_sign_card_layout, parent, false), planList);
            } else {
                detachFromParent(signHomeHolder.itemView);
            }
            return signHomeHolder;
        } else if (viewType == ITEM_NOT_SIGN_DATA) {
            // Types from here to the sign-detail row are not cached and get a new holder on each
            // call.
            return new MainNotWeightHolder(inflater.inflate(R.layout.item_main_not_sign_data, parent, false));
        } else if (viewType == ITEM_OTHER_TITLE) {
            return new SignOtherTitleHolder(inflater.inflate(R.layout.item_main_sign_title, parent, false));
        } else if (viewType == ITEM_SIGN_RECT_TOP) {
            return new SignRectTopHolder(inflater.inflate(R.layout.item_sign_card_top, parent, false));
        } else if (viewType == ITEM_SHARE_USER_INFO) {
            return new SignShareTitleHolder(inflater.inflate(R.layout.item_sign_share_user_info, parent, false));
        } else if (viewType == ITEM_MAIN_BOTTOM) {
            return new MainBottomHolder(inflater.inflate(R.layout.item_main_bottom, parent, false));
        } else if (viewType == ITEM_MAIN_BOTTOM_AD) {
            return new MainBottomAdHolder(inflater.inflate(R.layout.item_main_bottom_ad, parent, false));
        } else if (viewType == ITEM_SIGN_DETAIL_INFO) {
            return new SignDetailInfoHolder(inflater.inflate(R.layout.item_home_vp_layout, parent, false), unixTimes);
        } else if (viewType == ITEM_HABIT_INFO) {
            if (habitInfoHolder == null) {
                // The habit, goods and forum layouts are inflated with a null parent, so their
                // root layout params are not taken from the RecyclerView.
                habitInfoHolder = new HabitInfoHolder(inflater.inflate(R.layout.fragment_habit_list_layout, null, false));
            } else {
                detachFromParent(habitInfoHolder.itemView);
            }
            return habitInfoHolder;
        } else if (viewType == ITEM_BANNER) {
            if (bannerHolder == null) {
                bannerHolder = new BannerHolder(inflater.inflate(R.layout.item_main_banner, parent, false));
            } else {
                detachFromParent(bannerHolder.itemView);
            }
            return bannerHolder;
        } else if (viewType == ITEM_GOODS) {
            if (goodsHolder == null) {
                goodsHolder = new GoodsHolder(inflater.inflate(R.layout.home_good_list_layout, null, false));
            } else {
                detachFromParent(goodsHolder.itemView);
            }
            return goodsHolder;
        } else if (viewType == ITEM_BBS) {
            if (bbsHolder == null) {
                bbsHolder = new HomeBBsHolder(inflater.inflate(R.layout.home_bbs_list_layout, null, false));
            } else {
                detachFromParent(bbsHolder.itemView);
            }
            return bbsHolder;
        }
        // Types registered with addItemType, such as weight cards, are inflated by the base
        // adapter and wrapped through createBaseViewHolder.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Removes a cached holder's view from its current parent so it can be attached again; a null
     * view or a view with no parent is left as is.
     */
    private void detachFromParent(View itemView) {
        if (itemView == null) {
            return;
        }
        // A parent that is not a ViewGroup is left unchanged.
        if (itemView.getParent() == null) {
            return;
        } else if (itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }

    }

    /**
     * Only acts once the weight-info holder exists; it asks that holder to unregister its data
     * listener.
     */
    public void refreshWeightInfo() {
        if (weightInfoHolder != null) {
            weightInfoHolder.unregisterDataListener();
        }
    }

    /**
     * Re-reads settings for the current user; rows already bound keep their text until they are
     * bound again.
     */
    public void reloadUserSettings() {
        userSettings = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
    }

    /**
     * 绑定文案
     */
    public void bindStatusText(TextView statusTv, int status) {
        // Maps status codes through getStatusText, so unknown codes set empty text.
        String textString = getStatusText(status);
        statusTv.setText(textString);
    }

    /**
     * Codes 1 to 5 map to fixed change texts; any other code, including 0, returns an empty
     * string, never null.
     */
    public static String getStatusText(int status) {
        switch (status) {
            case 1:
                return "增加了";
            case 2:
                return "减少了";
            case 3:
                return "变化了";
            case 4:
                return "首次测量";
            case 5:
                return "没变化";
        }
        return "";
    }

    /**
     * Weight, body-girth and type 2001 rows get their own markers; every other type uses the diet
     * marker.
     */
    private int getMarkerDrawable(int itemType) {
        switch (itemType) {
            case ITEM_WEIGHT_CARD:
                return R.drawable.ic_sign_card_marker_weight;
            case ITEM_BODY_GIRTH:
                return R.drawable.ic_sign_card_marker_body_girth;
            case 2001:
                return R.drawable.ic_sign_card_marker_exercise;
            default:
                return R.drawable.ic_sign_card_marker_diet;
        }
    }

    /**
     * Read at bind time only, so rows already bound keep their click handlers until they are
     * rebound.
     */
    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * Arms the one-shot guide for the row at position; it appears on that row's next bind if the
     * row is on screen.
     */
    public void setFoodItemGuide(boolean showGuide, int position) {
        this.showFoodItemGuide = showGuide;
        this.guidePosition = position;
    }

    /**
     * 刷新item
     */
    public void markItemChanged(int position, View view) {
        // Only notifyItemChanged causes a rebind of the row.
        highlightPosition = position;
        notifyItemChanged(position);
    }


    /**
     * An unchanged colour returns early without storing the new bean; otherwise every row is
     * rebound with the new colour.
     */
    public void setSkin(SkinBean bean) {
        if (bean.getSkinColor() == skinColor) return;
        skinBean = bean;
        skinColor = skinBean.getSkinColor();

        // A full rebind is needed because span colours and tints are fixed when each row is bound.
        notifyDataSetChanged();
    }

    /**
     * Always stores the new skin, even when the colour is unchanged, and rebinds only rows from
     * index onward.
     */
    public void setSkinFromIndex(SkinBean bean, int index) {
        skinBean = bean;
        skinColor = skinBean.getSkinColor();

        // The count is getItemCount() - 1 - index, so for 10 items and index 2 the range holds
        // seven rows starting at 2.
        notifyItemRangeChanged(index, getItemCount() - 1 - index);
    }


}
