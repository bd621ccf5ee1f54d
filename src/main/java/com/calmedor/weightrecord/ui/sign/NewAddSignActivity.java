/*
 * Lets the user create or edit one record card: its time, a duration or satiety choice, chosen
 * items, labels, photos and free text. onCreate reads the card type, an optional existing card and
 * preselected items from the intent, then picks the matching template from SignCardModel, and
 * showLayout fills the screen from that template and card. Dialogs, quick-add rows, EventBus
 * events and activity results update shared fields such as eventTime, durationTime, mSatietyIndex,
 * isNotEat, selectFoodNames, selectWeightTags and selectPhotos. A save runs doSave, then
 * setSignCardData, then checkHasSign, then doSaveSign: the fields are serialized into a JSON
 * question list, same-day records may prompt an overwrite, local photos are uploaded, and addSign
 * or editSign stores the card. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.ClientConfig;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.SignCardResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.datareport.GrowingIoReport;
import com.calmedor.weightrecord.common.event.LabelsChooseEvent;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo;
import com.calmedor.weightrecord.db.DietSharePreference;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.NameAnalysisModel;
import com.calmedor.weightrecord.model.SignCardModel;
import com.calmedor.weightrecord.model.WeightTagModel;
import com.calmedor.weightrecord.ui.adapter.AddSignFastFoodAdapter;
import com.calmedor.weightrecord.ui.adapter.AddSignUnitAdapter;
import com.calmedor.weightrecord.ui.adapter.InputWeightTagAdapter;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.ui.dialog.AddSignDateDialogFragment;
import com.calmedor.weightrecord.ui.dialog.AddSignDurationDialogFragment;
import com.calmedor.weightrecord.ui.dialog.AddSignSatietyDialogFragment;
import com.calmedor.weightrecord.ui.dialog.DietUnitDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.YmDialogUpload;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.label.AddLabelTagAdapter;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.NineGridView;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.StatusBarUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.yalantis.ucrop.UCrop;
import com.fenvatia.library.util.AsyncListener;
import com.fenvatia.library.util.DateHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import library.tool.common.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * Implements OnTouchListener only for the multi-line text field, so that a drag inside it scrolls
 * the text instead of the enclosing scrolling layout.
 */
public class NewAddSignActivity extends BaseMVPActivity implements View.OnTouchListener {


    /**
     * Upper bound on photo grid entries; the add-photo guard, the album pick count and the
     * placeholder rule in showPhotoGrid all work against this value.
     */
    public static final int MAX_PHOTO_COUNT = 9;
    /**
     * Request code `to` uses when starting this screen for a result, so the caller can match the
     * result that setResult(1) returns.
     */
    public static final int REQUEST_CODE = 1010;

