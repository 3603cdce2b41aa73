/*
 * Shows a paged, pull-to-refresh list of exhibitors for the show area passed in the intent, and
 * opens an exhibitor's details on tap. initView sets up the title, adapter, divider and pull/load
 * listeners, and initData starts the first refresh. Refresh and load-more both go through
 * getDataList, which moves the shared page counter, requests that page and either replaces or
 * appends the list. A first-load flag picks between the in-list loading view and a dialog. Taps go
 * to login when no user id is stored.
 */
package com.welvorix.chicclient.showrooms.activitys;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.showrooms.adapters.ExhibitorsListAdapter;
import com.welvorix.chicclient.showrooms.bean.ExhibitorsListRespBean;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.recycle.VaryViewHelper;
import com.pelrerel.commonlibs.widget.recyclerview.LinearLayoutDivider;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * 展厅列表
 */
public class ShowRoomListActivity extends BaseActivity implements
        OnItemViewClickListener<ExhibitorsListRespBean>, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;

    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private ExhibitorsListAdapter adapter;
    /**
     * One-based number of the last page asked for. It is raised before a load-more request and
     * lowered again when that page comes back empty or without a list or the request fails, so the
     * next load-more asks for the same page.
     */
    private int page = 1;
    private List<ExhibitorsListRespBean> listData;  //列表数据
    /**
     * True until a response with a non-null body arrives. While true, a refresh shows the in-list
     * loading view instead of a dialog. A failed refresh sets it back to true.
     */
    private boolean isFirstLoad = true;
    private VaryViewHelper varyViewHelper;
    /**
     * These filters, together with showareaid, are sent with every request. Nothing in this class
     * changes them from empty.
     */
    private String keyWrod = "";
    private String productClass1 = "";
    private String showareaid = "";
    private String country = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showroom_list;
    }

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        // May be null when the extra is absent; it is passed on as is to the request and to the
        // details screen.
        showareaid = getIntent().getStringExtra("showareaid");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            appTitleBar.setTitle(title);
        } else {
            appTitleBar.setTitle(getString(R.string.showRoomList_act_Title));
        }
        listData = new ArrayList<>();
        // The next statement turns off change animations, so items updated in place are redrawn
        // without a crossfade.
        adapter = new ExhibitorsListAdapter(this, R.layout.item_exhibitors_list);
        ((SimpleItemAnimator) (mPullLoadMoreRecyclerView.getRecyclerView()
                .getItemAnimator())).setSupportsChangeAnimations(false);
        mPullLoadMoreRecyclerView.setLinearLayout();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }

        //推送刷新和加载更多都可用
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // With this and push refresh on, reaching the bottom of the list calls onLoadMore.
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        // Draws an 8 dp gray gap between items, and also after the last item.
        LinearLayoutDivider divider = new LinearLayoutDivider(this, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(8f, this), getResources().getColor(R.color.gray_ed));
        divider.setDrawLastDivider(true);
        mPullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(divider);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The helper wraps the recycler so it can swap it for loading, empty or error views.
        varyViewHelper = new VaryViewHelper(mPullLoadMoreRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        // The first load is a refresh, so it asks for page 1 and, with isFirstLoad still true,
        // shows the loading view.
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
        // For example, the first refresh shows the loading view, while a later refresh or any
        // load-more shows the "加载中" dialog instead.
        if (varyViewHelper != null && !isLoadMore && isFirstLoad) {
            varyViewHelper.showLoadingView();
        } else {
            DialogUtils.showDialog(this, "加载中", true);
        }
        if (!isLoadMore) {
            // For example, with page 3 a load-more asks for page 4, and a refresh always goes back
            // to 1.
            page = 1;
        } else {
            page += 1;
        }
        RequestUtils.getExhibitorsListData("" + page, keyWrod, productClass1, showareaid, country,
                false, new OkHttpRequestListener<ExhibitorsListRespBean>() {
            @Override
            public void onResponse(Call call, ExhibitorsListRespBean data, String response) {
                // The data view is shown and the pull state is ended before the body is checked,
                // so even a null body stops the spinner.
                if (varyViewHelper != null) {
                    varyViewHelper.showDataView();
                }
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // A null body leaves the list, the page and isFirstLoad unchanged.
                if (data != null) {
                    if (data.getRst() == null) {
                        if (isLoadMore)
                            page -= 1;
                    } else {
                        if (isLoadMore) {
                            // An empty page means no more data: the page is rolled back and the
                            // shown list is left as it was.
                            if (data.getRst().isEmpty()) {
                                page -= 1;
                            } else {
                                if (adapter != null) {
                                    // Passing true appends to the adapter; listData is then
                                    // pointed at the adapter's list so the two stay in step.
                                    adapter.setListData(data.getRst(), isLoadMore);
                                    listData = adapter.getDataList();
                                }
                            }
                        } else {
                            if (listData == null) {
                                listData = new ArrayList<>();
                            }
                            // A refresh replaces the whole contents with page 1.
                            listData.clear();
                            listData.addAll(data.getRst());
                            if (adapter != null) {
                                adapter.setDataListNotifiyAll(listData);
                            }
                            //数据为空的判断
                            if (varyViewHelper != null) {
                                // The empty view is chosen only on a refresh; an empty load-more
                                // keeps the items already shown.
                                if (listData.isEmpty()) {
                                    varyViewHelper.showEmptyView();
                                }
                            }
                        }
                    }
                    isFirstLoad = false;
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (isLoadMore) {
                    page -= 1;
                }
                if (varyViewHelper != null) {
                    // A failed load-more ends the pull state and lowers the page again, so the next
                    // load-more asks for the same page. Only a failed refresh switches to the error
                    // view with a retry.
                    if (!isLoadMore) {
                        isFirstLoad = true;
                        varyViewHelper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // isLoadMore is always false in this branch, so a retry is a
                                // refresh from page 1.
                                getDataList(isLoadMore);
                            }
                        });
                    }
                }
            }

        });

    }

    @Override
    public void onItemViewClick(View view, int position, ExhibitorsListRespBean data) {
        // An empty or null user id sends the user to login and skips the details screen.
        String userId = DeviceDataShare.getInstance().getUserId();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(userId)) {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (data == null) return;
        intent.setClass(this, ExhibitorsDetailsActivity.class);
        // The details screen receives the exhibitor id, this list's show-area id and a showType of
        // 1.
        intent.putExtra("id_key", data.getId());
        intent.putExtra("id_key_showareaid", showareaid);
        intent.putExtra("showType", 1);
        startActivity(intent);
    }
}
