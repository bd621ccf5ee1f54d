/*
 * Screen for creating or editing a single sign card that holds exercises, free text, up to nine
 * photos, labels and an event time. The card comes from the intent, or from a lookup of today's
 * stored card of the same type; populateFromCard, updateLabelView and updatePhotoGrid redraw the
 * views from the fields. Saving runs fillSignCard, then resolveExistingCard checks the local
 * database for a card of this type on the event's day. Then submitCard either deletes an emptied
 * edited card, or uploads local photos and sends the card through SignCardRepository. The
 * imagePaths list is shared state with a trailing "res" placeholder entry that each photo step
 * strips and re-adds, and EventBus delivers label choices, photo deletions and login status.
 */
package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenvatia.library.util.NumberUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.event.LabelsChooseEvent;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.AddSignDateDialogFragment;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.photo.PhotoPickDialogBuilder;
import com.calmedor.weightrecord.ui.dialog.confirm.UnsavedDialogBuilder;
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity;
import com.calmedor.weightrecord.ui.sign.flowadapter.TagFlowAdapter;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.NineGridView;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.yalantis.ucrop.UCrop;
import com.fenvatia.library.util.DateHelper;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.calmedor.weightrecord.component.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * The activity is also the touch listener of the text field, so long text can scroll inside a
 * scrolling parent.
 */
public class ExercisePicSignActivity extends BaseMVPActivity implements View.OnTouchListener {
    
    @BindView(R.id.text_input_et)
    AppCompatEditText textInputEt;
    
    @BindView(R.id.title_tv)
    TextView titleTv;
    
    @BindView(R.id.time_text_tv)
    TextView timeTextTv;
    
    @BindView(R.id.time_icon_iv)
    ImageView timeIconIv;
    
    
    @BindView(R.id.nine_grid_layout)
    NineGridView nineGridLayout;
    
    @BindView(R.id.label_flow_layout)
    ClickFlowFlowLayout labelFlowLayout;
    
    @BindView(R.id.tv_weight_tag_name)
    TextView tvWeightTagName;
    
    @BindView(R.id.tv_weight_tag)
    TextView tvWeightTag;
    
    @BindView(R.id.tv_sure)
    TextView tvSure;
    
    @BindView(R.id.next_ll)
    RoundLinearLayout nextLl;
    
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    
    @BindView(R.id.time_value_tv)
    TextView timeValueTv;

    /**
     * Card being edited or built. It is replaced by the intent card or by a stored card of the
     * same day, or created empty; most methods assume it is non-null after onCreate.
     */
    private SignCard signCard;
    
    /**
     * True when saving should update or delete an existing card instead of adding one. It is
     * switched on whenever a stored card of the same day is found.
     */
    private boolean editModel;
    
