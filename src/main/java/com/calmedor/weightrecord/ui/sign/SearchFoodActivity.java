/*
 * Runs a screen where the user builds a list of diet items as chips in a flow layout, typing into
 * an EditText that always sits after the last chip. Typed text is split on separators into chips,
 * searched remotely, and given a quantity and unit picked from a unit bar, a search result, a
 * dialog or a history tag; each path ends in addLabel. Every chip is tracked at the same index in
 * four parallel lists (labels, dietItemBeans, removeIcons, labelStates), and that index also
 * matches its child position in idFlowlayout. History from preferences feeds two tag layouts,
 * today's list and a common list (all_label_List), whose matching positions are kept in
 * mSelectSet. On confirm, saveHistoryTag persists the chosen items and returns them as the
 * activity result, and finish sends the gathered exposure records in one batch.
 */
package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.internal.FlowLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.DietCollectionRequest;
import com.calmedor.weightrecord.common.KeyboardHelper;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.SignCardResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo;
import com.calmedor.weightrecord.db.DietSharePreference;
import com.calmedor.weightrecord.db.GuideSharePreference;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.SignCardModel;
import com.calmedor.weightrecord.ui.adapter.SearchFoodAdapter;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.ui.dialog.DietUnitDialog;
import com.calmedor.weightrecord.ui.dialog.GuidePopupWindow;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingSyncManager;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.FoodHistoryFlowLayout;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.FoodReportUtil;
import com.calmedor.weightrecord.util.FoodUnitUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.StatusBarUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SearchFoodActivity extends BaseMVPActivity {

    /**
     * Starts this screen for a result with request code 1001, passing the card type under
     * "signType" and the preselected items under "selectList"; onCreate reads both extras, and the
     * chosen items come back through setResult under "result" when next_ll is tapped.
     */
    public static void to(Activity activity, int cardType, ArrayList<DietItemBean> selectList) {
        Intent intent = new Intent(activity, SearchFoodActivity.class);
        intent.putExtra("signType", cardType);
        intent.putParcelableArrayListExtra("selectList", selectList);
        activity.startActivityForResult(intent, 1001);
        activity.overridePendingTransition(R.anim.acrivity_in_from_up, android.R.anim.fade_out);
    }

    /**
     * No presenter is built, so the activity calls SignCardModel and the preference helpers
     * directly.
     */
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_food;
    }


    @BindView(R.id.unit_flowlayout)
    FlowLayout unitFlowLayout;
    @BindView(R.id.id_left_layout)
    RelativeLayout idLeftLayout;
    @BindView(R.id.id_flowlayout)
    FlowLayout idFlowlayout;
    @BindView(R.id.rent_layout)
    RelativeLayout rentLayout;
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.id_flowlayout_two)
    FoodHistoryFlowLayout idFlowlayoutTwo;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.unit_layout)
    RelativeLayout unitLayout;
    @BindView(R.id.loadingPb)
    ProgressBar loadingPb;
    @BindView(R.id.today_complete_clear_tv)
    AppCompatTextView todayCompleteClearTv;
    @BindView(R.id.today_clear_iv)
    AppCompatImageView todayClearIv;
    @BindView(R.id.complete_clear_tv)
    AppCompatTextView completeClearTv;
    @BindView(R.id.rent_clear_iv)
    AppCompatImageView rentClearIv;
    @BindView(R.id.flowlayout_today)
    FoodHistoryFlowLayout todayFlowLayout;
    @BindView(R.id.today_history)
    RelativeLayout todayLayout;
    @BindView(R.id.rent_tv)
    TextView rentTv;
    @BindView(R.id.next_ll)
    RoundLinearLayout nextLl;
    @BindView(R.id.scroll_view)
    MaxHeightScrollView scrollView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private TagAdapter<DietItemBean> tagAdapter;
    private TagAdapter<DietItemBean> todayTagAdapter;
    /**
     * Shared layout params for every chip TextView made by getTagTextView; initView must fill them
     * before the first addLabel call.
     */
    private FrameLayout.LayoutParams params;
    private EditText editText;
    private int cardType;
    /**
     * Common tags loaded from the V1 history preference, capped at 100 entries in initData; its
     * positions are the ones stored in mSelectSet.
     */
    private List<DietItemBean> all_label_List = new ArrayList<>();
    /**
     * Only the entries of the today-search preference whose searchTime equals today's date number.
     */
    private List<DietItemBean> todayLabList = new ArrayList<>();
    /**
     * When true, the common tag adapter shows remove icons and a tag click opens the delete dialog
     * instead of the unit row.
     */
    private boolean isDelectTagMode;
    /**
     * Same role as isDelectTagMode, but for the today tag layout.
     */
    private boolean isTodayDelectTagMode;
    /**
     * Four parallel lists, one entry per chip at the same index; addLabel appends to all four and
     * removeItem removes the same index from all four, so they must always change together.
     */
    final List<DietItemBean> dietItemBeans = new ArrayList<>();
    final List<TextView> labels = new ArrayList<>();
    final List<AppCompatImageView> removeIcons = new ArrayList<>();
    final List<Boolean> labelStates = new ArrayList<>();
    /**
     * Positions in all_label_List whose name equals a chip's name; shown as selected in the common
     * tag layout and shifted down when a history entry is deleted.
     */
    final Set<Integer> mSelectSet = new HashSet<Integer>();
    private int themeColor;
    /**
     * Index of the single highlighted chip, or -1 when none; backspace on an empty field removes
     * this chip.
     */
    private int lastSelectIndex = -1;
    /**
     * Subscription of the search in flight; it is disposed before each new search so a late answer
     * for old text cannot replace newer results.
     */
    private DisposableObserver mDisposableObserver;
    /**
     * Latest search answer, set to null as soon as a new search starts; findUnitItem and
     * showUnitDialog look names up in it.
     */
    private SearchDietResponse mSearchDietResponse;
    private SearchFoodAdapter mSearchFoodAdapter;
    private boolean isTagChange;
    private boolean isChangeData;
    private List<DietItemBean> selectNames; //跳转页面所带的标签
    SettingBean settingBean;

    private SignCardModel mSignCardModel = new SignCardModel();

    private FoodReportUtil mFoodReportUtil;
    /**
     * Snapshots of each FoodReportUtil map, taken when a newer result list replaces the old one
     * and again in finish, so every list shown is reported once.
     */
    private List<ConcurrentHashMap<String, DietCollectionRequest>> exposureList = new ArrayList<>();
    private SignCardResponse mSignCardResponse;

    @Override
    public void finish() {
        // The exit animation has to be set right after super.finish to replace the default
        // transition.
        super.finish();
        overridePendingTransition(0, R.anim.activity_out_to_down);
        // The current report map is only archived here, because onNext archives the previous map
        // only when a newer non-empty result arrives.
        if (mFoodReportUtil != null && !mFoodReportUtil.getHashMap().isEmpty()) {
            exposureList.add(mFoodReportUtil.getHashMap());
        }
        if (!exposureList.isEmpty()) {
            int size = exposureList.size();
            List<DietCollectionRequest> arrayList = new ArrayList<>();
            // Every map's values are flattened into one list in snapshot order, then sent as a
            // single JSON array.
            for (int i = 0; i < size; i++) {
                ConcurrentHashMap<String, DietCollectionRequest> dietCollectionRequestConcurrentHashMap = exposureList.get(i);
                Collection<DietCollectionRequest> dietCollectionRequests = dietCollectionRequestConcurrentHashMap.values();
                for (DietCollectionRequest dietCollectionRequest : dietCollectionRequests) {
                    arrayList.add(dietCollectionRequest);
                }
            }
            if (arrayList.size() > 0) {
                // The batch is sent and forgotten: the observer ignores the value, errors and
                // completion, and nothing waits for it before the activity closes.
                new SignCardModel().batchCollection(cardType, JSON.toJSONString(arrayList)).subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initView builds the chip params, initData fills the history lists
        // that initAllLeblLayout wraps in adapters, and initEdittext creates editText; the
        // preselected chips are added last because addLabel needs editText, params and tagAdapter.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, Color.WHITE, true);
        this.themeColor = 0xFF29CB7C;
        // 1001 is used as the card type when the extra is missing.
        this.cardType = getIntent().getIntExtra("signType", 1001);
        this.selectNames = (ArrayList<DietItemBean>) getIntent().getParcelableArrayListExtra("selectList");
        FoodUnitUtil.getInstance().init();
        int skinColor = SkinResourceManager.getInstance(this).getSkinFormId().getSkinColor();
        this.nextLl.setSolidColor(skinColor, true);
        initView();
        initData();
        initEdittext();
        initAllLeblLayout();

        // Each preselected item is re-added as a chip with its own quantifier and unit item, so
        // addLabel does not split the name again; items repeating an earlier name are refused by
        // addLabel's duplicate check.
        if (selectNames != null && selectNames.size() > 0) {
            int size = selectNames.size();
            for (int i = 0; i < size; i++) {
                addLabel(editText, selectNames.get(i).getName(), selectNames.get(i).getQuantifier(), selectNames.get(i).getUnitItem());
            }
        }
        List<SignCardResponse> signCardResponseList = mSignCardModel.getSignQuestion();
        if (signCardResponseList != null) {
            // If several cards share this cardType, the last one in the list wins; when none
            // match, the title keeps its layout text.
            for (int i = 0; i < signCardResponseList.size(); i++) {
                if (signCardResponseList.get(i).getCardType() == cardType) {
                    mSignCardResponse = signCardResponseList.get(i);
                }
            }
        }
        if (mSignCardResponse != null) {
            titleTv.setText("记录" + mSignCardResponse.getCardName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1010 is handled: RESULT_OK copies the isChangeData flag, and result code 1
        // closes this screen as well.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    isChangeData = data.getBooleanExtra("isChangeData", false);
                }
            } else if (resultCode == 1) {
                finish();
            }
        }

    }

    private void initView() {
        // Every chip is 28dp tall with a 13dp top margin and a 4dp right margin, converted to
        // pixels once here.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getApplicationContext(), 28));
        params.setMargins(0, DensityUtils.dp2px(getApplicationContext(), 13), DensityUtils.dp2px(getApplicationContext(), 4), 0);

        // A tap on the free area of the chip row clears the chip highlight when the field is
        // empty; otherwise it commits the typed text as a chip, the same as pressing Done.
        idFlowlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                ViewUtil.showInputMethod(editText);
                if (TextUtils.isEmpty(text)) {
                    tagNormal();
                } else {
                    String beforeSplit = editText.getText().toString();
                    if (StringUtils.isNotNullOrEmpty(beforeSplit)) {
                        isTagChange = true;
                        addLabel(editText, beforeSplit, null, null);
                    }
                }


            }
        });
        searchRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // On API 23 and up, starting to drag the results list hides the keyboard so the list has
        // room.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && editText != null) {
                        ViewUtil.hideInputMethod(editText);
                    }
                }
            });
        }

        KeyboardHelper.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardHelper.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        // When the keyboard appears, the unit bar is rebuilt for the current text
                        // and any expanded result row is collapsed, so only one of the two panels
                        // is open.
                        showUnitLayout();
                        if (mSearchFoodAdapter != null && mSearchFoodAdapter.getSelectPosition() >= 0) {
                            mSearchFoodAdapter.collapse(mSearchFoodAdapter.getSelectPosition());
                        }
                    }

                    @Override
                    public void onKeyboardHide() {
                        // The unit bar and its guide popup only make sense while typing, so both
                        // go away with the keyboard.
                        unitLayout.setVisibility(View.GONE);
                        if (guidePopupWindoow != null) {
                            guidePopupWindoow.dismiss();
                        }
                    }
                });


    }

    private void initData() {
        String todayJson = "";
        // The today list is only loaded when cardType is not 2001; for 2001 todayJson stays empty
        // and the today section is hidden.
        if (cardType != 2001) {
            todayJson = SpUtils.getString("KEY_FOOD_SEARCH_V1");
        }
        if (StringUtils.isNotNullOrEmpty(todayJson)) {
            List<DietItemBean> beans = JSON.parseArray(todayJson, DietItemBean.class);
            for (int i = 0; i < beans.size(); i++) {
                DietItemBean item = beans.get(i);
                // An item counts as today's only when its stored searchTime equals
                // DateUtils.getDateNum for the current date; older entries stay in the preference
                // but are not shown.
                if (DateUtils.getDateNum(new Date()) == item.getSearchTime()) {
                    todayLabList.add(item);
                }
            }
        }

        String jsonTag = "";
        // cardType 2001 reads the ...Exercise preference accessors; every other type reads the
        // ...Food ones, here and in saveHistoryTag and removeHistoryTag.
        if (cardType == 2001) {
            jsonTag = UserSettingSharePreference.getUserSearchExercise();
        } else {
            jsonTag = UserSettingSharePreference.getUserSearchFood();
        }

        // One-time migration: the old plain string list is turned into DietItemBean entries,
        // written to the V1 key, and the old key is set to "", so the next launch skips this
        // block.
        if (StringUtils.isNotNullOrEmpty(jsonTag)) {
            List<String> beans = JSON.parseArray(jsonTag, String.class);
            List<DietItemBean> tempList = new ArrayList<>();
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                DietItemBean tempBean = new DietItemBean();
                tempBean.setText(beans.get(i));
                // When FoodUnitUtil finds a quantifier in the stored string, the bean keeps the
                // name part as its name and gets a unit item built by toUnitItem with that
                // quantifier first; otherwise the whole string is its name and it has no
                // quantifier.
                FoodUnitUtil.AutoSeparate autoSeparate = FoodUnitUtil.getInstance().findQuantifiers(cardType, tempBean.getText());
                tempBean.setName(beans.get(i));
                if (autoSeparate != null && autoSeparate.getQuantifier() != null) {
                    tempBean.setName(autoSeparate.getName());
                    tempBean.setQuantifier(autoSeparate.getQuantifier());
                    tempBean.setUnitItem(toUnitItem(autoSeparate.getQuantifier(), autoSeparate.getName(), null));
                }
                tempList.add(tempBean);
            }
            if (cardType == 2001) {
                UserSettingSharePreference.saveUserSearchExercise("");
                UserSettingSharePreference.saveUserSearchExerciseV1(JSON.toJSONString(tempList));
            } else {
                UserSettingSharePreference.saveUserSearchFood("");
                UserSettingSharePreference.saveUserSearchFoodV1(JSON.toJSONString(tempList));
            }
        }
        String jsonTagV1 = "";
        if (cardType == 2001) {
            jsonTagV1 = UserSettingSharePreference.getUserSearchExerciseV1();
        } else {
            jsonTagV1 = UserSettingSharePreference.getUserSearchFoodV1();
        }
        if (StringUtils.isNotNullOrEmpty(jsonTagV1)) {
            List<DietItemBean> beansV1 = JSON.parseArray(jsonTagV1, DietItemBean.class);
            // V1 entries keep their saved order, which saveHistoryTag keeps with the most recently
            // confirmed items first.
            all_label_List.addAll(beansV1);

        }
        if (all_label_List.size() > 100) {
            // subList returns a view over the first 100 entries; later removals through
            // all_label_List also change the parsed list behind it.
            all_label_List = all_label_List.subList(0, 100);
        }
    }


    private void initEdittext() {
        // The field is made in code and wrapped in its own FrameLayout, added as the last child of
        // idFlowlayout; addLabel inserts each chip at childCount - 1 so this wrapper stays at the
        // end.
        editText = new EditText(getApplicationContext());
        setEditHint();
        editText.setMinEms(1);

        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setBackgroundResource(R.drawable.label_add);
        editText.setHintTextColor(Color.parseColor("#FFAEB2B8"));
        editText.setTextColor(Color.parseColor("#22202A"));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        // IME_ACTION_DONE routes the keyboard's action key to the editor action listener below,
        // which commits the text as a chip.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getApplicationContext(), 28));
        params.topMargin = DensityUtils.dp2px(getApplicationContext(), 13);
        editText.setPadding(DensityUtils.dp2px(getApplicationContext(), 6), 0, DensityUtils.dp2px(getApplicationContext(), 6), 0);

        FrameLayout flInfo = new FrameLayout(getApplicationContext());

        flInfo.addView(editText, params);
        idFlowlayout.addView(flInfo);
        ViewUtil.showInputMethod(editText);
        // The header of the common tag section is chosen by cardType.
        rentTv.setText(cardType == 2001 ? "常做运动" : "常吃食物");
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagNormal();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the chip highlight, so a following backspace does not delete a
                // chip picked earlier.
                tagNormal();
                // Only the inserted chunk s[start, start + count) is checked, so deletions (count
                // 0) never trigger the tip.
                if (s != null && count > 0 && start >= 0 && s.length() >= start + count) {
                    String addString = s.subSequence(start, start + count).toString();

                    // The split tip is shown when the inserted text starts or ends with a space or
                    // contains a full stop, and only while the stored tip count is below 2.
                    if (addString.startsWith(" ") || addString.endsWith(" ") || addString.contains("。")) {

                        int counts = UserSettingSharePreference.getUserSearchFoodTips();
                        if (counts < 2) {
                            // If the whole text already parses as a name plus quantifier, the
                            // method returns here without showing the tip, counting it or starting
                            // a search; afterTextChanged then decides whether a trailing space
                            // splits it.
                            if (needSplitLable(editText.getText().toString())) {
                                return;
                            }

                            Toast toast = Toast.makeText(getApplicationContext(), cardType == 2001 ? "输入逗号，可快捷拆分多个运动" : "输入逗号，可快捷拆分多个食物", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                        }
                        // The tip count rises on every matching input that reaches this line, so
                        // the tip is shown at most twice.
                        UserSettingSharePreference.saveUserSearchFoodTips(counts + 1);

                    }
                }
                // Non-empty text starts a new search; empty text cancels the pending search, hides
                // the results and lets showUnitLayout hide the unit bar.
                if (StringUtils.isNotNullOrEmpty(s + "")) {
                    search(s.toString());
                    isTagChange = true;
                    setSureBtnStatus();
                } else {
                    if (mDisposableObserver != null) {
                        mDisposableObserver.dispose();
                    }
                    searchLayout.setVisibility(View.GONE);
                    showUnitLayout();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String beforeSplit = editText.getText().toString();

                // A chip is cut off when the text contains an enumeration comma, a full-width
                // comma or a comma, ends with a plus, or ends with a space while the text already
                // parses as name plus quantifier.
                if (beforeSplit.contains("、") || beforeSplit.contains("，") || beforeSplit.contains(",") ||
                        beforeSplit.endsWith("+")
                        || (beforeSplit.endsWith(" ") && needSplitLable(beforeSplit))
                ) {

                    // Separators are tried in a fixed order: first enumeration comma, first
                    // full-width comma, first comma, last plus, last space. For "apple,banana" the
                    // comma is at index 5, so "apple" becomes a chip and "banana" stays in the
                    // field.
                    int index = beforeSplit.indexOf("、");
                    if (index < 0) {
                        index = beforeSplit.indexOf("，");
                    }
                    if (index < 0) {
                        index = beforeSplit.indexOf(",");
                    }
                    if (index < 0) {
                        index = beforeSplit.lastIndexOf("+");
                    }
                    if (index < 0) {
                        index = beforeSplit.lastIndexOf(" ");
                    }
                    if (index < 0) {
                        return;
                    }

                    // Setting the field's text below runs this watcher again on the remainder, so
                    // "a,b,c" is split one chip per pass until no separator is left.
                    beforeSplit = beforeSplit.substring(0, index);
                    String str = editText.getText().toString();
                    if (beforeSplit.length() >= 1) {
                        isTagChange = true;
                        addLabel(editText, beforeSplit, null, null);
                        // addLabel always empties the field, so the remainder after the separator
                        // is put back only when the separator was not the last character; for
                        // "apple," the field simply stays empty.
                        if (index < str.length() - 1) {
                            editText.setText(str.substring(index + 1));
                            editText.requestFocus();
                        }
                        setSureBtnStatus();
                    } else {
                        // A separator at index 0 leaves nothing to add, so the whole field is
                        // cleared, including any text after that separator.
                        editText.setText("");
                        editText.requestFocus();
                        setSureBtnStatus();
                    }
                }

            }
        });
        TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done commits the trimmed text as one chip without splitting on separators; empty
                // text just clears the field and the highlight.
                String beforeSplit = editText.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(beforeSplit)) {
                    tagNormal();
                    editText.setText("");
                } else {
                    isTagChange = true;
                    addLabel(editText, beforeSplit, null, null);
                    setSureBtnStatus();
                }
                // Returning true consumes the action, so the keyboard is not closed by the default
                // Done handling.
                return true;
            }
        };
        editText.setOnEditorActionListener(onKeyListener);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace on an empty field works in two steps: the first press highlights the
                // last chip, the second removes the highlighted one.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(editText.getText().toString()) && labels.size() > 0) {
                    if (lastSelectIndex >= 0) {
                        removeItem(labels.get(lastSelectIndex));
                    } else {
                        selectItem(labels.get(labels.size() - 1));
                    }
                }
                // Returning false lets the normal key handling run as well.
                return false;
            }
        });


    }

    private boolean needSplitLable(String beforeSplit) {
        // Returns true only when FoodUnitUtil finds a quantifier in the trimmed text, meaning the
        // text already reads as a name with an amount.
        FoodUnitUtil.AutoSeparate autoSeparate = FoodUnitUtil.getInstance().findQuantifiers(cardType, beforeSplit.trim());
        return autoSeparate != null && autoSeparate.getQuantifier() != null;
    }

    private SearchDietResponse.UnitItem findUnitItem(String name) {
        // Returns null while no search answer is held, for example right after a new search
        // cleared mSearchDietResponse.
        if (mSearchDietResponse == null) {
            return null;
        }
        int size = mSearchDietResponse.getItems().size();
        for (int i = 0; i < size; i++) {
            // An exact name match in the current results gives that result's unit item; otherwise
            // a bare unit item holding only the name is used, and either one is passed to the
            // overload below.
            if (name.equals(mSearchDietResponse.getItems().get(i).getName())) {
                return findUnitItem(mSearchDietResponse.getItems().get(i).toUnitItem());
            }
        }
        SearchDietResponse.UnitItem unitItem = new SearchDietResponse.UnitItem();
        unitItem.setName(name);
        return findUnitItem(unitItem);
    }

    private SearchDietResponse.UnitItem findUnitItem(final SearchDietResponse.UnitItem unitItem) {
        // An empty name is returned as given, without a model call.
        if (StringUtils.isNullOrEmpty(unitItem.getName())) {
            return unitItem;
        }
        // SignCardModel.syncGetUnit fills the unit item for this name and card type, and its
        // return value is used as the final unit item.
        return new SignCardModel().syncGetUnit(unitItem, unitItem.getName(), cardType);
    }

    private void showUnitLayout() {
        if (editText == null) {
            return;
        }
        final String name = editText.getText().toString().trim();
        // The unit bar is hidden for empty text and for text that already carries a quantifier,
        // since there is nothing left to choose.
        if (StringUtils.isNullOrEmpty(name) || FoodUnitUtil.getInstance().hasQuantifiers(name, cardType)) {
            unitLayout.setVisibility(View.GONE);
            return;
        }
        unitLayout.setVisibility(View.VISIBLE);
        // Building is posted to the unit row so it runs after the current layout pass; name is
        // taken now, so the bar matches the text at call time even if the field changes before it
        // runs.
        unitFlowLayout.post(new Runnable() {
            @Override
            public void run() {
                SearchDietResponse.UnitItem unitItem = findUnitItem(name);
                // With no search answer, an empty unit item is used, so the bar still shows the
                // plain-add button.
                if (unitItem == null) {
                    unitItem = new SearchDietResponse.UnitItem();
                }
                // The guide popup is chosen from the unit item before the empty quantifier list is
                // filled in, so an item with no quantifiers gets the no-quantifier guide.
                showGuide(unitItem);
                List<SearchDietResponse.Quantifier> units = unitItem.getQuantifiers();

                if (units == null) {
                    units = new ArrayList<>();
                }

                unitItem.setQuantifiers(units);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getApplicationContext(), 28));
                params.topMargin = DensityUtils.dp2px(getApplicationContext(), 9);
                params.leftMargin = DensityUtils.dp2px(getApplicationContext(), 10);
                int size = units == null ? 0 : units.size();
                unitFlowLayout.removeAllViews();
                // index -1 is the "no unit" hook, the rest are the quantifiers
                for (int i = -1; i < size; i++) {
                    // Index -1 produces the plain-add button; indexes 0 to size-1 map to the
                    // quantifiers in order, so the row always has size + 1 entries.
                    final SearchDietResponse.Quantifier foodUnit = i >= 0 ? units.get(i) : null;
                    FrameLayout flInfo = new FrameLayout(getApplicationContext());
                    if (i == -1) {
                        final RoundImageView imageView = new RoundImageView(getApplicationContext());
                        imageView.setRadius(DensityUtils.dp2px(getApplicationContext(), 4));
                        imageView.setBackgroundColor(Color.WHITE);
                        imageView.setPadding(DensityUtils.dp2px(getApplicationContext(), 15), 0, DensityUtils.dp2px(getApplicationContext(), 15), 0);

                        imageView.setImageResource(R.drawable.sign_food_unit_hook);
                        final SearchDietResponse.UnitItem finalUnitItem = unitItem;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isTagChange = true;
                                // The plain-add button passes getDefaultUnit, whose count is -1;
                                // addLabel keeps only counts of 0 or more, so the chip is added
                                // with no quantifier.
                                addLabel(editText, name, getDefaultUnit(), finalUnitItem);
                            }
                        });
                        flInfo.addView(imageView, params);
                    } else {
                        TextView unitTv = new TextView(getApplicationContext());
                        unitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        unitTv.setBackgroundResource(R.drawable.search_unit_normal);
                        unitTv.setTextColor(MainApplication.mContext.getResources().getColorStateList(R.color.search_unit_textcolor));
                        unitTv.setMaxLines(1);
                        unitTv.setText(foodUnit.getUnit_text());
                        unitTv.setGravity(Gravity.CENTER);
                        final SearchDietResponse.UnitItem finalUnitItem = unitItem;

                        unitTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isTagChange = true;
                                // A unit button adds a chip for the typed name with that
                                // quantifier and the unit item already looked up, so addLabel does
                                // not split the name again.
                                addLabel(editText, name, foodUnit, finalUnitItem);
                            }
                        });
                        flInfo.addView(unitTv, params);
                    }
                    unitFlowLayout.addView(flInfo);
                }
            }
        });

    }

    private void search(String beforeSplit) {
        if (beforeSplit == null) {
            return;
        }
        // The previous search is disposed before any early return, so stale results stop even when
        // no new search starts.
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
        beforeSplit = beforeSplit.trim();
        if (StringUtils.isNullOrEmpty(beforeSplit)) {
            return;
        }
        // If FoodUnitUtil finds a named quantifier in the text, only the name part is searched; a
        // count of -1 shows a one-time tip, and saving the flag keeps it from showing again.
        SearchDietResponse.Quantifier quantifier = FoodUnitUtil.getInstance().findQuantifiers(beforeSplit, cardType);

        if (quantifier != null && StringUtils.isNotNullOrEmpty(quantifier.getName())) {
            beforeSplit = quantifier.getName();
            if (quantifier.getCount() != null && quantifier.getCount() == -1) {
                if (!DietSharePreference.isShowMuchWeightTip()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "建议按“名称 份量”的形式逐个添加", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    DietSharePreference.saveShowMuchWeightTip(true);
                }
            }
        }
        // A quantifier with no count or a count of 0 or less is dropped, so it is neither passed
        // to the adapter as a start unit nor used for the unit text below.
        if (quantifier != null && (quantifier.getCount() == null || quantifier.getCount() <= 0)) {
            quantifier = null;
        }
        // Text that starts with a number but carries no usable quantifier is not searched, and the
        // earlier results stay on screen.
        if (quantifier == null && FoodUnitUtil.NumberEnum.isNumberStart(beforeSplit)) {
            return;
        }


        searchLayout.setVisibility(View.VISIBLE);

        // The previous answer is cleared and the list is hidden behind the loading bar until the
        // new answer arrives.
        mSearchDietResponse = null;
        loadingPb.setVisibility(View.VISIBLE);
        searchRv.setVisibility(View.GONE);

        final SearchDietResponse.Quantifier startUnit = quantifier;
        final String searchText = beforeSplit;
        mDisposableObserver = new DisposableObserver<SearchDietResponse>() {
            @Override
            public void onNext(final SearchDietResponse searchDietResponse) {
                // A response arriving after the views have been unbound is dropped.
                if(searchRv == null){
                    return ;
                }
                mSearchDietResponse = searchDietResponse;
                if (searchDietResponse != null && searchDietResponse.getItems().size() > 0) {
                    // The map of the list about to be replaced is archived before a new
                    // FoodReportUtil is made for the new list, so finish can still send it.
                    if (mFoodReportUtil != null && !mFoodReportUtil.getHashMap().isEmpty()) {
                        exposureList.add(mFoodReportUtil.getHashMap());
                    }
                    List<MultiItemEntity> resultList = new ArrayList<>();
                    int size = searchDietResponse.getItems().size();
                    for (int i = 0; i < size; i++) {
                        // Each result gets its unit item as a sub-item, filled through
                        // findUnitItem, so expanding a row can show its units.
                        searchDietResponse.getItems().get(i).addSubItem(findUnitItem(searchDietResponse.getItems().get(i).toUnitItem()));
                        resultList.add(searchDietResponse.getItems().get(i));
                    }
                    mSearchFoodAdapter = new SearchFoodAdapter(getApplicationContext(), resultList, cardType);
                    // The adapter gets the searched word and the start quantifier, if one was
                    // kept.
                    mSearchFoodAdapter.setWorld(searchText);
                    mSearchFoodAdapter.setStartUnit(startUnit);

                    mFoodReportUtil = new FoodReportUtil();
                    // A fresh FoodReportUtil is bound to the list with this answer's request id
                    // and trace data.
                    mFoodReportUtil.init(searchRv, searchDietResponse.getRequest_id(), searchDietResponse.getOps_request_misc());
                    mSearchFoodAdapter.setOnUnitClickListener(new SearchFoodAdapter.OnUnitClickListener() {
                        @Override
                        public void onClickUnit(int position, String searchText, SearchDietResponse.Quantifier quantifier, SearchDietResponse.UnitItem unitItem) {
                            if (position < 0) {
                                return;
                            }
                            isTagChange = true;
                            // A unit picked in a result row adds a chip under the result's own
                            // name, not the typed text.
                            addLabel(editText, searchDietResponse.getItems().get(position).getName(), quantifier, unitItem);
                            setSureBtnStatus();
                        }
                    });
                    mSearchFoodAdapter.setOnExpandListener(new SearchFoodAdapter.OnExpandListener() {
                        @Override
                        public void onExpandListener(int position) {
                            // Expanding a row sends a "click" record with a timestamp in seconds,
                            // the request id and trace data, right away and without waiting for
                            // the answer; it is skipped when the answer has no items or no request
                            // id.
                            if (searchDietResponse == null || searchDietResponse.getItems() == null || searchDietResponse.getRequest_id() == null) {
                                return;
                            }
                            DietCollectionRequest dietCollectionRequest = new DietCollectionRequest();
                            dietCollectionRequest.setItem_id(searchDietResponse.getItems().get(position).getId());
                            dietCollectionRequest.setBhv_time(System.currentTimeMillis() / 1000 + "");
                            dietCollectionRequest.setRn(searchDietResponse.getRequest_id());
                            dietCollectionRequest.setTrace_info(searchDietResponse.getOps_request_misc());
                            dietCollectionRequest.setBhv_type("click");
                            dietCollectionRequest.setUserId(UserInfoCache.getInstance().getCurrentUID());
                            dietCollectionRequest.setCardType(cardType);
                            new SignCardModel().collection(dietCollectionRequest).subscribe(new DisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    });
                    loadingPb.setVisibility(View.GONE);
                    searchRv.setVisibility(View.VISIBLE);
                    searchRv.setAdapter(mSearchFoodAdapter);

                } else {
                    // An empty answer clears the old adapter's rows and hides the results panel.
                    if (mSearchFoodAdapter != null) {
                        mSearchFoodAdapter.setNewData(null);
                    }
                    if (searchLayout != null) {

                        searchLayout.setVisibility(View.GONE);
                    }
                }
                // The unit bar is rebuilt after every answer because findUnitItem now sees the new
                // mSearchDietResponse.
                showUnitLayout();

            }

            @Override
            public void onError(Throwable e) {
                // On a failed search the results panel is hidden and the unit bar is rebuilt from
                // what is known locally.
                if (searchLayout != null) {
                    searchLayout.setVisibility(View.GONE);
                }
                showUnitLayout();
            }

            @Override
            public void onComplete() {

            }
        };
        SearchDietResponse.Quantifier quantifierSearch = null;
        // A unit text is sent with the search only when a quantifier was kept and it has no name;
        // otherwise the search carries just the text.
        if (quantifier != null && !StringUtils.isNotNullOrEmpty(quantifier.getName())) {
            quantifierSearch = quantifier;
        }
        mSignCardModel.search(beforeSplit, quantifierSearch == null ? null : quantifierSearch.getUnit_text(), cardType).observeOn(AndroidSchedulers.mainThread()).subscribe(mDisposableObserver);
    }


    /**
     * One handler covers all bound clicks: the unit dialog, back, confirm, the two delete-mode
     * toggles, and the plain areas that only clear the chip highlight.
     */
    @OnClick({R.id.title_rl, R.id.next_ll, R.id.rent_clear_iv, R.id.complete_clear_tv, R.id.id_left_layout, R.id.more_iv, R.id.today_clear_iv, R.id.today_complete_clear_tv, R.id.id_flowlayout_two, R.id.rent_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_iv:
                showUnitDialog();
                break;
            case R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.next_ll: {
                if (editText == null) {
                    return;
                }
                // The keyboard is closed before the result is built, then saveHistoryTag commits
                // any pending text as a chip, persists the history and returns the items that go
                // back to the caller under "result".
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                Intent intent = new Intent(this, NewAddSignActivity.class);
                ArrayList<DietItemBean> saveList = saveHistoryTag();
                intent.putParcelableArrayListExtra("result", saveList);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.rent_clear_iv:
                // Entering and leaving delete mode swap the icon and the done text, and
                // notifyDataChanged redraws every tag so getView can show or hide the remove icons
                // by the flag.
                completeClearTv.setVisibility(View.VISIBLE);
                rentClearIv.setVisibility(View.GONE);
                isDelectTagMode = !isDelectTagMode;
                if (tagAdapter != null) {
                    tagAdapter.notifyDataChanged();
                }
                break;
            case R.id.complete_clear_tv:
                completeClearTv.setVisibility(View.GONE);
                rentClearIv.setVisibility(View.VISIBLE);
                isDelectTagMode = !isDelectTagMode;
                if (tagAdapter != null) {
                    tagAdapter.notifyDataChanged();
                }
                break;
            case R.id.today_clear_iv:
                todayCompleteClearTv.setVisibility(View.VISIBLE);
                todayClearIv.setVisibility(View.GONE);

                isTodayDelectTagMode = !isTodayDelectTagMode;
                if (todayTagAdapter != null) {
                    todayTagAdapter.notifyDataChanged();
                }
                break;
            case R.id.today_complete_clear_tv:
                todayCompleteClearTv.setVisibility(View.GONE);
                todayClearIv.setVisibility(View.VISIBLE);

                isTodayDelectTagMode = !isTodayDelectTagMode;
                if (todayTagAdapter != null) {
                    todayTagAdapter.notifyDataChanged();
                }
                break;
            case R.id.title_rl:
            case R.id.id_flowlayout_two:
            case R.id.rent_layout:
                tagNormal();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before the default back handling finishes the activity; editText
        // is created in onCreate, so it is set by the time back can be pressed.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        super.onBackPressed();
    }

    private void showUnitDialog() {
        // The untrimmed field text is used as the name; the last exact match in the current
        // results supplies the unit item, and a bare unit item with that name is the fallback.
        final String name = editText.getText().toString();
        SearchDietResponse.UnitItem unitItem = null;
        if (mSearchDietResponse != null) {
            int size = mSearchDietResponse.getItems().size();
            for (int i = 0; i < size; i++) {
                if (name.equals(mSearchDietResponse.getItems().get(i).getName())) {
                    unitItem = mSearchDietResponse.getItems().get(i).toUnitItem();
                }
            }
        }

        if (unitItem == null) {
            unitItem = new SearchDietResponse.UnitItem();
            unitItem.setName(name);
        }
        final SearchDietResponse.UnitItem finalUnitItem = unitItem;
        DietUnitDialog.Builder builder = new DietUnitDialog.Builder(this);
        builder.builderUnitCompleteListener(new DietUnitDialog.OnUnitCompleteListener() {
            @Override
            public void onUnitComplete(Float count, SearchDietResponse.Unit unit) {
                // The dialog's count and unit become a new quantifier: the unit's name, its
                // quantifier value as the multiple, and a display text made of the count formatted
                // by ViewUtil.showFloatText followed by the unit name.
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(count);
                quantifier.setUnit(unit.getName());
                quantifier.setMultiple(unit.getQuantifier());
                quantifier.setUnit_text(ViewUtil.showFloatText(count + "") + unit.getName());

                isTagChange = true;
                addLabel(editText, name, quantifier, finalUnitItem);
                setSureBtnStatus();
            }
        });
        // The dialog is titled with the typed name and gets the unit item and card type for
        // building its choices.
        Dialog dialog = builder.builderTitle(name).builderUnitItem(unitItem).builderCardType(cardType).create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    private ArrayList<DietItemBean> saveHistoryTag() {

        ArrayList<DietItemBean> beanList = new ArrayList<>();

        List<DietItemBean> tempList = new ArrayList<>();
        String jsonTag = "";
        if (cardType == 2001) {
            jsonTag = UserSettingSharePreference.getUserSearchExerciseV1();
        } else {
            jsonTag = UserSettingSharePreference.getUserSearchFoodV1();
        }
        if (StringUtils.isNotNullOrEmpty(jsonTag)) {
            // The stored V1 history is read fresh, so entries removed in delete mode during this
            // visit are not brought back.
            tempList = JSON.parseArray(jsonTag, DietItemBean.class);
        }
        // Text still left in the field is committed as a chip first, with its unit item looked up,
        // so it is included in the result.
        if (StringUtils.isNotNullOrEmpty(editText.getText() + "")) {
            addLabel(editText, editText.getText().toString(), null, findUnitItem(editText.getText().toString()));
        }
        final List<DietItemBean> saveList = new ArrayList<>();
        for (int i = 0; i < dietItemBeans.size(); i++) {
            if (!StringUtils.isNullOrEmpty(dietItemBeans.get(i).getName())) {
                DietItemBean item = dietItemBeans.get(i);
                // Items with a quantifier that has a unit have that unit saved through
                // saveFoodUnit; a bare unit item is made and attached first when the item has
                // none.
                if (item.getQuantifier() != null && item.getQuantifier().getUnit() != null) {
                    SearchDietResponse.UnitItem unitItem = item.getUnitItem();
                    if (unitItem == null) {
                        unitItem = new SearchDietResponse.UnitItem();
                        unitItem.setName(item.getName());
                        item.setUnitItem(unitItem);
                    }
                    new SignCardModel().saveFoodUnit(item.getQuantifier(), item.getName(), unitItem, cardType);
                }
                beanList.add(item);
                int size = tempList.size();
                // Only the first history entry with the same name is removed, because the loop
                // breaks at once after the removal.
                for (int a = 0; a < size; a++) {
                    if (item.getName().equals(tempList.get(a).getName())) {
                        tempList.remove(a);
                        break;
                    }
                }
                saveList.add(item);
            }
        }
        // The confirmed items are put in front of the rest of the history, in chip order. History
        // [A, B, C] with chips [C, D] becomes [C, D, A, B]; the 100-entry cap is applied when
        // initData reads it back.
        tempList.addAll(0, saveList);
        if (cardType == 2001) {
            UserSettingSharePreference.saveUserSearchExerciseV1(JSON.toJSONString(tempList));
        } else {
            UserSettingSharePreference.saveUserSearchFoodV1(JSON.toJSONString(tempList));
        }
        return beanList;
    }

    /**
     * Moves the quantifier to the front of the unit item's quantifier list and its unit to the
     * front of the unit list, making a new unit item with the given name when none is passed; a
     * passed unit item is changed in place.
     */
    private SearchDietResponse.UnitItem toUnitItem(final SearchDietResponse.Quantifier quantifier, @Nullable String name, @Nullable SearchDietResponse.UnitItem unitItem) {
        if (unitItem == null) {
            unitItem = new SearchDietResponse.UnitItem();
            unitItem.setName(name);
        }
        List<SearchDietResponse.Quantifier> quantifierList = unitItem.getQuantifiers();
        int size = quantifierList == null ? 0 : quantifierList.size();
        for (int j = 0; j < size; j++) {
            // An existing quantifier counts as the same only when both its unit and its count
            // match. With [(g, 100), (bowl, 1)] and a new (bowl, 1), the old entry is removed and
            // the list becomes [(bowl, 1), (g, 100)].
            if (quantifierList.get(j).getUnit().equals(quantifier.getUnit())) {
                if (quantifierList.get(j).getCount() != null && quantifier.getCount() != null && quantifierList.get(j).getCount().floatValue() == quantifier.getCount().floatValue()) {
                    quantifierList.remove(j);
                    break;
                }
            }
        }
        if (quantifierList == null) {
            quantifierList = new ArrayList<>();
        }
        quantifierList.add(0, quantifier);
        unitItem.setQuantifiers(quantifierList);

        List<SearchDietResponse.Unit> units = unitItem.getUnits();
        size = units == null ? 0 : units.size();
        for (int j = 0; j < size; j++) {
            // The first unit with the same name is removed and replaced at the front by a fresh
            // unit whose quantifier value is 1.
            if (units.get(j).getName().equals(quantifier.getUnit())) {
                units.remove(j);
                break;
            }
        }

        SearchDietResponse.Unit unit = new SearchDietResponse.Unit();
        unit.setQuantifier(1);
        unit.setName(quantifier.getUnit());
        if (units == null) {
            units = new ArrayList<>();
        }
        units.add(0, unit);
        unitItem.setUnits(units);
        return unitItem;
    }

    private ArrayList<DietItemBean> removeHistoryTag(String tag) {
        ArrayList<DietItemBean> beanList = new ArrayList<>();

        List<DietItemBean> tempList = new ArrayList<>();
        String jsonTag = "";
        if (cardType == 2001) {
            jsonTag = UserSettingSharePreference.getUserSearchExerciseV1();
        } else {
            jsonTag = UserSettingSharePreference.getUserSearchFoodV1();
        }
        if (StringUtils.isNotNullOrEmpty(jsonTag)) {
            tempList = JSON.parseArray(jsonTag, DietItemBean.class);
        }

        // Every history entry with this name is removed, not just the first; the returned list
        // holds the entries that remain.
        Iterator<DietItemBean> iterator = tempList.iterator();
        while (iterator.hasNext()) {
            DietItemBean dietItem = iterator.next();
            if (tag.equals(dietItem.getName())) {
                iterator.remove();
            } else {
                beanList.add(dietItem);
            }
        }
        if (cardType == 2001) {
            UserSettingSharePreference.saveUserSearchExerciseV1(JSON.toJSONString(tempList));
        } else {
            UserSettingSharePreference.saveUserSearchFoodV1(JSON.toJSONString(tempList));
        }
        return beanList;
    }


    /**
     * 查看一下历史记录
     */
    private void initAllLeblLayout() {
        // The today section is hidden when it has no entries, and the common section below is
        // handled the same way.
        if (todayLabList == null || todayLabList.size() == 0) {
            todayLayout.setVisibility(View.GONE);
        } else {
            todayLayout.setVisibility(View.VISIBLE);
        }

        todayTagAdapter = new TagAdapter<DietItemBean>(todayLabList) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, DietItemBean s) {
                View rootView = getLayoutInflater().inflate(R.layout.flag_adapter, todayFlowLayout, false);

                TextView tv = rootView.findViewById(R.id.name_tv);
                View lineView = rootView.findViewById(R.id.line_view);
                tv.setText(s.getName());
                AppCompatImageView removeIconTv = rootView.findViewById(R.id.remove_iv);
                // The remove icon follows the delete-mode flag at the moment the view is built, so
                // the flag takes effect only after notifyDataChanged.
                if (isTodayDelectTagMode) {
                    removeIconTv.setVisibility(View.VISIBLE);
                } else {
                    removeIconTv.setVisibility(View.GONE);
                }
                tv.setTextColor(ResourceUtils.getColor(R.color.black));
                tv.setBackgroundResource(R.drawable.all_label_normal);
                lineView.setVisibility(View.GONE);
                rootView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getApplicationContext(), 35)));
                return rootView;
            }

        };
        todayFlowLayout.setAdapter(todayTagAdapter);
        todayTagAdapter.notifyDataChanged();
        // 标签点击事件
        todayFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // Any tap on a history tag first clears the chip highlight.
                tagNormal();
                if (view == null) {
                    return false;
                }
                if (isTodayDelectTagMode) {
                    showIsDelectDialog(position, true);
                } else {
                    // In normal mode, while the layout shows a unit row after getShowUnitPosition,
                    // tapped positions after it are one above their list index, so they are
                    // decremented; Math.min clamps the index to the last item.
                    if (todayFlowLayout.getShowUnitPosition() != -1 && position > todayFlowLayout.getShowUnitPosition()) {
                        position--;
                    }
                    final String name = todayLabList.get(Math.min(position, todayLabList.size() - 1)).getName();
                    if (todayFlowLayout == null) {
                        return false;
                    }
                    // The tag's units open in a row inside the history layout instead of adding a
                    // chip; the chip is added when a unit there is picked.
                    todayFlowLayout.showUnitLayout(position, name, cardType, todayLabList.get(Math.min(position, todayLabList.size() - 1)).getUnitItem());
                    isTagChange = true;
                    setSureBtnStatus();

                }
                return false;
            }
        });
        todayFlowLayout.setOnUnitClickListener(new SearchFoodAdapter.OnUnitClickListener() {
            @Override
            public void onClickUnit(int position, String searchText, SearchDietResponse.Quantifier quantifier, SearchDietResponse.UnitItem unitItem) {
                isTagChange = true;
                // A unit picked in the today row adds a chip with the given text, quantifier and
                // unit item.
                addLabel(editText, searchText, quantifier, unitItem);
                setSureBtnStatus();
            }
        });

        if (all_label_List == null || all_label_List.size() == 0) {
            rentLayout.setVisibility(View.GONE);
        } else {
            rentLayout.setVisibility(View.VISIBLE);
        }
        // Same tag view as the today list, but driven by isDelectTagMode and laid out in
        // idFlowlayoutTwo; addLabel and delByTest mark its selected positions through
        // setSelectedList.
        tagAdapter = new TagAdapter<DietItemBean>(all_label_List) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, DietItemBean s) {
                View rootView = getLayoutInflater().inflate(R.layout.flag_adapter, idFlowlayoutTwo, false);
                TextView tv = rootView.findViewById(R.id.name_tv);
                View lineView = rootView.findViewById(R.id.line_view);
                tv.setText(s.getName());
                AppCompatImageView removeIconTv = rootView.findViewById(R.id.remove_iv);
                if (isDelectTagMode) {
                    removeIconTv.setVisibility(View.VISIBLE);
                } else {

                    removeIconTv.setVisibility(View.GONE);
                }
                tv.setTextColor(ResourceUtils.getColor(R.color.black));
                tv.setBackgroundResource(R.drawable.all_label_normal);
                lineView.setVisibility(View.GONE);
                rootView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getApplicationContext(), 35)));
                return rootView;
            }
        };
        idFlowlayoutTwo.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
        // 标签点击事件
        idFlowlayoutTwo.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                tagNormal();
                if (view == null) {
                    return false;
                }
                if (isDelectTagMode) {
                    // In delete mode the raw tapped position goes to the dialog; otherwise the
                    // same unit-row shift and clamping as in the today list apply.
                    showIsDelectDialog(position, false);
                } else {
                    if (idFlowlayoutTwo.getShowUnitPosition() != -1 && position > idFlowlayoutTwo.getShowUnitPosition()) {
                        position--;
                    }
                    final String name = all_label_List.get(Math.min(position, all_label_List.size() - 1)).getName();
                    if (idFlowlayoutTwo == null) {
                        return false;
                    }
                    idFlowlayoutTwo.showUnitLayout(position, name, cardType, all_label_List.get(Math.min(position, all_label_List.size() - 1)).getUnitItem());
                    isTagChange = true;
                    setSureBtnStatus();

                }
                return false;
            }
        });
        idFlowlayoutTwo.setOnUnitClickListener(new SearchFoodAdapter.OnUnitClickListener() {
            @Override
            public void onClickUnit(int position, String searchText, SearchDietResponse.Quantifier quantifier, SearchDietResponse.UnitItem unitItem) {
                isTagChange = true;
                addLabel(editText, searchText, quantifier, unitItem);
                setSureBtnStatus();
            }
        });
    }

    private void showIsDelectDialog(final int pos, final boolean isTodaySearch) {
        DialogInterface.OnClickListener sureListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both branches re-check the position against the list size when the dialog is
                // confirmed, since the list may have changed while it was open.
                if (isTodaySearch) {
                    if (todayLabList == null || pos >= todayLabList.size()) {
                        return;
                    }
                    todayLabList.remove(pos);
                    // The today key is rewritten with only the remaining today entries, so entries
                    // from other days that were stored under it are no longer kept.
                    SpUtils.putString("KEY_FOOD_SEARCH_V1", JSON.toJSONString(todayLabList));

                    todayTagAdapter.notifyDataChanged();
                } else {
                    if (all_label_List == null || pos >= all_label_List.size()) {
                        return;
                    }
                    // The entry is removed from the stored history by name, then from the list by
                    // position.
                    removeHistoryTag(all_label_List.get(pos).getName());
                    all_label_List.remove(pos);
                    // Selected positions above the removed one move down by one, and the removed
                    // position itself is dropped. Selected {1, 3, 5} with position 3 deleted gives
                    // {1, 4}.
                    Set<Integer> shiftedSet = new HashSet<Integer>();
                    for (Integer selected : mSelectSet) {
                        if (selected < pos) {
                            shiftedSet.add(selected);
                        } else if (selected > pos) {
                            shiftedSet.add(selected - 1);
                        }
                    }
                    mSelectSet.clear();
                    mSelectSet.addAll(shiftedSet);
                    tagAdapter.setSelectedList(mSelectSet);
                    tagAdapter.notifyDataChanged();
                }

                dialog.dismiss();
            }
        };
        YmDialogYesNo dialog = new YmDialogYesNo.Builder(this, "是否删除该选项？")
                .setBtnNoText(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setBtnYesText(getString(R.string.sure), sureListener)
                .setTitleVisible(false)
                .create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 添加一个新标签
     */
    private boolean addLabel(final EditText editText, String beforeSplit, @Nullable final SearchDietResponse.Quantifier quantifierData, @Nullable SearchDietResponse.UnitItem unitItem) {

        // Returns true when nothing is added for empty text or a duplicate, and after a successful
        // add; it returns false only when the 100-chip limit is reached.
        if (beforeSplit.equals("")) {
            return true;
        }
        final String originalText = beforeSplit;
        final SearchDietResponse.Quantifier quantifier;
        // Without a given quantifier, FoodUnitUtil may split the text into a name and a
        // quantifier; when it finds a name but no quantifier, the name is still shortened and the
        // quantifier stays null.
        if (quantifierData == null) {
            FoodUnitUtil.AutoSeparate autoSeparate = FoodUnitUtil.getInstance().findQuantifiers(cardType, beforeSplit);
            if (autoSeparate != null && autoSeparate.getName() != null) {
                beforeSplit = autoSeparate.getName();
                quantifier = autoSeparate.getQuantifier();
            } else {
                quantifier = quantifierData;
            }
        } else {
            quantifier = quantifierData;
        }
        // With no unit item passed in, one is looked up for the split name.
        if (unitItem == null) {
            unitItem = findUnitItem(beforeSplit);
        }
        final String searchText = beforeSplit;
        boolean isNeedShowTips = false;
        // Every common tag with the same name is marked selected before the duplicate check, so a
        // refused duplicate still leaves its tag marked.
        for (int i = 0, j = all_label_List.size(); i < j; i++) {
            DietItemBean dietItemBean = all_label_List.get(i);
            if (dietItemBean.getName().equals(searchText)) {
                mSelectSet.add(i);
            }
        }
        tagAdapter.setSelectedList(mSelectSet);
        tagAdapter.notifyDataChanged();
        // Names are compared after splitting, so "rice" and a quantity of rice count as the same
        // item; the field is cleared and a toast explains the refusal.
        for (DietItemBean dietItemBean : dietItemBeans) {
            if (dietItemBean.getName().equals(searchText)) {
                //已经存在，不能再添加
                editText.setText("");
                editText.requestFocus();
                Toast toast = Toast.makeText(getApplicationContext(), cardType == 2001 ? "该运动已存在，请勿重复添加" : "该食物已存在，请勿重复添加", Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                isNeedShowTips = true;
                break;
            }
        }
        if (isNeedShowTips) {
            return true;
        }

        // At 100 chips nothing more is added and the typed text is discarded.
        if (dietItemBeans.size() >= 100) {
            Toast toast = Toast.makeText(getApplicationContext(), cardType == 2001 ? "运动数量已达上限(100)，请删除部分运动再试" : "食物数量已达上限(100)，请删除部分食物再试", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            editText.setText("");
            editText.requestFocus();
            return false;
        }

        FrameLayout flInfo = new FrameLayout(getApplicationContext());

        final TextView temp = getTagTextView();
        AppCompatImageView imageView = new AppCompatImageView(getApplicationContext());
        labels.add(temp);
        DietItemBean dietItemBean = new DietItemBean();
        dietItemBean.setText(originalText);
        dietItemBean.setName(beforeSplit);
        // Only a count of 0 or more is stored, so the plain-add quantifier with count -1 leaves
        // the item with no quantifier; the stored quantifier's name is set to the chip name, which
        // changes the passed object itself.
        if (quantifier != null && quantifier.getCount() != null && quantifier.getCount() >= 0) {
            dietItemBean.setQuantifier(quantifier);
            quantifier.setName(beforeSplit);
        }
        if (unitItem != null) {
            dietItemBean.setUnitItem(unitItem);
        }

        // The text is set before the bean is added, because showItemText may need to read the
        // unit-location setting.
        showItemText(temp, dietItemBean);
        dietItemBeans.add(dietItemBean);
        removeIcons.add(imageView);
        labelStates.add(false);
        flInfo.addView(temp);

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getApplicationContext(), 18), DensityUtils.dp2px(getApplicationContext(), 18));
        imageParams.gravity = Gravity.RIGHT;
        imageParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 5);
        imageView.setImageResource(R.drawable.sign_card_search_remove);
        flInfo.addView(imageView, imageParams);
        imageView.setVisibility(View.GONE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(temp);
            }
        });
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(temp);
            }
        });
        // Inserting at childCount - 1 puts the chip just before the field's wrapper, so the chip's
        // child index matches its index in the parallel lists.
        idFlowlayout.addView(flInfo, idFlowlayout.getChildCount() - 1);
        // The field is cleared, refocused and kept on screen with the keyboard open, so typing can
        // go on right away.
        editText.bringToFront();
        editText.setText("");
        editText.requestFocus();
        setEditHint();
        ViewUtil.showInputMethod(editText);

        return true;
    }

    private void showItemText(TextView temp, DietItemBean dietItemBean) {
        if (settingBean == null) {
            // The user setting is read once and then cached in settingBean.
            settingBean = UserSettingSharePreference.getUserSetting(UserInfoCache.getInstance().getCurrentUID());
        }
        // A unitLocation of 0 is replaced the first time a chip has a quantifier: 1 when that
        // quantifier's isFirst is true, else 2, and the change is sent with the other settings
        // unchanged; the cache is reloaded once the update succeeds.
        if (settingBean.getUnitLocation() == 0) {
            if (dietItemBean.getQuantifier() != null) {
                settingBean.setUnitLocation(dietItemBean.getQuantifier().isFirst() ? 1 : 2);
                SettingSyncManager.getInstance().updateSetting(settingBean.getTargetWeight(), settingBean.getRemindTime(), settingBean.isOpenRecommend(), settingBean.getTargetType(), UserSettingSharePreference.getUserUnit(), settingBean.getDecimalLength(), settingBean.getUnitLocation(), settingBean.getShowHistogramEmoji()).subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        settingBean = UserSettingSharePreference.getUserSetting(UserInfoCache.getInstance().getCurrentUID());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
        // With no usable quantifier the chip shows the original typed text; otherwise it shows the
        // name and unit text in the stored order. For name "rice" and unit text "1 bowl", location
        // 1 gives "1 bowl rice" and any other value gives "rice 1 bowl".
        String showText = dietItemBean.getText();
        if (dietItemBean.getQuantifier() != null && dietItemBean.getQuantifier().getUnit_text() != null
                && dietItemBean.getQuantifier().getCount() != null && dietItemBean.getQuantifier().getCount() >= 0
        ) {
            String searchText = dietItemBean.getName();
            if (dietItemBean.getQuantifier().getName() != null) {
                searchText = dietItemBean.getQuantifier().getName();
            }
            if (settingBean.getUnitLocation() == 1) {
                showText = dietItemBean.getQuantifier().getUnit_text() + " " + searchText;
            } else {
                showText = searchText + " " + dietItemBean.getQuantifier().getUnit_text();
            }
        }
        temp.setText(showText);

    }

    //选择某个标签
    private void selectItem(TextView labelView) {
        // Tapping the highlighted chip turns it back to normal; tapping another one clears every
        // highlight first and then highlights it, so at most one chip is highlighted at a time.
        int index = labels.indexOf(labelView);
        if (labelStates.get(index)) {
            tagNormal();
        } else {
            tagNormal();
            if (!labelStates.get(index)) {
                removeIcons.get(index).setVisibility(View.VISIBLE);
                labelView.setBackgroundResource(R.drawable.label_del);
                // The highlighted chip gets a filled background tinted with the theme color, white
                // text and a visible remove icon.
                labelView.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                labelView.setTextColor(Color.parseColor("#ffffff"));
                labelStates.set(index, true);
                lastSelectIndex = index;
            }
        }
    }


    //移除某个标签
    private void removeItem(TextView labelView) {
        int index = labels.indexOf(labelView);
        String labelText = labelView.getText().toString();
        {
            // Common tags are unmarked both by the chip's shown text and by its bean name, because
            // the shown text may include the unit text and then only the name matches.
            delByTest(labelText);
        }
        DietItemBean dietItemBean = index >= 0 && index < dietItemBeans.size() ? dietItemBeans.get(index) : null;
        if (dietItemBean == null) {
        } else {
            String text = dietItemBean.getName();
            delByTest(text);
        }
        // Removing the child at the chip's list index relies on chips being in the same order in
        // idFlowlayout and in the lists.
        idFlowlayout.removeViewAt(index);
        isTagChange = true;

        // All four parallel lists drop the same index, keeping them aligned with the layout
        // children.
        labels.remove(index);
        dietItemBeans.remove(index);
        removeIcons.remove(index);
        labelStates.remove(index);

        lastSelectIndex = -1;
        tagAdapter.notifyDataChanged();

        setEditHint();


    }


    private void setSureBtnStatus() {
        if (idFlowlayout == null) {
        }
    }


    private void setEditHint() {
        // The hint depends only on cardType; the chip count changes nothing, since both branches
        // pick the same text.
        String addSign;
        if (dietItemBeans.size() > 0) {
            addSign = "输入运动名称";
            if (cardType != 2001) {
                addSign = "输入食物名称";
            }
        } else {
            addSign = "输入运动名称";
            if (cardType != 2001) {
                addSign = "输入食物名称";
            }
        }
        editText.setHint(addSign);
    }


    private void delByTest(String text) {
        // Every common tag whose name equals the text is unmarked; a null name becomes "null"
        // through the string concatenation, so it never matches a real name.
        for (int i = 0; i < all_label_List.size(); i++) {
            String tempText = all_label_List.get(i).getName() + ""; //添加的名称
            if (tempText.equals(text)) {
                // remove(i) autoboxes i and removes the position value from the set, not an
                // element by index.
                mSelectSet.remove(i);
            }
        }

        tagAdapter.setSelectedList(mSelectSet);
    }


    //恢复普通状态
    private void tagNormal() {
        // Each highlighted chip goes back to the outlined theme-colored look and its remove icon
        // is hidden; a trailing " ×" is stripped from the text if present.
        for (int i = 0; i < labelStates.size(); i++) {
            if (labelStates.get(i)) {
                AppCompatImageView imageView = removeIcons.get(i);
                TextView tv = labels.get(i);
                String str = tv.getText().toString();
                str = str.replace(" ×", "");
                tv.setText(str);
                labelStates.set(i, false);
                tv.setBackgroundResource(R.drawable.label_normal);
                tv.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                tv.setTextColor(themeColor);
                imageView.setVisibility(View.GONE);
            }
        }
        lastSelectIndex = -1;
    }


    private TextView getTagTextView() {
        TextView tv = new TextView(getApplicationContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The tint is applied only when the background drawable exists.
        tv.setBackgroundResource(R.drawable.label_normal);
        if (tv.getBackground() != null) {
            tv.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        }
        tv.setTextColor(themeColor);
        tv.setMaxLines(1);
        // Long names are cut to one line with an ellipsis at the end so the chip keeps its 28dp
        // height.
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * A count of -1 marks the plain-add choice: addLabel and showItemText both skip counts below
     * 0, so the chip keeps only its name.
     */
    private SearchDietResponse.Quantifier getDefaultUnit() {
        SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
        quantifier.setUnit_text("无单位");
        quantifier.setCount(-1f);
        return quantifier;
    }

    /**
     * Only one guide popup exists at a time; it is dismissed before a new one is shown and when
     * the keyboard hides.
     */
    private GuidePopupWindow guidePopupWindoow;

    private void showGuide(final SearchDietResponse.UnitItem unitItem) {
        if (guidePopupWindoow != null) {
            guidePopupWindoow.dismiss();
        }
        // After a 200 ms delay the guide is shown only if the activity is still running; with no
        // quantifiers it uses guide 1006 unless the more-units guide was already clicked,
        // otherwise guide 1005 unless the unit-item guide was.
        UiInstance.getInstance().postRunnableDelayedToHandler(new Runnable() {
            @Override
            public void run() {
                if (unitLayout == null || unitItem == null
                        || getApplicationContext() == null
                        || SearchFoodActivity.this.isFinishing()) {
                    return;
                }
                if (unitItem.getQuantifiers() == null || unitItem.getQuantifiers().size() <= 0) {
                    if (GuideSharePreference.isClickDietUnitMore()) {
                        return;
                    }
                    guidePopupWindoow = new GuidePopupWindow(SearchFoodActivity.this, 1006);
                } else {
                    if (GuideSharePreference.isClickDietUnitItem()) {
                        return;
                    }
                    guidePopupWindoow = new GuidePopupWindow(SearchFoodActivity.this, 1005);
                }
                guidePopupWindoow.show(unitLayout);
            }
        }, 200);
    }

    private void showIsExistDialog() {
        // The "No" button, labeled exit, finishes the activity; the "Yes" button, labeled
        // continue, just closes the dialog.
        YmDialogYesNo dialogYesNo = new YmDialogYesNo.Builder(this, "是否退出本次记录？").setBtnNoText("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        }).setBtnYesText("继续记录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).setTitleVisible(false).create();
        dialogYesNo.show();
        VdsAgent.showDialog(dialogYesNo);
    }
}
