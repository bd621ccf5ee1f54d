/*
 * Shows a RecyclerView list of header rows and dated record cards for weight, body girth, and meal
 * or exercise check-ins. Cards are tinted with the current skin color and can be edited or deleted
 * from a small popup menu. The constructor maps each item type to a layout. onCreateViewHolder
 * picks or reuses a holder, and convert either passes a header row to its holder or fills a record
 * card itself, building clickable colored spans that open trend or analysis screens. Adapter state
 * such as share mode, the food-guide position, skin color and scroll color progress is set from
 * outside and applies to the rows bound afterwards. The static dialog helpers confirm and run
 * edits or deletions against the repositories.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.animation.ArgbEvaluator;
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
import android.widget.ImageView;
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
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserPrefs;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.repository.GirthRepository;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.holder.BodyGirthHolder;
import com.calmedor.weightrecord.ui.adapter.holder.HomeBaseViewHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainBottomAdHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainBottomHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainNotWeightHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainSkinWeightInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainTitleHolder;
import com.calmedor.weightrecord.ui.adapter.holder.MainWeightInfoHolder;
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
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.NineGridLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.SignActivityLauncher;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.NumberUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Header and decoration rows are filled by their own holders' bind, while weight, body-girth and
 * sign cards are filled inside convert. The integer type codes do two jobs: they select a layout
 * registered in the constructor, and they are passed on as chart or card type codes to the screens
 * that spans and menus open.
 */
public class SignCardAdapter extends BaseMultiItemQuickAdapter<SignCardItem, HomeBaseViewHolder> {

    // 体重卡片
    public static final int TYPE_WEIGHT_CARD = 1000;
    //餐类公共item
    public static final int TYPE_BREAKFAST_CARD = 1001;
    /**
     * Each meal type, like the other numeric card codes registered in the constructor, uses the
     * shared food layout. All of them are bound by the generic sign-card branch of convert, which
     * treats every type except 2001 as a food card.
     */
    public static final int TYPE_LUNCH_CARD = 1002;
    public static final int TYPE_DINNER_CARD = 1003;
    public static final int TYPE_SNACK_CARD = 1004;

    /**
     * Body-girth card type. The same value is also passed as the chart type when the bust row is
     * tapped, and it selects the girth marker icon and interpolation target color.
     */
    public static final int TYPE_BODY_GIRTH_CARD = 3002;
    public static final int TYPE_EXTRA_CARD = 4001;

    /**
     * 标题
     */
    public static final int TYPE_MAIN_TITLE = 101;
    /**
     * 体重数据
     */
    public static final int TYPE_MAIN_WEIGHT_INFO = 102;
    /**
     * 体重数据-皮肤样式
     */
    public static final int TYPE_SKIN_WEIGHT_INFO = 202;

    /**
     * 打卡卡片上面的标题
     */
    public static final int TYPE_SIGN_TITLE = 103;

    /**
     * 没有打卡数据
     */
    public static final int TYPE_NOT_SIGN_DATA = 104;

    /**
     * 打卡卡片上面的其他标题
     */
    public static final int TYPE_SIGN_OTHER_TITLE = 105;

    /**
     * 底部foot数据
     */
    public static final int TYPE_MAIN_BOTTOM = 110;

    /**
     * 打卡卡片上半部分
     */
    public static final int TYPE_SIGN_RECT_TOP = 106;

    /**
     *打卡卡片下半部分
     */
    public static final int TYPE_SIGN_BOTTOM = 107;

    /**
     *用户分享打卡页面顶部item
     */
    public static final int TYPE_SHARE_USER_INFO = 108;

    /**
     * 打卡分享卡片底部item
     */
    public static final int TYPE_SHARE_BOTTOM = 109;

    /**
     * 底部 广告
     */
    public static final int TYPE_MAIN_BOTTOM_AD = 111;

    public static final int TYPE_UNUSED_112 = 112;

    /**
     * Handed to NineGridLayout.bindImages each time an image grid is bound.
     */
    private RecyclerView recyclerView;
    /**
     * Cast to Activity when spans, labels or the content block start another screen, so the
     * adapter must be built with an Activity context.
     */
    private Context context;

    protected LayoutInflater inflater;

    /**
     * Set when an edit popup opens and cleared 300 ms after it is dismissed. showItemMenu returns
     * early while it is true, so only one menu can be open and taps inside that window do nothing.
     */
    private boolean editMenuShowing;

    /**
     * Created once in the constructor; showItemMenu only checks it for null before building its
     * own PopupWindow.
     */
    private ScaleDismissPopupWindow signCardHelper;

    /**
     * Settings for the logged-in user. convert reads unitLocation to decide whether the quantity
     * comes before or after each food or exercise name, and holders receive this object in bind.
     * It is replaced only by reloadSettings.
     */
    protected SettingBean settings;


    /**
     * Cached skin color used by every span, link color, highlight color and icon interpolation.
     * setSkin compares against this value to skip redundant refreshes.
     */
    private int skinColor;

    /**
     * In share mode the edit icon is hidden, no clickable spans or label clicks are attached,
     * image grids are not clickable, shadows are turned off and the guide popup is not shown. It
     * applies to rows bound after setShareMode, which does not refresh anything itself.
     */
    private boolean shareMode;

    private SkinBean skinBean;

    /**
     * Single holder instances reused for their header types; onCreateViewHolder detaches the
     * cached itemView from any old parent before handing it out again.
     */
    private MainTitleHolder mainTitleHolder;
    private MainWeightInfoHolder weightInfoHolder;
    private MainSkinWeightInfoHolder skinWeightInfoHolder;
    private SignTitleHolder signTitleHolder;
    /**
     * Taken from the int constructor argument. When it equals 1001, tapping a card's content block
     * opens the day detail screen for that card's date.
     */
    private float formType = 1f;

    private GuidePopup guidePopup;
    /**
     * Adapter position whose card may anchor the guide popup; -1 means no position.
     */
    private int guideItemPosition = -1;
    /**
     * Set by setFoodGuide and cleared as soon as showGuidePopup schedules a popup, so each
     * setFoodGuide call leads to at most one scheduled guide.
     */
    private boolean showFoodGuide;