    /**
     * 标签
     */
    private ArrayList<WeightTag> weightTags = new ArrayList<>();
    /**
     * Card type from the intent, default 1001. It is written as the card type and used as the
     * filter in both day lookups.
     */
    private int signType;
    private SignCardRepository signCardRepo = new SignCardRepository();
    /**
     * Kept so onDestroy can dispose a pending add or update request.
     */
    private HttpErrorObserver saveObserver;
    /**
     * Event time in seconds as an int, kept beside the long eventTime field and written into the
     * card when a date is picked.
     */
    private int eventTimeSec;
    /**
     * Set by edits to text, photos, date or exercises. It decides whether leaving shows the
     * unsaved-data prompt and is passed on when handing over to NewExerciseSignActivity.
     */
    private boolean dataChanged;
    private InputWeightMoreDialog inputWeightMoreDialog;
    /**
     * Photo limit. The add-photo placeholder only appears while there are at most eight photos, so
     * with the placeholder the list still ends at nine entries.
     */
    public static final int MAX_PHOTO_COUNT = 9;
    public static final int REQUEST_CODE = 1010;
    /**
     * Exercise entries, parsed from the card's JSON or replaced by the result for request code
     * 1001, and serialized back into the card in fillSignCard.
     */
    private List<SignCard.UserSignCardExercise> exercises = new ArrayList<>();
    /**
     * Photo entries in display order: local file paths, "http" addresses of uploaded images and at
     * most one trailing entry starting with "res". The same list object is handed to the grid.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Read from the extra that to() fills from its clearTop argument. When true, onCreate skips
     * the day lookup, and leaving hands the filled card to NewExerciseSignActivity instead of
     * prompting.
     */
    private boolean fromHomeAdd = false;
    /**
     * Nothing is shown until eventTime holds a positive second count.
     */
    private void refreshTimeText(){
        if (eventTime <= 0) return;
        timeValueTv.setText(formatEventTime(eventTime));
    }
    /**
     * Redraws the label area from weightTags, showing the tag flow when there are tags and the two
     * placeholder texts otherwise.
     */
    private void updateLabelView() {
        if (weightTags != null && weightTags.size() > 0) {
            labelFlowLayout.setVisibility(View.VISIBLE);
            tvWeightTagName.setVisibility(View.GONE);
            tvWeightTag.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = labelFlowLayout.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the flow layout grows to fit its tags.
            layoutParams.height = -2;
            labelFlowLayout.setLayoutParams(layoutParams);

            // A new adapter is built on each call, so replacing weightTags and calling this method
            // is enough to show new labels.
            TagFlowAdapter adapter = new TagFlowAdapter(this, weightTags);
            adapter.setType1SolidColor(0xffe9e9e9); adapter.setType2SolidColor(0xffe9e9e9);
            labelFlowLayout.setAdapter(adapter);


            // Tag clicks and item clicks both open AddLabelActivity with the current list and
            // type; onLabelsChange replaces weightTags when a LabelsChooseEvent arrives.
            labelFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    AddLabelActivity.to(ExercisePicSignActivity.this, weightTags, signType);
                    // Returning false leaves the tag click unconsumed.
                    return false;
                }
            });
            adapter.setOnItemClickListener((parent, view, position, id) -> AddLabelActivity.to(ExercisePicSignActivity.this, weightTags, signType));
        } else {
            // INVISIBLE keeps the layout's space. Its height is fixed at 50 dp below, so the empty
            // area keeps a steady height under the placeholder texts.
            labelFlowLayout.setVisibility(View.INVISIBLE);
            tvWeightTagName.setVisibility(View.VISIBLE);
            tvWeightTag.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = labelFlowLayout.getLayoutParams();
            layoutParams.height = com.ly.garsadex.utils.DensityUtils.dpToPx(this, 50.0f);
            labelFlowLayout.setLayoutParams(layoutParams);

        }
    }

    /**
     * New-card save: stamps the creation time in seconds, then follows the shared save path.
     */
    private void saveCard() {
        if (signCard == null) signCard = new SignCard();
        signCard.setCreateTime((int) (System.currentTimeMillis() / 1000));
        saveCardOrDelete();
    }

    /**
     * Copies the screen state into signCard without contacting the server. It runs before every
     * save and before the card is handed to NewExerciseSignActivity.
     */
    private void fillSignCard() {
        if (signCard == null) signCard = new SignCard();
        // Questions are always cleared on this card.
        signCard.setUserSignCardQuestions(null);
        signCard.setUserId(UserInfoCache.getInstance().getUserId());
        signCard.setCardType(signType);
        signCard.setCardName(cardName);
        // eventTime is in seconds. The comparison below multiplies it by 1000 to get milliseconds
        // for Date.
        signCard.setEventTime((int) eventTime);
        // Afterthought is 0 when the event falls on the current calendar day and 1 otherwise.
        if (DateUtils.isSameDay(new Date(eventTime * 1000), new Date())) {
            signCard.setAfterthought(0);
        } else {
            signCard.setAfterthought(1);
        }
        // A card without a usable time falls back to now, for example while eventTime is still 0.
        if (signCard.getEventTime() <= 0)
            signCard.setEventTime((int) (System.currentTimeMillis() / 1000));
        // Duration is written from durationMinutes here, but submitCard recomputes it from the
        // exercises through sumExerciseTotals before sending.
        signCard.setDuration(durationMinutes + "");
        // An empty list leaves the card's previous exercise JSON untouched instead of clearing it;
        // the image check below works the same way.
        if (exercises != null && exercises.size() > 0) {
            signCard.setExercises(JSON.toJSONString(exercises));
        }
        // The serialized list can still include the trailing placeholder. submitCard rebuilds the
        // image list without it before sending, but the card handed to NewExerciseSignActivity
        // keeps it.
        if (imagePaths != null && imagePaths.size() > 0) {
            signCard.setImages(JSON.toJSONString(imagePaths));
        }
        // Whitespace-only text is stored as null; other text is trimmed.
        if (StringUtils.isBlank(textInputEt.getText().toString())) {
            signCard.setText(null);
        } else {
            signCard.setText(textInputEt.getText().toString().trim());
        }

        //tags
        if (weightTags != null && weightTags.size() > 0) {
            // Each WeightTag becomes a WeightLabel with the tag name, type and current user id,
            // and the list is stored on the card as JSON.
            List<WeightLabel> weightLabels = new ArrayList<>();
            int size = weightTags.size();
            for (int i = 0; i < size; i++) {
                WeightTag bean = weightTags.get(i);
                WeightLabel weightLabel = new WeightLabel();
                weightLabel.setName(bean.getTagName());
                weightLabel.setType(bean.getType());
                weightLabel.setUserid(UserInfoCache.getInstance().getUserId());
                weightLabels.add(weightLabel);
            }
            if (weightLabels.size() > 0) {
                signCard.setLabels(JSON.toJSONString(weightLabels));
            }
            // The tags are also saved through WeightTagRepository on the io scheduler, without
            // waiting for or observing the result.
            WeightTagRepository labelRepository = new WeightTagRepository();
            labelRepository.saveLabels(this, weightTags)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Asks whether to save before leaving. The negative button finishes without saving, and the
     * positive button runs the same save path as the confirm button.
     */
    private void showUnsavedDialog() {

        // No dialog is shown once the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        Dialog unsavedDialog = new UnsavedDialogBuilder(this, "返回前是否保存已添加的数据？").setNegativeButton("", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();
        }).setPositiveButton("", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            saveCardOrDelete();
        }).setCancelable(true).setTitle("").create();
        unsavedDialog.show();
    }

    /**
     * Title text, set to empty in onCreate.
     */
    String cardName;
    /**
     * Event time in seconds since the epoch; 0 means no time chosen or loaded yet.
     */
    long eventTime = 0;
    /**
     * Duration in minutes, default 30, overwritten from the card in populateFromCard.
     */
    int durationMinutes = 30;
    private String satiety = "";

    /**
     * Redraws the title, confirm button, icon, hint, photos and time. It also copies the card's
     * duration, satiety, exercises, images, event time and text back into the fields.
     */
    private void populateFromCard() {
        int color = SkinResourceManager.getInstance(this).getCurrentSkin().getSkinColor();

        titleTv.setText(cardName + "");

        //button颜色
        if (editModel) {
            // In edit mode the button always uses the skin color, so an emptied card can still be
            // confirmed, and submitCard then deletes it.
            nextLl.setSolidColor(color);
            tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            // New card: grey background and grey text while there is nothing to save.
            if (isInputEmpty()) {
                nextLl.setSolidColor(ResourceUtils.getColor(R.color.color_F5F5F5));
                tvSure.setTextColor(ResourceUtils.getColor(R.color.color_C7C7C7));
            } else {
                nextLl.setSolidColor(color);
                tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        }
        //时间
        timeIconIv.setImageResource(R.drawable.ic_sign_card_item_time);

        //时间段

        timeTextTv.setText("");

        //hint
        textInputEt.setHint(ResourceUtils.getString(R.string.hint_sign_input));

        if (signCard != null) {
            String images = signCard.getImages();
            // NumberUtils.parseInt reads the stored duration string into minutes.
            durationMinutes = NumberUtils.parseInt(signCard.getDuration());
            satiety = signCard.getSatiety();
            // The exercise list is only replaced when the card has exercise JSON; otherwise the
            // current list is kept.
            if (!TextUtils.isEmpty(signCard.getExercises())) {
                this.exercises.clear();
                List<SignCard.UserSignCardExercise> exercises = JSON.parseArray(signCard.getExercises(), SignCard.UserSignCardExercise.class);
                if (exercises != null && exercises.size() > 0) {
                    this.exercises.addAll(exercises);
                }
            }
            // The photo list is only replaced when the card has image JSON.
            if (!TextUtils.isEmpty(images)) {
                imagePaths.clear();
                List<String> imagUrls = JSON.parseArray(images, String.class);
                if (imagUrls != null && imagUrls.size() > 0) {
                    imagePaths.addAll(imagUrls);
                }
                // updatePhotoGrid strips a trailing placeholder before adding one, so the second
                // call below still leaves a single placeholder.
                updatePhotoGrid();
            }
            eventTimeSec = signCard.getEventTime();
            eventTime = signCard.getEventTime();
            // In onCreate this runs before the text watcher is registered, so filling from the
            // intent card does not set dataChanged. Calls made later, through refreshData or the
            // login event, do trigger the watcher.
            if (signCard.getText() != null) textInputEt.setText(signCard.getText());
            textInputEt.clearFocus();
        }
        // The grid is drawn even without images, so a new card shows the placeholder as its only
        // entry.
        updatePhotoGrid();
        refreshTimeText();
    }

    /**
     * Rebuilds the grid from imagePaths, keeping at most one placeholder, only at the end and only
     * while there is room.
     */
    private void updatePhotoGrid() {
        if (nineGridLayout == null) return;
        // 末尾的 "res" 项是添加图片的占位
        if (imagePaths != null && imagePaths.size() > 0 && imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
            imagePaths.remove(imagePaths.size() - 1);
        }
        // Example: 8 photos give 8 <= 8, so the placeholder becomes the ninth entry; 9 photos
        // leave no placeholder.
        if (imagePaths.size() <= MAX_PHOTO_COUNT - 1) {
            imagePaths.add("res:///2131231366");
        }
        nineGridLayout.setIsShowTitle(true);
        nineGridLayout.setVisibility(View.VISIBLE);
        // The cast relies on imagePaths being the ArrayList it is initialized with, and the grid
        // receives that same list object.
        nineGridLayout.setUrlList((ArrayList<String>) imagePaths);
    }

    /**
     * Opens the date picker seeded with the current event time, or with now when none is set.
     */
    private void showDateDialog() {
        AddSignDateDialogFragment addSignDateDialogFragment = new AddSignDateDialogFragment();
        addSignDateDialogFragment.show(getSupportFragmentManager(), "AddSignDateDialogFragment");

        Bundle bundle = new Bundle();
        if (eventTime > 0)
            bundle.putLong("eventTime", eventTime);
        else {
            // The default is written into eventTime itself, so it stays even when no date is
            // picked.
            eventTime = System.currentTimeMillis() / 1000;
            bundle.putLong("eventTime", eventTime);
        }
        addSignDateDialogFragment.setArguments(bundle);
        addSignDateDialogFragment.setOnDateSelectListener(new AddSignDateDialogFragment.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Returns when the bound view is null.
                if (timeLl == null) return;
                dataChanged = true;
                // The picked date's milliseconds become seconds and update both time fields and
                // the card, then the time label is redrawn.
                eventTime = date.getTime() / 1000;
                eventTimeSec = (int) eventTime;
                signCard.setEventTime(eventTimeSec);
                refreshTimeText();
            }

            @Override
            public void onDismiss() {
                if (timeLl == null) return;

            }
        });
    }


    /**
     * Rebuilds the labels from signCard and redraws everything. Labels are appended, so weightTags
     * must be emptied first when the card changes, as onNewIntent does.
     */
    private void refreshData() {
        if (signCard.getLabels() != null) {
            List<WeightLabel> labels = JSON.parseArray(signCard.getLabels(), WeightLabel.class);
            if (labels != null && labels.size() > 0) {
                int size = labels.size();
                for (int i = 0; i < size; i++) {
                    WeightLabel bean = labels.get(i);
                    WeightTag weightTag = new WeightTag();
                    weightTag.setType(bean.getType());
                    weightTag.setTagName(bean.getName());
                    weightTags.add(weightTag);
                }
            }
        }
        updateLabelView();
        populateFromCard();

    }

    /**
     * Shown when no user is logged in. Refusing finishes the screen; accepting shows the loading
     * dialog until onLoginStatusEvent hides it.
     */
    private void showLoginTipDialog() {
        WarmTipDialog loginTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        // The type argument is read by WarmTipDialog.
        bundle.putInt("type", 6);
        loginTipDialog.setArguments(bundle);
        loginTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
        loginTipDialog.setResultCallback(new ResultCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                if (aBoolean == false) {
                    finish();
                } else {
                    showLoadDialog(true);
                }
            }
        });
    }

    /**
     * Starts this screen. The clearTop argument is stored as the fromHomeAdd extra and dataChange
     * as didChanged, and onCreate and onNewIntent read both back.
     */
    public static void to(Context context, int type, SignCard signCard, boolean clearTop, boolean editModel, boolean dataChange) {
        Intent intent = new Intent(context, ExercisePicSignActivity.class);
        intent.putExtra("signType", type);
        if (signCard != null) intent.putExtra("signCard", signCard);
        intent.putExtra("isEditModel", editModel);
        intent.putExtra("fromHomeAdd", clearTop);
        intent.putExtra("didChanged", dataChange);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Handles results that carry data with RESULT_OK: a new exercise list for request code 1001
     * and a cropped image from UCrop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                // Replaces the exercise list object with the one in the result. The card only
                // picks it up at the next fillSignCard.
                exercises = (List<SignCard.UserSignCardExercise>) data.getSerializableExtra("result");
                dataChanged = true;
            }
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                // The placeholder is dropped first so compressed files land after the real photos;
                // updatePhotoGrid re-adds it after a successful compression.
                if (imagePaths.size() > 0 && imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                // Luban writes the compressed file into this directory, so it is created when
                // missing.
                File mCompressStorePath = new File(ApiConfig.COMPRESS_DIR);
                if (!mCompressStorePath.exists()) {
                    mCompressStorePath.mkdirs();
                }
                // Compression runs on the io scheduler and the results are applied on the main
                // thread. Errors end the stream empty, so a failed compression adds nothing.
                io.reactivex.Flowable.just(resultUri)
                        .observeOn(Schedulers.io())
                        .map(uri -> Luban.with(getApplicationContext())
                                .setTargetDir(ApiConfig.COMPRESS_DIR)
                                .load(uri)
                                .get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError((Consumer<Throwable>) throwable -> {
                        })
                        .onErrorResumeNext(io.reactivex.Flowable.empty())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        (Consumer<List<File>>) files -> {
                            // Compressed files are added as absolute paths, which submitCard later
                            // treats as local images to upload.
                            for (File file : files) {
                                imagePaths.add(file.getAbsolutePath());
                            }
                            dataChanged = true;
                            updateNextButtonStyle();
                            updatePhotoGrid();
                        });

            }
        }
    }

    /**
     * Reads the intent extras, then either shows the passed card or prepares a new one. For a new
     * card it loads the stored card of this type for today unless fromHomeAdd is set.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        needRestartApp = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        // 1001 is used as the type when the extra is missing.
        signType = getIntent().getIntExtra("signType", 1001);
        fromHomeAdd = getIntent().getBooleanExtra("fromHomeAdd", false);
        editModel = getIntent().getBooleanExtra("isEditModel", false);
        dataChanged = getIntent().getBooleanExtra("didChanged", false);

        cardName = "";
        // Tapping the grid's add entry takes focus off the text field and opens the photo source
        // dialog.
        nineGridLayout.setOnCLickAddPhoto(new NineGridView.OnClickAddPhotoListener() {
            @Override
            public void onClickAddPhoto() {
                textInputEt.clearFocus();
                showTakePhotoDialog();
            }
        });
        // Passed card: its labels are turned back into WeightTag objects before both views are
        // drawn.
        if (getIntent().getSerializableExtra("signCard") != null) {
            signCard = (SignCard) getIntent().getSerializableExtra("signCard");
            eventTime = signCard.getEventTime();


            List<WeightLabel> labels = JSON.parseArray(signCard.getLabels(), WeightLabel.class);
            if (labels != null && labels.size() > 0) {
                int size = labels.size();
                for (int i = 0; i < size; i++) {
                    WeightLabel bean = labels.get(i);
                    WeightTag weightTag = new WeightTag();
                    weightTag.setType(bean.getType());
                    weightTag.setTagName(bean.getName());
                    weightTags.add(weightTag);
                }
            }
            populateFromCard();
            updateLabelView();
        } else {
            // New card: the card's event time is set to now, while the eventTime field stays 0
            // until a date is picked or a stored card is loaded.
            signCard = new SignCard();
            signCard.setCardType(signType);
            signCard.setCardName(cardName);
            signCard.setSatiety("");
            eventTimeSec = (int) (System.currentTimeMillis() / 1000);
            signCard.setEventTime(eventTimeSec);
            // If a card of this type already exists today, loadDaySignCards loads it and switches
            // to edit mode.
            if (!fromHomeAdd)
                loadDaySignCards(signType, (int) (System.currentTimeMillis() / 1000), false);
        }

        // The check comes first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The touch listener lets long text scroll inside its parent; see onTouch.
        textInputEt.setOnTouchListener(this);
        textInputEt.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before the change and is used for the length check.
            CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A toast appears once the text had already reached 140 characters. This only
                // shows a message; it does not cut the text.
                if (previousText != null && previousText.length() > 139) {
                    Toast toast = Toast.makeText(getApplicationContext(), "最多输入140个字", Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change marks the data as changed and recolors the confirm button.
                dataChanged = true;
                updateNextButtonStyle();
            }
        });

        // The login check runs last, after the card and listeners are set up.
        if (!UserInfoCache.getInstance().isLogin()) {
            showLoginTipDialog();
        }
    }

    /**
     * Removes the photo at the posted position and tells the grid to drop the same item. When room
     * opens up, the placeholder is restored.
     */
    @Subscribe
    public void onDeletePhotoEvent(EventModels.PositionEvent event) {
        if (nineGridLayout == null) return;
        int position = event.getPosition();
        // A position at or past the end of the list is ignored, apart from the button refresh.
        if (imagePaths != null && position < imagePaths.size()) {
            imagePaths.remove(position);
            if (imagePaths.size() <= MAX_PHOTO_COUNT - 1) {
                // Example: with 9 photos and no placeholder, deleting one leaves 8 and the
                // placeholder is appended as the ninth entry.
                if (!imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                    imagePaths.add("res:///2131231366");
                }
            }
            nineGridLayout.removeItem(position);
            dataChanged = true;
        }
        updateNextButtonStyle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending add or update from reaching onNext after the activity is
        // destroyed.
        if (saveObserver != null) saveObserver.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Takes the list object from the event as the new weightTags and redraws the labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelsChange(LabelsChooseEvent event) {
        weightTags = event.labels;
        updateLabelView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent event) {
        // Status 3, 8 and 9 close the screen, and status 10 hides the loading dialog and
        // repopulates after one second.
        switch (event.getStatus()) {
            case 3:
            case 8:
            case 9:
                hideLoadDialog();
                finish();
                break;
            case 10:
                // The delayed task checks tvSure and isFinishing, so it does nothing once the
                // screen is gone.
                UiManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvSure != null && !isFinishing()) {
                            hideLoadDialog();
                            populateFromCard();
                        }
                    }
                }, 1000);

                break;
        }
    }


    /**
     * Reuses this instance for a new request. The card is replaced only when one is passed, both
     * lists are cleared, and everything is rebuilt through refreshData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("signCard") != null) {
            signCard = (SignCard) intent.getSerializableExtra("signCard");
        }
        fromHomeAdd = intent.getBooleanExtra("fromHomeAdd", false);
        dataChanged = intent.getBooleanExtra("didChanged", false);

        // Clearing first matters because refreshData appends labels to weightTags.
        weightTags.clear();
        exercises.clear();
        refreshData();
    }

    /**
     * With fromHomeAdd the filled card is passed on. Edit mode prompts on any change, and a new
     * card prompts only when it has changes and content.
     */
    @Override
    public void onBackPressed() {
        if (fromHomeAdd) {
            fillSignCard();
            NewExerciseSignActivity.toActivity(this, signCard, fromHomeAdd, dataChanged);
            finish();
        } else if (editModel) {
            if (dataChanged == true) {
                showUnsavedDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            if (dataChanged == true && !isInputEmpty()) {
                showUnsavedDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_pic_sign;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * ######################点击##################################
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text can scroll, the parent is told not to intercept touches until the finger
        // lifts, so drags move the text instead of the page.
        if (v.getId() == R.id.text_input_et) {
            //触发触摸事件的是哪个控件
            if (canScrollText(textInputEt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);//没有这个无法拖动TextView
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);//没有这个无法拖动TextView
                }
            }
        }
        // Returning false lets the EditText handle the event as usual.
        return false;
    }

    /**
     * Click handler for the views listed in the annotation.
     */
    @OnClick({R.id.id_left_layout, R.id.next_ll, R.id.time_ll, R.id.content_ll, R.id.ll_weight_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the content area takes focus off the text field and hides the keyboard.
            case R.id.content_ll:
            case R.id.nine_grid_layout:
                textInputEt.clearFocus();
                ViewUtil.hideSoftInput(textInputEt);
                break;
            case R.id.ll_weight_tag:
                // Opens label selection with the current tags; the choice comes back through
                // onLabelsChange.
                AddLabelActivity.to(this, weightTags, signType);
                break;
            case R.id.time_ll:
                textInputEt.clearFocus();
                showDateDialog();
                break;
            // Same decisions as onBackPressed, with super.onBackPressed used for the plain exit.
            case R.id.id_left_layout:
                if (fromHomeAdd) {
                    fillSignCard();
                    NewExerciseSignActivity.toActivity(this, signCard, fromHomeAdd, dataChanged);
                    finish();
                } else if (editModel) {
                    if (dataChanged == true) {
                        showUnsavedDialog();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    if (dataChanged == true && !isInputEmpty()) {
                        showUnsavedDialog();
                    } else {
                        super.onBackPressed();
                    }
                }

                break;
            case R.id.next_ll:
                // ClickUtils.isClickable is given this id and 300; a rejected click does nothing.
                if (!ClickUtils.isClickable(R.id.next_ll, 300)) {
                    return;
                }
                // An empty new card is not saved. Edit mode saves even when empty, and submitCard
                // then deletes the card.
                if (isInputEmpty() && !editModel) {
                    ToastUtil.showToast("", MainApplication.mContext);
                } else if (editModel) {
                    saveEdit();
                } else
                    saveCard();
                break;
        }
    }

    /**
     * Offers the album or the camera as photo source, limited to the room left in the grid.
     */
    public void showTakePhotoDialog() {
        // The dialog is built on the top activity and skipped when that activity is missing or
        // finishing.
        Activity activity = UiManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) return;

        // Nine or more entries block adding, unless the list is exactly eight photos plus the
        // trailing placeholder.
        if (MAX_PHOTO_COUNT - this.imagePaths.size() <= 0) {
            if (MAX_PHOTO_COUNT != this.imagePaths.size() || !this.imagePaths.get(this.imagePaths.size() - 1).startsWith("res")) {
                return;
            }
        }


        new PhotoPickDialogBuilder(activity)

                .setAlbumListener(new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        //相册
                        EasyPhotos.createAlbum(ExercisePicSignActivity.this, false, new GlideEngine())
                                .setCount(imagePaths.size() != 0 ? MAX_PHOTO_COUNT - imagePaths.size() + 1 : MAX_PHOTO_COUNT)
                                .setPuzzleMenu(false)
                                .setMinFileSize(100 * 1024L)
                                .start(new com.huantansheng.easyphotos.callback.SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOrigin) {
                                        // Returns when the list or the grid is null.
                                        if (imagePaths == null || nineGridLayout == null) return;
                                        // The placeholder is removed before appending, so new
                                        // photos stay in front of it once updatePhotoGrid re-adds
                                        // it.
                                        if (imagePaths != null && imagePaths.size() > 0 && imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                                            imagePaths.remove(imagePaths.size() - 1);
                                        }
                                        List<String> srcPaths = new ArrayList<>();
                                        for (Photo photo : resultPhotos) {
                                            // Null photo entries are skipped.
                                            if (photo == null) continue;
                                            srcPaths.add(photo.path);
                                        }

                                        File mCompressStorePath = new File(ApiConfig.COMPRESS_DIR);
                                        if (!mCompressStorePath.exists()) {
                                            mCompressStorePath.mkdirs();
                                        }
                                        // Same pipeline as the crop result: Luban on the io
                                        // scheduler, errors printed and turned into an empty
                                        // result, and files appended on the main thread.
                                        io.reactivex.Flowable.just(srcPaths)
                                                .observeOn(Schedulers.io())
                                                .map(selectPathList -> Luban.with(getApplicationContext())
                                                        .setTargetDir(ApiConfig.COMPRESS_DIR)
                                                        .load(srcPaths)
                                                        .get())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doOnError((Consumer<Throwable>) throwable -> {
                                                    throwable.printStackTrace();

                                                })
                                                .onErrorResumeNext(io.reactivex.Flowable.empty())
                                                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                                (Consumer<List<File>>) f -> {
                                                    for (File file : f) {
                                                        imagePaths.add(file.getAbsolutePath());
                                                    }
                                                    dataChanged = true;
                                                    updateNextButtonStyle();
                                                    updatePhotoGrid();
                                                });

                                    }
                                });
                        dialog.dismiss();

                    }
                })
                .setCameraListener((dialog1, which) -> {
                    // The camera uses the package name plus ".fileprovider" as its file provider
                    // authority, and its result goes to CameraResultCallback.
                    EasyPhotos.createCamera(this).setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .setMinFileSize(100 * 1024L)
                            .start(new CameraResultCallback(this));
                    dialog1.dismiss();
                })
                .setCancelListener((dialog1, which) -> dialog1.dismiss()).show();
    }

    /**
     * An edit goes through the same save path; the day lookup and submitCard decide between
     * updating and deleting.
     */
    private void saveEdit() {
        saveCardOrDelete();
    }

    /**
     * Recomputes the card's total calories and duration from its exercise JSON, replacing the
     * duration fillSignCard wrote.
     */
    private void sumExerciseTotals() {
        signCard.setCalory(null);
        signCard.setDuration(null);

        // With no exercise JSON both totals stay null.
        if (signCard.getExercises() != null) {
            List<SignCard.UserSignCardExercise> exercises = JSON.parseArray(signCard.getExercises(), SignCard.UserSignCardExercise.class);

            for (SignCard.UserSignCardExercise exercise : exercises) {
                if (exercise.getCalory() != null) {
                    if (signCard.getCalory() != null) {
                        signCard.setCalory(signCard.getCalory() + exercise.getCalory());
                    } else {
                        signCard.setCalory(exercise.getCalory());
                    }
                }
                if (exercise.getMinute() != null) {
                    if (signCard.getDuration() != null) {
                        // Minutes are summed as floats through the string field. For example, 20
                        // and 15.5 give 35.5.
                        float duration = Float.valueOf(signCard.getDuration()) + exercise.getMinute();
                        signCard.setDuration(String.valueOf(duration));
                    } else {
                        signCard.setDuration(String.valueOf(exercise.getMinute()));
                    }
                }
            }
        }
        if (signCard.getDuration() != null) {
            // The total duration is rounded to a whole number, so 35.5 becomes "36".
            signCard.setDuration(String.valueOf(Math.round(Float.valueOf(signCard.getDuration()))));
        }
    }

    /**
     * Empty means no exercise JSON on the card, no non-blank text and no photo other than the
     * placeholder. The exercise check reads signCard, not the exercises field.
     */
    private boolean isInputEmpty() {
        return StringUtils.isNullOrEmpty(signCard.getExercises()) && TextUtils.isEmpty(textInputEt.getText().toString().trim()) && hasNoUserPhotos();
    }

    /**
     * Counts entries starting with "res". Any other entry is a real photo and makes the result
     * false; an empty list gives true.
     */
    private boolean hasNoUserPhotos() {
        boolean noUserPhotos = true;
        if (imagePaths != null && imagePaths.size() > 0) {
            int systemPhoto = 0;
            for (String path : imagePaths) {
                if (path.startsWith("res")) {
                    systemPhoto++;
                }
            }
            if (imagePaths.size() != systemPhoto) {
                return false;
            }
        }


        return noUserPhotos;
    }

    /**
     * Skin color with white text when there is content or in edit mode; grey colors otherwise.
     */
    private void updateNextButtonStyle() {
        int color = SkinResourceManager.getInstance(this).getCurrentSkin().getSkinColor();
        if (!isInputEmpty() || editModel) {
            nextLl.setSolidColor(color);
            tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            if (isInputEmpty()) {
                nextLl.setSolidColor(ResourceUtils.getColor(R.color.color_F5F5F5));
                tvSure.setTextColor(ResourceUtils.getColor(R.color.color_C7C7C7));
            } else {
                nextLl.setSolidColor(color);
                tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        }
    }


    /**
     * Returns local midnight of the given second timestamp, in seconds. The multiplication by
     * 1000L is done in long, so second values do not overflow int.
     */
    private int startOfDaySeconds(int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Sends the card as an update in edit mode or as a new card otherwise. On success it posts
     * SignCardPostEvent with the returned card, sets result code 1 and finishes.
     */
    private void sendCard(final boolean editModel) {
        // Stored in saveObserver so onDestroy can dispose it.
        saveObserver = new HttpErrorObserver<SignCard>(this) {
            @Override
            public void onNext(SignCard sc) {
                ExercisePicSignActivity.this.hideLoadDialog();
                EventBus.getDefault().post(new EventModels.SignCardPostEvent(editModel, sc));
                setResult(1);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // An error hides the loading dialog and then falls through to HttpErrorObserver's
                // own handling, leaving the screen open.
                ExercisePicSignActivity.this.hideLoadDialog();
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }
        };
        if (editModel) {
            signCardRepo.updateSignCard(signCard)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saveObserver);
        } else {
            signCardRepo.addSignCard(signCard)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saveObserver);
        }

    }

    /**
     * Formats a second timestamp for the time label. It gives HH:mm for today, yesterday and the
     * day before, and yyyy/MM/dd HH:mm for anything older.
     */
    private String formatEventTime(long time) {
        Calendar eventCalendar = Calendar.getInstance();
        eventCalendar.setTimeInMillis(time * 1000);
        Calendar todayCalendar = Calendar.getInstance();

        //begin time 开始时间
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        //今天
        if (eventCalendar.getTimeInMillis() - todayCalendar.getTimeInMillis() >= 0
                && eventCalendar.getTimeInMillis() - todayCalendar.getTimeInMillis() < 24 * 60 * 60 * 1000L) {
            // An offset from today's midnight in the range [0, 24h) means today; for example,
            // 09:05 today gives "09:05".
            return ViewUtils.twoDigitString(eventCalendar.get(Calendar.HOUR_OF_DAY))
                    + ":" + ViewUtils.twoDigitString(eventCalendar.get(Calendar.MINUTE));

        } else {
            // 昨天
            if (todayCalendar.getTimeInMillis() - eventCalendar.getTimeInMillis()
                    < 24 * 60 * 60 * 1000L) {
                // Reached when the event is before today's midnight, or a day or more after it; a
                // gap under 24 hours before midnight means yesterday.
                return "" + ViewUtils.twoDigitString(eventCalendar.get(Calendar.HOUR_OF_DAY))
                        + ":" + ViewUtils.twoDigitString(eventCalendar.get(Calendar.MINUTE));

            } else {
                // A gap of 24 to 48 hours before midnight is the day before yesterday. For
                // example, three days ago falls through to the dated form.
                if (todayCalendar.getTimeInMillis() - eventCalendar.getTimeInMillis()
                        < 24 * 60 * 60 * 1000L * 2) {
                    return ""
                            + ViewUtils.twoDigitString(eventCalendar.get(Calendar.HOUR_OF_DAY))
                            + ":" + ViewUtils.twoDigitString(eventCalendar.get(Calendar.MINUTE));
                } else {
                    return DateHelper.formatDate(eventCalendar.getTime(), "yyyy/MM/dd") +
                            " " + ViewUtils.twoDigitString(eventCalendar.get(Calendar.HOUR_OF_DAY))
                            + ":" + ViewUtils.twoDigitString(eventCalendar.get(Calendar.MINUTE));

                }


            }

        }


    }

    /**
     * Shared save step: fills the card from the screen, then looks up the day's stored card before
     * submitting.
     */
    private void saveCardOrDelete() {
        fillSignCard();
        resolveExistingCard(signType);
    }

    /**
     * Final save: deletes an emptied edited card; otherwise it totals the exercises, uploads local
     * photos and sends the card.
     */
    private void submitCard(boolean editModel) {
        // An edited card with no content is deleted by its id and local id. On a true result
        // SignCardPositionEvent is posted and the screen finishes.
        if (editModel && isInputEmpty()) {
            signCardRepo.deleteSignCard(signCard.getId(), signCard.getLocalId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean s) {
                            ExercisePicSignActivity.this.hideLoadDialog();
                            if (s) {
                                EventBus.getDefault().post(new EventModels.SignCardPositionEvent());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExercisePicSignActivity.this.hideLoadDialog();
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            return;
        }

        // New cards get a fresh creation time here as well as in saveCard.
        if (!editModel)
            signCard.setCreateTime((int) (System.currentTimeMillis() / 1000));
        sumExerciseTotals();

        // Only new-card saves are reported to analytics.
        if (!editModel) {
            AnalyticsTracker.onEvent("c_record_save");
            reportSaveClick(signCard);
        }


        // The loading dialog stays up until sendCard or an error path hides it.
        showLoadDialog(true);

        // urls keeps images that are already remote ("http" entries), placeholders are skipped,
        // and every other entry is a local path to upload. For example, one remote entry, one
        // local path and the placeholder give one URL and one path; after upload the new URL
        // follows the old one.
        List<String> urls = new ArrayList<>();
        if (imagePaths != null && imagePaths.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (String path : imagePaths) {
                if (path.startsWith("res") || path.startsWith("http")) {
                    if (path.startsWith("http"))
                        urls.add(path);
                    continue;
                }
                paths.add(path);
            }

            if (paths.size() > 0) {
                // sendCard only runs after the upload succeeds.
                OssManager.getInstance(this).uploadImages(paths, new OssManager.UploadCallback() {
                    @Override
                    public void onSuccess(ArrayList<String> urlParams) {
                        urls.addAll(urlParams);
                        if (urls.size() > 0) {
                            // If urls is still empty, the card keeps the image JSON that
                            // fillSignCard set.
                            signCard.setImages(JSON.toJSONString(urls));
                        }
                        sendCard(editModel);
                    }

                    @Override
                    public void onError(String error) {
                        // An upload failure shows a no-network or network-error toast and hides
                        // the loading dialog, and the card is not sent.
                        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        ExercisePicSignActivity.this.hideLoadDialog();
                    }
                });
            } else {
                // Only remote images remain, or none, in which case the images field is cleared.
                if (urls.size() == 0) {
                    signCard.setImages(null);
                } else {
                    signCard.setImages(JSON.toJSONString(urls));
                }
                sendCard(editModel);
            }
        } else {
            signCard.setImages(null);
            sendCard(editModel);
        }
    }

    /**
     * Decides whether the text field currently has content that can scroll, from its visible
     * height, text layout height and scroll offset.
     */
    private boolean canScrollText(EditText edit) {
        int areaHeight = edit.getHeight() - edit.getCompoundPaddingTop() - edit.getCompoundPaddingBottom();//显示区域高度=EditText高度-上下内边距高度
        int textHeight = edit.getLayout().getHeight();//文本高度
        int scaleY = edit.getScrollY();//已经拖动出去的高度
        // Text exactly as tall as the visible area cannot scroll.
        if (textHeight - areaHeight == 0) {
            return false;
        }
        //textHeight-1因为貌似有个偏差值，拖动到底时进不了下面那个判断的
        if (scaleY > 0 || scaleY < textHeight - areaHeight - 1) {//拖动中
            return true;
        }
        return false;
    }


    /**
     * Sends a save_click analytics event; the card argument is not read.
     */
    private void reportSaveClick(SignCard objs) {
        AnalyticsTracker.INSTANCE.track("save_click");
    }

    /**
     * Passes the current user id, the local-day bounds of the timestamp and the type to
     * querySignCards. The first returned card becomes the edited card and switches on edit mode,
     * and the screen is rebuilt either way; isFinish is not read.
     */
    private void loadDaySignCards(int type, int timestamp, boolean isFinish) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        int from = (int) (calendar.getTimeInMillis() / 1000);
        // Adding a calendar day, instead of a fixed number of seconds, keeps the end bound at the
        // next local midnight across daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int end = (int) (calendar.getTimeInMillis() / 1000);

        signCardRepo.getDao(getApplicationContext(), SignCardDao.class).querySignCards(UserInfoCache.getInstance().getUserId()
                , from, end, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<SignCard>>() {
                    @Override
                    public void onNext(List<SignCard> data) {
                        if (data != null && data.size() > 0) {
                            // Only the first returned card is used.
                            signCard = data.get(0);
                            editModel = true;
                        }
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure a toast is shown and the new empty card stays in place.
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                        toast.show();
                        ExercisePicSignActivity.this.hideLoadDialog();
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same day lookup as loadDaySignCards, based on the card's event time. It runs at save time,
     * so a card created here reuses an existing card of this type on that day.
     */
    private void resolveExistingCard(int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(signCard.getEventTime() * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        int from = (int) (calendar.getTimeInMillis() / 1000);

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int end = (int) (calendar.getTimeInMillis() / 1000);
        signCardRepo.getDao(getApplicationContext(), SignCardDao.class)
                .querySignCards(UserInfoCache.getInstance().getUserId(), from
                        , end, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<SignCard>>() {
                    @Override
                    public void onNext(List<SignCard> data) {
                        if (data != null && data.size() > 0) {
                            // A card with local id 0 takes over the found card's id and local id,
                            // so the save updates that card; a card with its own local id keeps
                            // its ids.
                            if (signCard.getLocalId() == 0) {
                                signCard.setId(data.get(0).getId());
                                signCard.setLocalId(data.get(0).getLocalId());
                            }
                            // Any hit switches to edit mode, so submitCard updates or deletes
                            // instead of adding.
                            editModel = true;
                        }
                        submitCard(editModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure nothing is submitted; a toast is shown and the loading dialog
                        // is hidden.
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                        toast.show();
                        ExercisePicSignActivity.this.hideLoadDialog();
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }
}