    @BindView(R.id.nine_grid_layout)
    NineGridView nineGridLayout;
    @BindView(R.id.time_icon_iv)
    ImageView timeIconIv;
    @BindView(R.id.time_text_tv)
    TextView timeTextTv;
    @BindView(R.id.time_value_tv)
    TextView timeValueTv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.duration_icon_iv)
    ImageView durationIconIv;
    @BindView(R.id.duration_text_tv)
    TextView durationTextTv;
    @BindView(R.id.duration_value_tv)
    TextView durationValueTv;
    @BindView(R.id.duration_ll)
    LinearLayout durationLl;
    @BindView(R.id.food_text_tv)
    TextView foodTextTv;
    @BindView(R.id.text_input_et)
    AppCompatEditText textInputEt;
    @BindView(R.id.food_add_tv)
    TextView foodAddTv;
    @BindView(R.id.food_detail_tv)
    AppCompatTextView foodDetailTv;
    @BindView(R.id.food_hint_tv)
    AppCompatTextView foodHintTv;
    @BindView(R.id.item_tag_ll)
    LinearLayout itemTagLl;
    @BindView(R.id.next_ll)
    RoundLinearLayout nextLl;
    @BindView(R.id.label_flow_layout)
    ClickFlowFlowLayout labelFlowLayout;
    @BindView(R.id.sure_tv)
    AppCompatTextView sureTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.food_horizontal_rv)
    FadingEdgeRecyclerView foodHorizontalRv;
    @BindView(R.id.tag_horizontal_rv)
    RecyclerView tagHorizontalRv;
    @BindView(R.id.fast_add_tag_layout)
    RelativeLayout fastAddTagLayout;
    @BindView(R.id.fast_add_food_layout)
    RelativeLayout fastAddFoodLayout;
    @BindView(R.id.left_food_layout)
    LinearLayout leftFoodLayout;
    @BindView(R.id.tag_name_tv)
    TextView tagNameTv;
    @BindView(R.id.unit_rv)
    RecyclerView unitRv;
    @BindView(R.id.more_unit_iv)
    AppCompatImageView moreUnitIv;
    @BindView(R.id.fast_add_food_unit_layout)
    RelativeLayout fastAddFoodUnitLayout;
    @BindView(R.id.tv_weight_tag_name)
    TextView tvWeightTagName;
    @BindView(R.id.tv_weight_tag)
    TextView tvWeightTag;
    @BindView(R.id.id_left_iv)
    AppCompatImageView idLeftIv;
    @BindView(R.id.id_left_layout)
    FrameLayout idLeftLayout;


    /**
     * Template questions picked out of mSignCardResponse by question type in showLayout. Any of
     * them stays null when the template has no question of that type, and later code checks some
     * of them for null before use.
     */
    private SignCardResponse.SignCardQuestion mFirstQuestion, mSatietyQuestion, mExercisseQuestion, mPhotoResponse, mFoodQuestion;
    /**
     * Written only by the satiety dialog callback; serialization works from mSatietyIndex instead.
     */
    private SignCardResponse.SignCardOption mSatietyOption;

    /**
     * The card being built. It comes from the intent when one is passed, and is otherwise created
     * lazily by setSignCardData or saveSign. setSignCardData and doSave overwrite its questions,
     * labels and text on every save.
     */
    private SignCard signCard;

    /**
     * Set on any user change to the text, time, duration, satiety, photos or item list.
     */
    private boolean isChangeData;

    private boolean isEditModel;

    /**
     * Card type from the intent, default 1001. It selects the template, the wording of the layout,
     * which questions are serialized, and whether checkHasSign runs its same-day check.
     */
    private int mSignType;

    /**
     * When true, setSignCardData records option index 1 of the first question instead of index 0
     * and leaves out the duration or satiety question. It is loaded from an existing card whose
     * first answer matches an option with operationType 5, and it is set by the duration and
     * satiety dialogs.
     */
    private boolean isNotEat;

    /**
     * Chosen labels. They are seeded from the card's labels JSON, appended to by the quick-tag row
     * and replaced wholesale by LabelsChooseEvent. doSave turns them into WeightLabel JSON.
     */
    private ArrayList<WeightTag> selectWeightTags = new ArrayList<>();

    /**
     * Event time of the card as it was passed in. checkHasSign compares the day of the new time
     * with this day to decide whether an edit may save in place.
     */
    private int mEditEventTime;

    /**
     * Server id of the passed card. It is kept apart from signCard because checkHasSign overwrites
     * signCard's ids with those of the same-day record it finds.
     */
    private int mEditOldId;

    /**
     * Local id of the passed card, kept for the same reason as mEditOldId. It is passed as
     * coverLocal when the old record has to be deleted.
     */
    private int mEditOldLocalId;

    /**
     * No presenter; the activity talks to its models directly.
     */
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_sign;
    }

    /**
     * Source of the card templates and of the add, edit and local database calls used during a
     * save.
     */
    private SignCardModel mSignCardModel = new SignCardModel();
    /**
     * Created anew for each save in doSaveSign and disposed in onDestroy, so a response that
     * arrives late is not delivered to a destroyed screen.
     */
    private HttpErrorObserver mSimpleDisposableObserver;

    /**
     * Grid contents: local file paths, http urls and, while there are at most 8 entries, one
     * trailing entry starting with "res" that the grid shows as the add cell. Code that appends
     * photos first strips that trailing entry, then lets showPhotoGrid put it back.
     */
    private ArrayList<String> selectPhotos = new ArrayList<>();
    /**
     * Event time in seconds since the epoch; 0 means unset. showTimeDialog and doSave fall back to
     * the current time when it is unset.
     */
    long eventTime = 0;
    /**
     * Duration in minutes, default 30. showDurationDialog turns it into a picker index of
     * durationTime/5 - 1, so 30 becomes index 5.
     */
    int durationTime = 30;
    /**
     * Index into the satiety question's options, default 1. It is kept when a restored answer
     * matches no option text.
     */
    private int mSatietyIndex = 1;

    /**
     * Selected items; it may be null when the intent carries none, so readers check for null.
     */
    private ArrayList<DietItemBean> selectFoodNames;

    /**
     * Template whose card type equals mSignType; it stays null when none matches, and showLayout
     * then leaves the screen unfilled.
     */
    private SignCardResponse mSignCardResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs, so the flag is already false during the base class's
        // own onCreate.
        needRestartApp = false;
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, -1, true);
        // Without a signType extra the screen behaves as card type 1001.
        mSignType = getIntent().getIntExtra("signType", 1001);

        isEditModel = getIntent().getBooleanExtra("isEditModel", false);

        // A card extra is present both when editing and when a caller prefills a new record;
        // isEditModel alone decides between them.
        if (getIntent().getSerializableExtra("signCard") != null) {
            signCard = (SignCard) getIntent().getSerializableExtra("signCard");
            mEditOldId = signCard.getId();
            mEditOldLocalId = signCard.getLocalId();

            // Stored labels are a JSON array of WeightLabel. Only the type and name are copied
            // into each WeightTag, so lastTime is not restored here; the null and size check
            // covers a card with no labels.
            List<WeightLabel> weightLabelsList1 = JSON.parseArray(signCard.getLabels(), WeightLabel.class);
            if (weightLabelsList1 != null && weightLabelsList1.size() > 0) {
                int labelSize = weightLabelsList1.size();
                for (int i = 0; i < labelSize; i++) {
                    WeightLabel weightLabel = weightLabelsList1.get(i);
                    WeightTag weightTag = new WeightTag();
                    weightTag.setType(weightLabel.getType());
                    weightTag.setTagName(weightLabel.getName());
                    selectWeightTags.add(weightTag);
                }
            }

        }
        // Called even with no labels so that the placeholder texts are shown and the flow layout
        // gets its fixed empty height.
        refreshWeightLabelText();

        selectFoodNames = getIntent().getParcelableArrayListExtra("selectFoodNames");


        // Scans every template and keeps the last one whose card type matches, so with duplicate
        // types the later template wins.
        List<SignCardResponse> signCardResponseList = mSignCardModel.getSignQuestion();

        if (signCardResponseList != null) {
            int size1 = signCardResponseList.size();
            for (int j = 0; j < size1; j++) {
                if (signCardResponseList.get(j).getCardType() == mSignType) {
                    mSignCardResponse = signCardResponseList.get(j);
                }
            }
        }

        // The add-photo cell clears focus from the text field before opening the photo source
        // dialog.
        nineGridLayout.setOnCLickAddPhoto(new NineGridView.OnCLickAddPhoto() {
            @Override
            public void onCLickAddPhoto() {
                textInputEt.clearFocus();
                showTakePhotoDialog();
            }
        });
        // showLayout must run after mSignCardResponse and selectWeightTags are set above; it fills
        // the question fields that setSignCardData later reads.
        showLayout();
        checkSaveBtnStatus();
        // Runs after selectWeightTags is seeded, so labels already on the card are filtered out of
        // the quick-tag row.
        refreshHorizontalTag();

        // The guard avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        textInputEt.setOnTouchListener(this);

        textInputEt.addTextChangedListener(new TextWatcher() {
            // Holds the Editable reference from beforeTextChanged; by the time onTextChanged reads
            // it, it already shows the changed text.
            CharSequence input;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                input = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (input != null) {
                    // Shows the length toast on every change, deletions included, while the text
                    // is 140 characters or longer.
                    if (input.length() > 139) {
                        Toast toast = Toast.makeText(getApplicationContext(), "最多输入140个字", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit marks the form as changed.
                isChangeData = true;
            }
        });
        // A user who is not logged in gets the login prompt over the form.
        if (!UserInfoCache.getInstance().isLogin()) {
            showLoginTipDialog();
        }
    }

    private void showLoginTipDialog() {
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        // Argument type 6 selects what the tip dialog shows. A true answer shows the loading
        // dialog, which onLoginStatusEvent later hides on status 10 while rebuilding the screen; a
        // false answer closes the screen.
        bundle.putInt("type", 6);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
        warmTipDialog.setAsyncListener(new AsyncListener<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                if (aBoolean) {
                    showLoadDialog(true);
                } else {
                    finish();
                }
            }
        });
    }

    private void showLayout() {
        // Without a matching template nothing is filled in, including the parts restored from an
        // existing card.
        if (mSignCardResponse == null) {
            return;
        }
        // The skin color tints the save button.
        int skinColor = SkinResourceManager.getInstance(this).getSkinFormId().getSkinColor();
        titleTv.setText("记录" + mSignCardResponse.getCardName());

        nextLl.setSolidColor(skinColor, true);

        timeIconIv.setImageResource(R.drawable.ic_sign_card_item_time);

        // Card type 2001 gets the exercise wording and the duration icon; every other type gets
        // the meal wording and the satiety icon. refreshDurationLayout and setSignCardData branch
        // on the same value.
        if (mSignType != 2001) {
            timeTextTv.setText("就餐时间");
            durationTextTv.setText("饱腹感");
            durationIconIv.setImageResource(R.drawable.ic_sign_card_item_satiety);
            textInputEt.setHint(ResourceUtils.getString(R.string.hint_sign_input));
            foodTextTv.setText("吃了哪些食物？");
            foodAddTv.setText("添加食物");
        } else {
            timeTextTv.setText("运动时间");
            durationTextTv.setText("运动时长");
            durationIconIv.setImageResource(R.drawable.ic_sign_card_item_duration);
            textInputEt.setHint(ResourceUtils.getString(R.string.hint_sign_input));
            foodTextTv.setText("做了哪些运动？");
            foodAddTv.setText("添加运动");
        }

        // A template without questions stops here, before the card is restored and before the
        // photo, item, duration and time sections are drawn.
        if (mSignCardResponse.getSignCardQuestions() == null) {
            return;
        }
        int size = mSignCardResponse.getSignCardQuestions().size();
        for (int i = 0; i < size; i++) {
            SignCardResponse.SignCardQuestion question = mSignCardResponse.getSignCardQuestions().get(i);
            // Each question type has its own field: 1002 and 1001 go to the satiety and first
            // questions, 1005 and 1006 to the food and exercise item questions, and 1007 to the
            // photo question. With duplicates the later question wins.
            if (question.getQuestionType() == 1002) {
                mSatietyQuestion = question;
            } else if (question.getQuestionType() == 1001) {
                mFirstQuestion = question;
            }
            if (question.getQuestionType() == 1005 || question.getQuestionType() == 1006) {
                if (question.getQuestionType() == 1005) {
                    mFoodQuestion = question;
                } else {
                    mExercisseQuestion = question;
                }
            } else if (question.getQuestionType() == 1007) {
                mPhotoResponse = question;
            }
        }


        // Restores the form from the passed card. eventTime and mEditEventTime both start at the
        // card's time, so checkHasSign can tell whether the day changed.
        if (signCard != null) {
            List<SignCard.SignCardQuestion> parseArray = JSON.parseArray(signCard.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
            mEditEventTime = signCard.getEventTime();
            eventTime = signCard.getEventTime();
            if (parseArray != null && parseArray.size() > 0) {

                int size1 = parseArray.size();
                for (int i = 0; i < size1; i++) {
                    SignCard.SignCardQuestion question = parseArray.get(i);

                    // Questions with no answers are skipped, so only the first answer option is
                    // read below for the single-value types.
                    if (question.getUserSignCardOptions() == null || question.getUserSignCardOptions().size() == 0) {
                        continue;
                    }

                    int questionType = question.getQuestionType();

                    SignCard.SignCardOption option = question.getUserSignCardOptions().get(0);
                    // Finds the first-question answer by option text. A match with operationType 5
                    // sets isNotEat and any other match clears it; with no match, isNotEat keeps
                    // its previous value.
                    if (questionType == 1001) {
                        List<SignCardResponse.SignCardOption> firstOptions = mFirstQuestion.getSignCardOptions();
                        for (int j = 0; j < firstOptions.size(); j++) {
                            if (option.getValue().equals(firstOptions.get(j).getText())) {
                                if (firstOptions.get(j).getOperationType() == 5) {
                                    isNotEat = true;
                                } else {
                                    isNotEat = false;
                                }
                            }
                        }


                    } else if (questionType == 1003) {
                        // Duration answers are stored as text, so the value is parsed back with
                        // DataUtil.getInteger.
                        durationTime = DataUtil.getInteger(option.getValue());
                    } else if (questionType == 1002) {
                        // Restores the satiety choice by matching option text to an index; with no
                        // match, mSatietyIndex keeps its default of 1.
                        List<SignCardResponse.SignCardOption> satietyOptions = mSatietyQuestion.getSignCardOptions();
                        for (int j = 0; j < satietyOptions.size(); j++) {
                            if (option.getValue().equals(satietyOptions.get(j).getText())) {
                                mSatietyIndex = j;
                            }
                        }
                    } else if (questionType == 1007) {
                        // Photo answers replace the current list wholesale: one stored value per
                        // entry, whether url or path.
                        selectPhotos = new ArrayList<>();
                        if (question.getUserSignCardOptions() != null && question.getUserSignCardOptions().size() > 0) {
                            for (SignCard.SignCardOption option1 : question.getUserSignCardOptions()) {
                                selectPhotos.add(option1.getValue());
                            }
                        }

                        showPhotoGrid();
                    }


                }
            }


            if (signCard.getText() != null) {
                textInputEt.setText(signCard.getText());
            }
            // Leaves the restored text unfocused after setText.
            textInputEt.clearFocus();
        }

        // showPhotoGrid strips a trailing placeholder before adding one, so this second call after
        // the restore above does not stack two add cells.
        showPhotoGrid();
        showFoodLayout();
        refreshDurationLayout();
        refreshTimeLayout();
    }


    private void refreshHorizontalFood() {
        // Edit mode has no quick-add item row.
        if (isEditModel) {
            return;
        }

        foodHorizontalRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
//        20dp
        foodHorizontalRv.setFadingEdgeLength(DensityUtils.dp2px(getApplicationContext(), 20));
        // Loads item suggestions for the card type on an io thread, then drops on the main thread
        // every name already present in selectFoodNames. For example, suggestions [rice, egg] with
        // egg already selected leave [rice]. The check is a linear scan per suggestion.
        new NameAnalysisModel()
                .getFoods(mSignType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(List<String> list) throws Exception {
                        List<String> foods = new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            String s = list.get(i);
                            boolean hasData = false;
                            int selectSize = selectFoodNames == null ? 0 : selectFoodNames.size();
                            for (int j = 0; j < selectSize; j++) {
                                if (s.equals(selectFoodNames.get(j).getName())) {
                                    hasData = true;
                                    break;
                                }
                            }
                            if (!hasData) {
                                foods.add(s);
                            }
                        }
                        return Observable.just(foods);
                    }
                })
                .subscribe(new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        AddSignFastFoodAdapter adapter = new AddSignFastFoodAdapter(R.layout.item_input_h_tag, strings);
                        foodHorizontalRv.setAdapter(adapter);
                        // With nothing left to suggest, both the suggestion row and the unit row
                        // below it are hidden.
                        if (strings.size() <= 0) {
                            fastAddFoodLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(fastAddFoodLayout, View.GONE);
                            fastAddFoodUnitLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(fastAddFoodUnitLayout, View.GONE);
                        } else {
                            fastAddFoodLayout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(fastAddFoodLayout, View.VISIBLE);
                        }
                        // Tapping a suggestion does not add it straight away; it first opens the
                        // unit row for that name.
                        adapter.setOnFoodSelectListener(new AddSignFastFoodAdapter.OnFoodSelectListener() {
                            @Override
                            public void onSelectTag(String foods, int position) {
                                showUnitLayout(foods);
                            }
                        });

                    }

                    // A failed load is ignored, and the row keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void refreshHorizontalTag() {
        // Edit mode has no quick-add label row.
        if (isEditModel) {
            return;
        }

        tagHorizontalRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
