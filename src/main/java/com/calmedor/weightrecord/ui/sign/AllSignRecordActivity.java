/*
 * Lists sign-card records in a RecyclerView, filtered by the type passed in the intent. onCreate
 * builds the adapter with a centred empty-state text, fills it once from the shared
 * SignCardManager, and only then registers with EventBus. Each ItemTypeEvent refills the list from
 * the manager's current data. If the manager has no items yet and is not already loading, the list
 * shows as empty and a load is started. The registration is undone in onDestroy.
 */
package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.ui.adapter.SignCardDetailAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Every weight, body girth, meal and exercise record, newest first, as cards; opened from the
 * sign-card pages and "my records". The type limits the list to one kind of record, and -1 shows
 * all of them.
 */
public class AllSignRecordActivity extends BaseMVPActivity<IBasePresenter> {

    /** The filter SignCardManager and SignCardDetailAdapter read as "all types". */
    private static final int TYPE_ALL = 1110;

    private int filterType = TYPE_ALL;
    private SignCardDetailAdapter adapter;

    public static void to(Activity activity, int type) {
        Intent intent = new Intent(activity, AllSignRecordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_sign_record;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", -1);
        // Any negative value, including the -1 default when the extra is missing, becomes
        // TYPE_ALL. Zero and above pass through unchanged, so 3 filters to type 3.
        filterType = type < 0 ? TYPE_ALL : type;
        findViewById(R.id.id_left_iv).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignCardDetailAdapter(new ArrayList<>(), this);
        adapter.setFilterType(filterType);
        TextView emptyView = new TextView(this);
        emptyView.setText(R.string.all_sign_record_empty);
        emptyView.setGravity(Gravity.CENTER);
        // 80 dp in pixels: at density 2.0 the empty text sits 160 px below the top.
        emptyView.setPadding(0, (int) (80 * getResources().getDisplayMetrics().density), 0, 0);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        refreshList();
        // Registering after the first fill means events only cause later refreshes.
        EventBus.getDefault().register(this);
    }

    /** The loaded records of the chosen type; a reload tells this page through ItemTypeEvent. */
    private void refreshList() {
        // Stats, weight changes and items are all read from the same manager instance on each
        // refresh.
        SignCardManager manager = SignCardManager.getInstance(MainApplication.mContext);
        List<SignCardItem> items = manager.filterItemsByType(filterType);
        adapter.setCountBean(manager.getStats());
        adapter.setWeightChangeMap(manager.getWeightChanges());
        // A null list shows as empty instead of failing inside the adapter.
        adapter.setNewData(items == null ? new ArrayList<>() : items);
        // Loads only when nothing is loaded and no load is running, so repeated refreshes don't
        // start duplicate loads.
        if (items == null && !manager.isRefreshing()) {
            manager.loadItems(null);
        }
    }

    /**
     * The handler runs on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemTypeEvent(EventModels.ItemTypeEvent event) {
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
