/*
 * Shows the tags of one type, chosen by the "type" intent extra, and lets the user add new tags or
 * remove existing ones. onCreate reads the type, sets the title and list layout, then calls
 * loadTags. loadTags fetches all tags on an IO thread and passes them to bindTags on the main
 * thread. bindTags keeps the full list in allTags and the matching subset in filteredTags, then
 * builds the adapter with an extra add row at the end. Adds and removes arrive through the
 * adapter's OnTagSelectListener callbacks, update both lists and the adapter together, and post a
 * BackEvent on the event bus after each success.
 */
package com.calmedor.weightrecord.ui.tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.adapter.ManagerTagAdapter;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's tag listener, so the add row's input and each row's delete action come
 * back to onAddTag and onDeleteTag.
 */
public class WeightTagManagerActivity extends BaseMVPActivity implements ManagerTagAdapter.OnTagSelectListener {

    @BindView(com.huantansheng.easyphotos.R.id.id_left_layout)
    FrameLayout idLeftLayout;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.cancel_sort_tv)
    TextView cancelSortTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.close_iv)
    AppCompatImageView closeIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    // 1:称重场景  ；2： 自定义标签
    private int tagType;

    /**
     * Every tag the repository returned, of all types. It is used for the duplicate-name check and
     * updated on each add and remove. It stays null until the first load succeeds.
     */
    private List<WeightTag> allTags;
    /**
     * Only the tags whose type equals tagType, built in the same order as the adapter's tag rows.
     * Deletion uses an index found here as the adapter position. It is null until bindTags runs,
     * which is why it is null-checked before use.
     */
    private List<WeightTag> filteredTags;

    private ManagerTagAdapter adapter;

    /**
     * Display name used in the title, the add row and messages; it stays null when the type extra
     * is neither 1 nor 2.
     */
    private String tagTypeName;

    /**
     * Replaces both lists and the adapter from a fresh tag list. Each tag of the current type
     * becomes an item of type 1, and one type-2 item holding the add entry is appended last. With
     * 3 matching tags the adapter holds 4 items, and the add row is at position 3.
     */
    private void bindTags(List<WeightTag> weightTags) {
        int tagsSize = weightTags.size();
        filteredTags = new ArrayList<>();
        // allTags holds the passed list itself rather than a copy, so later adds and removes
        // change that same list object.
        allTags = weightTags;
        List<ManagerTagAdapter.ManagerTagItem> tagItems = new ArrayList<>();
        for (int i = 0; i < tagsSize; i++) {
            WeightTag tag = weightTags.get(i);
            ManagerTagAdapter.ManagerTagItem item = new ManagerTagAdapter.ManagerTagItem();
            item.setType(1);
            item.setWeightTag(tag);
            // Tags of other types are wrapped but never added to the adapter; they remain only in
            // allTags.
            if (tagType == tag.getType()) {
                tagItems.add(item);
                filteredTags.add(tag);
            }
        }
        // 底部添加一个支持新增标签的Item
        ManagerTagAdapter.ManagerTagItem addItem = new ManagerTagAdapter.ManagerTagItem();
        addItem.setType(2);
        addItem.setTagName("新建" + tagTypeName);
        tagItems.add(addItem);

         adapter = new ManagerTagAdapter(R.layout.item_manager_tag, tagItems);
        recyclerView.setAdapter(adapter);
        // The callback routes touch moves to the adapter. enableDragItem lets only the sort_iv
        // view inside a row start a drag, and false turns off drag on long press.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper, R.id.sort_iv, false);
        // All three drag callbacks are empty, so a reorder changes only the adapter's own list,
        // not filteredTags or the repository.
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {


            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {


            }
        });

        adapter.setOnTagSelectListener(this);
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is used; data goes straight through WeightTagRepository.
        return null;
    }

    /**
     * Puts tabType in the "type" extra read by onCreate, starts this screen, and sets the enter
     * animation with a fade-out for the caller. Pass 1 or 2; other values leave tagTypeName null.
     */
    public static void to(Activity context, int tabType) {
        Intent intent = new Intent(context, WeightTagManagerActivity.class);
        intent.putExtra("type", tabType);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.acrivity_in_from_up, android.R.anim.fade_out);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        initImmersionBar();
        // Falls back to type 1 when the extra is missing.
        tagType = getIntent().getIntExtra("type", 1);
        if (tagType == 1) {
            tagTypeName = "称重场景";
        } else if (tagType == 2) {
            tagTypeName = "自定义标签";
        }
        titleTv.setText("管理" + tagTypeName);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
        // The layout manager and decoration must be set first; bindTags later attaches the
        // adapter.
        loadTags();
    }

    private void loadTags() {
        //查询标签
        WeightTagRepository repository = new WeightTagRepository();
        // getTags runs on an IO thread and results come back on the main thread, because bindTags
        // touches views. Each onNext rebuilds everything. On error only a toast is shown, and both
        // lists stay null.
        repository.getTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<WeightTag>>() {
                    @Override
                    public void onNext(List<WeightTag> weightTags) {
                        bindTags(weightTags);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(WeightTagManagerActivity.this, "标签加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_manager;
    }

    @OnClick({com.huantansheng.easyphotos.R.id.id_left_layout, R.id.sort_tv, R.id.cancel_sort_tv})
    public void onViewClicked(View view) {
        // A sort_tv click only breaks and does nothing. cancel_sort_tv and the left layout both
        // close the screen.
        switch (view.getId()) {
            case R.id.sort_tv:
                break;
            case R.id.cancel_sort_tv:
            case com.huantansheng.easyphotos.R.id.id_left_layout:
                finish();
                break;
        }
    }

    @Override
    public void onAddTag(String tagName) {
        boolean isTagExist = false;
        if (StringUtils.isNullOrEmpty(tagName)) {
            CommonWarmTipDialog  mDialog = new CommonWarmTipDialog();
            mDialog.setMessage("请输入" + tagTypeName);
            mDialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                mDialog.dismiss();
            }).setCloseVisibility(View.VISIBLE);
            mDialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
            return;
        }
        // When the first load failed, filteredTags is null and both the limit and duplicate checks
        // are skipped.
        if (filteredTags != null) {
            if (filteredTags.size() >= 100) {
                CommonWarmTipDialog  mDialog = new CommonWarmTipDialog();
                mDialog.setMessage("标签数量已达到上限(100)，请删除部分标签再试");
                mDialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    mDialog.dismiss();
                }).setCloseVisibility(View.VISIBLE);
                mDialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");

                return;
            }
            int tagCount = allTags.size();
            for (int i = 0; i < tagCount; i++) {
                // The comparison is case-sensitive and runs against allTags, so a name already
                // used by the other type also counts as existing.
                if (tagName.equals(allTags.get(i).getTagName())) {
                    isTagExist = true;
                    break;
                }
            }
            if (isTagExist) {
                CommonWarmTipDialog mDialog = new CommonWarmTipDialog();
                mDialog.setMessage("该标签已存在");
                mDialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    mDialog.dismiss();
                }).setCloseVisibility(View.VISIBLE);
                mDialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
                return;
            }
        }

        adapter.dismissInputDialog();

        // The new tag gets the current type, sync 2, the current user's id, non-default and status
        // 1. lastTime is epoch milliseconds divided by 1000, truncated and cast to int, so 5,999
        // ms becomes 5.
        WeightTag newTag = new WeightTag();
        newTag.setTagName(tagName);
        newTag.setType(tagType);
        newTag.setSync(2);
        newTag.setUserId(UserAccountManager.getInstance().getUserId());
        newTag.setDefault(false);
        newTag.setLastTime((int) (System.currentTimeMillis() / 1000));
        newTag.setStatus(1);
        new WeightTagRepository().addTag(newTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer weightTags) {
                        // Inserted at the top of filteredTags and at adapter position 0, keeping
                        // the two aligned, but appended to allTags, whose order is never
                        // displayed.
                        filteredTags.add(0, newTag);
                        allTags.add(newTag);
                        ManagerTagAdapter.ManagerTagItem item = new ManagerTagAdapter.ManagerTagItem();
                        item.setType(1);
                        item.setWeightTag(newTag);
                        if (adapter != null) {
                            adapter.addData(0, item);
                            adapter.dismissInputDialog();
                        }
                        // Lets other event-bus subscribers know the tag set changed.
                        EventBus.getDefault().post(new EventModels.BackEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure nothing changes locally, though the input dialog has already
                        // been dismissed.
                        Toast.makeText(WeightTagManagerActivity.this, "添加" + tagTypeName + "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDeleteTag(WeightTag tag) {
        // Every delete goes through the confirmation dialog first.
        confirmDeleteTag(tag);
    }

  /**
   * Gives tag rows a 1px bottom gap and the add row a 10dp top gap, using the theme's listDivider
   * drawable.
   */
  static   class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private final Drawable divider;

        public DividerItemDecoration(Context context) {
            // Reads android:listDivider from the given context's theme; recycle releases the
            // TypedArray once the drawable is taken.
            final TypedArray styledAttributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        }

        /**
         * Paints the divider as a 1px strip directly under each attached child, spanning that
         * child's left to right edge.
         */
        private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left;
            int right;
            int top;
            int bottom;

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                left = child.getLeft()  ;
                right = child.getRight() ;
                top = child.getBottom()  ;
                bottom = top + 1;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            if (view == null) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                return;
            }
            int itemCount = adapter.getItemCount();
            // Guards against a position that is no longer in range after the data shrank.
            if (position < itemCount) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 2:
                        outRect.set(0, DensityUtils.dp2px(view.getContext(), 10.0f), 0, 0);
                        break;
                    default:
                        outRect.set(0, 0, 0, 1);
                        break;

                }
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            if (state == null) {
                return;
            }
            int position = state.getTargetScrollPosition();
            if (position < 0) {
                return;
            }
            int itemCount = adapter.getItemCount();
            if (position < itemCount) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 2:
                        break;
                    default:
                        break;

                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }

    /**
     * 警告删除标签
     *
     */
    private void confirmDeleteTag(WeightTag tag) {
        // A null tag is ignored. The dialog is not cancelable, so it closes only through one of
        // its two buttons.
        if (tag == null) {
            return;
        }
        YesNoDialog dialog = new YesNoDialog.Builder(this, "移除此标签？")
                .setNegativeButtonText("不移除", (dialog1, which) -> {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog1, which);
                    dialog1.dismiss();
                }).setPositiveButtonText("移除", (dialog12, which) -> {

                    com.bytedance.applog.tracker.Tracker.onClick(dialog12, which);
                    // Passes the tag to the repository's saveTag on an IO thread. The dialog is
                    // dismissed right after subscribing, without waiting for the result.
                    new WeightTagRepository().saveTag(tag)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpErrorObserver<Boolean>(getApplicationContext()) {
                                @Override
                                public void onNext(Boolean weightTags) {
                                    // The loop finds the last index whose name equals the deleted
                                    // tag's name, then removes the tag object from both lists and
                                    // that row from the adapter. For tags A, B, C, deleting B
                                    // gives deletePos 1, and the add row moves from position 3 to
                                    // 2.
                                    if (filteredTags != null && adapter != null) {
                                        int deletePos = -1;
                                        int tagSize = filteredTags.size();
                                        for (int i = 0; i < tagSize; i++) {
                                            if (filteredTags.get(i).getTagName().equals(tag.getTagName())) {
                                                deletePos = i;
                                            }
                                        }
                                        if (deletePos >= 0) {
                                            filteredTags.remove(tag);
                                            allTags.remove(tag);
                                            adapter.remove(deletePos);
                                        }
                                        // Posted after any success, even when no matching row was
                                        // found.
                                        EventBus.getDefault().post(new EventModels.BackEvent());

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // HttpErrorObserver handles the error first; the local lists
                                    // and rows are left unchanged.
                                    super.onError(e);
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                    dialog12.dismiss();
                }).setCancelable(false).create();
        dialog.show();
    }

}
