/*
 * Shows a paged two-column product list with a category tab row and a filter dialog above it, and
 * lets a signed-in user open a product's exhibitor or collect and uncollect it. initView builds
 * the list, asks for the categories through getTabListData and asks for the first page through
 * onRefresh. Refresh, load-more, search, tab selection and the filter dialog all end in
 * getDataList, which reads the shared query fields keyWrod, productClass1, companyid and showType
 * and the page counter. A refresh replaces listData and a load-more appends through the adapter,
 * and collectOrCancel later patches one entry of listData by its click position. When showType is
 * "myCollect" the tab and filter row is hidden and the request asks for the collected set.
 */
package com.welvorix.chicclient.showrooms.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.mine.beans.ClassToProssionRespBean;
import com.welvorix.chicclient.showrooms.activitys.ExhibitorsDetailsActivity;
import com.welvorix.chicclient.showrooms.adapters.ProductListAdapter;
import com.welvorix.chicclient.showrooms.bean.ProductListRespBean;
import com.welvorix.chicclient.widget.dialogs.FilterChoseProductDialog;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.BaseFragement;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.recycle.VaryViewHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <pre>
 *     desc   : 商品列表
 *      </pre>
 */

public class ProductListFragemnt extends BaseFragement implements OnItemViewClickListener<ProductListRespBean>, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private static final String TAG = "ProductListFragemnt";

    @BindView(R.id.tl_product_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_product_tabs)
    LinearLayout llProductTabFilter;//整个tab行及筛选栏
    @BindView(R.id.ll_product_filter)
    LinearLayout llProductFilter;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    /**
     * After a load-more, listData is reassigned to whatever adapter.getDataList() returns, so the
     * positions that collectOrCancel uses index that list.
     */
    private ProductListAdapter adapter;

    private List<ProductListRespBean> listData;//内存所有数据源

    /**
     * Filled by getTabListData with an extra "全部" entry at index 0. It stays null until that
     * response arrives, and while it is null both tab selection and the filter button do nothing.
     */
    private List<ClassToProssionRespBean.DataBean> tabClassList;//标题分类列表

    /**
     * One-based page number. Every non-load-more request sets it to 1, and a load-more raises it
     * first, then lowers it again if the request fails or returns a null or empty page. So it
     * stays at the last page actually received: with page 3 loaded, load-more asks for page 4,
     * gets an empty list and goes back to 3.
     */
    private int page = 1;
    /**
     * Cleared after the first response arrives, and set back to true when a refresh fails, so that
     * the retry shows the full loading view again.
     */
    private boolean isFirstLoad = true;//主要是获取第一次接口数据显示的方式
    private VaryViewHelper varyViewHelper;

    private String keyWrod = "";//搜索关键字
    /**
     * An empty value means no category filter, which is what the "全部" tab carries.
     */
    private String productClass1 = "";//   商品关联id  查询传入关联id
    private String companyid = "";//公司id
    private String showType;//展示商品类型-如果是收藏的话就是   myCollect，其他默认""
    private String country = "";//国家参数

    /**
     * Passed to the filter dialog as the entry to preselect, where -1 means none. Every onRefresh
     * and the dialog's reset clear it, and only a dialog result sets it.
     */
    private int currentPos = -1;//标识弹窗切换分类的position
    /**
     * True only around the programmatic tab select in onResult, so that onTabSelected does not
     * start a second request.
     */
    private boolean isFilterResetTab = false;//弹窗筛选时重置tab，不另外刷新

    private FilterChoseProductDialog filterChoseProductDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // With no arguments showType is "". A bundle without the key gives null, which
        // TextUtils.equals also treats as not "myCollect".
        showType = bundle == null ? "" : bundle.getString("showType");
        listData = new ArrayList<>();
        adapter = new ProductListAdapter(getContext(), R.layout.item_product_list);

        ((SimpleItemAnimator) mPullLoadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);//禁止rcyc点击item闪烁

        mPullLoadMoreRecyclerView.setStaggeredGridLayout(2);//使用StaggeredGridLayout代替默认的GridLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);//下拉刷新
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);//上拉加载
        mPullLoadMoreRecyclerView.setIsLoadMore(true);//是否启动上拉加载更多功能
        mPullLoadMoreRecyclerView.setAdapter(adapter);

        adapter.setOnItemViewClickListener(this);

        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // Switches the area over the recycler view between the loading, data, empty and error
        // views.
        varyViewHelper = new VaryViewHelper(mPullLoadMoreRecyclerView.getRecyclerView());
        if (TextUtils.equals("myCollect", showType))
            llProductTabFilter.setVisibility(View.GONE);//收藏页面不需要顶部的tab+筛选栏
        else
            llProductTabFilter.setVisibility(View.VISIBLE);
        // The two requests run independently, so the first page can arrive before any tab exists.
        // productClass1 starts as "", so that first page is unfiltered.
        getTabListData();//tab分类
        onRefresh();//数据列表

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores selections made before the categories arrive and the reset selection
                // made by the filter dialog.
                if (tabClassList == null || isFilterResetTab) return;
                if (tab.getPosition() < 0 || tab.getPosition() >= tabClassList.size()) return;
                // Reads the tag rather than indexing tabClassList, because unnamed entries get no
                // tab and tab positions can differ from list indexes.
                ClassToProssionRespBean.DataBean dataBean = (ClassToProssionRespBean.DataBean) tab.getTag();//无名称的分类没有tab
                if (dataBean == null || dataBean.getLinkageid() == null) return;
                productClass1 = dataBean.getLinkageid();
                // onRefresh also clears the keyword and the dialog position, so switching tabs
                // drops any search.
                onRefresh();//数据列表
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        filterChoseProductDialog = new FilterChoseProductDialog(getContext());
    }

    @Override
    public void onRefresh() {
        // A refresh drops the search keyword and the dialog selection but keeps productClass1, so
        // the current category stays in force.
        keyWrod = "";
        currentPos = -1;//去除恢复原样
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        // Keeps the keyword and category and asks for the next page.
        getDataList(true);
    }

    /**
     * Searching keeps the current category and restarts from page 1.
     */
    public void searchToGetDataList(String keyWrod) {
        this.keyWrod = keyWrod;
        getDataList(false);
    }

    /**
     * 分类列表
     */
    private void getTabListData() {
        RequestUtils.getClassData("3407", new OkHttpRequestListener<ClassToProssionRespBean>() {
            @Override
            public void onResponse(Call call, ClassToProssionRespBean response, String json) {
                if (response == null || response.getRst() == null || tabLayout == null) return;
                // The returned list is used and modified in place, so the entry inserted below is
                // also what the filter dialog receives.
                tabClassList = response.getRst().getData();

                // The prepended entry has an empty linkage id, which getDataList sends as "no
                // category".
                ClassToProssionRespBean.DataBean dataBean = new ClassToProssionRespBean.DataBean();//手动设置全部在第一位
                dataBean.setName("全部");
                dataBean.setLinkageid("");
                tabClassList.add(0, dataBean);
                for (int i = 0; i < tabClassList.size(); i++) {
                    ClassToProssionRespBean.DataBean bean = tabClassList.get(i);
                    // Null or unnamed entries stay in tabClassList, so the dialog still gets them,
                    // but they get no tab.
                    if (bean == null || TextUtils.isEmpty(bean.getName())) continue;
                    TabLayout.Tab tab = tabLayout.newTab();
                    // The tag is set before the tab is added, so onTabSelected can read it as soon
                    // as the tab becomes selectable.
                    tab.setTag(bean);
                    tabLayout.addTab(tab);
                    tab.setText(bean.getName());
                    // Index 0 is the "全部" entry, which always has a name, so the first tab is
                    // always the one selected.
                    if (i == 0) tab.select();
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * 列表
     *
     * @param isLoadMore
     */
    private void getDataList(boolean isLoadMore) {
        // Only the first non-load-more request, or the one after a failed refresh, uses the
        // full-area loading view. Every other request shows the modal "加载中" dialog instead.
        if (varyViewHelper != null && !isLoadMore && isFirstLoad)
            varyViewHelper.showLoadingView();//首次显示加载框
        else DialogUtils.showDialog(getActivity(), "加载中", true);
        if (!isLoadMore) page = 1;
        else page++;
        // Sends a page size of "10" and the page as a string. The collect flag is true only when
        // showType is "myCollect".
        RequestUtils.getPorductListData("10", page + "", keyWrod, productClass1, companyid, TextUtils.equals("myCollect", showType), new OkHttpRequestListener<ProductListRespBean>() {
            @Override
            public void onResponse(Call call, ProductListRespBean response, String json) {
                // Any response, even a null one, switches back to the data view and stops the pull
                // and load indicators.
                if (varyViewHelper != null) varyViewHelper.showDataView();
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (response == null) return;
                if (response.getRst() == null) {
                    // With no result, a refresh leaves the old list on screen and a load-more
                    // rolls the page back.
                    if (isLoadMore) page--;//恢复
                } else {
                    if (isLoadMore) {//加载更多(添加数据源)
                        // An empty page on load-more means there is no more data. The page goes
                        // back, so the next load-more asks for the same page again.
                        if (response.getRst().isEmpty()) {
                            page--;//没有更多，回复
                        } else if (adapter != null) {
                            // New items are appended through the adapter, and listData then
                            // follows the adapter's list so that click positions match it.
                            adapter.setListData(response.getRst(), isLoadMore);
                            listData = adapter.getDataList();
                        }
                    } else {//刷新列表
                        // A refresh clears and refills the same listData object and then hands it
                        // to the adapter whole.
                        if (listData == null) listData = new ArrayList<>();
                        listData.clear();
                        listData.addAll(response.getRst());
                        if (adapter != null) adapter.setDataListNotifiyAll(listData);

                        //空
                        if (varyViewHelper != null && listData.isEmpty())
                            varyViewHelper.showEmptyView();
                    }
                }
                isFirstLoad = false;//标识已经进来了，后面的加载应该显示顶部的softloading（就是网络图标的loading）
            }

            @Override
            public void onFail(Call call, Exception e) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (isLoadMore) page--;//恢复
                // Only refresh failures show the error view, and its retry repeats a page-1
                // request. A load-more failure only stops the indicator.
                if (varyViewHelper != null && !isLoadMore) {
                    isFirstLoad = true;//第一次进来失败显示错误页面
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
    public void onItemViewClick(View view, int pos, ProductListRespBean bean) {
        // With an empty user id, any click opens the login screen and the item itself is ignored.
        String userId = DeviceDataShare.getInstance().getUserId();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(userId)) {
            intent.setClass(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (bean == null) return;
        if (view.getId() == R.id.iv_productList_collect) {
            // An is_collect of 1 means the item is already collected, so the click cancels it. Any
            // other value collects it.
            if (bean.getIs_collect() == 1)
                collectOrCancel(false, bean.getId(), pos);
            else collectOrCancel(true, bean.getId(), pos);
        } else {
            // Any other click opens the exhibitor details, passing the product's company id under
            // both keys and showType 1.
            intent.setClass(getContext(), ExhibitorsDetailsActivity.class);
            intent.putExtra("id_key", bean.getCompanyid());
            intent.putExtra("id_key_showareaid", bean.getCompanyid());
            intent.putExtra("showType", 1);
            startActivity(intent);
        }
    }


    /**
     * 收藏
     *
     * @param isCollect
     * @param pos
     */
    private void collectOrCancel(boolean isCollect, String id, int pos) {
        DialogUtils.showDialog(getActivity(), "操作中...");
        // The second argument is "1" to collect and "0" to cancel.
        RequestUtils.porductCollectOrCancel("1", isCollect ? "1" : "0", id, new OkHttpRequestListener<BaseRespBean>() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String json) {
                // Any response counts as success. Only the bounds check stands between the click
                // position and listData.
                if (adapter == null || listData == null) return;
                if (pos < 0 || pos >= listData.size()) return;
                ProductListRespBean bean = listData.get(pos);
                if (bean != null) bean.setIs_collect(isCollect ? 1 : 0);
                listData.set(pos, bean);
                // Redraws just that row, and initView turned off change animations so the row does
                // not flash.
                adapter.notifyItemChanged(pos);
                if (isCollect) ToastUtil.showToastPass("收藏成功");
                else ToastUtil.showToastPass("已取消收藏");
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {

    }

    @OnClick({R.id.ll_product_filter})
    public void onViewClicked(View view) {//分类弹窗
        switch (view.getId()) {
            case R.id.ll_product_filter:

                // Does nothing until the categories have arrived.
                if (filterChoseProductDialog == null || tabClassList == null) return;
                // The dialog gets the full tabClassList, including "全部" and unnamed entries, with
                // currentPos preselected.
                filterChoseProductDialog.showDialog(tabClassList, currentPos, new FilterChoseProductDialog.ProductFilterDialogCallBack() {
                    @Override
                    public void onRest() {
                        // Reset clears the category and selection and selects the first tab.
                        // isFilterResetTab is false here, so if the tab actually changes,
                        // onTabSelected runs its own onRefresh as well.
                        productClass1 = "";
                        currentPos = -1;
                        if (tabLayout.getChildCount() >= 1) {
                            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
                            if (tabAt != null) tabAt.select();
                        }
                        onRefresh();
                    }

                    @Override
                    public void onResult(ClassToProssionRespBean.DataBean dataBean) {
                        if (dataBean == null) return;
                        if (tabLayout.getChildCount() >= 1) {//重置tab为第1个
                            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
                            // The flag suppresses the tab listener, so the row shows "全部" while
                            // the dialog's category is the one applied.
                            isFilterResetTab = true;
                            if (tabAt != null) tabAt.select();
                            isFilterResetTab = false;
                        }

                        // Calls getDataList directly instead of onRefresh, because onRefresh would
                        // reset currentPos to -1 and the dialog would lose its preselection.
                        productClass1 = dataBean.getLinkageid();
                        currentPos = dataBean.getLocalPos();
                        keyWrod = "";
                        getDataList(false);
                    }

                    @Override
                    public void onClose() {

                    }
                });
                break;
        }
    }
}
