/*
 * Lists the tags of type 1 and lets the user add new ones. On creation it registers for tag-change
 * events, sets up the RecyclerView and its adapter, then loads every tag from the repository and
 * keeps only those of type 1. Adding goes through a reusable input dialog whose callback checks
 * the name against the adapter's current data and saves the tag through the repository. On success
 * the tag is appended to the adapter, the list is written to preferences and a tag-update event is
 * posted. Any other tag-update event reloads the list from the repository.
 */
package com.calmedor.weightrecord.ui.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.SceneTagListAdapter;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.InputNewTagDialog;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneTagListActivity extends BaseMVPActivity implements InputNewTagDialog.OnNewTagAddListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SceneTagListAdapter adapter;
    private List<WeightTag> tags;
    private InputNewTagDialog newTagDialog;
    /**
     * True only between this screen posting its own TagsUpdateEvent and its handler receiving it.
     */
    private boolean skipNextReload = false;

    /**
     * Starts this screen with the given type under the "type" extra and the activity_in_from_up
     * enter and fade-out exit animations.
     */
    public static void to(Activity activity,int type){
        Intent intent = new Intent(activity,SceneTagListActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in_from_up,android.R.anim.fade_out);
    }
    /**
     * Removes, in place, every tag whose type is not 1 and hands that same list to the adapter, so
     * the caller's list is changed. Example: types [0, 1, 2, 1] leave the two type-1 tags. The
     * adapter must already exist, so this runs only after initRecyclerView.
     */
    private void filterUserTags(List<WeightTag> tags1){
        for(Iterator<WeightTag> iter = tags1.iterator();iter.hasNext();){
            WeightTag tag = iter.next();
            if(tag.getType()!=1){
                iter.remove();
            }
        }

        adapter.setNewData(tags1);

    }

    /**
     * The dialog is created once and reused on later taps; the listener is attached only at
     * creation.
     */
    private void showNewTagDialog(){
        if (newTagDialog == null) {
            newTagDialog = new InputNewTagDialog();
            newTagDialog.setOnNewTagAddListener(this);
        }
        newTagDialog.show(getSupportFragmentManager(), "inputNewTagDialog");
    }

    /**
     * getAllTags returns the list directly, so the read happens on the calling thread before
     * filtering.
     */
    private void reloadTags(){
        WeightTagRepository repository = new WeightTagRepository();
        List<WeightTag> tags1 = repository.getAllTags();
        filterUserTags(tags1);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new SceneTagListAdapter(R.layout.item_tag_list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread. The first event after a successful add only clears the flag;
     * every other event rebuilds the list from the repository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTagChangeEvent(AppEvents.TagsUpdateEvent event) {
        if (skipNextReload) {
            skipNextReload = false;
        } else {
            reloadTags();
        }
    }

    /**
     * Does nothing when the dialog has never been created.
     */
    public void dismissNewTagDialog() {
        DialogFragment fragment = newTagDialog;
        if (fragment != null)
            fragment.dismiss();
    }

    /**
     * Called by InputNewTagDialog with the entered name. Checks run in order: an empty name, a
     * list already holding 100 or more tags, and a name equal (case-sensitive) to an existing
     * tag's name each show a warning dialog and stop. With 100 tags listed, a new name is refused
     * before the duplicate check runs.
     */
    @Override
    public void onAddTag(String tag) {
        if (StringUtils.isEmpty(tag)) {
            CommonWarmTipDialog dialog = new CommonWarmTipDialog();
            dialog.setMessage("1-4个字");
            dialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), v -> dialog.dismiss());
            dialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
        } else {
            //检查
            List<WeightTag> tags = adapter.getData();
            if (tags != null) {
                int size = tags.size();
                if (size >= 100) {
                    CommonWarmTipDialog dialog = new CommonWarmTipDialog();
                    dialog.setMessage("标签数量已达到上限(100)，请删除部分标签再试");
                    dialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), v -> dialog.dismiss());
                    dialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
                    return;
                } else {
                    for (int i = 0; i < size; i++) {
                        if (tag.equals(tags.get(i).getTagName())) {
                            CommonWarmTipDialog dialog = new CommonWarmTipDialog();
                            dialog.setMessage("该标签已存在");
                            dialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), v -> dialog.dismiss());
                            dialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
                            return;
                        }
                    }
                }
            }
            // The new tag is stored as built here, shown in the adapter and saved to preferences.
            WeightTag newTag = new WeightTag();
            newTag.setTagName(tag);
            newTag.setType(1);
            newTag.setSync(2);
            newTag.setUserId(UserAccountManager.getInstance().getUserId());
            newTag.setDefault(false);
            // Last-modified time in whole seconds since the epoch, narrowed to int.
            newTag.setLastTime((int) (System.currentTimeMillis() / 1000));
            newTag.setStatus(1);
            WeightTagRepository tagRepository = new WeightTagRepository();
            // Only a repository result equal to 1 counts as success; any other value leaves the
            // dialog open and posts nothing.
            tagRepository.addTag(newTag).map(result -> result == 1)
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean success) {
                            if (success) {
                                if (adapter != null) {
                                    adapter.addData(newTag);
                                    // Stores the whole adapter list, new tag included, as JSON
                                    // under KEY_COMBINE_TAG.
                                    SpUtils.putString("KEY_COMBINE_TAG", JSON.toJSONString(adapter.getData()));
                                    dismissNewTagDialog();
                                }
                                // Set before posting so this activity's own subscriber skips the
                                // reload the event would otherwise cause.
                                skipNextReload = true;
                                EventBus.getDefault().post(new AppEvents.TagsUpdateEvent());
                            }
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        // The adapter has to exist before reloadTags passes data to it.
        initRecyclerView();
        reloadTags();
    }

    @Override
    public IBasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_tag_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @OnClick({R.id.close_iv, R.id.manager_tv, R.id.ll_add_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.manager_tv:
                ManagerSceneTagActivity.to(this, 1);
                break;
            case R.id.ll_add_tag:
                showNewTagDialog();
                break;
        }
    }
}
