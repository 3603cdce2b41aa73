/*
 * Shows a paged, pull-to-refresh list of news items fetched twenty at a time, and opens a web page
 * for items that carry a link. initView wires up the recycler, adapter, divider and placeholder
 * helper, and initData then calls onRefresh. Refresh and load-more both go through getDataList,
 * which moves the shared page counter before the request and steps it back when a load-more brings
 * nothing or fails. The callbacks switch varyViewHelper between its loading, data, empty and error
 * states. isFirstLoad decides whether a refresh shows the in-place loading view or a dialog.
 */
package com.welvorix.chicclient.indexs.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.activity.CommonWebViewActivity;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.indexs.adapter.NewsListAdapter;
import com.welvorix.chicclient.indexs.bean.NewsListRespBean;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.recycle.VaryViewHelper;
import com.pelrerel.commonlibs.widget.recyclerview.LinearLayoutDivider;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsIndexListActivity extends BaseActivity
        implements PullLoadMoreRecyclerView.PullLoadMoreListener, OnItemViewClickListener<NewsListRespBean> {

    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private NewsListAdapter adapter;
    /**
     * Holds the rows on screen. A refresh clears it and refills it from the response; a load-more
     * replaces it with the adapter's own list.
     */
    private List<NewsListRespBean> listData;
    private VaryViewHelper varyViewHelper;
    /**
     * True until a non-null response arrives, and set back to true after a failed refresh. As a
     * result, only the first refresh, or a retry after an error, uses the in-place loading view.
     */
    private boolean isFirstLoad = true;
    /**
     * 1-based number of the last requested page. getDataList sets it to 1 on refresh and adds one
     * on load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsindex;
    }

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        appTitleBar.setTitle(getString(R.string.index_news_title));
        listData = new ArrayList<>();

        adapter = new NewsListAdapter(this, R.layout.item_index_news_list);

        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        ((SimpleItemAnimator) mPullLoadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // Enables the pull-up gesture that fires onLoadMore.
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        mPullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(
                new LinearLayoutDivider(this, 1,
                        ScreenUtils.dp2px(1f,this), getResources().getColor(R.color.gray_ed)));

        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // Wraps the inner RecyclerView; getDataList and its callbacks switch it between the
        // loading, data, empty and error states.
        varyViewHelper = new VaryViewHelper(mPullLoadMoreRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        // The first load takes the same path as a user's pull-to-refresh, so it starts at page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }

    private void getDataList(final boolean isLoadMore) {
        // Only a refresh while isFirstLoad is true gets the in-place loading view; every load-more
        // and every later refresh shows a dialog instead.
        if (varyViewHelper != null && !isLoadMore && isFirstLoad) {
            varyViewHelper.showLoadingView();
        } else {
            DialogUtils.showDialog(this, "加载中", true);
        }
        // The page moves before the request so the callbacks can undo it. From page 3, a load-more
        // requests page 4; an empty or failed result sets it back to 3, so the next attempt asks
        // for page 4 again.
        if (!isLoadMore) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The page size is fixed at 20, and both numbers are sent as strings.
        RequestUtils.getNewsListData("20", "" + page, new OkHttpRequestListener<NewsListRespBean>() {
            @Override
            public void onResponse(Call call, NewsListRespBean respBean, String msg) {
                if (varyViewHelper != null) {
                    varyViewHelper.showDataView();
                }
                // Ends the pull or load-more spinner whatever the payload holds.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (respBean != null) {
                    if (respBean.getRst() != null) {
                        if (isLoadMore) {
                            if (respBean.getRst().isEmpty()) {
                                page = page - 1;
                            } else if (adapter != null) {
                                // The load-more flag is passed to the adapter with the new rows,
                                // and listData is then re-read from the adapter.
                                adapter.setListData(respBean.getRst(), isLoadMore);
                                listData = adapter.getDataList();
                            }
                        } else {
                            if (listData == null) {
                                listData = new ArrayList<>();
                            }
                            // Clearing and refilling keeps the same list object that is handed to
                            // the adapter below, instead of making a new one.
                            listData.clear();
                            listData.addAll(respBean.getRst());
                            if (adapter != null) {
                                adapter.setDataListNotifiyAll(listData);
                            }
                            // An empty first page replaces the list with the empty placeholder.
                            if (varyViewHelper != null && listData.isEmpty()) {
                                varyViewHelper.showEmptyView();
                            }
                        }
                    } else {
                        if (isLoadMore) {
                            page = page - 1;
                        }
                    }
                    // Only set when a body arrived; a null respBean leaves isFirstLoad and the
                    // page unchanged.
                    isFirstLoad = false;
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (isLoadMore) {
                    page = page - 1;
                }
                // Only a failed refresh shows the error view. Clicking it retries with the same
                // flag, and because isFirstLoad is reset, the retry shows the in-place loading
                // view.
                if (varyViewHelper != null && !isLoadMore) {
                    isFirstLoad = true;
                    varyViewHelper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDataList(isLoadMore);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemViewClick(View view, int position, NewsListRespBean respBean) {
        if (respBean == null) {
            return;
        }
        Intent intent = new Intent();
        // Only type "1" items open CommonWebViewActivity, which gets the item's http field as
        // webUrl and its title as Title; any other type just shows a toast.
        if (TextUtils.equals("1", respBean.getType())) {
            intent.setClass(this, CommonWebViewActivity.class);
            intent.putExtra("webUrl", respBean.getHttp());
            intent.putExtra("Title", respBean.getTitle());
            startActivity(intent);
        } else {
            ToastUtil.showToastPass("还没有详情");
        }
    }
}