    /**
     * Scroll-driven fraction passed to updateSignIconColors and cubed in getTypeColor. Its
     * starting value of 1 means the marker icons begin fully at their fixed per-type colors.
     */
    private float colorProgress = 1f;
    /**
     * Set by highlightItem. It is reset to -1 when the weight card at that position is bound, so
     * it is consumed by a single bind.
     */
    private int highlightPosition = -1;
    /**
     * Shared by every getTypeColor call; it takes no per-call state of its own.
     */
    ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    /**
     * The layouts are registered before any binding can happen. The skin and user settings are
     * read once here from singletons, so later changes reach the adapter only through setSkin,
     * setSkinFrom or reloadSettings.
     */
    public SignCardAdapter(List<SignCardItem> data, Context context, RecyclerView recyclerView, int formType) {
        super(data);
        this.formType = formType;
        this.recyclerView = recyclerView;
        addItemType(TYPE_SIGN_RECT_TOP, R.layout.item_sign_card_top);
        addItemType(TYPE_SIGN_BOTTOM, R.layout.item_sign_card_bottom);
        addItemType(TYPE_WEIGHT_CARD, R.layout.item_sign_card_weight);
        addItemType(TYPE_SNACK_CARD, R.layout.item_sign_card_food);
        addItemType(TYPE_BREAKFAST_CARD, R.layout.item_sign_card_food);
        addItemType(TYPE_DINNER_CARD, R.layout.item_sign_card_food);
        addItemType(TYPE_LUNCH_CARD, R.layout.item_sign_card_food);
        // These codes have no named constant but share the food layout. In convert, 2001 is
        // handled as an exercise card and the rest as food cards.
        addItemType(1006, R.layout.item_sign_card_food);
        addItemType(1005, R.layout.item_sign_card_food);
        addItemType(1007, R.layout.item_sign_card_food);
        addItemType(2001, R.layout.item_sign_card_food);
        addItemType(2004, R.layout.item_sign_card_food);
        addItemType(2003, R.layout.item_sign_card_food);
        addItemType(2002, R.layout.item_sign_card_food);
        addItemType(2005, R.layout.item_sign_card_food);
        addItemType(TYPE_BODY_GIRTH_CARD, R.layout.item_sign_card_body_girth);
        addItemType(TYPE_MAIN_TITLE, R.layout.item_main_title);
        addItemType(TYPE_MAIN_WEIGHT_INFO, R.layout.item_main_weight_info);
        addItemType(TYPE_SIGN_TITLE, R.layout.item_main_sign_title);
        addItemType(TYPE_SIGN_OTHER_TITLE, R.layout.item_main_sign_title);
        addItemType(TYPE_NOT_SIGN_DATA, R.layout.item_main_not_sign_data);
        addItemType(TYPE_SKIN_WEIGHT_INFO, R.layout.item_main_weight_info_skin);
        addItemType(TYPE_SHARE_USER_INFO, R.layout.item_sign_share_user_info);
        addItemType(TYPE_SHARE_BOTTOM, R.layout.item_sign_share_bottom);
        addItemType(TYPE_MAIN_BOTTOM,R.layout.item_main_bottom);
        addItemType(TYPE_MAIN_BOTTOM_AD,R.layout.item_main_bottom_ad);


        this.context = context;
        inflater = LayoutInflater.from(context);
        signCardHelper = new ScaleDismissPopupWindow(this.context);
        skinBean = SkinManager.getInstance(context).getCurrentSkin();
        skinColor = skinBean.getSkinColor();
        settings = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
    }


