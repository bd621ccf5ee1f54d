/*
 * Lets a user record or edit one sign card of a given type, made of photos, text, an event time
 * and labels. onCreate reads the launch extras, then either shows a card passed in or starts a new
 * one and looks for an existing card of that type today; QueryPlanViewModel adds the day's diet
 * plan to the card as a type-4 label. Edits land in shared fields such as images, weightTags,
 * foods, eventTimeSeconds and hasChanged, and the refresh methods draw the screen from them.
 * Saving runs fillSignCard, then a day-and-type lookup that chooses delete, update or add, then
 * photo upload through OssManager and a SignCardRepository call, ending with an EventBus post and
 * finish().
 */
package com.calmedor.weightrecord.ui.sign.activity;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.calmedor.weightrecord.util.CardTypeUtils;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.event.LabelsChooseEvent;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.QueryPlanViewModel;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.message.MessageDialogBuilder;
import com.calmedor.weightrecord.ui.dialog.photo.PhotoPickDialogBuilder;
import com.calmedor.weightrecord.ui.sign.AddLabelActivity;
import com.calmedor.weightrecord.ui.sign.GlideEngine;
import com.calmedor.weightrecord.ui.sign.CalorieCalculator;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnTouchListener only for the text box, so that a text field whose content is
 * taller than its box can scroll by touch inside a scrolling parent.
 */
public class FoodPicSignActivity extends BaseMVPActivity implements View.OnTouchListener {

