/*
 * Shows the type-1 tags from WeightTagRepository in a list that can be sorted by dragging, and
 * lets the user remove a tag through a confirmation dialog. onCreate calls setupAdapter before
 * loadTags because setTagData hands its result to tagAdapter. Removing a tag or saving the order
 * both run the repository call on the io scheduler and handle the result on the main thread. On
 * success each one writes the resulting list as JSON under "KEY_COMBINE_TAG" and posts
 * TagsUpdateEvent. Saving gives every tag a descending rank from its list position and then closes
 * the screen.
 */
package com.calmedor.weightrecord.ui.tag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.adapter.ManagerSceneTagAdapter;
import com.calmedor.weightrecord.util.SpUtils;

import org.jetbrains.annotations.NotNull;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManagerSceneTagActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Starts empty and is handed to the adapter; setTagData later replaces the adapter's data with
     * the repository list.
     */
    private List<WeightTag> tagList = new ArrayList<>();
    private ManagerSceneTagAdapter tagAdapter;
    @BindView(2131365294)
    RecyclerView recyclerView;
    /**
     * Set from the "type" extra in onCreate, with 1 as the default.
     */
    private int selectedType;

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_tag_manager;
    }

    private void setupAdapter(){
        tagAdapter = new ManagerSceneTagAdapter(R.layout.item_manager_scene_tag,tagList);
        tagAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tagAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(tagAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // Dragging is then enabled with R.id.sort_iv as the handle. Moves only reorder the adapter
        // data, which saveSort reads later.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // 开启拖动
        tagAdapter.enableDragItem(itemTouchHelper, R.id.sort_iv, false);

        // All three callbacks are empty, so nothing is saved while dragging; the order is stored
        // only by saveSort.
        tagAdapter.setOnItemDragListener(new OnItemDragListener() {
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

    }

    /**
     * The screen slides in from above while the caller fades out.
     */
    public static void to(Activity context,int type) {
        Intent intent = new Intent(context, ManagerSceneTagActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_in_from_up, android.R.anim.fade_out);
    }

    /**
     * Works on the list it is given: the list is first filtered in place, then some of its entries
     * are marked as default.
     */
    private void setTagData(List<WeightTag> tagList) {
        Iterator<WeightTag> iterator = tagList.iterator();
        while (iterator.hasNext()) {
            WeightTag tag = iterator.next();
            if (tag.getType() != 1) {
                // Removal goes through the iterator so the list can shrink during the loop without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }
        String[] defult = DefaultTag.Companion.getDayPartsBasic();
        int count = 0;
        for (WeightTag tag : tagList) {
            // A tag with a null name is never marked as default.
            if (tag.getTagName() != null) {
                if (DefaultTag.Companion.containsDayPart(tag.getTagName())) {
                    tag.setDefault(true);
                    count++;
                }
            }
            // The loop stops once as many tags are marked as there are basic day parts. For
            // example, with three basic names the loop ends at the third match.
            if (count == defult.length) {
                break;
            }
        }

        tagAdapter.setNewData(tagList);
    }

    /**
     * A null tag, which occurs when getItem finds nothing at the position, returns before any
     * dialog is shown.
     */
    private void confirmRemoveTag(WeightTag tag,int position) {
        if (tag == null) {
            return;
        }
        YmDialogYesNo.Builder builder = new YmDialogYesNo.Builder(this, "移除此标签？");
        builder.setBtnNoText("不移除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setBtnYesText("移除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WeightTagRepository tagRepository = new WeightTagRepository();
                // The delete runs on the io scheduler and its result comes back on the main
                // thread, where the adapter may be changed.
                tagRepository.deleteTag(tag)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpErrorObserver<Boolean>(getApplicationContext()) {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (tagAdapter != null){
                                    // Removes by the position captured at click time, not by
                                    // looking up the tag again.
                                    tagAdapter.remove(position);
                                    // The cache is rewritten from the adapter's remaining data
                                    // after the removal.
                                    SpUtils.putString("KEY_COMBINE_TAG", JSON.toJSONString(tagAdapter.getData()));
                                    EventBus.getDefault().post(new AppEvents.TagsUpdateEvent());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The list is left unchanged on failure; the superclass handles
                                // the error first.
                                super.onError(e);
                                e.printStackTrace();
                            }
                        });
                // The dialog closes right after the delete starts, before any result arrives.
                dialog.dismiss();
            }
        });
        YmDialogYesNo removeDialog = builder.create();
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        removeDialog.setCancelable(false);
        removeDialog.show();
    }

    private void loadTags() {
        WeightTagRepository tagRepository = new WeightTagRepository();
        // Read synchronously on the calling thread, which is the main thread when called from
        // onCreate.
        List<WeightTag> list = tagRepository.getAllTags();
        setTagData(list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setupAdapter();
        selectedType = getIntent().getIntExtra("type",1);
        loadTags();
    }

    /**
     * Any child click inside a row leads to the removal dialog for that row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ManagerSceneTagAdapter adapter1 = (ManagerSceneTagAdapter) adapter;
        WeightTag tag = adapter1.getItem(position);
        confirmRemoveTag(tag,position);
    }


    @OnClick({2131363124, 2131365946})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.sort_tv) {
            // Dragging is switched off while saving, and onError switches it back on so the user
            // can try again.
            tagAdapter.setDragging(false);
            saveSort();
        }
    }

    public void saveSort(){
        int count = tagAdapter.getItemCount();
        List<WeightTag> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WeightTag item = tagAdapter.getItem(i);
            if (item != null){
                // Ranks fall from the top of the list: with 5 items the top item gets 5 and the
                // bottom item gets 1. A null item is skipped but still uses up its rank.
                item.setRank(count - i);
                list.add(item);
            }
        }
        WeightTagRepository tagRepository = new WeightTagRepository();
        tagRepository.updateTags(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<WeightTag>>() {
                    @Override
                    public void onNext(@NotNull List<WeightTag> weightTags) {
                        // The cache stores the list returned by updateTags, not the adapter's
                        // data.
                        SpUtils.putString("KEY_COMBINE_TAG", JSON.toJSONString(weightTags));
                        EventBus.getDefault().post(new AppEvents.TagsUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        e.printStackTrace();
                        tagAdapter.setDragging(true);
                        Toast.makeText(ManagerSceneTagActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
