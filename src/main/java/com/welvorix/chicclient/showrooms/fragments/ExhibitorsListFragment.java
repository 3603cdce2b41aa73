/*
 * Shows a paged list of exhibitors, fetched ten at a time and filtered by keyword, first- and
 * second-level product class, show area and country. The "myCollect" showType hides the filter row
 * and sets the boolean flag sent with each list request. initView sets up the list, calls
 * onRefresh to load page one with every filter cleared, and starts three requests that fill the
 * option lists the filter dialog reads. The dialog callbacks write the filter fields and the
 * remembered positions, then reload page one. Tapping a row opens the login screen for guests and
 * the exhibitor details otherwise.
 */
package com.welvorix.chicclient.showrooms.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.indexs.bean.IndexShowLIstRespBean;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.mine.beans.ClassToProssionRespBean;
import com.welvorix.chicclient.showrooms.activitys.ExhibitorsDetailsActivity;
import com.welvorix.chicclient.showrooms.adapters.ExhibitorsListAdapter;
import com.welvorix.chicclient.showrooms.bean.CountryListRespBean;
import com.welvorix.chicclient.showrooms.bean.ExhibitorsListRespBean;
import com.welvorix.chicclient.widget.dialogs.FilterChoseExhibitorsDialog;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.BaseFragement;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.recycle.VaryViewHelper;
import com.pelrerel.commonlibs.widget.recyclerview.LinearLayoutDivider;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 展商列表的界面
 */