    /**
     * The popup is posted with a 200 ms delay so the row has been laid out and has a real screen
     * position. Every reference is re-checked when the task runs, because the row or activity may
     * be gone by then.
     */
    private void showGuidePopup(View view, float offset, View anchor) {
        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                if (view == null || anchor == null || context == null) {
                    return;
                }

                guidePopup = new GuidePopup(context, 1001);
                // No guide is shown when there is no top activity or it is finishing, since a
                // popup cannot attach to a closing window.
                if (UiManager.getInstance().getTopActivity() == null || UiManager.getInstance().getTopActivity()
                        .isFinishing()) {
                    return;
                }
                // The row view's screen position decides visibility. The top edge must lie between
                // 73 dp from the top and 73 dp from the bottom of the screen. For example, with a
                // 2000 px screen and 73 dp = 219 px, only y values from 219 to 1781 are accepted.
                int[] ints = new int[2];
                view.getLocationOnScreen(ints);
                float min2 = DensityUtils.dp2px(context, 73);
                float max2 = ViewUtil.getScreenHeight() - min2;
                if (ints[1] < min2 || ints[1] > max2) {
                    // 位置不正确 不显示
                    return;
                }
                // The popup is placed against the gray content block, shifted horizontally to the
                // target view's x plus the offset. The preference flag is set only after it has
                // actually been shown.
                guidePopup.showAtAnchor(anchor, ints[0] + offset);
                UserPrefs.setSignCardCollectItemShown(true);
            }
        }, 200);
        // This runs synchronously, before the delayed task, so a rebind inside the 200 ms window
        // cannot schedule a second guide.
        showFoodGuide = false;
    }


    /**
     * Opens InputWeightSaveDialog in edit mode (actionId 2) for the record's day. The top activity
     * is cast to FragmentActivity, so it must be one.
     */
    public static void showEditWeightDialog(WeightChart item) {
        if (item == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        InputWeightSaveDialog saveDialog = new InputWeightSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 2);
        // The day start comes from the chart's timestamp in milliseconds, and the record itself
        // travels as a Serializable extra.
        bundle.putInt("dateZeoUnix", DateUtil.getDayStartUnix(item.getTime().getTime()));
        bundle.putSerializable("editWeightChart", item);
        saveDialog.setArguments(bundle);
        saveDialog.show(((FragmentActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "inputWeightDialog");
    }


    /**
     * The dialog is built on whatever activity is on top rather than the adapter's context. That
     * is why this method can be static and called from outside the adapter.
     */
    public static void confirmDeleteSignCard(final SignCard signCard, final int position) {
        if (signCard == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        YesNoDialog dialog =
                new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                        .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources()
                                        .getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButtonText(UiManager.getInstance().getTopActivity()
                                .getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (signCard == null) {
                                    return;
                                }
                                // The deletion runs asynchronously and its result is observed on
                                // the main thread. Only a true result posts SignCardPositionEvent
                                // with the position captured when the menu opened, so a subscriber
                                // can drop that row; errors go to HttpErrorObserver.
                                SignCardRepository signCardRepository = new SignCardRepository();
                                signCardRepository.deleteSignCard(signCard.getId(),
                                        signCard.getLocalId(),
                                        signCard.getCardType()
                                ).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {

                                            @Override
                                            public void onNext(Boolean b) {
                                                if (b) {
                                                    EventBus.getDefault().post(new EventModels.SignCardPositionEvent(position));
                                                }
                                            }
                                        });
                                // The dialog is dismissed right after subscribing, without waiting
                                // for the delete result.
                                dialog.dismiss();
                            }
                        }).setCancelable(false).create();
        dialog.show();
    }


    /**
     * Same confirmation flow as the other delete helpers. The positive button passes the record to
     * GirthRepository.saveGirth on the click thread, and no event is posted from here.
     */
    public static void confirmDeleteBodyGirth(final BodyGirth bodyGirth) {
        if (bodyGirth == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        YesNoDialog dialog =
                new YesNoDialog
                        .Builder(UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                        .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources()
                                        .getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButtonText(UiManager.getInstance().getTopActivity()
                                        .getString(R.string.sure),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new GirthRepository().saveGirth(bodyGirth);
                                        dialog.dismiss();
                                    }
                                })
                        .setCancelable(false).create();
        dialog.show();
    }

    /**
     * The positive button calls WeightDataManager.deleteWeight directly, with no main-thread
     * observer and no position event. Any list refresh must come from elsewhere.
     */
    public static void confirmDeleteWeight(final WeightChart weightChart) {
        if (weightChart == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(),
                "确定删除此条记录吗？").setNegativeButtonText(UiManager.getInstance().getTopActivity()
                        .getResources()
                        .getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButtonText(UiManager.getInstance().getTopActivity()
                        .getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WeightDataManager.deleteWeight(weightChart);
                        dialog.dismiss();
                    }
                }).setCancelable(false).create();
        dialog.show();
    }


    /**
     * Parses the JSON label array, drops type-1 labels and shows the rest in the flow layout. A
     * null or empty parse result hides the layout.
     */
    private void bindLabels(TagFlowLayout flowLayout, String labels, final int eventTime) {
        if (flowLayout == null) {
            return;
        }
        final List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
        if (weightLabels != null && weightLabels.size() != 0) {
            flowLayout.setVisibility(View.VISIBLE);
            // The loop runs backwards so remove(i) never shifts an element that has not been
            // checked yet. With types [1,1,2], i=2 keeps, i=1 removes, i=0 removes, giving [2]. A
            // forward loop would step over the second 1.
            for (int i = weightLabels.size() - 1; i >= 0; i--) {
                if (weightLabels.get(i).getType() == 1) {
                    weightLabels.remove(i);
                }
            }
            final LabelFlowAdapter labelsFlowAdapter =
                    new LabelFlowAdapter(context, weightLabels, shareMode);

            if (!shareMode) {
                // Click handling is attached only outside share mode. The position refers to the
                // filtered list, the same list the adapter was built from, so get(position)
                // returns the tapped label; its name, habit type 3001 and eventTime in seconds go
                // to the analysis screen.
                labelsFlowAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
                        if (position >= 0) {
                            RecordAnalysisActivity.startWithDefaultHabit(((Activity) context),
                                    eventTime,
                                    3001,
                                    weightLabels.get(position).getName());
                        }
                    }
                });
            }
            flowLayout.setAdapter(labelsFlowAdapter);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the weight record's image grid. The grid is hidden when the record, its image string
     * or the parsed list is missing or empty.
     */
    private void bindImages(SignCardItem item, NineGridLayout imageGroup) {

        if (imageGroup == null) {
            return;
        }

        if (item == null ||
                item.getWeightChart() == null ||
                StringUtils.isNullOrEmpty(item.getWeightChart().getImages())) {
            imageGroup.setVisibility(View.GONE);
            return;
        }
        // The images are stored as a JSON array of strings.
        List<String> images = JSON.parseArray(item.getWeightChart().getImages(), String.class);
        if (images.isEmpty()) {
            imageGroup.setVisibility(View.GONE);
            return;
        }
        if (images.size() > 0) {
            imageGroup.bindImages(images, recyclerView, shareMode);
            imageGroup.setVisibility(View.VISIBLE);
            // In share mode the grid still renders but its cells are not clickable.
            imageGroup.setmClickable(!shareMode);
        } else {
            imageGroup.setVisibility(View.GONE);
        }
    }


    /**
     * A non-empty staticText wins. Otherwise an empty or "0" duration gives "--分钟", and "45" gives
     * "45分钟".
     */
    private String formatDuration(String duration, String staticText) {
        if (TextUtils.isEmpty(staticText)) {
            staticText =
                    (!TextUtils.isEmpty(duration) && !"0".equals(duration)) ? duration + "分钟" : "--分钟";
        }
        return staticText;
    }

    /**
     * Converts a card's stored JSON into DietItemBean entries, one per exercise for type 2001 or
     * one per food otherwise, each with a quantifier holding count, unit and name.
     */
    public static ArrayList<DietItemBean> getDietItems(SignCard signCard) {
        String exercises = signCard.getExercises();
        String foods = signCard.getFoods();
        ArrayList<DietItemBean> dietItems = new ArrayList<>();
        // A type-2001 card whose exercise array is empty falls through to the food branch below.
        if (signCard.getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercises)) {
            List<SignCard.UserSignCardExercise> exerciseList =
                    JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
            for (SignCard.UserSignCardExercise exercise : exerciseList) {
                DietItemBean dietItemBean = new DietItemBean();
                dietItemBean.setText(exercise.getExerciseName());
                dietItemBean.setName(exercise.getExerciseName());
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(exercise.getCount());
                quantifier.setUnit(exercise.getUnit());
                // Only exercises carry a multiple; food quantifiers leave it unset.
                quantifier.setMultiple(exercise.getMultiple());
                quantifier.setName(exercise.getExerciseName());
                dietItemBean.setQuantifier(quantifier);
                dietItems.add(dietItemBean);
            }
        } else {
            if (StringUtils.isEmptyJsonArray(foods)) {
                // Returns null rather than an empty list when there are no foods, so callers must
                // check for null.
                return null;
            }
            List<SignCard.UserSignCardFood> foodList =
                    JSON.parseArray(foods, SignCard.UserSignCardFood.class);
            for (SignCard.UserSignCardFood food : foodList) {
                DietItemBean dietItemBean = new DietItemBean();
                dietItemBean.setText(food.getFoodName());
                dietItemBean.setName(food.getFoodName());
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(food.getCount());
                quantifier.setUnit(food.getUnit());
                quantifier.setName(food.getFoodName());
                dietItemBean.setQuantifier(quantifier);
                dietItems.add(dietItemBean);
            }
        }
        return dietItems;
    }

    /**
     * Used by the base class when onCreateViewHolder falls through to super, which covers the card
     * layouts registered in the constructor.
     */
    @Override
    protected HomeBaseViewHolder createBaseViewHolder(View view) {
        return new HomeBaseViewHolder(view);
    }

    /**
     * Header rows return early after bind. Card rows share the edit icon, content click and guide
     * logic, then split into weight, body-girth and generic sign-card branches. Any branch may
     * choose a guide anchor, which the final block shows.
     */
    @Override
    protected void convert(@NonNull HomeBaseViewHolder holder, SignCardItem item) {

        // Only layouts that contain a shadow layout are affected: share mode hides the shadow and
        // sets a 5 dp limit.
        MainShadowLayout shadowLayout = (MainShadowLayout) holder.getView(R.id.shadow_layout);
        if (shadowLayout != null && shareMode) {
            shadowLayout.setShowShadow(false);
            shadowLayout.setmShadowLimit(DensityUtils.dp2px(MainApplication.mContext, 5));
        }

        if (item.getItemType() == TYPE_MAIN_WEIGHT_INFO ||
                item.getItemType() == TYPE_SIGN_TITLE
                || item.getItemType() == TYPE_NOT_SIGN_DATA
                || item.getItemType() == TYPE_SIGN_OTHER_TITLE
                || item.getItemType() == TYPE_MAIN_TITLE
                || item.getItemType() == TYPE_SKIN_WEIGHT_INFO
                || item.getItemType() == TYPE_SIGN_RECT_TOP
                || item.getItemType() == TYPE_SIGN_BOTTOM
                || item.getItemType() == TYPE_SHARE_USER_INFO
                || item.getItemType() == TYPE_SHARE_BOTTOM
                || item.getItemType() == TYPE_MAIN_BOTTOM
                || item.getItemType() == TYPE_MAIN_BOTTOM_AD) {
            // For the top half of a sign card, the marker is tinted with the color interpolated
            // for its sub-view type so it matches the current scroll progress.
            holder.bind(item, settings);
            if (item.getItemType() == TYPE_SIGN_RECT_TOP) {
                ImageView imageView = (AppCompatImageView) holder.getView(R.id.sign_icon_iv);
                if (imageView != null) {
                    imageView.setColorFilter(getTypeColor(item.getSubViewItemType()));
                }
            }
            return;
        }

        // These lookups expect the card layouts to contain an edit icon, a content block, a gray
        // block, an image grid and a label flow layout.
        final AppCompatImageView textView = (AppCompatImageView) holder.getView(R.id.item_edit_iv);
        final LinearLayout ll = (LinearLayout) holder.getView(R.id.item_content_ll);
        final LinearLayout grayLl = (LinearLayout) holder.getView(R.id.gray_round_ll);
        final NineGridLayout gridLayout = (NineGridLayout) holder.getView(R.id.image_group);
        final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flow_layout);
        // True only when a guide is pending and this holder sits at the requested position. The
        // branches then pick the anchor view and its offset.
        boolean needShowGuide = showFoodGuide && holder.getAdapterPosition() == guideItemPosition;
        // 需要显示引导时的锚点控件及水平偏移
        View showView = null;
        float showViewOffset = 0;

        if (shareMode) {
            textView.setVisibility(View.GONE);
        }

        // The position is read at click time, so it reflects any moves since this row was bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemMenu(item, textView,holder.getAdapterPosition());
            }
        });


        // Only in day-list mode (formType 1001) does tapping the content block open the day detail
        // screen for this card's date.
        if (ll != null && formType == 1001) {
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DayDetailActivity.to((Activity) context, item.getDateTime());
                }
            });
        }

        if (item.getItemType() == TYPE_WEIGHT_CARD) {

            TextView mainInfoTV = (TextView) holder.getView(R.id.name_tv);
            TextView descTV = (TextView) holder.getView(R.id.desc_tv);
            TextView timeTV = (TextView) holder.getView(R.id.date_tv);
            LinearLayout weightDayComparisonLL =
                    (LinearLayout) holder.getView(R.id.weight_day_comparison_ll);
            TextView weightDayComparisonTV =
                    (TextView) holder.getView(R.id.weight_day_comparison_tv);
            TextView weight_target_comparison_tv =
                    (TextView) holder.getView(R.id.weight_target_comparison_tv);
            TextView textDetailTV = (TextView) holder.getView(R.id.text_detail_tv);
            // A pending highlight for this position is consumed on this bind.
            if (highlightPosition == holder.getAdapterPosition()) {
                highlightPosition = -1;
            }

            // Cleared first because a recycled holder may still show the previous row's
            // comparison.
            weightDayComparisonTV.setText("");
            bindImages(item, gridLayout);
            // The value -2.1474836E9F marks "no comparison"; in that case the comparison row is
            // hidden, though the target block below may show it again.
            if (item.getDayWeightChange() != -2.1474836E9F) {
                weightDayComparisonLL.setVisibility(View.VISIBLE);

                StringBuilder builder = new StringBuilder();
                // The text is built as prefix ("与" if unchanged, "比" otherwise), then the
                // relative-day text, then the tag name if the same tag applies, then "相同" or the
                // signed change with unit. The negative branch adds no sign of its own, unlike the
                // positive branch's "+".
                if (item.getDayWeightChange() == 0) {
                    builder.append("与");
                } else {
                    builder.append("比");
                }
                if (item.getDayWeightChangeDate() != null) {
                    builder.append(DateUtil.formatRelativeDaysAgo(item.getDayWeightChangeDate(),
                            (int) item.getDateTime()));
                }
                if (item.hasSamTag()
                        && item.getWeightChart() != null
                        && StringUtils.isNotNullOrEmpty(item.getWeightChart()
                        .getTagName())) {
                    builder.append(item.getWeightChart().getTagName());
                }
                if (item.getDayWeightChange() == 0) {
                    builder.append("相同");
                } else if (item.getDayWeightChange() > 0) {
                    builder.append(" +"
                            + ViewUtil.formatWeightForDisplay(item.getDayWeightChange())
                            + EnumWeightUnit.get(
                            AppPreferences.getTargetType()).getName());
                } else {
                    builder.append(" "
                            + ViewUtil.formatWeightForDisplay(item.getDayWeightChange())
                            + EnumWeightUnit.get(
                            AppPreferences.getTargetType()).getName());
                }
                // start is the length before the fat text. The fat text begins with a full-width
                // comma, so start+1 to start+5 covers "体脂率 ". For example, with 12 characters
                // before it, the span covers indices 13 to 17.
                int start = builder.length();
                if (item.getWeightChart() != null
                        && item.getWeightChart().getFat() != null
                        && item.getWeightChart().getFat() > 0) {
                    builder.append("，体脂率 ");
                    builder.append(item.getWeightChart().getFat());
                    builder.append("%");
                }
                SpannableString spannableString = new SpannableString(builder);
                if (item.getWeightChart() != null
                        && item.getWeightChart().getFat() != null
                        && item.getWeightChart().getFat() > 0) {
                    spannableString.setSpan(new ForegroundColorSpan(skinColor),
                            start + 1,
                            start + 5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Outside share mode, tapping the body-fat label opens the trend chart with
                    // chart type 3008 at the record's date; recordTime is in seconds, so it is
                    // multiplied by 1000.
                    if (!shareMode) {
                        spannableString.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(@NonNull View widget) {
                                                        WeightDataActivity.intoTrend((Activity) context,
                                                                new Date(item.getRecordTime() * 1000),
                                                                3008,
                                                                null);
                                                        UserPrefs.setSignCardCollectItemShown(true);
                                                    }

                                                    @Override
                                                    public void updateDrawState(@NonNull TextPaint ds) {
                                                        ds.setColor(skinColor);
                                                        ds.setUnderlineText(false);
                                                    }
                                                },
                                start + 1,
                                start + 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Keeps the skin's RGB and replaces its alpha with 0x7f, giving a roughly
                        // half-transparent tap highlight.
                        weightDayComparisonTV.setHighlightColor(0x7f000000 | (skinColor & 0xffffff));
                        weightDayComparisonTV.setLinkTextColor(
                                DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
                    }
                }
                // LinkMovementMethod lets ClickableSpan receive taps; it is set even in share
                // mode, where no clickable span exists.
                weightDayComparisonTV.setMovementMethod(LinkMovementMethod.getInstance());
                weightDayComparisonTV.setText(spannableString);
                weightDayComparisonTV.setVisibility(View.VISIBLE);
            } else {
                weightDayComparisonLL.setVisibility(View.GONE);
                weightDayComparisonTV.setVisibility(View.GONE);
            }

            // A negative progress hides the target text. Exactly 1 shows the full-marks message,
            // and anything else is truncated to whole percent, so 0.756 prints "已达成75%" and 1.2
            // would print 120%.
            if (item.getTargetProgress() >= 0) {
                weightDayComparisonLL.setVisibility(View.VISIBLE);
                weight_target_comparison_tv.setVisibility(View.VISIBLE);
                weight_target_comparison_tv.setText("");
                weight_target_comparison_tv.append("目标");
                // The target weight in parentheses appears only when it is positive.
                if (item.getTargetWeight() > 0) {
                    weight_target_comparison_tv.append("(");
                    weight_target_comparison_tv.append(ViewUtil.formatWeightForDisplay(item.getTargetWeight())
                            + ViewUtil.getWeightUnitName(context));
                    weight_target_comparison_tv.append(")");
                }
                if (item.getTargetProgress() == 1) {
                    weight_target_comparison_tv.append("已达成100%，真棒！");
                } else {
                    weight_target_comparison_tv.append("已达成"
                            + (int) (item.getTargetProgress() * 100)
                            + "%");
                }
            } else {
                weight_target_comparison_tv.setVisibility(View.GONE);
            }

            // 体重
            if (item.getWeightChart() != null) {

                StringBuilder builder = new StringBuilder();
                if (StringUtils.isNotNullOrEmpty(item.getWeightChart().getTagName())) {
                    builder.append(item.getWeightChart().getTagName());
                } else {
                    builder.append("体重");
                }
                // The weight name text becomes the guide anchor for this card.
                if (needShowGuide) {
                    showView = mainInfoTV;
                    showViewOffset = DensityUtils.dp2px(context, 7);
                }

                mainInfoTV.setHighlightColor((skinColor & 0xffffff) | 0x7f000000);
                mainInfoTV.setLinkTextColor(
                        DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
                mainInfoTV.setMovementMethod(LinkMovementMethod.getInstance());
                // The whole name, either the tag name or "体重", is colored; outside share mode it
                // also opens the trend chart with type 3001 for that tag, which may be null.
                SpannableString spannableString = new SpannableString(builder);
                spannableString.setSpan(new ForegroundColorSpan(skinColor),
                        0,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!shareMode) {
                    spannableString.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    WeightDataActivity.intoTrend((Activity) context,
                                                            new Date(item.getRecordTime() * 1000),
                                                            3001,
                                                            item.getWeightChart().getTagName());
                                                    UserPrefs.setSignCardCollectItemShown(true);
                                                }

                                                @Override
                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setColor(skinColor);
                                                    ds.setUnderlineText(false);
                                                }
                                            },
                            0,
                            builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mainInfoTV.setText(spannableString);

                // The note row is shown only when the record has text.
                if (StringUtils.isNotNullOrEmpty(item.getWeightChart().getText())) {
                    textDetailTV.setVisibility(View.VISIBLE);
                    textDetailTV.setText(item.getWeightChart().getText());
                } else {
                    textDetailTV.setVisibility(View.GONE);
                }

                // Label clicks need the event time in seconds, so the record's millisecond
                // timestamp is divided by 1000.
                bindLabels(flowLayout,
                        item.getWeightChart().getLabels(),
                        (int) (item.getWeightChart().getTime().getTime() / 1000));

                descTV.setText(ViewUtil.formatWeightForDisplay(item.getWeightChart().getWeight())
                        + ViewUtil.getWeightUnitName(context));
                // A record updated on the same day it was taken shows its hour and minute.
                // Otherwise it shows "补记", the late-entry label.
                if (DateUtil.isSameDay(item.getWeightChart().getTime(),
                        item.getWeightChart().getUpdateTime())) {
                    timeTV.setText(DateUtil.formatHourMinuteWithContext(context,
                            (int) item.getRecordTime()));
                } else {
                    timeTV.setText("补记");
                }
            }
        } else if (item.getItemType() == TYPE_BODY_GIRTH_CARD) {
            // Each girth row is shown only when its value is non-null and positive; rows without a
            // value are hidden. The last shown row becomes the guide anchor.
            TextView timeTV = (TextView) holder.getView(R.id.date_tv);
            TextView descTV = (TextView) holder.getView(R.id.desc_tv);
            TextView mainInfoTV = (TextView) holder.getView(R.id.name_tv);
            TextView bushTV = (TextView) holder.getView(R.id.bush_tv);
            TextView waistTV = (TextView) holder.getView(R.id.waist_tv);
            TextView hiplineTV = (TextView) holder.getView(R.id.hipline_tv);
            TextView upperTV = (TextView) holder.getView(R.id.upper_tv);
            TextView thighGirthTV = (TextView) holder.getView(R.id.thigh_tv);
            TextView calfGirthTV = (TextView) holder.getView(R.id.calf_tv);

            LinearLayout bushLL = (LinearLayout) holder.getView(R.id.bush_ll);
            LinearLayout waistLL = (LinearLayout) holder.getView(R.id.waist_ll);
            LinearLayout hiplineLL = (LinearLayout) holder.getView(R.id.hipline_ll);
            LinearLayout upperLL = (LinearLayout) holder.getView(R.id.upper_ll);
            LinearLayout thighLL = (LinearLayout) holder.getView(R.id.thigh_ll);
            LinearLayout calfLL = (LinearLayout) holder.getView(R.id.calf_ll);

            // Resets the bust text and the fixed title because holders are recycled.
            bushTV.setText("");
            mainInfoTV.setText("体围");

            if (item.getBodyGirth() != null) {
                BodyGirth bodyGirth = item.getBodyGirth();
                // A record flagged afterthought == 1 shows "补记" instead of a clock time.
                if (bodyGirth.getIsAfterthought() == 1) {
                    timeTV.setText("补记");
                } else {
                    timeTV.setText(DateUtil.formatHourMinuteWithContext(context,
                            (int) item.getRecordTime()));
                }
                // 引导锚点取最后一个显示的体围行
                if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
                    if (needShowGuide) {
                        showView = bushTV;
                        showViewOffset = DensityUtils.dp2px(context, 7);
                    }
                    // Each row passes its own chart type (3002 through 3007) so tapping its name
                    // opens the matching trend chart.
                    bindGirthRow(bushLL,
                            bushTV,
                            "胸围 ",
                            bodyGirth.getBust(),
                            item.getBushChange(),
                            item.getRecordTime(),
                            TYPE_BODY_GIRTH_CARD);
                } else {
                    bushLL.setVisibility(View.GONE);
                }

                if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
                    bindGirthRow(waistLL,
                            waistTV,
                            "腰围 ",
                            bodyGirth.getWaist(),
                            item.getWaistChange(),
                            item.getRecordTime(),
                            3003);
                    if (needShowGuide) {
                        showView = waistTV;
                        showViewOffset = DensityUtils.dp2px(context, 7);
                    }
                } else {
                    waistLL.setVisibility(View.GONE);
                }

                if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {
                    if (needShowGuide) {
                        showView = hiplineTV;
                        showViewOffset = DensityUtils.dp2px(context, 7);
                    }
                    bindGirthRow(hiplineLL,
                            hiplineTV,
                            "臀围 ",
                            bodyGirth.getHipline(),
                            item.getHiplineChange(),
                            item.getRecordTime(),
                            3004);
                } else {
                    hiplineLL.setVisibility(View.GONE);
                }

                if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {

                    if (needShowGuide) {
                        showView = upperTV;
                        showViewOffset = DensityUtils.dp2px(context, 7);
                    }
                    bindGirthRow(upperLL,
                            upperTV,
                            "上臂围 ",
                            bodyGirth.getUpperGirth(),
                            item.getUpperChange(),
                            item.getRecordTime(),
                            3005);
                } else {
                    upperLL.setVisibility(View.GONE);
                }

                if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {
                    if (needShowGuide) {
                        showView = thighGirthTV;
                        showViewOffset = DensityUtils.dp2px(context, 7);
                    }
                    bindGirthRow(thighLL,
                            thighGirthTV,
                            "大腿围 ",
                            bodyGirth.getThighGirth(),
                            item.getThighChange(),
                            item.getRecordTime(),
                            3006);
                } else {
                    thighLL.setVisibility(View.GONE);
                }

                if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {
                    if (needShowGuide) {
                        showView = calfGirthTV;
                        showViewOffset = DensityUtils.dp2px(context, 7);
                    }
                    bindGirthRow(calfLL,
                            calfGirthTV,
                            "小腿围 ",
                            bodyGirth.getCalfGirth(),
                            item.getCalfChange(),
                            item.getRecordTime(),
                            3007);
                } else {
                    calfLL.setVisibility(View.GONE);
                }

                // The summary status code becomes text through getStatusText; unknown codes give
                // an empty string.
                setStatusText(descTV, item.getBodyGirthStatus());
            }
        } else {
            // Generic sign cards: type 2001 is treated as exercise and every other type as food.
            // Items are listed with their quantities, and each name is tracked so it can be
            // colored and made clickable.
            TextView mainInfoTV = (TextView) holder.getView(R.id.name_tv);
            TextView descTV = (TextView) holder.getView(R.id.desc_tv);
            TextView mainDescTV = (TextView) holder.getView(R.id.food_tv);
            TextView timeTV = (TextView) holder.getView(R.id.date_tv);
            TextView textDetailTV = (TextView) holder.getView(R.id.text_detail_tv);
            // The gray block and image grid are hidden first so a recycled holder, or a row
            // without a card, does not keep old content. The gray block is shown again only after
            // the text is built.
            grayLl.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            gridLayout.setmClickable(!shareMode);
            if (item.getSignCard() != null) {
                SignCard card = item.getSignCard();
                timeTV.setText(DateUtil.formatHourMinuteWithContext(context,
                        (int) item.getRecordTime()));
                bindLabels(flowLayout,
                        item.getSignCard().getLabels(),
                        item.getSignCard().getEventTime());
                if (StringUtils.isNullOrEmpty(item.getSignCard().getText())) {
                    textDetailTV.setVisibility(View.GONE);
                } else {
                    textDetailTV.setVisibility(View.VISIBLE);
                    textDetailTV.setText(item.getSignCard().getText());
                }
                mainInfoTV.setText(item.getSignCard().getCardName());
                String exercises = card.getExercises();
                String foods = card.getFoods();
                String images = card.getImages();
                // The image list is parsed from a JSON string array and the grid is shown only
                // when the string is non-empty.
                if (!TextUtils.isEmpty(images)) {
                    List<String> imageList =
                            JSON.parseArray((images), String.class);
                    gridLayout.bindImages(imageList, recyclerView, shareMode);

                    gridLayout.setVisibility(View.VISIBLE);
                }
                StringBuilder builder = new StringBuilder();
                List<Point> colorPosition = new ArrayList<>();
                // An exercise title gets its duration appended through formatDuration, for example
                // a name plus "45分钟". The calorie field is cleared because exercise cards show no
                // calories.
                if (card.getCardType() == 2001) {

                    descTV.setText("");
                    mainInfoTV.setText(card.getCardName() + formatDuration(card.getDuration(), null));
                } else {
                    mainInfoTV.setText(card.getCardName());
                }
                if (card.getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercises)) {
                    List<SignCard.UserSignCardExercise> lists =
                            JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
                    for (int i = 0; i < lists.size(); i++) {
                        SignCard.UserSignCardExercise exercise = lists.get(i);
                        String exerciseName = exercise.getExerciseName();
                        // The quantity is shown only when the count is non-zero and a unit exists;
                        // otherwise only the name is added.
                        if (Float.compare(0, exercise.getCount()) != 0
                                && StringUtils.isNotNullOrEmpty(exercise.getUnit())) {
                            if (settings.getUnitLocation() == 1) {
                                builder.append(StringUtils.trimZeroDecimal(String.valueOf(exercise.getCount())) + exercise.getUnit());
                                // Point.x is the offset where the name starts and Point.y is its
                                // length. They must be recorded against the same builder that
                                // becomes mainDescTV's text. With unit first, count 30 and unit
                                // "分钟" append "30分钟" (length 4), so "跑步" is recorded as (4, 2).
                                colorPosition.add(new Point(builder.length(), exerciseName.length()));
                                builder.append(exerciseName);
                            } else {
                                colorPosition.add(new Point(builder.length(), exerciseName.length()));
                                builder.append(exerciseName + " ");
                                builder.append(StringUtils.trimZeroDecimal(String.valueOf(exercise.getCount())) + exercise.getUnit());
                            }
                        } else {
                            colorPosition.add(new Point(builder.length(), exerciseName.length()));
                            builder.append(exerciseName);
                        }

                        // The "、" separator goes between items, never after the last one.
                        if (i != lists.size() - 1) {
                            builder.append("、");
                        }
                    }
                } else if (card.getCardType() != 2001) {
                    // An empty food array shows "--千卡" and leaves the builder empty, so no spans
                    // are added.
                    if (StringUtils.isEmptyJsonArray(foods)) {
                        descTV.setText("--千卡");
                    } else {

                        List<SignCard.UserSignCardFood> lists =
                                JSON.parseArray(foods, SignCard.UserSignCardFood.class);
                        // Calories are summed as ints, and intValue truncates each food. For
                        // example, 120.7 and 80.9 add up to 200, and foods with null calories are
                        // skipped.
                        int calory = 0;
                        for (int i = 0; i < lists.size(); i++) {
                            SignCard.UserSignCardFood food = lists.get(i);
                            String foodName = food.getFoodName();

                            if (Float.compare(0, food.getCount()) != 0
                                    && StringUtils.isNotNullOrEmpty(food.getUnit())) {

                                if (settings.getUnitLocation() == 1) {
                                    builder.append(StringUtils.trimZeroDecimal(String.valueOf(
                                            food.getCount())) + food.getUnit());

                                    colorPosition.add(new Point(builder.length(),
                                            foodName.length()));
                                    builder.append(foodName);
                                } else {
                                    colorPosition.add(new Point(builder.length(),
                                            foodName.length()));
                                    builder.append(foodName + " ");
                                    builder.append(StringUtils.trimZeroDecimal(String.valueOf(
                                            food.getCount())) + food.getUnit());
                                }
                            } else {
                                colorPosition.add(new Point(builder.length(), foodName.length()));
                                builder.append(foodName);
                            }
                            if (i != lists.size() - 1) {
                                builder.append("、");
                            }
                            if (food.getCalory() != null) {
                                calory += food.getCalory().intValue();
                            }
                        }
                        // A total of zero, including when every food lacks calories, shows "--千卡"
                        // instead of "0千卡".
                        if (calory == 0) {
                            descTV.setText("--千卡");
                        } else {
                            descTV.setText(calory + "千卡");
                        }
                    }
                }
                // Each recorded point (start, length) becomes a colored span. Outside share mode
                // it also becomes a clickable span that reads the name back from the displayed
                // text.
                SpannableString stringBuilder = new SpannableString(builder);
                for (int i = 0, size = colorPosition.size(); i < size; i++) {
                    Point point = colorPosition.get(i);
                    final int colorStart = point.x;
                    final int colorEnd = colorStart + point.y;
                    stringBuilder.setSpan(new ForegroundColorSpan(skinColor),
                            colorStart,
                            colorEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!shareMode) {
                        stringBuilder.setSpan(new ClickableSpan() {
                                                  @Override
                                                  public void onClick(@NonNull View widget) {
                                                      if (item.getSignCard() != null) {
                                                          String contentText =
                                                                  mainDescTV.getText().toString();
                                                          // The name is cut from mainDescTV's current text
                                                          // with the captured offsets, and the card's event
                                                          // time, card type and name are passed to the
                                                          // analysis screen.
                                                          RecordAnalysisActivity.startWithDefaultHabit(((Activity) context),
                                                                  item.getSignCard()
                                                                          .getEventTime(),
                                                                  item.getSignCard().getCardType(),
                                                                  contentText.substring(colorStart,
                                                                          colorEnd));
                                                          UserPrefs.setSignCardCollectItemShown(true);
                                                      }
                                                  }

                                                  @Override
                                                  public void updateDrawState(@NonNull TextPaint ds) {
                                                      ds.setColor(skinColor);
                                                      ds.setUnderlineText(false);
                                                  }
                                              },
                                colorStart,
                                colorEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mainDescTV.setLinkTextColor(
                                DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
                        mainDescTV.setHighlightColor(0x7f000000 | (skinColor & 0xffffff));
                    }
                }
                grayLl.setVisibility(View.VISIBLE);
                mainDescTV.setMovementMethod(LinkMovementMethod.getInstance());
                mainDescTV.setText(stringBuilder);
            }

        }

        // The guide is shown only for the requested position, when a branch picked an anchor
        // (which needs needShowGuide) and the list is not in share mode. The gray block is the
        // popup's anchor.
        if (holder.getAdapterPosition() == guideItemPosition && showView != null && !shareMode) {
            showGuidePopup(showView, showViewOffset, grayLl);
        }
    }

    /**
     * Detaches a cached holder's view before reuse. A view that still has a parent cannot be added
     * to another ViewGroup.
     */
    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }


    /**
     * Builds a fresh edit/delete popup beside the edit icon. editMenuShowing blocks re-entry until
     * 300 ms after dismissal.
     */
    private void showItemMenu(final SignCardItem item, View editIcon, int position) {

        if (signCardHelper == null) return;
        if (editMenuShowing) return;
        if (context == null) return;

        // The popup is not focusable but is outside-touchable, so touching elsewhere dismisses it
        // without taking focus from the list.
        PopupWindow popupWindow = new PopupWindow(editIcon.getContext());
        View contentView =
                LayoutInflater.from(editIcon.getContext()).inflate(R.layout.popu_sign_card_item_edit, null);
        TextView editTV = contentView.findViewById(R.id.edit_tv);
        TextView deleteTV = contentView.findViewById(R.id.delete_tv);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setContentView(contentView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        editMenuShowing = false;
                    }
                }, 300L);
            }
        });
        editMenuShowing = true;
        // The content is measured with unspecified specs to get its natural size before the window
        // size and position are set.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();
        int[] fPosition = new int[2];
        editIcon.getLocationOnScreen(fPosition);
        popupWindow.setWidth(measuredWidth);
        popupWindow.setHeight(measuredHeight);
        // The popup's right edge sits 12 dp past the icon's left edge, and it is centered
        // vertically on the icon. For example, with the icon at (900, 500), icon height 60 and a
        // 300×120 popup, x = 600 + 12 dp and y = 500 − 30 = 470.
        popupWindow.showAtLocation(editIcon,
                Gravity.NO_GRAVITY,
                fPosition[0] - measuredWidth + DensityUtils.dp2px(context, 12),
                fPosition[1] - (measuredHeight - editIcon.getHeight()) / 2);

        // The popup grows horizontally from 0 to full width around its right edge at mid-height,
        // so it appears to unfold out of the icon over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        contentView.startAnimation(scaleAnimation);
        // Weight records open the edit dialog, girth records open AddBodyGirthActivity, and
        // everything else goes to SignActivityLauncher with the item type. The casts require the
        // icon's context to be an Activity, and an AppCompatActivity for the last case.
        editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent("c_thr_revise");
                if (item.getItemType() == TYPE_WEIGHT_CARD) {
                    showEditWeightDialog(item.getWeightChart());
                } else if (item.getItemType() == TYPE_BODY_GIRTH_CARD) {
                    AddBodyGirthActivity.to(((Activity) v.getContext()), item.getBodyGirth());
                } else {
                    SignActivityLauncher.INSTANCE.launchSignActivityForCard((AppCompatActivity) v.getContext(), item.getItemType(), item.getSignCard());
                }
                popupWindow.dismiss();
            }
        });

        // Deletion goes through the static confirm helpers. Sign cards carry the position captured
        // when the menu was opened, which is used for the removal event.
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent("c_thr_delete");
                if (item.getItemType() == TYPE_WEIGHT_CARD) {
                    confirmDeleteWeight(item.getWeightChart());
                } else if (item.getItemType() == TYPE_BODY_GIRTH_CARD) {
                    confirmDeleteBodyGirth(item.getBodyGirth());
                } else {
                    confirmDeleteSignCard(item.getSignCard(), position);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fills one girth row as label, value rounded to one decimal plus "cm", and an optional change
     * compared with the previous measurement. For example, "腰围 " with 72.34 and change -1.2
     * becomes "腰围 72.3cm，比上次 -1.2cm".
     */
    private void bindGirthRow(LinearLayout linearLayout,
            TextView textView,
            String type,
            float curValue,
            float oldValue,
            long recordTime,
            int chartType) {
        linearLayout.setVisibility(View.VISIBLE);

        StringBuilder builder = new StringBuilder();
        builder.append(type);
        builder.append(NumberUtils.roundFloat(curValue, 1));
        builder.append("cm");
        // The same marker value as the weight comparison suppresses the change text; a zero change
        // gives "与上次相同".
        if (oldValue != -2.1474836E9F) {
            if (oldValue == 0) {
                builder.append("，与上次相同");
            } else if (oldValue > 0) {
                builder.append("，比上次 +" + NumberUtils.roundFloat(oldValue, 1) + "cm");
            } else {
                builder.append("，比上次 " + NumberUtils.roundFloat(oldValue, 1) + "cm");
            }
        }

        SpannableString spannableString = new SpannableString(builder);
        // The span stops at type.length() − 1 to leave out the trailing space. With "胸围 " (length
        // 3) it covers indices 0 to 2, only "胸围".
        spannableString.setSpan(new ForegroundColorSpan(skinColor),
                0,
                type.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!shareMode) {
            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            WeightDataActivity.intoTrend(((Activity) context),
                                                    new Date(recordTime * 1000),
                                                    chartType,
                                                    null);
                                            UserPrefs.setSignCardCollectItemShown(true);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(skinColor);
                                            ds.setUnderlineText(false);
                                        }
                                    },
                    0,
                    type.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setLinkTextColor(
                    DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
            textView.setHighlightColor(0x7f000000 | (skinColor & 0xffffff));
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Has no effect until the weight-info holder has been created by onCreateViewHolder.
     */
    public void refreshWeightInfo() {
        if (weightInfoHolder != null) {
            weightInfoHolder.refreshWeightView();
        }
    }

    /**
     * Recolors the marker icons on visible sign-card tops as scroll progress changes. It reaches
     * only views the layout manager currently holds, from the first visible position to five past
     * the last visible one.
     */
    public void updateSignIconColors(float progress, LinearLayoutManager layoutManager, int firstVisiblePosition) {
        // An unchanged progress is skipped only when the list is scrolled past position 10. Near
        // the top, icons are repainted even at the same progress.
        if (colorProgress == progress && firstVisiblePosition > 10) {
            return;
        }
        colorProgress = progress;
        int endPos = getItemCount();
        // Lists of three items or fewer are not recolored.
        if (endPos <= 3) return;
        // Example: with 40 items and the last visible position at 12, positions run up to 17. With
        // 15 items they stop at 14, the last index.
        endPos = Math.min(layoutManager.findLastVisibleItemPosition() + 5, endPos - 1);
        for (int i = firstVisiblePosition; i <= endPos; i++) {
            int itemType = getItemViewType(i);
            int subViewType = getData().get(i).getSubViewItemType();
            if (itemType != TYPE_SIGN_RECT_TOP) {
                continue;
            }
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null) {
                continue;
            }
            AppCompatImageView imageView = itemView.findViewById(R.id.sign_icon_iv);
            if (imageView != null) {
                imageView.setImageResource(getMarkerDrawable(subViewType));
                imageView.setColorFilter(getTypeColor(subViewType));
                imageView.postInvalidate();
            }
        }
    }


    /**
     * Interpolates from the skin color to a fixed color per card type, using colorProgress cubed.
     * A progress of 1 gives the fixed color and 0 gives the skin color, while 0.5 gives a fraction
     * of 0.125, which is still mostly the skin color.
     */
    public int getTypeColor(int type) {

        switch (type) {
            case TYPE_WEIGHT_CARD:
                return (Integer) colorEvaluator.evaluate((float) Math.pow(colorProgress, 3), skinColor, -5792009);
            case 2001:
                return (Integer) colorEvaluator.evaluate((float) Math.pow(colorProgress, 3), skinColor, -8920991);
            case TYPE_BODY_GIRTH_CARD:
                return (Integer) colorEvaluator.evaluate((float) Math.pow(colorProgress, 3), skinColor, -10049027);
            default:
                return (Integer) colorEvaluator.evaluate((float) Math.pow(colorProgress, 3), skinColor, -36792);
        }
    }


    /**
     * The stored position is cleared again when the weight card at that position is next bound in
     * convert.
     */
    public void highlightItem(int position, View viewById) {
        highlightPosition = position;
        notifyItemChanged(position);

    }

    /**
     * Body-girth, not-sign-data, other-title, rect-top, share-title and bottom rows get a new
     * holder each time. The four cached header types always return the same instance after
     * detaching it. Every other type falls back to the base adapter.
     */
    @NonNull
    @Override
    public HomeBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BODY_GIRTH_CARD) {
            return new BodyGirthHolder(inflater.inflate(R.layout.item_sign_card_body_girth,
                    parent,
                    false));
        }
        if (viewType == TYPE_MAIN_TITLE) {
            if (mainTitleHolder == null) {
                mainTitleHolder = new MainTitleHolder(inflater.inflate(R.layout.item_main_title, parent, false));
            } else {
                removeFromParent(mainTitleHolder.itemView);
            }
            return mainTitleHolder;
        }
        if (viewType == TYPE_SKIN_WEIGHT_INFO) {
            if (skinWeightInfoHolder == null) {
                skinWeightInfoHolder = new MainSkinWeightInfoHolder(inflater.inflate(R.layout.item_main_weight_info_skin, parent, false), viewType, settings);
            } else {
                removeFromParent(skinWeightInfoHolder.itemView);
            }
            return skinWeightInfoHolder;
        }
        if (viewType == TYPE_MAIN_WEIGHT_INFO) {
            if (weightInfoHolder == null) {
                // Inside this branch the layout resolves to item_main_weight_info, and the holder
                // starts with an empty list.
                weightInfoHolder =
                        new MainWeightInfoHolder(context, inflater.inflate(viewType == TYPE_MAIN_WEIGHT_INFO ? R.layout.item_main_weight_info : R.layout.item_main_weight_info_skin, parent, false), viewType, settings, new ArrayList<>());
            } else {
                removeFromParent(weightInfoHolder.itemView);
            }
            return weightInfoHolder;
        }
        if (viewType == TYPE_SIGN_TITLE) {
            if (signTitleHolder == null) {
                signTitleHolder = new SignTitleHolder(inflater.inflate(R.layout.item_main_sign_title, parent, false));
            } else {
                removeFromParent(signTitleHolder.itemView);
            }
            return signTitleHolder;
        }
        if (viewType == TYPE_NOT_SIGN_DATA) {
            return new MainNotWeightHolder(inflater.inflate(R.layout.item_main_not_sign_data,
                    parent,
                    false));
        }
        if (viewType == TYPE_SIGN_OTHER_TITLE) {
            return new SignOtherTitleHolder(inflater.inflate(R.layout.item_main_sign_title,
                    parent,
                    false));
        }
        if (viewType == TYPE_SIGN_RECT_TOP) {
            return new SignRectTopHolder(inflater.inflate(R.layout.item_sign_card_top, parent, false));
        }
        if (viewType == TYPE_SHARE_USER_INFO) {
            return new SignShareTitleHolder(inflater.inflate(R.layout.item_sign_share_user_info, parent, false));
        }
        if (viewType == TYPE_MAIN_BOTTOM) {
            return new MainBottomHolder(inflater.inflate(R.layout.item_main_bottom, parent, false));
        }
        if (viewType == TYPE_MAIN_BOTTOM_AD) {
            return new MainBottomAdHolder(inflater.inflate(R.layout.item_main_bottom_ad, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Re-reads the current user's settings; rows already bound keep their old formatting until
     * they are bound again.
     */
    public void reloadSettings() {
        settings = AppPreferences.getUserSetting(UserAccountManager.getInstance()
                .getUserId());
    }

    public void setStatusText(TextView tv, int status) {
        tv.setText(getStatusText(status));
    }

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }


    /**
     * Must be called before the target row is bound for the guide to appear. showGuidePopup clears
     * the flag again once it schedules the popup.
     */
    public void setFoodGuide(boolean showFoodItemGuide, int position) {
        showFoodGuide = showFoodItemGuide;
        guideItemPosition = position;
    }


    /**
     * Does nothing when the new skin has the same color. Otherwise every row is rebound so spans
     * and icons pick up the new color.
     */
    public void setSkin(SkinBean skinBean) {
        if (skinBean.getSkinColor() == skinColor) return;
        this.skinBean = skinBean;
        skinColor = skinBean.getSkinColor();
        // 刷新各个View中的色值
        notifyDataSetChanged();
    }


    /**
     * Always updates the color and rebinds from position onward. For example, with 20 items and
     * position 5, 14 items are refreshed, positions 5 through 18.
     */
    public void setSkinFrom(SkinBean skin, int position) {
        this.skinBean = skin;
        skinColor = skinBean.getSkinColor();
        // 局部刷新
        notifyItemRangeChanged(position, getItemCount() - 1 - position);
    }

    /**
     * Maps the girth status codes 1 to 5 to their labels; any other code returns an empty string.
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
     * Weight, girth and exercise (2001) get their own marker icons; every other sub-type gets the
     * diet marker.
     */
    private int getMarkerDrawable(int subViewType) {
        switch (subViewType) {
            case TYPE_WEIGHT_CARD:
                return R.drawable.ic_sign_card_marker_weight;
            case TYPE_BODY_GIRTH_CARD:
                return R.drawable.ic_sign_card_marker_body_girth;
            case 2001:
                return R.drawable.ic_sign_card_marker_exercise;
            default:
                return R.drawable.ic_sign_card_marker_diet;
        }
    }

}
