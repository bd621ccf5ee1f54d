/*
 * Lets the user pick a set of weight-record tags. All tags are loaded from WeightTagRepository and
 * shown in two flow lists: custom tags (type 2) and, only when formType is 1000, scene tags (type
 * 1). Chosen tags appear as chips in flowEditLayout, ahead of a text input built in code; typing
 * filters the loaded tags and offers new tags that are stored before being selected. selectedTags
 * and the chips in flowEditLayout are kept in the same order, so several methods use an index from
 * one to reach the other. Back or the next button saves the selection, starts a TagSyncManager
 * sync and finishes.
 */
package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseBindingMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.binding.ActivityAddLabelBinding;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.route.TagSyncManager;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.YesNoDialog;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.adapter.SearchTagAdapter;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.sign.flowadapter.TagFlowAdapter;
import com.calmedor.weightrecord.ui.tag.WeightTagManagerActivity;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddLabelActivity extends BaseBindingMVPActivity<ActivityAddLabelBinding> implements View.OnTouchListener {

  /**
   * Passed to startActivityForResult by to(), so the caller can recognise this screen's result.
   */
  public static final int REQUEST_CODE = 1012;

  /**
   * Every tag from the repository, or null until the first load arrives. New saved tags are
   * prepended, and outside formType 1000 the scene tags are stripped out, so search and submit
   * only see what this mode allows.
   */
  private List<WeightTag> tags;

  private SearchTagAdapter searchAdapter;

  private TagFlowAdapter sceneTagAdapter;// 场景标签适配器
  private TagFlowAdapter customTagAdapter;// 自定义标签适配器

  /**
   * Kept in the same order as the chip views in flowEditLayout: a scene tag at index 0, other tags
   * in the order added, and the input frame as the last child after them. showReplaceDialog and
   * the delete-key handler rely on this to turn an index in one into a position in the other.
   */
  private ArrayList<WeightTag> selectedTags = new ArrayList<>();

  private AppCompatEditText nameInput;

  /**
   * 1000 (the default when the intent has no extra) enables the scene-tag section and scene-tag
   * creation; any other value hides both.
   */
  private int formType = 1000;

  /**
   * The chip currently highlighted for deletion, or null; resetItemView clears it whenever it
   * restyles a chip.
   */
  private View selectedView;// 选中tag 要删除的样式
  private int themeColor;

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.content_ll:
        ViewUtil.hideSoftInput(nameInput);
        break;
      case R.id.tag_manager_ll:
        WeightTagManagerActivity.to(this, 1);
        break;
      case R.id.custom_manager_ll:
        WeightTagManagerActivity.to(this, 2);
        break;
      case R.id.id_left_layout:
        onBackPressed();
        break;
      case R.id.next_ll:
        // Drops repeated taps the throttle rejects, so one press cannot submit or finish twice.
        if (!TapThrottle.isTapAllowed()){
          break;
        }
        // Text still in the input is submitted first with mustClose true, so the activity finishes
        // only after that tag is resolved; with an empty input the current selection is saved at
        // once.
        if (StringUtils.isNotNullOrEmpty(nameInput.getText().toString().trim())){
          // 提交 自定义标签
          submitTagName(nameInput.getText().toString().trim(),true);
        }else{
          saveAndFinish();
        }
        break;

    }
  }

  /**
   * 标签Item 点击事件，判断标签是否新建，非新建标签放入选中区域
   *
   * @param item
   */
  private void handleTagClick(WeightTag item) {
    // Search results carry newTag true only for the create-candidates built in searchTags; those
    // must be stored before they can be selected.
    if (item.isNewTag()) {
      saveNewTag(item, false);
    } else {
      selectTag(item);
    }
  }

  /**
   * 新建标签黑皮后，需要添加到对应的Adapter中 ,实时更新选择
   *
   * @param tag
   */
  private void refreshAdapterForTag(WeightTag tag) {
    // Without adapters (tags not yet bound) there is no list to update; the tag is still selected
    // by the caller.
    if (customTagAdapter == null) {
      return;
    }
    // Adds the new tag to the list for its type and hides that list's empty hint, which
    // showCreateHint may have made visible.
    if (tag.getType() == 1) {
      sceneTagAdapter.addTag(tag);
      if (getBinding().emptyWeightLabelTv != null) {
        getBinding().emptyWeightLabelTv.setVisibility(View.GONE);
      }
    } else if (tag.getType() == 2) {
      customTagAdapter.addTag(tag);

      if (getBinding().emptyCustomLabelTv != null) {
        getBinding().emptyCustomLabelTv.setVisibility(View.GONE);
      }
    }
  }

  // 选中标签放入输入框中
  private boolean selectTag(WeightTag item) {
    // Walks the current selection and stops at the first conflict. Example: with [sceneA, customX]
    // selected, picking sceneA hits the equal name at i=0 and shows the duplicate toast, while
    // picking sceneB hits the scene-versus-scene case at i=0 and opens the replace dialog. Either
    // way false is returned and nothing is added.
    int size = selectedTags.size();
    for (int i = 0; i < size; i++) {
      if (selectedTags.get(i).getTagName().equals(item.getTagName())) {
        ToastUtil.showToast("不能重复添加", this);
        return false;
      } else if (selectedTags.get(i).getType() == 1 &&
          item.getType() == 1
      ) {
        // 添加场景标签，需要替换 已有的场景标签
        showReplaceDialog(selectedTags.get(i), item);
        return false;
      }
    }
    // The last-used time is stored as whole seconds since the epoch, cast to int.
    item.setLastTime((int) (System.currentTimeMillis() / 1000));
    addTagView(item);
    return true;
  }

  private boolean isTextScrollable(EditText editText) {
    // Compares the text layout height with the visible height inside the compound padding; a zero
    // difference means nothing can scroll, and otherwise true means the view is not at the top or
    // not at the bottom.
    int scrollY = editText.getScrollY();
    int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
    if (scrollRange == 0) {
      return false;
    }
    return scrollY > 0 || scrollY < scrollRange - 1;
  }

  /**
   * 保存新建标签，并选中
   *
   * @param item
   */
  private void saveNewTag(WeightTag item, boolean mustClose) {
    // Fills in the owner, sync and status fields before the insert; the repository call runs on
    // the io scheduler and its result comes back on the main thread.
    item.setSync(2);
    item.setUserId(UserAccountManager.getInstance().getUserId());
    item.setDefault(false);
    item.setLastTime((int) (System.currentTimeMillis() / 1000));
    item.setStatus(1);
    new WeightTagRepository().addTag(item)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<Integer>() {
          @Override
          public void onNext(Integer integer) {
            // 保存成功，显示标签文字
            item.setNewTag(false);
            refreshAdapterForTag(item);
            if (tags != null) {
              tags.add(0, item);
            }
            // Finishing waits for a successful select; if a scene tag opened the replace dialog
            // instead, the screen stays open.
            if (selectTag(item)) {
              if (mustClose) {
                saveAndFinish();
              }
            }

          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            // On failure the tag is neither added to the lists nor selected.
            ToastUtil.showToast("标签保存失败", AddLabelActivity.this);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * 将标签添加到 输入框中
   *
   * @param item
   */
  private void addTagView(WeightTag item) {
    // Hides the search results and un-highlights any chip before adding the new one.
    getBinding().searchRv.setVisibility(View.GONE);
    resetItemView(selectedView);
    // The chip is inflated without a parent and inserted into flowEditLayout further down.
    // resetItemView gives it the unselected, theme-tinted look and also clears selectedView.
    View view = LayoutInflater.from(this).inflate(R.layout.item_input_label, null);
    TextView textView = view.findViewById(R.id.name_tv);
    ImageView icView = view.findViewById(R.id.ic_view);
    AppCompatImageView removeIv = view.findViewById(R.id.remove_iv);

    textView.setText(item.getTagName());
    resetItemView(view);

    // The icon depends on the tag type: 1 scene, 2 and 4 the custom icon, 3 the plan icon; any
    // other type keeps the layout's default.
    if (item.getType() == 2) {// 自定义使用 自定义icon
      icView.setImageResource(R.drawable.ic_add_label_custom);
    } else if (item.getType() == 1) {// 场景
      icView.setImageResource(R.drawable.ic_add_label_tag);
    } else if (item.getType() == 3) {
      icView.setImageResource(R.drawable.ic_add_label_plan);
    } else if (item.getType() == 4) {
      icView.setImageResource(R.drawable.ic_add_label_custom);
    }

    //删除
    removeIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        removeTag(item, view);
      }
    });

    // 标签tag 选中
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        highlightTagView(item, view);
      }
    });

    // 场景tag 仅一个
    if (item.getType() == 1) {
      selectedTags.add(0, item);
      getBinding().flowEditLayout.addView(view, 0);
    } else {
      selectedTags.add(item);
      getBinding().flowEditLayout.addView(view, getBinding().flowEditLayout.getChildCount() - 1);
    }
    nameInput.bringToFront();
    // Clearing the input fires onTextChanged with empty text, which hides the search list.
    nameInput.setText("");
    if (getBinding().scrollView != null) {
      getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
    }
  }

  private void saveAndFinish() {
    // 点击保存后，更新相应卡片数据
    new WeightTagRepository().saveTags(this, selectedTags).subscribeOn(Schedulers.io()).subscribe();
    new TagSyncManager(selectedTags).sync();
    InputMethodManager imm = (InputMethodManager) nameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
    finish();
  }

  /**
   * Restores the unselected chip style. The background keeps the theme's RGB but replaces its
   * alpha with 0x33, about 20% opacity. selectedView is set to null even when the view passed in
   * is a different chip.
   */
  private void resetItemView(View view) {
    if (view == null) {
      return;
    }
    RoundLinearLayout background = view.findViewById(R.id.round_ll);
    TextView textView = view.findViewById(R.id.name_tv);
    ImageView icView = view.findViewById(R.id.ic_view);
    AppCompatImageView removeIv = view.findViewById(R.id.remove_iv);
    removeIv.setVisibility(View.GONE);
    background.setSolidColor(0x33000000 | (themeColor & 0xffffff));
    textView.setTextColor(themeColor);
    icView.setColorFilter(themeColor);
    selectedView = null;
  }

  /**
   * 提交自定义标签
   *
   * @param tagName
   */
  private void submitTagName(String tagName, boolean mustClose) {
    // 收集标签之前,先从已有的标签中进行查询,如果有就马上选中
    boolean exist = false;
    // Looks for an existing tag with exactly this name (case-sensitive). A match is selected
    // rather than created, and a refused select (duplicate or replace dialog) returns before any
    // finish.
    int size = tags == null ? 0 : tags.size();
    for (int i = 0; i < size; i++) {
      if (tags.get(i).getTagName().equals(tagName)){
        if (!selectTag(tags.get(i))) {
          return;
        }
        exist = true;
        break;
      }
    }
    if (!exist) {
      // Unknown names always become a custom tag (type 2); scene tags are only created from the
      // search list.
      WeightTag tag = new WeightTag();
      tag.setType(2);
      tag.setTagName(tagName);
      tag.setStatus(1);
      saveNewTag(tag, mustClose);
    } else if (mustClose) {
      saveAndFinish();
    }
  }

  /**
   * Reloads and rebinds every tag list whenever a BackEvent is posted on the default EventBus,
   * which onCreate registers for.
   */
  @Subscribe
  public void onTagChangeEvent(EventModels.BackEvent event) {
    loadTags();
  }

  private void loadTags() {
    // 请求数据
    new WeightTagRepository().getTags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<List<WeightTag>>() {
          @Override
          public void onNext(List<WeightTag> value) {
            tags = value;
            bindTagLists();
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

  private void removeTag(WeightTag item, View viewTag) {
    // Type 4 (diet plan) chips stay in the selection; only a toast is shown.
    if (item.getType() == 4) {
      ToastUtil.showToast("饮食计划标签不可删除", MainApplication.mContext);
      return;
    }
    getBinding().flowEditLayout.removeView(viewTag);
    selectedTags.remove(item);
    selectedView = null;
  }

  /**
   * 搜索关键词,填充数据(不是保存)
   *
   * @param keyword
   */
  private void searchTags(String keyword) {
    // 检索数据
    if (tags == null) {
      return;
    }
    // Matching uses the trimmed keyword; blank input hides the results instead of listing every
    // tag.
    keyword = keyword.trim();
    if (keyword.isEmpty()) {
      getBinding().searchRv.setVisibility(View.GONE);
      return;
    }
    int size = tags.size();
    boolean isCreateTag = true;
    getBinding().searchRv.setVisibility(View.VISIBLE);
    List<WeightTag> results = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      WeightTag tag = tags.get(i);
      // Results use a case-sensitive contains, but creation is offered only when no name matches
      // case-insensitively. Example: with tags "Run" and "Morning", typing "Mor" lists "Morning"
      // plus the create-candidates; typing "run" lists nothing and offers no creation, because
      // "Run" matches ignoring case.
      if (tag.getTagName().contains(keyword)) {
        results.add(tag);
      }
      if (tag.getTagName().toLowerCase().equals(keyword.toLowerCase())) {
        isCreateTag = false;
      }
    }

    // Create-candidates go after the real matches: a custom one always, and a scene one only when
    // formType is 1000.
    if (isCreateTag) {
      // 创建 个自定义标签
      WeightTag tag = new WeightTag();
      tag.setNewTag(true);
      tag.setTagName(keyword);
      tag.setType(2);
      results.add(tag);

      if (formType == 1000) {
        // 创建 一个场景标签
        tag = new WeightTag();
        tag.setNewTag(true);
        tag.setTagName(keyword);
        tag.setType(1);
        results.add(tag);
      }
    }

    // 显示出来
    searchAdapter = new SearchTagAdapter(this, results);
    searchAdapter.setKeyword(keyword);
    getBinding().searchRv.setAdapter(searchAdapter);
    searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WeightTag item = results.get(position);
        handleTagClick(item);
      }
    });
  }

  // 高亮选中的标签，并显示删除按钮
  private void highlightTagView(WeightTag item, View viewTag) {
    if (viewTag == null) {
      return;
    }
    // Diet plan chips cannot be highlighted, so they can never be removed through the delete-key
    // path.
    if (item.getType() == 4) {
      ToastUtil.showToast("饮食计划标签不可编辑", MainApplication.mContext);
      return;
    }
    // Only one chip is highlighted at a time; the previous one is restored first.
    if (selectedView != null) { // 之前已经有了选中的view，这次要替换
      resetItemView(selectedView);
    }
    RoundLinearLayout background = viewTag.findViewById(R.id.round_ll);
    TextView textView = viewTag.findViewById(R.id.name_tv);
    ImageView icView = viewTag.findViewById(R.id.ic_view);
    AppCompatImageView removeIv = viewTag.findViewById(R.id.remove_iv);
    // The highlighted look shows the remove icon, a solid theme background and white text and
    // icon; selectedView records this chip for the delete key and the replace dialog.
    removeIv.setVisibility(View.VISIBLE);
    background.setSolidColor(themeColor);
    textView.setTextColor(Color.WHITE);
    icView.setColorFilter(Color.WHITE);
    AddLabelActivity.this.selectedView = viewTag;
  }

  /**
   * 显示创建自定义标签的提示
   *
   * @param tv
   * @param type 当前创建的标签类型
   */
  private void showCreateHint(TextView tv, int type) {
    StringBuilder creatStr = new StringBuilder();
    if (type == 1) {
      creatStr.append("点击创建称重场景");
    } else if (type == 2) {
      creatStr.append("点击创建自定义标签");
    }
    SpannableString ss = new SpannableString(creatStr);
    // Both the colour and the link start at index 2, so the first two characters of the hint stay
    // plain and the rest opens the tag manager for this type.
    ss.setSpan(new ForegroundColorSpan(themeColor), 2, creatStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        WeightTagManagerActivity.to(AddLabelActivity.this, type);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(themeColor);
        ds.setUnderlineText(false);
      }
    };
    ss.setSpan(clickableSpan, 2, creatStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv.setText(ss);
    tv.setLinkTextColor(DrawableUtils.createPressedColorStateList(0xff888888, themeColor));
    // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the hint would not
    // respond to taps.
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    // The press highlight uses the theme RGB with alpha 0x7f, about half opacity.
    int highCol = 0x7f000000 | (themeColor & 0xffffff);
    tv.setHighlightColor(highCol);
    tv.setVisibility(View.VISIBLE);
  }

  // 绑定自定义标签和场景标签的列表
  private void bindTagLists() {
    if (tags == null) {
      return;
    }
    // Splits tags by type. Types other than 1 and 2 are in neither list, and the item click
    // listeners index into these local lists.
    List<WeightTag> customTags = new ArrayList<>();
    List<WeightTag> sceneTags = new ArrayList<>();
    int size = tags.size();
    for (int i = 0; i < size; i++) {
      WeightTag tag = tags.get(i);
      if (tag.getType() == 2) {
        customTags.add(tag);
      } else if (tag.getType() == 1) {
        sceneTags.add(tag);
      }
    }
    // 自定义的
    customTagAdapter = new TagFlowAdapter(this, customTags);
    getBinding().customLabelFlowLayout.setAdapter(customTagAdapter);
    customTagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WeightTag tag = customTags.get(position);
        selectTag(tag);
      }
    });
    if (customTags.size() > 0) {
      getBinding().emptyCustomLabelTv.setVisibility(View.GONE);
    } else {
      showCreateHint(getBinding().emptyCustomLabelTv, 2);
    }

    // The scene adapter is created only in this mode. In the other mode sceneTagAdapter stays null
    // and the scene section is hidden.
    if (formType == 1000) {

      // 场景标签
      sceneTagAdapter = new TagFlowAdapter(this, sceneTags);
      getBinding().weightLabelFlowLayout.setAdapter(sceneTagAdapter);

      sceneTagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          WeightTag tag = sceneTags.get(position);

          selectTag(tag);
        }
      });
      if (sceneTags.size() > 0) {
        getBinding().emptyWeightLabelTv.setVisibility(View.GONE);
      } else {
        showCreateHint(getBinding().emptyWeightLabelTv, 1);
      }
    } else {
      // 隐藏 场景标签
      getBinding().weightLabelLayout.setVisibility(View.GONE);

      // 处理列表中带去的数据
      for (int i = size - 1; i >= 0; i--) {
        WeightTag tag = tags.get(i);
        if (tag.getType() == 1) {
          tags.remove(i);
        }
      }
    }

  }

  /**
   * 场景标签提交的时候，判断是否需要覆盖
   *
   * @param oldTag
   * @param newTag
   */
  private void showReplaceDialog(WeightTag oldTag, WeightTag newTag) {
    new YesNoDialog.Builder(this, "称重场景为单选，是否将\u00a0" + oldTag.getTagName() + " 替换为 " + newTag.getTagName() + " ？")
        .setNegativeButton("否", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton("是", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The old scene tag's index in selectedTags is also its chip's child index in
            // flowEditLayout, thanks to their shared order. It is removed first, then addTagView
            // puts the new scene tag back at index 0.
            int index = selectedTags.indexOf(oldTag);
            resetItemView(selectedView);
            removeTag(selectedTags.get(index), getBinding().flowEditLayout.getChildAt(index));
            newTag.setLastTime((int) (System.currentTimeMillis() / 1000));
            addTagView(newTag);
          }
        })
        .setAutoCancel(false)
        .create().show();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The field is assigned before super.onCreate, so the base activity's creation already sees it
    // as false.
    needRestartApp = false;
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
    EventBus.getDefault().register(this);
    // formType must be read before the tags are bound. initViews must run before
    // addTagsFromIntent, because addTagView needs nameInput and inserts in front of the input
    // frame that initViews adds last.
    formType = getIntent().getIntExtra("formType", 1000);
    loadTags();
    initViews();
    addTagsFromIntent();
  }

  /**
   * 保存ArrayList<WeightTag>在Intent中
   *
   * @param activity
   * @param tags
   */
  public static void to(Activity activity, ArrayList<WeightTag> tags, int type) {
    Intent intent = new Intent(activity, AddLabelActivity.class);
    // The list goes into the intent as a Serializable extra under "weightTags", which
    // addTagsFromIntent reads back; formType is always set.
    if (tags != null) {
      intent.putExtra("weightTags", tags);
    }
    intent.putExtra("formType", type);
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  /**
   * 从Intent中读取ArrayList<WeightTag>
   *
   * @throws RuntimeException
   */
  void addTagsFromIntent() throws RuntimeException {
    Intent intent = getIntent();
    List<WeightTag> tags = (List<WeightTag>) intent.getSerializableExtra("weightTags");
    if (tags != null) {
      // Re-adds the caller's preselected tags as chips without the duplicate or scene checks in
      // selectTag.
      for (int i = 0; i < tags.size(); i++) {
        addTagView(tags.get(i));
      }
      // Scrolling is posted so it runs after the new chips have been laid out and the full height
      // is known.
      getBinding().scrollView.post(new Runnable() {
        @Override
        public void run() {
          if (getBinding().scrollView != null) {
            getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
          }
        }
      });
    }
  }

  void initViews() {
    // Loads the theme colour that every chip, hint and highlight style on this screen derives
    // from.
    themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR");

    getBinding().searchRv.setLayoutManager(new LinearLayoutManager(this));

    getBinding().nextLl.setSolidWithEffect(themeColor, true);

    // The input is created in code, limited to 10 characters, single line and with a Done action.
    // It is wrapped in a FrameLayout and added as the last child of flowEditLayout, after any
    // chips.
    nameInput = new AppCompatEditText(getApplicationContext());
    nameInput.setHint("输入标签名称");
    nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    nameInput.setHintTextColor(Color.parseColor("#FF999999"));
    nameInput.setTextColor(Color.parseColor("#22202A"));
    nameInput.setGravity(Gravity.CENTER_VERTICAL);
    nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10) {
    }});
    nameInput.setSingleLine();
    FrameLayout.LayoutParams nameInputLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getApplicationContext(), 28));
    nameInputLayoutParams.topMargin = DensityUtils.dp2px(getApplicationContext(), 13);
    nameInput.setPadding(DensityUtils.dp2px(getApplicationContext(), 6), 0, DensityUtils.dp2px(getApplicationContext(), 6), 0);
    FrameLayout frameLayout = new FrameLayout(getApplicationContext());
    frameLayout.addView(nameInput, nameInputLayoutParams);
    getBinding().flowEditLayout.addView(frameLayout);
    // 点击输入框
    nameInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewUtil.showSoftInput(nameInput);
        if (selectedView != null) {
          resetItemView(selectedView);
        }
      }
    });
    getBinding().flowEditLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewUtil.showSoftInput(nameInput); // 显示键盘
        if (selectedView != null) {
          resetItemView(selectedView); // 隐藏选中之前的标签tag
        }
      }
    });

    // 点击tagHead
    getBinding().tagSv.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        ViewUtil.hideSoftInput(nameInput);
        return false;
      }
    });
    nameInput.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, even whitespace, goes to searchTags, which trims it and hides the
        // list if nothing is left.
        if (StringUtils.isNotNullOrEmpty(s + "")) {
          searchTags(s + "");
        } else {
          getBinding().searchRv.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        String text = nameInput.getText().toString();
        if (text.contains("、")) {

        }
      }
    });
    // Done on the keyboard submits the typed name but keeps the screen open (mustClose false).
    // Returning true consumes the action.
    TextView.OnEditorActionListener onSearchActionListener = new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String name = nameInput.getText().toString().trim();
        if (StringUtils.isNotNullOrEmpty(name)) {
          submitTagName(name, false);
        }
        return true;
      }
    };
    nameInput.setOnEditorActionListener(onSearchActionListener);
    nameInput.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // With an empty input, the first delete press highlights the last chip and a second press
        // removes it. The highlighted chip's child index is used as its index in selectedTags,
        // which relies on the shared order.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) { // 输入框的文本删空的时候，要判断是删除标签
          if (TextUtils.isEmpty(nameInput.getText().toString()) && selectedTags.size() > 0) {
            if (selectedView != null) {
              // 有选中的标签要移除
              int index = getBinding().flowEditLayout.indexOfChild(selectedView);
              removeTag(selectedTags.get(index), selectedView);
            } else {
              // 没有选择中的 就选择 最后一个
              int index = selectedTags.size() - 1;
              // A trailing diet plan chip blocks the delete key entirely, because it cannot be
              // highlighted or removed.
              if (selectedTags.get(index).getType() == 4) {// 饮食计划标签
                ToastUtil.showToast("饮食计划标签不可删除", MainApplication.mContext);
                return false;
              }
              highlightTagView(selectedTags.get(index), getBinding().flowEditLayout.getChildAt(index));
            }
          }
        }
        // Returns false so the key still reaches the input's normal editing.
        return false;
      }
    });
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public IBasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_label;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  @Override
  public void onBackPressed() {
    saveAndFinish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters only while registered, pairing with the register call in onCreate.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