//        20dp
        tagHorizontalRv.setFadingEdgeLength(DensityUtils.dp2px(getApplicationContext(), 20));
        // Loads label suggestions, keeps only tags of type 2, and drops tags whose name matches a
        // selected label, so each suggestion appears at most once next to the selection.
        new NameAnalysisModel()
                .getLabels(mSignType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
                    @Override
                    public ObservableSource<List<WeightTag>> apply(List<WeightTag> list) throws Exception {
                        List<WeightTag> foods = new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            WeightTag s = list.get(i);
                            boolean hasData = false;
                            int selectSize = selectWeightTags.size();
                            if (s.getType() == 2) {
                                for (int j = 0; j < selectSize; j++) {
                                    if (s.getTagName().equals(selectWeightTags.get(j).getTagName())) {
                                        hasData = true;
                                        break;
                                    }
                                }
                                if (!hasData) {
                                    foods.add(s);
                                }
                            }
                        }
                        return Observable.just(foods);
                    }
                })
                .subscribe(new DisposableObserver<List<WeightTag>>() {
                    @Override
                    public void onNext(List<WeightTag> weightTags) {
                        InputWeightTagAdapter adapter = new InputWeightTagAdapter(R.layout.item_input_h_tag,
                                mSignType, weightTags);
                        tagHorizontalRv.setAdapter(adapter);

                        if (weightTags.size() <= 0) {
                            fastAddTagLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(fastAddTagLayout, View.GONE);
                        } else {
                            fastAddTagLayout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(fastAddTagLayout, View.VISIBLE);
                        }
                        adapter.setOnTagSelectListener(new InputWeightTagAdapter.OnTagSelectListener() {
                            @Override
                            public void onSelectTag(WeightTag tag, int position) {
                                // Ignores callbacks whose position is outside the adapter's
                                // current range.
                                if (position < 0 || position >= adapter.getItemCount()) {
                                    return;
                                }
                                // Moves the tapped tag out of the suggestion row and into the
                                // selection: positions above 0 go through adapter.remove, and
                                // position 0 is removed from the backing list followed by a full
                                // refresh.
                                if (position > 0) {
                                    adapter.remove(position);
                                } else {
                                    weightTags.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                // Marks the tag as used now, in whole seconds, which doSave copies
                                // into the label's lastTime.
                                tag.setLastTime((int) (System.currentTimeMillis() / 1000));
                                selectWeightTags.add(tag);
                                refreshWeightLabelText();
                                // The row hides itself once its last suggestion has been taken.
                                if (adapter.getItemCount() <= 0) {
                                    fastAddTagLayout.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(fastAddTagLayout, View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showUnitLayout(String name) {
        // Fetches unit data for one item name on an io thread and, on the main thread, fills the
        // unit row with that name, its quantity chips and a more-units button.
        new SignCardModel()
                .getUnit(null, name, mSignType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<SearchDietResponse.UnitItem>() {
                    @Override
                    public void onNext(SearchDietResponse.UnitItem unitItem) {
                        tagNameTv.setText(name);
                        // Tapping the name part of the row hides the row without adding anything.
                        leftFoodLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                fastAddFoodUnitLayout.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(fastAddFoodUnitLayout, View.GONE);
                            }
                        });
                        if (StringUtils.isNullOrEmpty(name)) {
                            fastAddFoodUnitLayout.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(fastAddFoodUnitLayout, View.GONE);
                        }
                        fastAddFoodUnitLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(fastAddFoodUnitLayout, View.VISIBLE);
                        unitRv.setFadingEdgeLength(DensityUtils.dp2px(getApplicationContext(), 20));
                        unitRv.setLayoutManager(new LinearLayoutManager(NewAddSignActivity.this, LinearLayoutManager.HORIZONTAL, false));

                        // A missing quantifier list is replaced with an empty one and stored back
                        // into unitItem, so the blank entry inserted at index 0 also becomes part
                        // of unitItem.
                        List<SearchDietResponse.Quantifier> quantifierList = unitItem.getQuantifiers();
                        if (quantifierList == null) {
                            quantifierList = new ArrayList<>();
                        }
                        unitItem.setQuantifiers(quantifierList);
                        // The blank entry at index 0 is the first chip. Its count is checked in
                        // addDietItemBean, so unless its constructor sets a count of 0 or more,
                        // choosing it adds the name with no quantity.
                        quantifierList.add(0, new SearchDietResponse.Quantifier());

                        BaseQuickAdapter baseQuickAdapter = new AddSignUnitAdapter(R.layout.item_add_sign_unit, quantifierList);
                        unitRv.setAdapter(baseQuickAdapter);
                        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The chip's quantifier object itself goes into the new item and
                                // gets its name set there.
                                SearchDietResponse.Quantifier quantifier = (SearchDietResponse.Quantifier) baseQuickAdapter.getItem(position);
                                addDietItemBean(name, quantifier, unitItem);

                            }
                        });
                        moreUnitIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // The more-units button opens the full unit dialog for the same
                                // name and unit data.
                                showUnitDialog(unitItem, name);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void refreshWeightLabelText() {
        // With labels selected, the flow layout shows them at wrap-content height and the
        // placeholder texts are hidden. Without labels, the flow layout is INVISIBLE, which keeps
        // its space, at a fixed 50dp, and the placeholders are shown.
        if (selectWeightTags != null && selectWeightTags.size() > 0) {
            labelFlowLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(labelFlowLayout, View.VISIBLE);
            tvWeightTagName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvWeightTagName, View.GONE);
            tvWeightTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvWeightTag, View.GONE);
            ViewGroup.LayoutParams layoutParams = labelFlowLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            labelFlowLayout.setLayoutParams(layoutParams);
            AddLabelTagAdapter addLabelTagAdapter = new AddLabelTagAdapter(this, selectWeightTags);
            // Type-2 labels are drawn with a light grey fill.
            addLabelTagAdapter.setType2SolidColor(0xffe9e9e9);
            labelFlowLayout.setAdapter(addLabelTagAdapter);

            // Tapping a label or an item both open the label editor with the current selection;
            // the editor's answer comes back through onLabelsChange.
            labelFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    AddLabelActivity.to(NewAddSignActivity.this, selectWeightTags, mSignType);
                    return false;
                }
            });
            addLabelTagAdapter.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    AddLabelActivity.to(NewAddSignActivity.this, selectWeightTags, mSignType);
                }
            });


        } else {
            labelFlowLayout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(labelFlowLayout, View.INVISIBLE);
            tvWeightTagName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvWeightTagName, View.VISIBLE);
            tvWeightTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvWeightTag, View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = labelFlowLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(this, 50);
            labelFlowLayout.setLayoutParams(layoutParams);
        }
    }

    private void addDietItemBean(String name, SearchDietResponse.Quantifier quantifier, SearchDietResponse.UnitItem unitItem) {
        // The name is used as both display text and name. A quantifier is attached only when its
        // count is non-null and not negative, and it takes the item name. Adding the same name
        // twice gives two entries.
        DietItemBean bean = new DietItemBean();
        bean.setText(name);
        bean.setName(name);
        if (quantifier != null && quantifier.getCount() != null && quantifier.getCount() >= 0) {
            bean.setQuantifier(quantifier);
            quantifier.setName(name);
        }
        if (unitItem != null) {
            bean.setUnitItem(unitItem);
        }
        if (selectFoodNames == null) {
            selectFoodNames = new ArrayList<>();
        }
        selectFoodNames.add(bean);
        // Redrawing also reloads the suggestion row, which then filters out the name just added.
        showFoodLayout();
        // Saves the chosen quantity and units under this name and card type through saveFoodUnit;
        // the quantifier passed may be null when none was attached.
        new SignCardModel().saveFoodUnit(bean.getQuantifier(), bean.getName(), unitItem, mSignType);
    }

    private void showUnitDialog(SearchDietResponse.UnitItem unitItem, String name) {
        // The "1" argument is passed to DietUnitDialog.Builder as given.
        DietUnitDialog.Builder unitFromDataBaseDialog = new DietUnitDialog.Builder(this, "1");
        unitFromDataBaseDialog.builderUnitCompleteListener(new DietUnitDialog.OnUnitCompleteListener() {
            @Override
            public void onUnitComplete(Float count, SearchDietResponse.Unit mCurrentSelectUnit) {
                // Builds a quantifier from the dialog's choice: the count, the unit name, the
                // unit's own quantifier as multiple, and a display text made of the count
                // formatted by ViewUtil.showFloatText followed directly by the unit name.
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(count);
                quantifier.setUnit(mCurrentSelectUnit.getName());
                quantifier.setMultiple(mCurrentSelectUnit.getQuantifier());
                quantifier.setUnit_text(ViewUtil.showFloatText(count + "") + mCurrentSelectUnit.getName());
                addDietItemBean(name, quantifier, unitItem);
            }
        });
        DietUnitDialog unitFromDataBaseDialog1 = unitFromDataBaseDialog.builderTitle(name)
                .builderUnitItem(unitItem)
                .builderCardType(mSignType)
                .create();
        unitFromDataBaseDialog1.show();
        VdsAgent.showDialog((Dialog) unitFromDataBaseDialog1);
    }

    private SearchDietResponse.UnitItem findUnitItem(String name) {
        // Starts from a fresh UnitItem holding only the name and merges its units and quantifiers
        // into the stored ones for that name and type. Entries already present by unit name, or by
        // unit_text for quantifiers, are removed first. The result is the stored item, or a new
        // one, with the name set and non-null lists.
        SearchDietResponse.UnitItem unitItem = new SearchDietResponse.UnitItem();
        unitItem.setName(name);
        SearchDietResponse.UnitItem unitItem1 = DietSharePreference.getUnitItem(unitItem.getName(), mSignType);
        List<SearchDietResponse.Unit> unitList;
        if (unitItem1 == null || unitItem1.getUnits() == null) {
            unitList = new ArrayList<>();
        } else {
            unitList = unitItem1.getUnits();
        }

        // For each stored unit, removes at most one same-named unit from the fresh item before the
        // remainder is appended.
        for (int i = 0; i < unitList.size(); i++) {
            int size = unitItem.getUnits() == null ? 0 : unitItem.getUnits().size();
            for (int j = 0; j < size; j++) {
                if (unitItem.getUnits().get(j).getName().equals(unitList.get(i).getName())) {
                    unitItem.getUnits().remove(j);
                    break;
                }
            }
        }
        if (unitItem.getUnits() != null) {
            unitList.addAll(unitItem.getUnits());
        }

        List<SearchDietResponse.Quantifier> quantifierList;
        if (unitItem1 == null || unitItem1.getQuantifiers() == null) {
            quantifierList = new ArrayList<>();
        } else {
            quantifierList = unitItem1.getQuantifiers();
        }
        for (int i = 0; i < quantifierList.size(); i++) {
            int size = unitItem.getQuantifiers() == null ? 0 : unitItem.getQuantifiers().size();
            for (int j = 0; j < size; j++) {
                if (unitItem.getQuantifiers().get(j).getUnit_text().equals(quantifierList.get(i).getUnit_text())) {
                    unitItem.getQuantifiers().remove(j);
                    break;
                }
            }
        }
        if (unitItem.getQuantifiers() != null) {
            quantifierList.addAll(unitItem.getQuantifiers());
        }

        if (unitItem1 == null) {
            unitItem1 = new SearchDietResponse.UnitItem();
        }
        unitItem1.setName(unitItem.getName());
        unitItem1.setUnits(unitList);
        unitItem1.setQuantifiers(quantifierList);

        return unitItem1;
    }

    /**
     * Starts the screen for a result under REQUEST_CODE. The item list and card extras are only
     * added when non-null, so onCreate sees null for them otherwise; the card is passed as a
     * Serializable.
     */
    public static void to(AppCompatActivity activity, int signType, SignCard mSignCard, boolean isEditModel, ArrayList<DietItemBean> selectFoodNames) {
        Intent intent = new Intent(activity, NewAddSignActivity.class);
        intent.putExtra("signType", signType);
        intent.putExtra("isEditModel", isEditModel);
        if (selectFoodNames != null) {
            intent.putParcelableArrayListExtra("selectFoodNames", selectFoodNames);
        }
        if (mSignCard != null) {
            intent.putExtra("signCard", (Serializable) mSignCard);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick({R.id.id_left_layout, R.id.next_ll, R.id.time_ll, R.id.duration_ll, R.id.food_ll, R.id.content_ll, R.id.ll_weight_tag, R.id.fast_add_food_unit_layout})
    public void onViewClicked(View view) {
        // One handler serves every bound click; the view id picks the action.
        switch (view.getId()) {
            case R.id.content_ll:
            case R.id.nine_grid_layout:
                textInputEt.clearFocus();
                // Tapping the content area clears focus and hides the keyboard.
                ViewUtil.hideInputMethod(textInputEt);
                break;

            case R.id.id_left_layout:
                onBackPressed();
                break;


            case R.id.duration_ll:
                textInputEt.clearFocus();
                // Type 2001 opens the duration picker and every other type opens the satiety
                // picker, matching the wording chosen in showLayout.
                if (mSignType == 2001) {
                    showDurationDialog();
                } else {
                    showSatietyDialog();
                }

                break;
            case R.id.fast_add_food_unit_layout:
            case R.id.food_ll:
                // Copies the current form into signCard before leaving for the search screen.
                // onActivityResult treats request code 1001 as the new item list and replaces
                // selectFoodNames with it.
                setSignCardData();
                SearchFoodActivity.to(this, mSignType, selectFoodNames);
                break;
            case R.id.next_ll:
                // ClickUtils.isClickable, called with the button id and 300, gates repeated taps;
                // when it returns false the tap is dropped, so one press does not start two saves.
                if (ClickUtils.isClickable(R.id.next_ll, 300) == false) {
                    return;
                }
                // Edit mode updates the passed card; otherwise a new card is saved, and both paths
                // go through doSave.
                if (isEditModel) {
                    editSign();
                } else {
                    saveSign();
                }

                break;
            case R.id.ll_weight_tag:
                AddLabelActivity.to(this, selectWeightTags, mSignType);
                break;
            case R.id.time_ll:
                textInputEt.clearFocus();
                showTimeDialog();
                break;
        }
    }


    private void setSignCardData() {
        // signCard is created before the template check, so doSave can read it even when no
        // template matched; without a template its other fields keep their previous values.
        if (signCard == null) {
            signCard = new SignCard();
        }

        if (mSignCardResponse == null) {
            return;
        }

        signCard.setUserId(UserInfoCache.getInstance().getCurrentUID());
        signCard.setCardType(mSignType);
        signCard.setCardName(mSignCardResponse.getCardName());
        // eventTime is in seconds and is stored as an int.
        signCard.setEventTime((int) eventTime);

        List<SignCard.SignCardQuestion> signCardQuestionList = new ArrayList<>();

//        是否吃
        if (mFirstQuestion.getSignCardOptions() != null && mFirstQuestion.getSignCardOptions().size() > 0) {
            SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
            question.setQuestionType(1001);
            question.setQuestionId(mFirstQuestion.getId());
            List<SignCard.SignCardOption> options = new ArrayList<>();
            SignCard.SignCardOption option = new SignCard.SignCardOption();
            option.setOptionId(mFirstQuestion.getSignCardOptions().get(isNotEat ? 1 : 0).getId());
            option.setValue(mFirstQuestion.getSignCardOptions().get(isNotEat ? 1 : 0).getText());
            options.add(option);
            question.setUserSignCardOptions(options);
            signCardQuestionList.add(question);
        }
        // Type 2001 writes a 1003 duration question and 1006 item questions; other types write a
        // 1002 satiety question and 1005 item questions.
        if (mSignType == 2001) {
//        时长
            if (!isNotEat) {
                SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
                question.setQuestionType(1003);
                List<SignCard.SignCardOption> options = new ArrayList<>();
                SignCard.SignCardOption option = new SignCard.SignCardOption();
                // The duration is written as plain text, so 30 minutes becomes "30", which
                // showLayout parses back.
                option.setValue(durationTime + "");
                options.add(option);
                question.setUserSignCardOptions(options);
                signCardQuestionList.add(question);
            }

//        运动内容
            if (selectFoodNames != null && selectFoodNames.size() > 0) {
                SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
                question.setQuestionType(1006);
                if (mExercisseQuestion != null) {
                    question.setQuestionId(mExercisseQuestion.getId());
                }
                List<SignCard.SignCardOption> options = new ArrayList<>();
                // Each item becomes one option: the value is its text and the param is its
                // quantifier as JSON, or a quantifier holding only the name when none was chosen.
                for (DietItemBean dietItemBean : selectFoodNames) {
                    SignCard.SignCardOption option = new SignCard.SignCardOption();
                    option.setValue(dietItemBean.getText());
                    if (dietItemBean.getQuantifier() != null) {
                        option.setParam(JSON.toJSONString(dietItemBean.getQuantifier()));
                    } else {
                        SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                        quantifier.setName(dietItemBean.getText());
                        option.setParam(JSON.toJSONString(quantifier));
                    }
                    options.add(option);
                }
                question.setUserSignCardOptions(options);
                signCardQuestionList.add(question);
            }
        } else {
//        饱腹感
            if (!isNotEat && mSatietyQuestion != null && mSatietyIndex < mSatietyQuestion.getSignCardOptions().size()) {
                SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
                question.setQuestionType(1002);
                List<SignCard.SignCardOption> options = new ArrayList<>();
                SignCard.SignCardOption option = new SignCard.SignCardOption();
                option.setValue(mSatietyQuestion.getSignCardOptions().get(mSatietyIndex).getText() + "");
                options.add(option);
                question.setUserSignCardOptions(options);
                signCardQuestionList.add(question);
            }

//        食物
            if (selectFoodNames != null && selectFoodNames.size() > 0) {
                SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
                question.setQuestionType(1005);
                if (mFoodQuestion != null) {
                    question.setQuestionId(mFoodQuestion.getId());
                }
                List<SignCard.SignCardOption> options = new ArrayList<>();
                for (DietItemBean dietItemBean : selectFoodNames) {
                    SignCard.SignCardOption option = new SignCard.SignCardOption();
                    option.setValue(dietItemBean.getText());
                    if (dietItemBean.getQuantifier() != null) {
                        option.setParam(JSON.toJSONString(dietItemBean.getQuantifier()));
                    } else {
                        SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                        quantifier.setName(dietItemBean.getText());
                        option.setParam(JSON.toJSONString(quantifier));
                    }
                    options.add(option);
                }
                question.setUserSignCardOptions(options);
                signCardQuestionList.add(question);
            }


        }

//        照片
        if (selectPhotos != null && selectPhotos.size() > 0) {
            List<SignCard.SignCardOption> options = new ArrayList<>();
            SignCard.SignCardOption option;
            // The add-cell placeholder is skipped. http urls and local paths are both kept here;
            // doSaveSign later separates them for upload.
            for (String value : selectPhotos) {
                if (!value.startsWith("res")) {
                    option = new SignCard.SignCardOption();
                    option.setValue(value);
                    options.add(option);
                }
            }

            SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
            question.setQuestionType(1007);
            if (mPhotoResponse != null) {
                question.setQuestionId(mPhotoResponse.getId());
            }
            // A list holding only the placeholder writes no photo question.
            if (options.size() > 0) {
                question.setUserSignCardOptions(options);
                signCardQuestionList.add(question);
            }
        }

        // Replaces every question stored on the card; doSave appends the time question afterwards.
        signCard.setUserSignCardQuestions(JSON.toJSONString(signCardQuestionList));

        // Empty text is stored as null; any other text is stored trimmed.
        if (StringUtils.isNullOrEmpty(textInputEt.getText().toString())) {
            signCard.setText(null);
        } else {
            signCard.setText(textInputEt.getText().toString().trim());
        }
    }

    private void showTimeDialog() {
        AddSignDateDialogFragment addSignDateDialogFragment = new AddSignDateDialogFragment();
        addSignDateDialogFragment.show(getSupportFragmentManager(), "AddSignDateDialogFragment");
        Bundle bundle1 = new Bundle();
        // An unset time becomes the current time in seconds. eventTime itself is assigned, so it
        // stays set even if the dialog is closed without choosing.
        if (eventTime > 0) {
            bundle1.putLong("eventTime", eventTime);
        } else {
            eventTime = System.currentTimeMillis() / 1000;
            bundle1.putLong("eventTime", eventTime);
        }
        addSignDateDialogFragment.setArguments(bundle1);
        addSignDateDialogFragment.setOnDialogDismiss(new AddSignDateDialogFragment.OnDialogDismiss() {
            @Override
            public void onDismiss() {
                // The timeLl checks skip the callback once the bound views are gone.
                if (timeLl == null) {
                    return;
                }
            }

            @Override
            public void getDate(Date eventDate) {
                if (timeLl == null) {
                    return;
                }
                isChangeData = true;
                // The dialog returns a Date in milliseconds; it is stored as seconds to match the
                // rest of the card.
                eventTime = eventDate.getTime() / 1000;
                refreshTimeLayout();
            }
        });

    }

    private String getTimeText(long time) {
        // The time is in seconds, so it is multiplied by 1000 and compared with local midnight
        // today.
        Calendar mCurrentCal = Calendar.getInstance();
        mCurrentCal.setTimeInMillis(time * 1000);

        Calendar todayTime = Calendar.getInstance();
        todayTime.set(Calendar.HOUR_OF_DAY, 0);
        todayTime.set(Calendar.MINUTE, 0);
        todayTime.set(Calendar.SECOND, 0);
        todayTime.set(Calendar.MILLISECOND, 0);
        // Times after midnight and less than 24 hours later show as HH:mm. Earlier times less than
        // 24 hours before midnight get the "yesterday" prefix, and those less than 48 hours before
        // get the "day before yesterday" prefix. Anything else shows as yyyy/MM/dd HH:mm. For
        // example, 23:30 the previous evening is 30 minutes before midnight, so it shows as
        // yesterday 23:30. Exactly midnight falls into the yesterday case, because its difference
        // of 0 fails the first test.
        if (mCurrentCal.getTimeInMillis() - todayTime.getTimeInMillis() > 0 && mCurrentCal.getTimeInMillis() - todayTime.getTimeInMillis() < 86400000L) {
            return ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.MINUTE));
        } else if ((todayTime.getTimeInMillis() - mCurrentCal.getTimeInMillis()) < 86400000L) {
            return "昨天 " + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.MINUTE));
        } else if ((todayTime.getTimeInMillis() - mCurrentCal.getTimeInMillis()) < 172800000L) {
            return "前天 " + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.MINUTE));
        } else {
            return DateHelper.dataToString(mCurrentCal.getTime(),
                    "yyyy/MM/dd") + " " + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils.get2DigitNumber(mCurrentCal.get(Calendar.MINUTE));
        }


    }

    private void showDurationDialog() {

        AddSignDurationDialogFragment addSignDurationDialogFragment = new AddSignDurationDialogFragment();

        Bundle bundle = new Bundle();
        // Picker index from minutes: -1 when not exercised; durationTime/5 - 1 for 5 minutes or
        // more, so 5 gives 0, 30 gives 5 and 60 gives 11; and 11 for anything under 5.
        if (isNotEat) {
            bundle.putInt("index", -1);
        } else if (durationTime >= 5) {
            bundle.putInt("index", durationTime / 5 - 1);
        } else {
            bundle.putInt("index", 11);
        }

        addSignDurationDialogFragment.setArguments(bundle);

        addSignDurationDialogFragment.show(getSupportFragmentManager(), "AddSignDurationDialogFragment");

        addSignDurationDialogFragment.setOnDialogDismiss(new AddSignDurationDialogFragment.OnDialogDismiss() {
            @Override
            public void onDismiss() {
                if (durationLl == null) {
                    return;
                }
            }

            @Override
            public void getDate(int hour, boolean isNotEat) {
                if (durationLl == null) {
                    return;
                }
                isChangeData = true;
                NewAddSignActivity.this.isNotEat = isNotEat;
                // The dialog's value is stored as the duration in minutes and shown as minutes by
                // refreshDurationLayout; the dialog also sets isNotEat.
                durationTime = hour;
                refreshDurationLayout();

            }
        });
    }

    private void showSatietyDialog() {
        AddSignSatietyDialogFragment addSignSatietyDialogFragment = new AddSignSatietyDialogFragment();

        Bundle bundle = new Bundle();
        // The bundle is built first, but without a satiety question no dialog is shown at all.
        if (mSatietyQuestion == null) {
            return;
        }
        bundle.putInt("cardType", mSignType);
        if (isNotEat) {
            bundle.putInt("index", -1);
        } else {
            // Not-eaten opens the picker at -1; otherwise it opens on the current satiety index,
            // and the whole template question is passed along for its options.
            bundle.putInt("index", mSatietyIndex);

        }

        bundle.putSerializable("mSatietyQuestion", mSatietyQuestion);

        addSignSatietyDialogFragment.setArguments(bundle);

        addSignSatietyDialogFragment.show(getSupportFragmentManager(), "AddSignSatietyDialogFragment");

        addSignSatietyDialogFragment.setOnDialogDismiss(new AddSignSatietyDialogFragment.OnDialogDismiss() {
            @Override
            public void onDismiss() {
                if (durationLl == null) {
                    return;
                }
            }

            @Override
            public void getDate(SignCardResponse.SignCardOption option, boolean isNotEat, int index) {
                if (durationLl == null) {
                    return;
                }
                // Stores the chosen index, option and not-eaten flag, then redraws the value text.
                mSatietyIndex = index;
                NewAddSignActivity.this.mSatietyOption = option;
                NewAddSignActivity.this.isNotEat = isNotEat;
                isChangeData = true;
                refreshDurationLayout();
            }
        });
    }

    private void refreshDurationLayout() {
        // Type 2001 shows either the no-exercise text or the minutes. Other types show the
        // not-eaten text, which uses different wording for type 1004, or the chosen satiety
        // option's text.
        if (mSignType == 2001) {
            if (isNotEat) {
                durationValueTv.setText("没运动");
            } else {
                durationValueTv.setText(durationTime + "分钟");
            }
        } else {

            if (mSatietyQuestion == null) {
                return;
            }

            if (isNotEat) {
                if (mSignType == 1004) {
                    durationValueTv.setText("没加");
                } else {
                    durationValueTv.setText("没吃");
                }
            } else {
                // An index outside the option list leaves the previous text in place.
                if (mSatietyQuestion.getSignCardOptions() != null && mSatietyQuestion.getSignCardOptions().size() > mSatietyIndex && mSatietyIndex >= 0) {
                    durationValueTv.setText(mSatietyQuestion.getSignCardOptions().get(mSatietyIndex).getText());
                }
            }
        }
    }


    private void refreshTimeLayout() {
        // An unset time leaves the value label as the layout defines it.
        if (eventTime <= 0) {
            return;
        }
        timeValueTv.setText(getTimeText(eventTime));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text can scroll, the parent is told not to intercept the gesture, and it is
        // released again on ACTION_UP. Returning false lets the EditText handle the touch as
        // usual.
        if (v.getId() == R.id.text_input_et) {
            if (canVerticalScroll(textInputEt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }


    private boolean canVerticalScroll(EditText editText) {
        // The scroll range is the text layout's height minus the visible content height. For
        // example, a 600px layout in a 400px view with 20px top and bottom padding has a range of
        // 600 - 360 = 240. The text can scroll when scrollY is above 0 or below 239; a range of 0
        // or less gives false.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight()
                - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public void onBackPressed() {


        // Goes straight to default back handling, without any save prompt.
        super.onBackPressed();
    }

    public void showTakePhotoDialog() {
        // The upload dialog is built on the current top activity, and only while that activity is
        // not finishing.
        Activity currentTopActivity = UiInstance.getInstance().getTopActivity();
        if (currentTopActivity != null && !currentTopActivity.isFinishing()) {
            // With the grid full, the dialog opens only when the 9th entry is the placeholder; 9
            // real photos stop it.
            if (MAX_PHOTO_COUNT - selectPhotos.size() <= 0) {
                if (MAX_PHOTO_COUNT != selectPhotos.size()) {
                    return;
                } else {
                    if (!selectPhotos.get(selectPhotos.size() - 1).startsWith("res")) {
                        return;
                    }
                }
            }
            new YmDialogUpload.Builder(currentTopActivity)
                    .setBtnSelectClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            EasyPhotos.createAlbum(NewAddSignActivity.this, false, new GlideEngine())
                                    .setCount(selectPhotos.size() == 0 ? MAX_PHOTO_COUNT : MAX_PHOTO_COUNT - selectPhotos.size() + 1)
                                    .setPuzzleMenu(false)
                                    .setMinFileSize(100 * 1024)
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            if (selectPhotos == null || nineGridLayout == null) {
                                                return;
                                            }
                                            // The placeholder is removed before compressed paths
                                            // are appended; showPhotoGrid adds it back after them.
                                            if (selectPhotos.size() > 0 && selectPhotos.get(selectPhotos.size() - 1).startsWith("res")) {
                                                selectPhotos.remove(selectPhotos.size() - 1);
                                            }

                                            List<String> list = new ArrayList<String>();
                                            for (Photo data : photos) {
                                                if (null != data) {
                                                    list.add(data.path);
                                                }
                                            }
                                            // Luban writes into the cache image directory, so it
                                            // is created first when missing.
                                            File file = new File(ClientConfig.CACHE_IMG_DIR);
                                            if (!file.exists()) file.mkdirs();//文件夹不存在则先创建文件

                                            Flowable.just(list)
                                                    .observeOn(Schedulers.io())
                                                    .map(new Function<List<String>, List<File>>() {
                                                        @Override
                                                        public List<File> apply(List<String> paths) throws Exception {
                                                            // Compresses the picked images on an io thread and
                                                            // returns the compressed files, whose paths are
                                                            // appended on the main thread.
                                                            return Luban.with(getApplicationContext())
                                                                    .setTargetDir(ClientConfig.CACHE_IMG_DIR)
                                                                    .load(list)
                                                                    .get();
                                                        }
                                                    })
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnError(new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) {
                                                            throwable.printStackTrace();
                                                        }
                                                    })
                                                    .onErrorResumeNext(Flowable.<List<File>>empty())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<List<File>>() {
                                                        @Override
                                                        public void accept(List<File> files) {
                                                            for (File file : files) {
                                                                selectPhotos.add(file.getAbsolutePath());
                                                            }
                                                            isChangeData = true;
                                                            showPhotoGrid();
                                                            checkSaveBtnStatus();
                                                        }
                                                    });
                                        }


                                    });
                            dialog.dismiss();
                        }
                    })
                    .setBtnPaiClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            EasyPhotos.createCamera(NewAddSignActivity.this)
                                    .setFileProviderAuthority(getPackageName() + ".fileprovider")
                                    .setMinFileSize(100 * 1024)
                                    .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    if (selectPhotos == null || nineGridLayout == null) {
                                        return;
                                    }
                                    UCrop.Options options = new UCrop.Options();
                                    options.setShowCropGrid(false);//裁剪页面的方格
                                    options.setShowCropFrame(true);//裁剪页面的框线
                                    // Only the last captured photo is cropped, into a new
                                    // timestamped file in the cache directory. The intent's target
                                    // class is switched to MyCropActivity, and the result comes
                                    // back to onActivityResult under UCrop.REQUEST_CROP.
                                    Intent intent = UCrop.of(photos.get(photos.size() - 1).uri, Uri.fromFile(new File(NewAddSignActivity.this.getCacheDir(), "sign_" + System.currentTimeMillis() + ".jpg")))
                                            .withOptions(options)
                                            .getIntent(NewAddSignActivity.this);
                                    intent.setClass(NewAddSignActivity.this, MyCropActivity.class);
                                    startActivityForResult(intent, UCrop.REQUEST_CROP);
                                }

                            });

                            dialog.dismiss();
                        }
                    })
                    .setBtnExitClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    }).create();
        }
    }

    private void saveSign() {
        if (signCard == null) {
            signCard = new SignCard();
        }
        // A new card's creation time is now in seconds; checkHasSign replaces it with the existing
        // record's creation time when an overwrite is offered.
        signCard.setCreateTime((int) (System.currentTimeMillis() / 1000));
        doSave(false);
    }

    private void editSign() {
        doSave(true);
    }


    private void doSave(boolean isEdit) {
        // The order matters: setSignCardData rewrites the question list first, then the time
        // question and the labels are added to the result.
        setSignCardData();
        // Falls back to the current time when no time was chosen.
        if (signCard.getEventTime() <= 0) {
            signCard.setEventTime((int) (System.currentTimeMillis() / 1000));
        }


        // Appends a 1004 question holding the event time as text, for example "N" for N seconds,
        // by parsing the stored JSON, adding to it and serializing it again.
        if (signCard.getEventTime() > 0) {

            SignCard.SignCardQuestion question = new SignCard.SignCardQuestion();
            question.setQuestionType(1004);
            List<SignCard.SignCardOption> options = new ArrayList<>();
            SignCard.SignCardOption option = new SignCard.SignCardOption();
            option.setValue(signCard.getEventTime() + "");
            options.add(option);
            question.setUserSignCardOptions(options);

            List<SignCard.SignCardQuestion> signCardQuestionList = JSON.parseArray(signCard.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
            if (signCardQuestionList == null) {
                signCardQuestionList = new ArrayList<>();
            }

            signCardQuestionList.add(question);

            signCard.setUserSignCardQuestions(JSON.toJSONString(signCardQuestionList));

        }

        if (selectWeightTags != null && selectWeightTags.size() > 0) {

            int size = selectWeightTags.size();
            List<WeightLabel> weightLabelsList = new ArrayList<>();
            // Each selected tag is stored as a WeightLabel with its name, type and last-use time.
            for (int i = 0; i < size; i++) {
                WeightTag weightTag = selectWeightTags.get(i);
                WeightLabel weightLabel = new WeightLabel();
                weightLabel.setName(weightTag.getTagName());
                weightLabel.setType(weightTag.getType());
                weightLabel.setLastTime(weightTag.getLastTime());

                weightLabelsList.add(weightLabel);
            }

            if (weightLabelsList.size() > 0) {
                signCard.setLabels(JSON.toJSONString(weightLabelsList));
            }

            // Fires the label use-time update on an io thread without waiting for it.
            new WeightTagModel().updateUseTime(NewAddSignActivity.this, selectWeightTags).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } else {
            // No labels clears any labels the card had before.
            signCard.setLabels(null);
        }
        // The duplicate check decides whether the save runs at once or after the overwrite prompt.
        checkHasSign(mSignType, isEdit);


    }

    private void doSaveSign(boolean isEdit, int coverId, int coverLocal) {

        // A successful add or edit hides the loading dialog. With a record to replace (coverId
        // above 0), that record is deleted first, and only when the delete reports success is the
        // event posted and the screen closed with result 1; without one this happens at once.
        mSimpleDisposableObserver = new HttpErrorObserver<SignCard>(this) {

            @Override
            public void onNext(SignCard task) {
                hideLoadDialog();
                if (coverId > 0) {
                    SignCard signCard = new SignCard();
                    signCard.setId(coverId);
                    new SignCardModel()
                            .delSign(coverId, coverLocal)
                            .subscribe(new DisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    EventBus.getDefault().post(new EventModels.SignCardPostEvent(isEdit, task));
                                    setResult(1);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } else {
                    EventBus.getDefault().post(new EventModels.SignCardPostEvent(isEdit, task));
                    setResult(1);
                    finish();
                }


            }

            @Override
            public void onError(Throwable e) {
                hideLoadDialog();
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }
        };

        // Analytics are only sent for new records.
        if (!isEdit) {
            UmengUtil.umengClickReport("c_record_save");
            reportGIO(signCard);
        }

        showLoadDialog(true);
        final List<SignCard.SignCardQuestion> signCardQuestionList = JSON.parseArray(signCard.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
        // 上传成功之后的签卡option
        final List<SignCard.SignCardOption> photoOptions = new ArrayList<>();
        // 上传的path合集
        List<String> files = new ArrayList<>();
        // Sorts the photos: local paths, which start with neither "res" nor "http", go to the
        // upload list; http urls become ready options; the placeholder is dropped.
        if (selectPhotos != null && selectPhotos.size() > 0) {
            SignCard.SignCardOption option;

            for (String value : selectPhotos) {
                if (!value.startsWith("res") && !value.startsWith("http")) {
                    files.add(value);
                } else if (value.startsWith("http")) {
                    option = new SignCard.SignCardOption();
                    option.setValue(value);
                    photoOptions.add(option);
                }
            }

            // The upload path runs only when there are local files and the template has a photo
            // question. Otherwise the photo question written by setSignCardData is saved
            // unchanged.
            if (mPhotoResponse != null && files.size() > 0) {
                final SignCard.SignCardQuestion photoQuestion = new SignCard.SignCardQuestion();
                photoQuestion.setQuestionType(1007);
                int size = signCardQuestionList.size();
                // Removes every existing photo question, walking from the end so that each removal
                // does not shift indexes still to be visited, because a rebuilt one is appended
                // after the upload.
                for (int i = size - 1; i >= 0; i--) {
                    if (signCardQuestionList.get(i).getQuestionType() == 1007) {
                        signCardQuestionList.remove(i);
                    }
                }

                photoQuestion.setQuestionId(mPhotoResponse.getId());
                if (photoOptions.size() > 0) {
                    photoQuestion.setUserSignCardOptions(photoOptions);
                }
                OssManager.getInstance(this).putImgs(files, new OssManager.UploadPhotoCallback() {
                    @Override
                    public void onSuccess(ArrayList<String> url) {
                        SignCard.SignCardOption option;
                        // Uploaded urls are added after the kept http urls, so the stored order is
                        // the existing remote photos first and then the new ones.
                        for (String value : url) {
                            option = new SignCard.SignCardOption();
                            option.setValue(value);
                            photoOptions.add(option);
                        }
                        photoQuestion.setUserSignCardOptions(photoOptions);
                        signCardQuestionList.add(photoQuestion);
                        signCard.setUserSignCardQuestions(JSON.toJSONString(signCardQuestionList));

                        if (isEdit) {
                            mSignCardModel.editSign(signCard, coverId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(mSimpleDisposableObserver);
                        } else {
                            mSignCardModel.addSign(signCard)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(mSimpleDisposableObserver);
                        }

                    }

                    @Override
                    public void onError(String s) {
                        // An upload failure shows a no-network or a network-error toast, depending
                        // on the active network, and saves nothing.
                        if (!NetworkUtil.getActiveNetwork(getApplicationContext())) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        hideLoadDialog();
                    }
                });
                // Returns so that the direct save below does not also run; the upload callback
                // saves on its own.
                return;
            }

        }

        signCard.setUserSignCardQuestions(JSON.toJSONString(signCardQuestionList));


        if (isEdit) {
            // Edits pass coverId so the model knows which record to replace; it is 0 for a plain
            // edit.
            mSignCardModel.editSign(signCard, coverId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSimpleDisposableObserver);
        } else {
            mSignCardModel.addSign(signCard)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSimpleDisposableObserver);
        }
    }

    // 上报GIO
    private void reportGIO(SignCard signCard) {
        GrowingIoReport.INSTANCE.reportTrackNew("save_click");
    }

    private void checkHasSign(final int signType, final boolean isEdit) {
        // Only types 1001, 1002 and 1003 check for an existing same-day record; other types save
        // directly.
        if (signType != 1001 && signType != 1002 && signType != 1003) {
            doSaveSign(isEdit, 0, 0);
            return;
        }
        Calendar mCurrentCal = Calendar.getInstance();
        // Day bounds in local time. Multiplying seconds by 1000 leaves the milliseconds at 0, so
        // only the hour, minute and second are reset. startTime is midnight and endTime is the
        // next midnight, both in seconds.
        mCurrentCal.setTimeInMillis(signCard.getEventTime() * 1000L);
        mCurrentCal.set(Calendar.HOUR_OF_DAY, 0);
        mCurrentCal.set(Calendar.MINUTE, 0);
        mCurrentCal.set(Calendar.SECOND, 0);
        int startTime = (int) (mCurrentCal.getTimeInMillis() / 1000L);
        mCurrentCal.add(Calendar.DAY_OF_MONTH, 1);
        int endTime = (int) (mCurrentCal.getTimeInMillis() / 1000L);
        mSignCardModel.getDatabase(getApplicationContext(), SignCardDao.class)
                .queryDaySign(UserInfoCache.getInstance().getCurrentUID(), startTime, endTime, signType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<SignCard>>() {
                    @Override
                    public void onNext(List<SignCard> signCardList) {
                        // With a same-type record on that day, its ids are copied into signCard so
                        // the save targets it. The ids of the card originally being edited go to
                        // the overwrite prompt, and they are 0 outside edit mode.
                        if (signCardList != null && signCardList.size() > 0) {
                            int oldLocalId = 0;
                            int oldId = 0;
                            if (isEditModel) {
                                oldId = mEditOldId;
                                oldLocalId = mEditOldLocalId;
                            }

                            signCard.setId(signCardList.get(0).getId());
                            signCard.setLocalId(signCardList.get(0).getLocalId());


                            // An edit that stays on the original day saves in place without
                            // asking.
                            if (isEdit && DateUtils.isSameDay(new Date(mEditEventTime * 1000L), new Date(signCard.getEventTime() * 1000L))) {
                                doSaveSign(true, 0, 0);
                            } else {
                                // In every other case the found record's creation time is kept and
                                // the user is asked whether to overwrite.
                                signCard.setCreateTime(signCardList.get(0).getCreateTime());
                                showIsCoverDialog(oldId, oldLocalId);
                            }
                        } else {
                            doSaveSign(isEdit, 0, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed lookup shows a toast, hides the loading dialog and saves
                        // nothing.
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showIsCoverDialog(int coverId, int coverLocal) {
        // Skipped when the screen is already closing, since the dialog needs a live window.
        if (isFinishing()) {
            return;
        }
        YmDialogYesNo yesNoDialog = new YmDialogYesNo.Builder(this, "该时间已有相关记录，是否覆盖？")
                .setBtnNoText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                })
                .setBtnYesText("覆盖", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Overwriting always takes the edit path on the record whose ids
                        // checkHasSign copied into signCard. A positive coverId also deletes the
                        // card that was being edited.
                        doSaveSign(true, coverId, coverLocal);
                        dialog.dismiss();
                    }
                }).setTitleVisible(false)
                .create();
        yesNoDialog.show();
        VdsAgent.showDialog((Dialog) yesNoDialog);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the save observer, so a late response does not finish or post from a destroyed
        // screen.
        if (mSimpleDisposableObserver != null) {
            mSimpleDisposableObserver.dispose();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showFoodLayout() {
        // Every item change hides the unit row and reloads the suggestions, which removes the
        // chosen names from them.
        fastAddFoodUnitLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(fastAddFoodUnitLayout, View.GONE);
        refreshHorizontalFood();
        SettingBean mSettingBean = UserSettingSharePreference.getUserSetting(UserInfoCache.getInstance().getCurrentUID());
        StringBuilder s = new StringBuilder();
        int size = selectFoodNames == null ? 0 : selectFoodNames.size();
        for (int i = 0; i < size; i++) {
            // Items with a non-empty unit_text show it before the name when the user's
            // unit-location setting is 1, and after it otherwise; entries are joined with "、". For
            // example, rice with "2bowl" followed by plain egg gives "2bowl rice、egg" with setting
            // 1.
            if (selectFoodNames.get(i).getQuantifier() != null && StringUtils.isNotNullOrEmpty(selectFoodNames.get(i).getQuantifier().getUnit_text())) {
                if (mSettingBean.getUnitLocation() == 1) {
                    s.append(selectFoodNames.get(i).getQuantifier().getUnit_text() + " ");
                    s.append(selectFoodNames.get(i).getName());
                } else {
                    s.append(selectFoodNames.get(i).getName() + " ");
                    s.append(selectFoodNames.get(i).getQuantifier().getUnit_text());
                }
            } else {
                s.append(selectFoodNames.get(i).getName());
            }
            if (i != size - 1) {
                s.append("、");
            }
        }
        // With items, the summary text replaces the hint and the add label; with none, the hint
        // and the add label come back.
        if (size > 0) {
            foodDetailTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(foodDetailTv, View.VISIBLE);
            foodHintTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(foodHintTv, View.GONE);
            foodDetailTv.setText(s);
            foodAddTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(foodAddTv, View.GONE);
        } else {
            foodDetailTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(foodDetailTv, View.GONE);
            foodHintTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(foodHintTv, View.VISIBLE);
            foodAddTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(foodAddTv, View.VISIBLE);

        }

        checkSaveBtnStatus();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                // Request code 1001 carries the full new item list, which replaces the old one.
                selectFoodNames = data.getParcelableArrayListExtra("result");
                isChangeData = true;
                showFoodLayout();
            }

            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
//                移除末尾的添加图片占位
                if (selectPhotos.size() > 0 && selectPhotos.get(selectPhotos.size() - 1).startsWith("res")) {
                    selectPhotos.remove(selectPhotos.size() - 1);
                }
                File file = new File(ClientConfig.CACHE_IMG_DIR);
                if (!file.exists()) file.mkdirs();//文件夹不存在则先创建文件
                Flowable.just(resultUri)
                        .observeOn(Schedulers.io())
                        .map(new Function<Uri, List<File>>() {
                            @Override
                            public List<File> apply(Uri uri) throws Exception {
                                return Luban.with(getApplicationContext())
                                        .setTargetDir(ClientConfig.CACHE_IMG_DIR)
                                        .load(resultUri)
                                        .get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Compression failed after the placeholder was removed, so the
                                // grid is redrawn to restore the add cell, and a toast is shown.
                                showPhotoGrid();
                                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        })
                        .onErrorResumeNext(Flowable.<List<File>>empty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) {
                                for (File file : files) {
                                    selectPhotos.add(file.getAbsolutePath());
                                }
                                isChangeData = true;
                                showPhotoGrid();
                                checkSaveBtnStatus();
                            }
                        });

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelsChange(LabelsChooseEvent labelsChooseEvent) {
        // Takes the event's list as the selection itself, then redraws the labels and reloads the
        // quick-tag row so the new selection is filtered out.
        this.selectWeightTags = labelsChooseEvent.selectTags;
        refreshWeightLabelText();
        refreshHorizontalTag();
    }

    @Subscribe
    public void onDeletePhotoEvent(EventModels.PositionEvent onDeletePhotoEvent) {
        if (nineGridLayout == null) {
            return;
        }
        int position = onDeletePhotoEvent.getPosition();
        // Removes the photo at the event's position. With 8 or fewer entries left and no
        // placeholder at the end, the add cell is appended again, so the grid can take more
        // photos.
        if (selectPhotos != null && position < selectPhotos.size()) {
            selectPhotos.remove(position);
            if (selectPhotos.size() <= 8) {
                if (!selectPhotos.get(selectPhotos.size() - 1).startsWith("res")) {
                    selectPhotos.add("res:///2131231254");
                }
            }

            nineGridLayout.notifyDataSetChanged(position);
            isChangeData = true;
            checkSaveBtnStatus();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent loginStatusEvent) {
        // Statuses 3, 8 and 9 hide the loading dialog and close the screen. Status 10 waits one
        // second and then, if the views are still bound and the screen is not closing, hides the
        // loading dialog that showLoginTipDialog started and rebuilds the tag row and the layout.
        switch (loginStatusEvent.getStatus()) {
            case 3:
            case 8:
            case 9:
                hideLoadDialog();
                finish();
                break;
            case 10:
                UiInstance.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fastAddFoodLayout == null) {
                            return;
                        }
                        if (!isFinishing()) {
                            hideLoadDialog();
                            refreshHorizontalTag();
                            showLayout();
                        }
                    }
                }, 1000);
                break;
        }
    }


    private void showPhotoGrid() {
        if (nineGridLayout == null) {
            return;
        }

        // Strips a trailing placeholder and appends a new one only while there are 8 or fewer
        // entries, so repeated calls never stack add cells. For example, 8 photos become 9 entries
        // with the add cell, and 9 photos get none.
        if (selectPhotos != null && selectPhotos.size() > 0) {
            if (selectPhotos.get(selectPhotos.size() - 1).startsWith("res")) {
                selectPhotos.remove(selectPhotos.size() - 1);
            }
        }
        if (selectPhotos.size() <= 8) {
            selectPhotos.add("res:///2131231254");
        }
        nineGridLayout.setIsShowTitle(true);
        nineGridLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(nineGridLayout, View.VISIBLE);
        // The grid is given selectPhotos itself, placeholder included.
        nineGridLayout.setUrlList(selectPhotos);
    }


    private void showIsSaveDialog() {
        // "Don't save" closes the screen. "Save" runs the same edit or save path as the save
        // button, without its tap debounce.
        YmDialogYesNo dialogNo = new YmDialogYesNo.Builder(this, "保存本次记录？").setBtnNoText("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                finish();
                dialog.dismiss();
            }
        }).setBtnYesText("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                if (isEditModel) {
                    editSign();
                } else {
                    saveSign();
                }
                dialog.dismiss();
            }
        }).setTitleVisible(false).create();

        dialogNo.show();
        VdsAgent.showDialog((Dialog) dialogNo);
    }

    private void showIsExistDialog() {
        // "Exit" closes the screen and discards the record; "continue" only dismisses the dialog.
        YmDialogYesNo dialogNo = new YmDialogYesNo.Builder(this, "是否退出本次记录？").setBtnNoText("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                finish();
                dialog.dismiss();
            }
        }).setBtnYesText("继续记录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }).setTitleVisible(false).create();

        dialogNo.show();
        VdsAgent.showDialog((Dialog) dialogNo);
    }

    /**
     * Called after photo, item and setup changes; its body is empty, so those calls have no
     * effect.
     */
    private void checkSaveBtnStatus() {
    }
}