    @BindView(R.id.time_value_tv)
    TextView timeValueTv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.tv_weight_tag)
    TextView tvWeightTag;
    @BindView(R.id.tv_weight_tag_name)
    TextView tvWeightTagName;
    @BindView(R.id.label_flow_layout)
    ClickFlowFlowLayout labelFlowLayout;
    @BindView(R.id.nine_grid_layout)
    NineGridView nineGridLayout;
    @BindView(R.id.text_input_et)
    AppCompatEditText textInputEt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.next_ll)
    RoundLinearLayout nextLl;
    @BindView(R.id.time_icon_iv)
    ImageView timeIconIv;
    @BindView(R.id.time_text_tv)
    TextView timeTextTv;
    @BindView(R.id.duration_icon_iv)
    ImageView durationIconIv;
    @BindView(R.id.duration_text_tv)
    TextView durationTextTv;
    @BindView(R.id.duration_value_tv)
    TextView durationValueTv;

    /**
     * Set in onCreate from signType for types 1001 to 1007; any other type leaves it null. It is
     * shown in the title and tip and written to the card by fillSignCard.
     */
    String cardName;
    /**
     * Limit on grid entries. The add-photo placeholder takes a slot only while fewer than this
     * many real photos are held, and the album picker's count is worked out from it.
     */
    public static final int MAX_PHOTO_COUNT = 9;
    /**
     * True when an existing card is being edited; queryCardsForDay also switches it on when it
     * finds today's card of this type. In this mode the save button stays active on empty input,
     * and saving an emptied card makes saveCard delete it.
     */
    private boolean isEditModel;
    /**
     * Labels chosen for the card. They are rebuilt from the card's label JSON, replaced wholesale
     * by LabelsChooseEvent, and turned back into WeightLabel JSON by fillSignCard.
     */
    private ArrayList<WeightTag> weightTags = new ArrayList<>();
  private SignCardRepository signCardRepository = new SignCardRepository();
    private int signType;
  private SignCard signCard;
    /**
     * Foods parsed from the card's JSON in refreshViews or taken from a request-1001 result;
     * fillSignCard serializes the list back and writes null when it is empty.
     */
    private List<SignCard.UserSignCardFood> foods = new ArrayList<>();

    /**
     * Set by text edits, photo changes, time picks and food results, or passed in as the
     * didChanged extra; the back and close paths use it to decide whether to offer the save
     * prompt.
     */
    private boolean hasChanged;
    /**
     * Grid contents in display order: local file paths, http URLs of photos already uploaded, and
     * at most one trailing entry starting with res that serves as the add-photo placeholder. Both
     * photo-adding paths remove that placeholder before appending, and refreshPhotoGrid puts it
     * back.
     */
    List<String> images = new ArrayList<>();
    private InputWeightMoreDialog inputWeightDialog;
    /**
     * Event time in whole seconds. showTimeDialog takes its day as the base for a picked time when
     * it is non-zero.
     */
    private int eventTime;
    private boolean fromHomeAdd = false;
    private boolean hasFoodChanged;
    private QueryPlanViewModel planViewModel;
    /**
     * The plan fields are filled by the diet-plan observer in onCreate. Without a plan, the
     * activity model resets to 1 and year, height and sex come from the cached UserBaseModel when
     * one exists.
     */
    private Integer planCaloryGap;
    int planYear;
    int planSex = 1;
    int planHeight = 160;    // 身高
    int planActivityModel = 1;
    private String planName;
    /**
     * fillSignCard writes this value to the card, so it must hold the time shown on screen before
     * any save or hand-off.
     */
    long eventTimeSeconds = 0;  // 记录的事件时间（秒）
    /**
     * Overwritten in refreshViews from the card's duration whenever a card is present.
     */
    int duration = 30;    // 时长

    /**
     * 刷新时间展示：day 标签，小时分钟
     */
    private void refreshTimeValue() {
        // Zero or less means no time has been loaded or picked yet, so the label keeps its
        // previous text.
        if(eventTimeSeconds <= 0){
            return;
        }
        timeValueTv.setText(formatEventTime(eventTimeSeconds));
    }

    /**
     * Rebuilds the label area from weightTags on each call: a new TagFlowAdapter when there are
     * tags, otherwise the placeholder texts. A tag click and an adapter item click both open
     * AddLabelActivity with the current list, and the choice comes back as a LabelsChooseEvent.
     */
    private void refreshLabelViews() {
    if (weightTags != null && weightTags.size() > 0) {
      labelFlowLayout.setVisibility(View.VISIBLE);
      tvWeightTagName.setVisibility(View.GONE);
      tvWeightTag.setVisibility(View.GONE);
      ViewGroup.LayoutParams layoutParams = labelFlowLayout.getLayoutParams();
      // The height has to go back to WRAP_CONTENT because the empty branch pins it to 50dp;
      // without this the tags would stay clipped to that height.
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      labelFlowLayout.setLayoutParams(layoutParams);
      TagFlowAdapter tagFlowAdapter = new TagFlowAdapter(this, weightTags);
      tagFlowAdapter.setType1SolidColor(-1447447); tagFlowAdapter.setType2SolidColor(-1447447);
      labelFlowLayout.setAdapter(tagFlowAdapter);
      labelFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
          AddLabelActivity.to(FoodPicSignActivity.this, weightTags, signType);
          return false;
        }
      });
      tagFlowAdapter.setOnItemClickListener((view, view1, position, id) -> {
        AddLabelActivity.to(FoodPicSignActivity.this, weightTags, signType);
      });
    } else {
            // INVISIBLE rather than GONE keeps the view in the layout, so its fixed 50dp height
            // still reserves the row beside the placeholder texts.
            labelFlowLayout.setVisibility(View.INVISIBLE);
            tvWeightTagName.setVisibility(View.VISIBLE);
            tvWeightTag.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = labelFlowLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(this, 50.0F);
            labelFlowLayout.setLayoutParams(layoutParams);
        }
    }

  /**
   * Observer of the latest submit call; onDestroy disposes it so that a response arriving late no
   * longer calls hideLoadDialog or finish.
   */
  private HttpErrorObserver<SignCard> subscriber;

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is used; data work goes through the repositories and QueryPlanViewModel
        // directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_pic_sign;
    }

    /**
     * Save path for a new card from the save button: it stamps the creation time in seconds, then
     * takes the same path that edit mode uses.
     */
    private void setCreateTimeAndSave() {
    if (signCard == null) {
      signCard = new SignCard();
    }
    signCard.setCreateTime((int) (System.currentTimeMillis() / 1000));
    saveAndReturn();
  }

    /**
     * Copies the screen state into signCard, creating one if needed, without saving anything.
     * saveAndReturn and every hand-off to NewFoodSignActivity call it first. Questions are
     * cleared, and the user id, type and name are set again on each call.
     */
    private void fillSignCard() {
    if (signCard == null) {
      signCard = new SignCard();
    }
    signCard.setUserSignCardQuestions(null);
        signCard.setUserId(UserInfoCache.getInstance().getUserId());
        signCard.setCardType(signType);
        signCard.setCardName(cardName);
        signCard.setEventTime((int) eventTimeSeconds);
        // afterthought becomes 0 when the event time falls on today's calendar day and 1
        // otherwise, as DateUtils.isSameDay decides.
        boolean didYesterDay = DateUtils.isSameDay(new Date(eventTimeSeconds * 1000L), new Date());
        if (didYesterDay) {
        signCard.setAfterthought(0);
        } else {
        signCard.setAfterthought(1);
        }
        // A zero event time is replaced by the current time in seconds.
        if (signCard.getEventTime() <= 0) {
        signCard.setEventTime((int) (System.currentTimeMillis() / 1000));
        }
        if (foods != null && foods.size() > 0) {
        signCard.setFoods(JSON.toJSONString(foods));
        } else {
        signCard.setFoods(null);
        }
        // With no images the card keeps its previous images JSON. The JSON written here can still
        // include the placeholder entry; saveCard sets the field again from the list without
        // placeholders.
        if (images != null && images.size() > 0) {
        signCard.setImages(JSON.toJSONString(images));
        }
        // Blank text is stored as null; any other text is trimmed first.
        if (StringUtils.isBlank(textInputEt.getText().toString())) {
        signCard.setText(null);
        } else {
        signCard.setText(textInputEt.getText().toString().trim());
        }
        // Each tag becomes a WeightLabel owned by the current user, and the result replaces the
        // card's labels. The tags are also saved through WeightTagRepository on the io scheduler,
        // with no result or error handling.
        if (weightTags != null && weightTags.size() > 0) {
            List<WeightLabel> labels = new ArrayList<>();
            int count = weightTags.size();
            for (int i = 0; i < count; i++) {
                WeightTag weightTag = weightTags.get(i);
                WeightLabel label = new WeightLabel();
                label.setName(weightTag.getTagName());
                label.setType(weightTag.getType());
                label.setUserid(UserInfoCache.getInstance().getUserId());
                labels.add(label);
            }
            if (labels.size() > 0) {
            signCard.setLabels(JSON.toJSONString(labels));
            }
            new WeightTagRepository().saveTags(this, weightTags).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } else if (!TextUtils.isEmpty(signCard.getLabels())) {
            // Only the diet-plan label that updatePlanLabel keeps on the card stays.
            List<WeightLabel> labels = JSON.parseArray(signCard.getLabels(), WeightLabel.class);
            // Example: labels of type 1 and type 4 leave only the type-4 entry; when none is type
            // 4, the field becomes null.
            labels.removeIf(label -> label.getType() != 4);
            signCard.setLabels(labels.isEmpty() ? null : JSON.toJSONString(labels));
        }
    }

    /**
     * 拼接食物名称和份量
     */
    private void buildFoodSummary() {
    StringBuilder foodNames = new StringBuilder();
    int n = foods == null ? 0 : foods.size();
    for (int i = 0; i < n; i++) {
      SignCard.UserSignCardFood food = foods.get(i);
      foodNames.append(food.getFoodName() + " ");
      if (food.getCount() > 0 || food.getUnit() != null) {
        foodNames.append(food.getCount() + food.getUnit());
      }
      if (i != n - 1) {
        foodNames.append("");
      }
    }
  }

    /**
     * Asks whether to save before leaving. The negative button finishes without saving; the
     * positive one runs saveAndReturn, which finishes once the server call succeeds. Nothing is
     * shown once the activity is already finishing.
     */
    private void showUnsavedDialog() {
    if (isFinishing()) {
      return;
    }
    Dialog dialog = new MessageDialogBuilder(FoodPicSignActivity.this, "返回前是否保存已添加的数据？").setNegativeButton("", (dialog1, which) -> {
      dialog1.dismiss();
      finish();
    }).setPositiveButton("", (dialog1, which) -> {
      dialog1.dismiss();
      saveAndReturn();
    }).setCancelable(true).setTitle("").create();
    dialog.show();

  }

    /**
     * Redraws the header, button colors and fixed icons, then pulls foods, images, event time and
     * text from signCard when there is one. Each list is cleared only when the card has matching
     * JSON, so a card without foods or images leaves the earlier entries in place.
     */
    private void refreshViews() {
        int skinColor = SkinResourceManager.getInstance(this).getCurrentSkin().getSkinColor();
    tvTip.setText("" + cardName + "");
    titleTv.setText("" + cardName);
        // Outside edit mode the button looks disabled while isInputEmpty is true; in edit mode it
        // always looks active.
        if (!isEditModel) {
            if (isInputEmpty()) {
                nextLl.setSolidColor(ResourceUtils.getColor(R.color.color_F5F5F5));
                tvSure.setTextColor(ResourceUtils.getColor(R.color.color_C7C7C7));
            } else {
                nextLl.setSolidColor(skinColor);
                tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        } else {
            nextLl.setSolidColor(skinColor);
            tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    timeIconIv.setImageResource(R.drawable.ic_sign_card_item_time);
    timeTextTv.setText("");
    durationTextTv.setText(""); // 默认值
    durationIconIv.setImageResource(R.drawable.ic_sign_card_item_satiety);
    textInputEt.setHint(ResourceUtils.getString(R.string.hint_sign_input));

    if (signCard != null) {
      String imagesStr = signCard.getImages();
      // duration is taken from the card here, before any of the card's lists are read.
      duration = CardTypeUtils.c(signCard.getDuration());
      if (!TextUtils.isEmpty(signCard.getFoods())) {
        foods.clear();
        List<SignCard.UserSignCardFood> array = JSON.parseArray(signCard.getFoods(), SignCard.UserSignCardFood.class);
        if (array != null && array.size() > 0) {
          foods.addAll(array);
        }
      }
      if (!TextUtils.isEmpty(imagesStr)) {
        images.clear();
        List<String> array = JSON.parseArray(imagesStr, String.class);
        if (array != null && array.size() > 0) {
          images.addAll(array);
        }
        // refreshPhotoGrid removes and re-adds the placeholder, so the second call below leaves
        // the list unchanged.
        refreshPhotoGrid();
      }
      // Both time fields take the card's value, so a later time pick uses this day as its base.
      eventTime = signCard.getEventTime();
      eventTimeSeconds = signCard.getEventTime();
      if (signCard.getText() != null) {
        // When this runs after onCreate has added the TextWatcher, for example from the async
        // lookup in queryCardsForDay, setText fires afterTextChanged, which sets hasChanged and
        // recolors the save button.
        textInputEt.setText(signCard.getText());
      }
      // Clearing focus keeps the soft keyboard from opening on the loaded text.
      textInputEt.clearFocus();
    }
    refreshPhotoGrid();
    buildFoodSummary();
    refreshTimeValue();
  }

  /**
   * Appends labels parsed from signCard to weightTags, so a caller must clear the list first when
   * it may hold old tags, as onNewIntent does. signCard must be non-null. Labels are drawn before
   * the other views.
   */
  private void refreshData() {
    if (signCard.getLabels() != null) {

      List<WeightLabel> array = JSON.parseArray(signCard.getLabels(), WeightLabel.class);

      if (array != null && array.size() > 0) {
        int n = array.size();
        for (int i = 0; i < n; i++) {
          WeightLabel label = array.get(i);
          WeightTag weightTag = new WeightTag();
          weightTag.setType(label.getType());
          weightTag.setTagName(label.getName());
          weightTags.add(weightTag);
        }
      }
    }
    refreshLabelViews();
    refreshViews();
  }

    /**
     * Keeps a single placeholder at the end while there is room. Example: with 8 real photos it
     * appends one, giving 9 entries; with 9 real photos none is added. The cast works because
     * images is the ArrayList created with the field.
     */
    private void refreshPhotoGrid() {
        if (nineGridLayout == null) {
            return;
        }
        // 列表末尾以 res 开头的是“添加图片”的占位项
        if (images != null && images.size() > 0) {
            // A trailing placeholder is removed first, so calling this repeatedly never stacks
            // placeholders.
            if (images.get(images.size() - 1).startsWith("res")) {
                images.remove(images.size() - 1);
            }
        }
        if (images.size() <= (MAX_PHOTO_COUNT - 1)) {
            images.add("res:///2131231366");
        }

        nineGridLayout.setIsShowTitle(true);
        nineGridLayout.setVisibility(View.VISIBLE);
        nineGridLayout.setUrlList((ArrayList<String>) images);
    }


    /**
     * Shown from onCreate when no user is logged in. The dialog gets type 6, and its callback
     * receives a Boolean: false finishes the activity, true shows the loading dialog.
     */
    private void showLoginTipDialog() {
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
        warmTipDialog.setCallback(new com.fenvatia.library.util.a<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                if (!aBoolean) {
                    finish();
                } else {
                    showLoadDialog(true);
                }
            }
        });
    }

    /**
     * Opens the picker seeded with the card's event time and replaces only the time of day,
     * keeping the calendar day. Example: picking 8:30 gives the day's start plus 8*3600 + 30*60,
     * that is the day's start plus 30600 seconds.
     */
    private void showTimeDialog() {
        TimeDialogFragment timeDialogFragment = new TimeDialogFragment();
        Bundle bundle = new Bundle();
    bundle.putInt("date", signCard.getEventTime());
        timeDialogFragment.setArguments(bundle);
        timeDialogFragment.show(getSupportFragmentManager(), "TimeDialogFragment");

        timeDialogFragment.setOnTimeSelectListener(new TimeDialogFragment.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int hour, int time) {
                hasChanged = true;
                int todaySeconds;
                // When eventTime is still zero, the card's own time gives the day.
                if (eventTime != 0) {
                todaySeconds = startOfDaySeconds(eventTime);
                } else {
                  todaySeconds = startOfDaySeconds(signCard.getEventTime());
                }
                int hourSeconds = hour * 60 * 60;
                int minutesSeconds = time * 60;
                eventTimeSeconds = todaySeconds + hourSeconds + minutesSeconds;
                eventTime = (int) eventTimeSeconds;
              // The card is updated at once; fillSignCard later writes the same value from
              // eventTimeSeconds.
              signCard.setEventTime(eventTime);

                refreshTimeValue();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Opens the screen for a result with REQUEST_CODE. fromHomeAdd and didChanged are always false
     * here, and the card and food list extras are only added when they are non-null.
     */
    public static void to(AppCompatActivity context, int type, SignCard fromSignCard, boolean isEditModel, ArrayList<DietItemBean> selectFoodNames) {
        Intent intent = new Intent(context, FoodPicSignActivity.class);
        intent.putExtra("signType", type);
        intent.putExtra("isEditModel", isEditModel);
        if (selectFoodNames != null) {
            intent.putParcelableArrayListExtra("selectFoodNames", selectFoodNames);
        }
    if (fromSignCard != null) {
      intent.putExtra("signCard", fromSignCard);
    }
        intent.putExtra("fromHomeAdd", false);
        intent.putExtra("didChanged", false);
        context.startActivityForResult(intent, REQUEST_CODE);
    }
    public static final int REQUEST_CODE = 1010;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1001) {
                // The returned serializable list replaces the whole foods list.
                foods = (List<SignCard.UserSignCardFood>) data.getSerializableExtra("result");
                hasChanged = true;
            }

            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // The placeholder is removed before appending so that the new photo lands before
                // it; refreshPhotoGrid adds it back afterwards.
                if (images.size() > 0) {
                    if (images.get(images.size() - 1).startsWith("res")) {
                        images.remove(images.size() - 1);
                    }
                }
        // Luban writes into ApiConfig.IMAGE_DIR, so the directory has to exist first.
        File dir = new File(ApiConfig.IMAGE_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Compression runs on the io scheduler and the result is handled on the main
                // thread. Errors become an empty stream, so a failed compression adds nothing and
                // does not crash.
                Flowable.just(resultUri).observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(list -> top.zibin.luban.Luban.with(getApplicationContext()).setTargetDir(ApiConfig.IMAGE_DIR).load(list).get())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError((Consumer<Throwable>) throwable -> {
                        })
                        .onErrorResumeNext(Flowable.empty()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List<File>>) list -> {
              for (File file : list) {
                images.add(file.getAbsolutePath());
              }
              hasChanged = true;
              updateSubmitButton();
                                refreshPhotoGrid();
                        });
            }
        }
    }

    /**
     * Three modes: from the home add flow the filled card is handed to NewFoodSignActivity without
     * saving; in edit mode any change brings up the save prompt; for a new card the prompt appears
     * only when something changed and the input is not empty.
     */
    @Override
    public void onBackPressed() {
        if (fromHomeAdd) {
            fillSignCard();
            NewFoodSignActivity.toActivity(FoodPicSignActivity.this, signCard, fromHomeAdd, hasChanged);
            finish();
        } else if (isEditModel) {
            if (hasChanged) {
                showUnsavedDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            if (hasChanged && !isInputEmpty()) {
                showUnsavedDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        needRestartApp = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(FoodPicSignActivity.this, Color.WHITE, true);
        // signType defaults to 1001 when the extra is missing, so the branches below always have a
        // type to compare.
        signType = getIntent().getIntExtra("signType", 1001);
        fromHomeAdd = getIntent().getBooleanExtra("fromHomeAdd", false);
        isEditModel = getIntent().getBooleanExtra("isEditModel", false);
        hasChanged = getIntent().getBooleanExtra("didChanged", false);
        if (signType == 1001) {
            cardName = "";
        } else if (signType == 1002) {
            cardName = "";
        } else if (signType == 1003) {
            cardName = "";
        } else if (signType == 1004) {
            cardName = "";
        } else if (signType == 1005) {
            cardName = "";
        } else if (signType == 1006) {
            cardName = "";
        } else if (signType == 1007) {
            cardName = "";
        }

        // The plan observer fires each time loadPlanForTime's query publishes a result, which
        // happens after the card is known.
        planViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(QueryPlanViewModel.class);
        planViewModel.getDietPlan().observe(this, new Observer<DietPlanBean>() {
            @Override
            public void onChanged(@Nullable DietPlanBean dietPlanBean) {
                WeightLabel label = new WeightLabel();
                label.setType(4);
                label.setUserid(UserInfoCache.getInstance().getUserId());
                // With a plan, the type-4 label takes the plan's name and the plan's numbers are
                // copied into the fields before the label goes onto the card. A missing activity
                // model falls back to 1.
                if (dietPlanBean != null) {
                label.setName(dietPlanBean.getPlanName());
                planName = dietPlanBean.getPlanName();
                planCaloryGap = dietPlanBean.getCaloryGap();
                planActivityModel = dietPlanBean.getActivityModel() != null ? dietPlanBean.getActivityModel() : 1;
                planYear = dietPlanBean.getYear();
                planSex = dietPlanBean.getSex();
                planHeight = dietPlanBean.getHeight();
                updatePlanLabel(label);
                } else {
                    label.setName("");
                planName = "";
                    planActivityModel = 1;
                    UserBaseModel baseModel = UserInfoCache.getInstance().getUserBaseModel();
                    if (baseModel != null) {
                        planYear = baseModel.getYear();
                        planHeight = baseModel.getHeight();
                        planSex = baseModel.getSex();
                    }
                }
            }
        });

        // Clearing focus before the photo dialog keeps the keyboard from staying on top of it.
        nineGridLayout.setOnCLickAddPhoto(new NineGridView.OnClickAddPhotoListener() {
            @Override
            public void onClickAddPhoto() {
                textInputEt.clearFocus();
                showTakePhotoDialog();
            }
        });

    // A card passed in has its labels turned into tags, then its day's plan is queried and the
    // screen drawn. Here views are drawn before labels, the reverse of refreshData.
    if (getIntent().getSerializableExtra("signCard") != null) {
      signCard = (SignCard) getIntent().getSerializableExtra("signCard");
      List<WeightLabel> array = null;
      array = JSON.parseArray(signCard.getLabels(), WeightLabel.class);

      if (array != null && array.size() > 0) {
        int n = array.size();
        for (int i = 0; i < n; i++) {
          WeightLabel label = array.get(i);
          WeightTag weightTag = new WeightTag();
          weightTag.setType(label.getType());
          weightTag.setTagName(label.getName());
          weightTags.add(weightTag);
        }
      }
      loadPlanForTime(signCard.getEventTime());
      refreshViews();
      refreshLabelViews();
    } else {
      // A new card starts at the current time in seconds, with the type and name already set.
      signCard = new SignCard();
      signCard.setCardType(signType);
      signCard.setCardName(cardName);
      signCard.setSatiety("");
      eventTime = (int) (System.currentTimeMillis() / 1000);
      signCard.setEventTime(eventTime);
      // The home add flow skips the lookup; otherwise, if the user already has a card of this type
      // today, queryCardsForDay loads it and switches to edit mode.
      if (!fromHomeAdd) {
        queryCardsForDay(signType, (int) (System.currentTimeMillis() / 1000), false);
      }
    }

        // Guarded because EventBus throws when the same subscriber is registered twice, for
        // example if onCreate runs again on an instance that was never unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        textInputEt.setOnTouchListener(this);
        // The watcher shows a toast once the text seen before a change is longer than 139
        // characters; it does not cut the text. afterTextChanged marks the screen as changed and
        // recolors the save button.
        textInputEt.addTextChangedListener(new TextWatcher() {
      CharSequence temp;

      @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (temp != null) {
          if (temp.length() > 139) {
            Toast toast = Toast.makeText(getApplicationContext(), "最多输入140个字", Toast.LENGTH_LONG);
            toast.show();
          }
        }
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasChanged = true;
                updateSubmitButton();
            }
        });
        // The login prompt goes last, after the card and watchers are set up.
        if (!UserInfoCache.getInstance().isLogin()) {
            showLoginTipDialog();
        }
    }

  /**
   * Reuses this instance for a new launch: the card is replaced only when the intent carries one,
   * the flags are read again, then tags and foods are cleared so that refreshData can rebuild them
   * from the card. isEditModel keeps its old value.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent.getSerializableExtra("signCard") != null) {
      signCard = (SignCard) intent.getSerializableExtra("signCard");
    }
        fromHomeAdd = intent.getBooleanExtra("fromHomeAdd", false);
        hasChanged = intent.getBooleanExtra("didChanged", false);
        weightTags.clear();
    foods.clear();
        refreshData();
    }

    /**
     * Takes the event's list object as the new weightTags, so later changes made through that
     * reference also show up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelsChange(LabelsChooseEvent labelsChangeEvent) {
        weightTags = labelsChangeEvent.weightTags;
        refreshLabelViews();
    }

    /**
     * Registered without a thread mode, so EventBus calls it on the posting thread; it changes
     * views, so it expects to be posted from the main thread.
     */
    @Subscribe
    public void onDeletePhotoEvent(EventModels.PositionEvent deletePhotoEvent) {
        if (nineGridLayout == null) {
            return;
        }
        int deletePosition = deletePhotoEvent.getPosition();
        // A position past the end of images is ignored, and only the save button is recolored.
        if (images != null && deletePosition < images.size()) {
            images.remove(deletePosition);
            // After a photo is removed there is room again, so a placeholder is appended unless
            // the last entry is one already.
            if (images.size() <= (MAX_PHOTO_COUNT - 1)) {
                if (!images.get(images.size() - 1).startsWith("res")) {
                    images.add("res:///2131231366");
                }
            }
            // The grid drops the same position itself rather than getting the whole list again.
            nineGridLayout.removeItem(deletePosition);
            hasChanged = true;
        }
        updateSubmitButton();
    }

    /**
     * Disposing the submit observer and unregistering from EventBus stop callbacks into the
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * While the text box can scroll, the parent is asked not to steal the touch until the finger
     * lifts. Returning false lets the EditText handle the event as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.text_input_et) {
            if (isTextScrollable(textInputEt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Dispatches clicks on the bound views by id.
     */
    @OnClick({2131296832, R.id.next_ll, 2131297897, 2131296542, 2131297241})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weight_tag:
                AddLabelActivity.to(FoodPicSignActivity.this, weightTags, signType);
                break;
            case R.id.time_ll:
                textInputEt.clearFocus();
                showTimeDialog();
                break;
            case R.id.nine_grid_layout:
            case R.id.content_ll:
                textInputEt.clearFocus();
                ViewUtil.hideSoftInput(textInputEt);
                break;
            // Applies the same decision as onBackPressed, but calls the parent implementation
            // directly.
            case R.id.id_left_layout:
                if (fromHomeAdd) {
                    fillSignCard();
                  NewFoodSignActivity.toActivity(FoodPicSignActivity.this, signCard, fromHomeAdd, hasChanged);
                    finish();
                } else if (isEditModel) {
                    if (hasChanged) {
                        showUnsavedDialog();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    if (hasChanged && !isInputEmpty()) {
                        showUnsavedDialog();
                    } else {
                        super.onBackPressed();
                    }
                }
                break;
            case R.id.next_ll:
                // Proceeds only when ClickUtils.isClickable allows a click on this id. A new card
                // with empty input shows a message and is not saved; edit mode and non-empty new
                // cards go to the save paths.
                if (ClickUtils.isClickable(R.id.next_ll, 300)) {
                    if (isInputEmpty() && !isEditModel) {
                        com.fenvatia.library.util.b.a("", MainApplication.mContext);
                        return;
                    }

                    if (isEditModel) {
                        saveFromEditMode();
                    } else {
                        setCreateTimeAndSave();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存自动更改餐次
     */
  private void saveFromEditMode() {
    // Edit mode uses the same save path; queryCardsAndSave then matches the stored card by day and
    // type.
    saveAndReturn();
  }

  private float getDayCalory() {
    CalorieCalculator calculator = CalorieCalculator.getInstance(MainApplication.mContext);
    return calculator.getDailyCalory(signCard.getEventTime());
  }

  /**
   * Totals carbohydrate, protein, fat and calories from the foods JSON already on the card, so it
   * must run after fillSignCard. Each total starts at null and stays null when no food has that
   * value. Example: carbohydrate 10, null and 5 gives 15.
   */
  private void sumFoodNutrition() {
    //统计热量，蛋白质，碳水，脂肪
    this.signCard.setCarbohydrate(null);
    this.signCard.setProtein(null);
    this.signCard.setFat(null);
    this.signCard.setCalory(null);
    if (this.signCard.getFoods() != null) {

      List<SignCard.UserSignCardFood> array = null;
      array = JSON.parseArray(this.signCard.getFoods(), SignCard.UserSignCardFood.class);
      for (SignCard.UserSignCardFood food : array) {
        if (food.getCarbohydrate() != null) {
          if(signCard.getCarbohydrate() != null) {
            signCard.setCarbohydrate(signCard.getCarbohydrate() + food.getCarbohydrate());
          } else {
            signCard.setCarbohydrate(food.getCarbohydrate());
          }
        }
        if (food.getFat() != null) {
          if(signCard.getFat() != null) {
            signCard.setFat(signCard.getFat() + food.getFat());
          } else {
            signCard.setFat(food.getFat());
          }
        }
        if (food.getProtein() != null) {
          if(signCard.getProtein() != null) {
            signCard.setProtein(signCard.getProtein() + food.getProtein());
          } else {
            signCard.setProtein(food.getProtein());
          }
        }
        if (food.getCalory() != null) {
          if(signCard.getCalory() != null) {
            signCard.setCalory(signCard.getCalory() + food.getCalory());
          } else {
            signCard.setCalory(food.getCalory());
          }
        }
            }
        }
    }

  /**
   * Reads the foods JSON already on the card, not the foods list, so it reflects what fillSignCard
   * or the loaded card last wrote. Input is empty only when that JSON is blank or [], the trimmed
   * text is empty, and the grid holds no real photo.
   */
  private boolean isInputEmpty() {
    return (StringUtils.isBlank(this.signCard.getFoods()) || this.signCard.getFoods().equals("[]")) && TextUtils.isEmpty(textInputEt.getText().toString().trim()) && hasOnlyPlaceholderPhotos();
  }

  /**
   * True for a null or empty list, or one that holds only entries starting with res. Example: a
   * lone placeholder counts 1 of 1 and gives true; a file path plus the placeholder gives false.
   */
  private boolean hasOnlyPlaceholderPhotos() {
        if (images == null || images.size() <= 0) {
            return true;
        }
        int resSize = 0;
        for (String imageId : images) {
            if (imageId.startsWith("res")) {
                resSize++;
        }
        }
        return images.size() == resSize;
    }

    /**
     * Uses the same color rule as refreshViews: the disabled look only for empty input outside
     * edit mode.
     */
    private void updateSubmitButton() {
    int skinColor = SkinResourceManager.getInstance(this).getCurrentSkin().getSkinColor();
    if (isInputEmpty() && !isEditModel) {
      if (isInputEmpty()) {
                nextLl.setSolidColor(ResourceUtils.getColor(R.color.color_F5F5F5));
                tvSure.setTextColor(ResourceUtils.getColor(R.color.color_C7C7C7));
            } else {
                nextLl.setSolidColor(skinColor);
                tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        } else {
            nextLl.setSolidColor(skinColor);
            tvSure.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    /**
     * Asks for the diet plan of the day holding the given time, with zero meaning now. The answer
     * arrives through the getDietPlan observer set up in onCreate.
     */
    private void loadPlanForTime(int eventTime) {
        long ts = eventTime == 0 ? (int) (System.currentTimeMillis() / 1000) : eventTime;
        String dayStr = DateUtils.formatDay(new Date(ts * 1000));
        planViewModel.queryDietPlan(dayStr);
    }

  /**
   * Returns local midnight of the timestamp's day in the device's default time zone. Multiplying
   * by 1000L keeps the millisecond value in a long, since seconds times 1000 does not fit in an
   * int.
   */
  private int startOfDaySeconds(int timestamp) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timestamp * 1000L);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return (int) (cal.getTimeInMillis() / 1000);
  }

  /**
   * Sends the card as an update when exist is true and as an add otherwise, on the io scheduler
   * with results on the main thread. Success posts SignCardPostEvent with the returned card and
   * finishes; errors only hide the loading dialog before the default error handling.
   */
  private void submitToServer(boolean exist) {
    subscriber = new HttpErrorObserver<SignCard>(FoodPicSignActivity.this) {
      @Override
      public void onError(Throwable e) {
        hideLoadDialog();
        super.onError(e);
      }

      @Override
      public void onNext(SignCard signCard) {
        hideLoadDialog();
        EventBus.getDefault().post(new EventModels.SignCardPostEvent(exist, signCard));
        // Result code 1 is RESULT_FIRST_USER, not RESULT_OK (-1), so a caller has to check for 1.
        setResult(1);
        finish();
      }

      @Override
      public void onComplete() {

      }
    };
    if (exist) {
      signCardRepository.updateSignCard(signCard).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    } else {
      signCardRepository.addSignCard(signCard).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
  }

  /**
   * Puts the given plan label on the card in place of the first type-4 label found, appending it
   * at the end. A card with no labels gets a list holding only this label.
   */
  private void updatePlanLabel(WeightLabel weightLabel) {
        if (signCard.getLabels() != null) {
            List<WeightLabel> labels = null;
            labels = JSON.parseArray(signCard.getLabels(), WeightLabel.class);
            Iterator<WeightLabel> iterator = labels.iterator();
            while (iterator.hasNext()) {
                WeightLabel label = iterator.next();
                if (label.getType() == 4) {
                    iterator.remove();
                    break;
                }
            }

            labels.add(weightLabel);
            signCard.setLabels(JSON.toJSONString(labels));

        } else {
            List<WeightLabel> labels = new ArrayList<>();

            labels.add(weightLabel);
            signCard.setLabels(JSON.toJSONString(labels));
        }
    }

    /**
     * Plain launch for a new card of the given type; no result comes back to the caller.
     */
    public static void to(Context context, int type) {
        Intent intent = new Intent(context, FoodPicSignActivity.class);
        intent.putExtra("signType", type);
        intent.putExtra("isEditModel", false);
        intent.putExtra("fromHomeAdd", false);
        intent.putExtra("didChanged", false);
        context.startActivity(intent);
    }


    /**
     * isSearch becomes isEditModel and isFromAdd becomes fromHomeAdd. setFlags replaces every flag
     * set before it, leaving only FLAG_ACTIVITY_CLEAR_TOP on the intent.
     */
    public static void to(Context context, int type, SignCard updateUserSignCard, boolean isFromAdd, boolean isSearch, boolean hasEdit) {
        Intent intent = new Intent(context, FoodPicSignActivity.class);
        intent.putExtra("signType", type);
    if (updateUserSignCard != null) {
      intent.putExtra("signCard", updateUserSignCard);
    }
        intent.putExtra("isEditModel", isSearch);
        intent.putExtra("fromHomeAdd", isFromAdd);
        intent.putExtra("didChanged", hasEdit);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Statuses 3, 8 and 9 close the screen. Status 10 redraws the views one second later, and only
     * if the views are still bound and the activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent loginEvent) {
        switch (loginEvent.getStatus()) {
            case 3:
            case 8:
            case 9:
        hideLoadDialog();
        finish();
                break;
            case 10:
                UiManager.getInstance().getHandler().postDelayed(() -> {
            if (tvSure != null && !isFinishing()) {
                        hideLoadDialog();
                        refreshViews();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Closes any earlier dialog, swallowing errors from dismiss, before showing a new one with
     * actionId 1. A weight entry fills the card and hands it to NewFoodSignActivity without
     * finishing this screen.
     */
    public void showFirstInputDialog(boolean isFromAdd) {
        if (inputWeightDialog != null) {
            try {
                inputWeightDialog.dismiss();
            } catch (Exception e) {
            }
        }
        inputWeightDialog = new InputWeightMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 1);
        inputWeightDialog.setArguments(bundle);
        inputWeightDialog.setInputWeightListener(new InputWeightMoreDialog.InputWeightListener() {
            @Override
            public void onTextInput(String title, int status) {

            }

            @Override
            public void onCancel(int position) {
                inputWeightDialog = null;
            }

            @Override
            public void onWeightInput(InputWeightDialog.WeightInfo weight, Date date, int bmi) {
                inputWeightDialog = null;
                fillSignCard();
          NewFoodSignActivity.toActivity(FoodPicSignActivity.this, signCard, false, hasChanged, true);
            }
        });
        inputWeightDialog.show(getSupportFragmentManager(), "inputWeightDialog");
    }

    /**
     * Needs a live current activity from UiManager to host the picker.
     */
    public void showTakePhotoDialog() {
        Activity activity = UiManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // At 9 or more entries the picker opens only when exactly 9 are held and the last is the
        // placeholder, meaning 8 real photos. Nine real photos, or more than 9 entries, return at
        // once.
        if ((9 - images.size()) <= 0) {
            if (9 != images.size()) {
                return;
            }
            if (!images.get(images.size() - 1).startsWith("res")) {
                return;
            }
        }
        new PhotoPickDialogBuilder(activity).setAlbumClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The count allows the free slots: with 3 real photos plus the placeholder the
                // list holds 4, and 9 - 4 + 1 = 6, where the +1 gives back the placeholder's slot.
                // An empty list allows 9.
                com.huantansheng.easyphotos.EasyPhotos.createAlbum(FoodPicSignActivity.this, false, new GlideEngine())
                        .setCount(images.size() == 0 ? MAX_PHOTO_COUNT : (MAX_PHOTO_COUNT - images.size()) + 1).setPuzzleMenu(false)
                        .setMinFileSize(100 * 1024L)
                        .start(new com.huantansheng.easyphotos.callback.SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> selectedList, boolean isOriginal) {
                                //selectedList就是你从相册获取的照片数组
                                //isOriginal代表是否选择了原图
                                if (images != null && nineGridLayout != null) {
                                    // The placeholder is removed before compression so that the
                                    // new photos are appended before it; refreshPhotoGrid restores
                                    // it after.
                                    if (images.size() > 0) {
                                        if (images.get(images.size() - 1).startsWith("res")) {
                                            images.remove(images.size() - 1);
                                        }
                                    }
                                    List<String> array = new ArrayList<>();
                                    for (Photo photo : selectedList) {
                                        // Null entries in the selection are skipped.
                                        if (photo != null) {
                                            array.add(photo.path);
                                        }
                                    }
                          File dir = new File(ApiConfig.IMAGE_DIR);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // Compresses the selected paths into ApiConfig.IMAGE_DIR on
                                    // the io scheduler; an error is printed and then replaced by
                                    // an empty stream, so nothing is added.
                                    Flowable.just(array).observeOn(io.reactivex.schedulers.Schedulers.io())
                                            .map(list -> top.zibin.luban.Luban.with(getApplicationContext()).setTargetDir(ApiConfig.IMAGE_DIR).load(array).get())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .doOnError((Consumer<Throwable>) throwable -> {
                                                throwable.printStackTrace();
                                            })
                                            .onErrorResumeNext(Flowable.empty())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe((Consumer<List<File>>) o -> {

                              for (File file : o) {
                                images.add(file.getAbsolutePath());
                              }
                              hasChanged = true;
                              updateSubmitButton();
                                            refreshPhotoGrid();
                                            });
                                }
                            }
                        });
                dialog.dismiss();

            }
        }).setCameraClickListener((dialog, which) -> {
            // The camera result goes to TakePhotoCallback with this activity.
            com.huantansheng.easyphotos.EasyPhotos.createCamera(this).setFileProviderAuthority(getPackageName() + ".fileprovider")
                    .setMinFileSize(100 * 1024L)
                    .start(new TakePhotoCallback(FoodPicSignActivity.this));
            dialog.dismiss();
        })
                .setCancelClickListener((dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Compares the scroll offset with the range between the text layout height and the visible
     * height inside the compound padding. Example: layout 600 and visible 400 give a range of 200,
     * and scrollY 0 is below 199, so it is scrollable. A range of zero or less, where all text
     * fits, gives false.
     */
    private boolean isTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() -
                editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

  /**
   * Formats seconds as HH:mm, measured against local midnight today. The first branch covers times
   * from that midnight up to the next; the next two test how far the time lies before it, under
   * one day and under two days. Anything else also gets a date string built with the yyyy/MM/dd
   * pattern, followed by a space.
   */
  private String formatEventTime(long timeSeconds) {
    Calendar date = Calendar.getInstance();
    date.setTimeInMillis(timeSeconds * 1000L);

    Calendar todayStartDate = Calendar.getInstance();
    todayStartDate.set(Calendar.HOUR_OF_DAY, 0);
    todayStartDate.set(Calendar.MINUTE, 0);
    todayStartDate.set(Calendar.SECOND, 0);
    todayStartDate.set(Calendar.MILLISECOND, 0);
    if (date.getTimeInMillis() - todayStartDate.getTimeInMillis() >= 0 &&
        date.getTimeInMillis() - todayStartDate.getTimeInMillis() < 24 * 60 * 60 * 1000L) {
      return ViewUtils.twoDigitString(date.get(Calendar.HOUR_OF_DAY)) + ":"
          + ViewUtils.twoDigitString(date.get(Calendar.MINUTE));
    } else if ((todayStartDate.getTimeInMillis() - date.getTimeInMillis()) < 24 * 60 * 60 * 1000L) {
      return "" + ViewUtils.twoDigitString(date.get(Calendar.HOUR_OF_DAY)) + ":"
          + ViewUtils.twoDigitString(date.get(Calendar.MINUTE));
    } else if ((todayStartDate.getTimeInMillis() - date.getTimeInMillis()) < 2 * 24 * 60 * 60 * 1000L) {
      return "" + ViewUtils.twoDigitString(date.get(Calendar.HOUR_OF_DAY)) + ":"
          + ViewUtils.twoDigitString(date.get(Calendar.MINUTE));
    } else {
        String dateFormat = com.fenvatia.library.util.d.a(date.getTime(), "yyyy/MM/dd");
      return dateFormat + " " + ViewUtils.twoDigitString(date.get(Calendar.HOUR_OF_DAY)) + ":"
          + ViewUtils.twoDigitString(date.get(Calendar.MINUTE));
        }
    }

  /**
   * 埋点：保存点击
   */
  private void trackSaveClick(SignCard card) {
    AnalyticsTracker.trackEvent("save_click");
  }

  /**
   * Looks up the user's cards of the given type in the local window from that day's midnight up to
   * the next day's midnight, in seconds. MILLISECOND is not reset, but dividing by 1000 drops it.
   * Adding a day through Calendar handles month and year ends.
   */
  private void queryCardsForDay(int myNoteType, int timeSeconds, boolean isFromAdd) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeSeconds * 1000L);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    int todayStartSeconds = (int) (calendar.getTimeInMillis() / 1000);
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    int addDays = (int) (calendar.getTimeInMillis() / 1000);
    signCardRepository.getDao(getApplicationContext(), SignCardDao.class).querySignCards(UserInfoCache.getInstance().getUserId(), todayStartSeconds, addDays, myNoteType)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<List<SignCard>>() {

      @Override
      public void onNext(List<SignCard> signCards) {
        // Only the first match is taken; it becomes the screen's card and switches on edit mode.
        if (signCards != null && signCards.size() > 0) {
          signCard = signCards.get(0);
          isEditModel = true;
        }
        // signCard is non-null here, because onCreate creates a card before starting this lookup.
        loadPlanForTime(signCard.getEventTime());
        refreshData();
      }

      @Override
      public void onError(Throwable e) {

        e.printStackTrace();

        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT);
        toast.show();
        hideLoadDialog();
      }

      @Override
      public void onComplete() {

      }
    });

  }

  /**
   * Repeats the day lookup for the card's own event time at save time, so picking a different day
   * changes which stored card is matched.
   */
  private void queryCardsAndSave(int type) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(signCard.getEventTime() * 1000L);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    int todayStartSeconds = (int) (calendar.getTimeInMillis() / 1000);
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    int addDays = (int) (calendar.getTimeInMillis() / 1000);

        signCardRepository.getDao(getApplicationContext(), SignCardDao.class).querySignCards(UserInfoCache.getInstance().getUserId(), todayStartSeconds, addDays, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<List<SignCard>>() {

            @Override
            public void onNext(List<SignCard> signCards) {
                if (signCards != null && signCards.size() > 0) {
                  // Taking the found card's ids turns the save into an update of the first card of
                  // this type on that day, instead of adding a second one.
                  signCard.setId(signCards.get(0).getId());
                  signCard.setLocalId(signCards.get(0).getLocalId());
                  saveCard(true);
                } else {
                    saveCard(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                toast.show();
                hideLoadDialog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

  /**
   * Sequence of every save: fill the card from the screen, then look up the day's card of this
   * type, which leads to saveCard.
   */
  private void saveAndReturn() {
    fillSignCard();
    queryCardsAndSave(signType);
  }

  /**
   * 针对图片上传
   */
  private void saveCard(boolean exist) {
    // An existing card whose input is now empty is deleted instead of saved; a true result posts
    // SignCardPositionEvent and finishes, and anything else only hides the loading dialog.
    if (exist && isInputEmpty()) {   // 已存在，并且没有内容了，删除卡片
      signCardRepository.deleteSignCard(signCard.getId(), signCard.getLocalId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpErrorObserver<Boolean>(FoodPicSignActivity.this) {
        @Override
        public void onNext(Boolean aBoolean) {
          hideLoadDialog();
          if (aBoolean) {
            EventBus.getDefault().post(new EventModels.SignCardPositionEvent());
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
      });
      return;
    }

    // Only a new card gets a fresh creation time; an update keeps the one it has.
    if (!exist) {
      signCard.setCreateTime((int) (System.currentTimeMillis() / 1000));
    }

    // Totals are worked out only after the empty check, so a deleted card is never summed.
    sumFoodNutrition();
    if (!exist) {
      AnalyticsTracker.onEvent("c_record_save");
      trackSaveClick(signCard);
    }

        showLoadDialog(true);
        // Entries are sorted by prefix: res entries are dropped, http URLs are kept as they are,
        // and everything else counts as a local file to upload. Example: an http URL, a local path
        // and the placeholder give one upload and one kept URL; the saved list is the URL followed
        // by the uploaded result.
        List<String> realImages = new ArrayList<>();//真正要上传的图片
        List<String> oldImages = new ArrayList<>();//之前传的图片
        if (images != null && images.size() > 0) {
            for (String url : images) {
                if (!url.startsWith("res") && !url.startsWith("http")) {
                    realImages.add(url);
                } else if (url.startsWith("http")) {
                    oldImages.add(url);
                }
            }
            if (realImages != null && realImages.size() > 0) {
                // When there are local files, the submit waits for the upload and happens inside
                // its callback; the return below stops the direct submit.
                OssManager.getInstance(FoodPicSignActivity.this).upload(realImages, new OssManager.UploadCallback() {
                    @Override
                    public void onSuccess(ArrayList<String> imageResults) {
                        oldImages.addAll(imageResults);
                        if (oldImages != null && oldImages.size() > 0) {
              signCard.setImages(JSON.toJSONString(oldImages));
                        }
            submitToServer(exist);
                    }

                    @Override
                    public void onError(String error) {
                        // A failed upload shows a no-network or network-error toast, depending on
                        // NetworkUtil, hides the loading dialog and does not submit the card.
                        if (!library.tool.common.NetworkUtil.getActiveNetwork(getApplicationContext())) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        hideLoadDialog();

                    }
                });
                return;
            }
        }

        // Without local files, the images field holds only the kept http URLs, or null when there
        // are none.
        if (oldImages.size() == 0) {
          signCard.setImages(null);
        } else {
          signCard.setImages(JSON.toJSONString(oldImages));
        }
  submitToServer(exist);

    }
}