public class ExhibitorsListFragment extends BaseFragement implements OnItemViewClickListener<ExhibitorsListRespBean>, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    private VaryViewHelper varyViewHelper;
    private List<ExhibitorsListRespBean> listData;
    private ExhibitorsListAdapter adapter;
    /**
     * Starts at 1. It is raised before a load-more request and lowered again when that request
     * fails or returns nothing, so the next load-more asks for the same page again.
     */
    private int page = 1;//分页加载的页数
    /**
     * Chooses between the full-screen loading view and the loading dialog. It becomes false after
     * any non-null response and true again when a refresh fails.
     */
    private boolean isFirstLoad = true;

    @BindView(R.id.v_exhibitors_topline)
    View mTopLine;

    @BindView(R.id.ll_exhibitorsList_chose)
    LinearLayout llChoseFilter;//筛选控件

    private String keyWrod = "";//搜索的关键字
    private String productClass1 = "";//商品的一级分类id
    private String productClass2 = "";//商品的二级分类id
    private String showareaid = "";//展区的id
    private String country = "";//展商国籍

    /**
     * Read from the fragment arguments. "myCollect" hides the filter row and is passed to the list
     * request as a boolean.
     */
    private String showType;//区分展厅和收藏的界面
    private FilterChoseExhibitorsDialog filterChoseExhibitorsDialog;//底部的筛选展示

    private List<ClassToProssionRespBean.DataBean> tabClassList;//商品的2/3级分类列表数据
    private List<IndexShowLIstRespBean> showAreaList;//展区的列表数据
    private List<CountryListRespBean> countryList;
    /**
     * These positions are -1 when nothing is chosen. They are handed to the filter dialog so it
     * can restore the previous selection.
     */
    private int currentClassPos = -1;//当前选择的分类的索引
    private int currentAreaPos = -1;//当前选中的展区的位置
    private int currentCountryPos = -1;//当前选中的国家的位置
    private String currentClassName = "";//当前选中的分类的名称

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exhibitors_list;
    }


    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // A missing bundle gives "", and a bundle without the key gives null. TextUtils.equals
        // treats both as not "myCollect".
        showType = bundle == null ? "" : bundle.getString("showType");
        listData = new ArrayList<>();
        adapter = new ExhibitorsListAdapter(getContext(), R.layout.item_exhibitors_list);
        ((SimpleItemAnimator) mPullLoadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        mPullLoadMoreRecyclerView.setLinearLayout();
        // HONEYCOMB is API level 11, so both pull-to-refresh and push-to-load are on for any
        // device at or above it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
            mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        }
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        // Rows are separated by a 9dp gray divider, including one after the last row.
        int paddingValue = ScreenUtils.dp2px(9, getContext());
        LinearLayoutDivider linearLayoutDivider = new LinearLayoutDivider(getContext(), RecyclerView.VERTICAL, paddingValue, getResources().getColor(R.color.gray_f7));
        linearLayoutDivider.setDrawLastDivider(true);
        mPullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(linearLayoutDivider);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        varyViewHelper = new VaryViewHelper(mPullLoadMoreRecyclerView.getRecyclerView());
        if (TextUtils.equals("myCollect", showType)) {//显示/隐藏筛选
            llChoseFilter.setVisibility(View.GONE);
        } else {
            llChoseFilter.setVisibility(View.VISIBLE);
        }
        filterChoseExhibitorsDialog = new FilterChoseExhibitorsDialog(getActivity());//筛选
        // The list load starts before the three filter-option requests. Their callbacks may arrive
        // in any order.
        onRefresh();
        getTabListData();
        getShowAreaListData();
        getCountryListData();
    }

    @Override
    public void onRefresh() {
        productClass1 = "";
        productClass2 = "";
        showareaid = "";
        country = "";
        currentClassPos = -1;
        currentAreaPos = -1;
        currentCountryPos = -1;
        keyWrod = "";
        currentClassName = "";
        getDataList(false);
    }

    @Override
    public void onLoadMore() {
        getDataList(true);
    }


    @OnClick({R.id.ll_exhibitorsList_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_exhibitorsList_chose:
                // The dialog opens only once the class list has arrived. showAreaList and
                // countryList may still be null at that point.
                if (filterChoseExhibitorsDialog != null && tabClassList != null) {
                    filterChoseExhibitorsDialog.showDialog(getActivity(), mTopLine, tabClassList, showAreaList, countryList, currentClassPos,currentClassName, currentAreaPos, currentCountryPos, new FilterChoseExhibitorsDialog.ProductFilterDialogCallBack() {
                        @Override
                        public void onRest() {
                            productClass1 = "";
                            productClass2 = "";
                            showareaid = "";
                            country = "";
                            currentClassPos = -1;
                            currentAreaPos = -1;
                            currentCountryPos = -1;
                            keyWrod = "";
                            currentClassName = "";
                        }

                        @Override
                        public void onResult(ClassToProssionRespBean.DataBean classBean, ClassToProssionRespBean.DataBean classChildsBean, IndexShowLIstRespBean areaBean, CountryListRespBean countryBean) {
                            // Choosing a first-level class clears the second-level class and the
                            // keyword. The shown name then becomes the class name, or
                            // "Parent-Child" when a child follows, e.g. "Shoes" and "Boots" give
                            // "Shoes-Boots".
                            if (classBean != null) {
                                productClass1 = classBean.getLinkageid();
                                productClass2 = "";
                                keyWrod = "";
                                currentClassPos = classBean.getLocalPos();
                                currentClassName = classBean.getName();
                            }
                            if (classChildsBean != null) {
                                productClass2 = classChildsBean.getLinkageid();
                                if(!TextUtils.isEmpty(currentClassName)){
                                    currentClassName += "-"+classChildsBean.getName();
                                }
                            }
                            // A null area or country leaves the earlier area or country filter and
                            // its position as they were.
                            if (areaBean != null) {
                                showareaid = areaBean.getId();
                                currentAreaPos = areaBean.getLocalPos();
                            }
                            if(countryBean != null){
                                country = countryBean.getCountry();
                                currentCountryPos = countryBean.getLocalPos();
                            }
                            // Any dialog result reloads from page one with the current filters.
                            getDataList(false);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }
                break;
        }
    }

    /**
     * 根据搜索的内容获取数据
     *
     * @param textContent 搜索的关键字
     */
    public void searchToGetDataList(String textContent) {
        // A search changes only the keyword. Any class, area and country filters stay applied.
        keyWrod = textContent;
        getDataList(false);
    }

    /**
     * 获取数据
     */
    private void getDataList(final boolean isLoadMore) {
        // The full-screen loading view is used only for a non-load-more request while isFirstLoad
        // is true. Every other request shows the loading dialog instead.
        if (varyViewHelper != null && !isLoadMore && isFirstLoad) {
            varyViewHelper.showLoadingView();
        } else {
            DialogUtils.showDialog(getActivity(), "加载中", true);
        }
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        // Page size is fixed at 10, and the page number is sent as a string.
        RequestUtils.getExhibitorsListData("10", "" + page, keyWrod, productClass1, productClass2, showareaid, country,TextUtils.equals("myCollect",showType), new OkHttpRequestListener<ExhibitorsListRespBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                // Stops the pull or push indicator whether or not the request succeeded.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (isLoadMore) {
                    // Rolls the page back so that the next load-more retries the page that failed.
                    page--;
                }
                // Only a failed refresh shows the error view, whose retry repeats that refresh.
                // Setting isFirstLoad makes the retry show the full-screen loading view again.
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

            @Override
            public void onResponse(Call call, ExhibitorsListRespBean listRespBean, String response) {
                // The data view is shown before the body is checked, so even an empty or null
                // result replaces the loading view.
                if(varyViewHelper != null){
                    varyViewHelper.showDataView();
                }
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (listRespBean != null) {
                    if (listRespBean.getRst() != null) {
                        if (isLoadMore) {
                            // An empty page on load-more means no more data: page goes back, e.g.
                            // from 3 to 2, and nothing is added.
                            if (listRespBean.getRst().isEmpty()) {
                                page--;
                            } else {
                                if (adapter != null) {
                                    // The adapter receives the new page with the load-more flag,
                                    // and listData is then re-read from the adapter so both refer
                                    // to the same rows.
                                    adapter.setListData(listRespBean.getRst(), isLoadMore);
                                    listData = adapter.getDataList();
                                }
                            }
                        } else {
                            // A refresh replaces the whole contents of listData and notifies the
                            // adapter in full. An empty first page shows the empty view.
                            if (listData == null) {
                                listData = new ArrayList<>();
                            }
                            listData.clear();
                            listData.addAll(listRespBean.getRst());
                            if (adapter != null) {
                                adapter.setDataListNotifiyAll(listData);
                            }
                            if (varyViewHelper != null) {
                                if (listData.isEmpty()) {
                                    varyViewHelper.showEmptyView();
                                }
                            }
                        }
                    } else {
                        // A null result list on load-more also rolls the page back.
                        if (isLoadMore) {
                            page--;
                        }
                    }
                    // isFirstLoad stays true when the whole response is null.
                    isFirstLoad = false;
                }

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

    @Override
    public void onItemViewClick(View view, int position, ExhibitorsListRespBean item) {
        // The login check runs before the null-item check, so a guest is sent to login even when
        // the item is null.
        String userid = DeviceDataShare.getInstance().getUserId();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(userid)) {
            intent.setClass(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (item == null) {
            return;
        }
        intent.setClass(getContext(), ExhibitorsDetailsActivity.class);
        // The details screen gets the exhibitor id, an empty show-area id and showType 1.
        intent.putExtra("id_key", item.getId());
        intent.putExtra("id_key_showareaid", "");
        intent.putExtra("showType", 1);
        startActivity(intent);
    }


    /**
     * 获取商品的2/3级分类列表数据
     */
    private void getTabListData() {
        // Stores the class list for the filter dialog. Until this succeeds, the filter row does
        // nothing when tapped, and a failure only shows a toast.
        RequestUtils.getClassData("3360", new OkHttpRequestListener<ClassToProssionRespBean>() {
            @Override
            public void onResponse(Call call, ClassToProssionRespBean listRespBean, String response) {
                if (listRespBean != null && listRespBean.getRst() != null) {
                    tabClassList = listRespBean.getRst().getData();
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * 获取展区的列表数据
     */
    private void getShowAreaListData() {
        // Asks for the first page of up to 100 show areas. Failures are ignored, so showAreaList
        // stays null.
        RequestUtils.getIndexListData("100", "1", new OkHttpRequestListener<IndexShowLIstRespBean>() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, IndexShowLIstRespBean listRespBean, String response) {
                if (listRespBean != null && listRespBean.getRst() != null) {
                    showAreaList = listRespBean.getRst();
                }
            }
        });
    }

    private void getCountryListData(){
        // Loads the country list with an empty argument. Failures are ignored, so countryList
        // stays null.
        RequestUtils.getCountryListData("", new OkHttpRequestListener<CountryListRespBean>() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, CountryListRespBean listRespBean, String response) {
                if (listRespBean != null && listRespBean.getRst() != null) {
                    countryList = listRespBean.getRst();
                }
            }
        });
    }

}
