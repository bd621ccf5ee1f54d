/*
 * Shows a paged list of danmu entries in a RecyclerView, with pull-to-refresh from
 * SmartRefreshLayout and load-more from the adapter. The "position" argument picks the source: 0
 * loads the user's own danmus with delete mode on, and any other value loads liked danmus. Each
 * request reads the shared pageIndex, runs on an io thread and delivers on the main thread. A
 * refresh resets pageIndex to 0 and replaces the list, while load-more appends to it.
 * Subscriptions collect in one CompositeDisposable that onDestroyView clears, and nulling
 * refreshLayout there makes any late callback return early.
 */
package com.calmedor.weightrecord.ui.danmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.repository.DanmuRepository;
import com.calmedor.weightrecord.ui.adapter.MyDanmuListAdapter;
import com.calmedor.weightrecord.ui.sign.calender.AbstractBaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyDanmuFragment extends AbstractBaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request: reset to 0 before each refresh and advanced after each successful
     * page, so once pages 0 and 1 have loaded it holds 2.
     */
    private int pageIndex = 0;
    private MyDanmuListAdapter adapter;
    /**
     * Copied from the fragment arguments in initView; 0 selects the user's own list, anything else
     * the liked list.
     */
    private int position = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both views below must be found before initView runs, because it configures them straight
        // away.
        rootView = inflater.inflate(R.layout.fragment_my_danmu, null);
        recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are dropped first, then refreshLayout is nulled so a callback that
        // still arrives sees null and stops.
        disposables.clear();
        refreshLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // getArguments() must be non-null here; a missing key falls back to 0, the user's own
        // list.
        position = getArguments().getInt("position",0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyDanmuListAdapter(new ArrayList<>());
        adapter.setDeleteMode(position==0);
        recyclerView.setAdapter(adapter);
        // Load-more from the adapter footer passes refresh=false, so results are appended and the
        // refresh header is left alone.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDanmus(false);
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setEnableHeaderTranslationContent(false);
        // The layout's own load-more stays off, so the empty onLoadMore below is never reached;
        // paging comes only from the adapter listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadDanmus(true);
            }

            @Override
            public void onLoadMore(@NonNull  RefreshLayout  refreshLayout) {

            }
        });
        // First load on view creation, as a refresh from page 0.
        pageIndex = 0;
        loadDanmus(true);
    }

    public void loadDanmus(final boolean refresh) {
        Observable<List<DanmuResponse>> observable = position == 0?(new DanmuRepository().listUserDanmus(pageIndex)):(new DanmuRepository().listLikedDanmus(pageIndex));
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<DanmuResponse>>() {
                    @Override
                    public void onNext(List<DanmuResponse> danmuResponses) {
                        if (refreshLayout ==null){
                            return ;
                        }
                        if (refresh){
                            // Ends the refresh header with no delay and replaces the whole list
                            // with the first page.
                            refreshLayout.finishRefresh(0,true,false);
                            adapter.setNewData(danmuResponses);
                        }else {
                            refreshLayout.finishLoadMore();
                            adapter.addData(danmuResponses);
                        }
                        // A short page marks the end: with a page size of 20, a page of 12 items
                        // ends and disables load-more, while a page of exactly 20 keeps it
                        // enabled, so the next request may return 0 items.
                        if (danmuResponses.size()<DanmuRepository.Companion.getPageSize()){
                            adapter.loadMoreEnd();
                            adapter.setEnableLoadMore(false);
                        }else {
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                        }
                        // Advances even when the page is empty, so the next request asks for the
                        // page after it.
                        pageIndex++;
                        if (refresh){
                            // The empty view is set only after a refresh that returned nothing,
                            // never after an empty load-more page.
                            if (danmuResponses.size()==0){
                                adapter.setEmptyView(R.layout.layout_danmu_empty,recyclerView);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error pageIndex is not advanced, so the next attempt requests the
                        // same page again.
                        if (refreshLayout ==null){
                            return ;
                        }
                        if (refresh){
                            refreshLayout.finishRefresh();
                        }
                        // The footer is reset on every error, including a failed refresh.
                        adapter.loadMoreComplete();
                        if (refresh){
                            if (adapter.getItemCount() == 0){
                                adapter.setEmptyView(R.layout.layout_danmu_empty,recyclerView);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
