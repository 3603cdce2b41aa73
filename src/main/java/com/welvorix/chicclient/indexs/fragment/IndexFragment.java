/*
 * Drives the home screen, a pull-to-refresh page that loads a rotating banner, a four-column grid
 * of category tiles, one headline, a paged item list and a configurable list title, each through
 * its own RequestUtils call. initView wires the adapters and fires every load at once; onRefresh
 * repeats the four content loads and onLoadMore asks for the next page, with the inherited page
 * counter as the only state shared between list requests. Each load ignores a null response or
 * null result and leaves the previous content on screen. Banner and category clicks need a stored
 * user id and otherwise open the login screen, and targets open in CommonWebViewActivity or
 * ShowRoomListActivity.
 */
package com.welvorix.chicclient.indexs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.AppAplication;
import com.welvorix.chicclient.common.activity.CommonWebViewActivity;
import com.welvorix.chicclient.common.beans.AppConfigRespBean;
import com.welvorix.chicclient.common.interfaces.OkHttpCookieCallBack;
import com.welvorix.chicclient.common.interfaces.OnMyItemClickCallBack;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.common.widget.refreshlayout.MaterialHeader;
import com.welvorix.chicclient.indexs.activity.NewsIndexListActivity;
import com.welvorix.chicclient.indexs.adapter.IndexCategoryAdapter;
import com.welvorix.chicclient.indexs.adapter.IndexShowListAdapter;
import com.welvorix.chicclient.indexs.bean.BannerRespBean;
import com.welvorix.chicclient.indexs.bean.ImgColumnRespBean;
import com.welvorix.chicclient.indexs.bean.IndexShowLIstRespBean;
import com.welvorix.chicclient.indexs.bean.NewsListRespBean;
import com.welvorix.chicclient.indexs.viewholder.NetworkImageHolderView;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.showrooms.activitys.ShowRoomListActivity;
import com.welvorix.chicclient.widget.UserArgumentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.BaseFragement;
import com.pelrerel.commonlibs.bean.BaseBean;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.config.ConstantUrl;
import com.pelrerel.commonlibs.interfaces.CommonDilaogCallback;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.StringsUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.recyclerview.DividerGridItemFullDecoration;
import com.pelrerel.commonlibs.widget.recyclerview.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public class IndexFragment extends BaseFragement implements OnRefreshLoadMoreListener, OnMyItemClickCallBack, OnItemViewClickListener<IndexShowLIstRespBean> {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "IndexFragment";
    @BindView(R.id.tv_index_news_show)
    TextView tvIndexNews;
    @BindView(R.id.tv_index_news_more)
    TextView tvIndexNewsMore;
    @BindView(R.id.iv_index_list_icon)
    ImageView ivIndexListIcon;
    @BindView(R.id.cb_home_convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.rv_index_Columns)
    RecyclerView rvIndexColumns;
    @BindView(R.id.rv_index_showList)
    RecyclerView rvIndexShowList;
    @BindView(R.id.etb_titleBar)
    EaseTitleBar etbTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nScrollView_hotList)
    NestedScrollView nScrollViewHotList;
    @BindView(R.id.tv_index_list_title)
    TextView tvIndexListTitle;
    private IndexCategoryAdapter indexCategoryAdapter;
    private IndexShowListAdapter showListAdapter;
    private List<ImgColumnRespBean> categrayList;
    private List<IndexShowLIstRespBean> showList;
    /**
     * Handles the user-agreement dialog shown from initView. Accepting stores the flag that
     * initView checks, so the dialog is not shown again. Cancelling finishes the host activity and
     * then every activity tracked by the app manager, so the app cannot be used without accepting.
     */
    private CommonDilaogCallback userargumentDialogCallback = new CommonDilaogCallback() {
        @Override
        public void clickOne() {
            DeviceDataShare.getInstance().settShowUserArgment(true);
        }

        @Override
        public void clickTwo() {

        }

        @Override
        public void clickCancal() {
            super.clickCancal();
            getActivity().finish();
            AppAplication.getInstance().appManager.finishAllActivity();
        }
    };

    public IndexFragment() {
        // Required empty public constructor
    }

    /**
     * Convenience factory that passes null for both arguments.
     */
    public static IndexFragment newInstance() {
        return newInstance(null, null);
    }


    /**
     * Creates the fragment with its arguments in a Bundle rather than a constructor, so the values
     * survive when the system recreates the fragment through the empty constructor.
     */
    public static IndexFragment newInstance(String param1, String param2) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The refresh layout calls back into this fragment for both pull-down refresh and pull-up
        // load-more.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        categrayList = new ArrayList<>();
        // Category tiles are laid out four per row.
        rvIndexColumns.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvIndexColumns.addItemDecoration(new DividerGridItemFullDecoration(getContext(), R.drawable.divider_rv_grid_12_14));
        indexCategoryAdapter = new IndexCategoryAdapter();
        indexCategoryAdapter.setItemCallBack(this);
        rvIndexColumns.setAdapter(indexCategoryAdapter);
        showList = new ArrayList<>();
        // Nested scrolling is turned off so this list does not scroll on its own and scroll
        // gestures are left to its parent.
        rvIndexShowList.setNestedScrollingEnabled(false);
        rvIndexShowList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws an 8dp white gap between rows, and after the last row as well because of
        // setDrawLastDivider(true).
        LinearLayoutDivider linearLayoutDivider = new LinearLayoutDivider(getContext(), LinearLayoutDivider.VERTICAL, ScreenUtils.dp2px(8F, getContext()), getResources().getColor(R.color.white));
        linearLayoutDivider.setDrawLastDivider(true);
        rvIndexShowList.addItemDecoration(linearLayoutDivider);
        showListAdapter = new IndexShowListAdapter(getContext(), R.layout.item_index_show_list);
        showListAdapter.setOnItemViewClickListener(this);
        rvIndexShowList.setAdapter(showListAdapter);

        // These four requests run independently and their responses can arrive in any order,
        // because each one updates only its own view. getListData(false) also resets the page
        // counter to 1.
        getBannerData();
        getCategrayData();
        getListData(false);
        getNewsListData();

        getAppConfig();
        // The agreement dialog appears whenever the accepted flag has not been stored, which
        // covers a fresh install and any earlier run where the dialog was dismissed without
        // accepting.
        if (!DeviceDataShare.getInstance().getShowUserArgment()) {
            new UserArgumentDialog().showUserArgmentDialog(getActivity(), userargumentDialogCallback);
        }

    }

    /**
     * Both the headline text and its "more" link open the full news list, with no login check.
     */
    @OnClick({R.id.tv_index_news_more, R.id.tv_index_news_show})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        String sUserID = DeviceDataShare.getInstance().getUserId();
        switch (view.getId()) {
            case R.id.tv_index_news_more:
            case R.id.tv_index_news_show:
                intent.setClass(getContext(), NewsIndexListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills the banner from the response list. Each bean's imgurl is overwritten in place with
     * BASE_PIC_URL prepended, with no check for an absolute URL, so the list must hold relative
     * paths and must not be passed in twice. The pages turn automatically every 5000 ms, up to
     * three pages on each side stay alive off screen, and pages are 8dp apart.
     */
    private void initBanner(final List<BannerRespBean> bannerList) {
        int[] indicatorIcons = {R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused};
        List<BannerRespBean> tmpBannerList = new ArrayList<>();
        for (BannerRespBean bannerBean : bannerList) {
            bannerBean.setImgurl(ConstantUrl.BASE_PIC_URL + bannerBean.getImgurl());
            tmpBannerList.add(bannerBean);
        }

        mBanner.getViewPager().setOffscreenPageLimit(3);
        mBanner.getViewPager().setPageMargin(ScreenUtils.dp2px(8F, getContext()));
        mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }

        }, tmpBannerList)
                //设置指示器的方向
                .setPageIndicator(indicatorIcons)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        Intent intent = new Intent();
                        String sUserID = DeviceDataShare.getInstance().getUserId();
                        if (TextUtils.isEmpty(sUserID)) {
                            intent.setClass(getContext(), LoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                        if (null == bannerList || bannerList.isEmpty() || index < 0 || index >= bannerList.size()) {
                            return;
                        }
                        BannerRespBean bannerRespBean = bannerList.get(index);
                        if (null == bannerRespBean) {
                            return;
                        }
                        if (TextUtils.equals("1", bannerRespBean.getType())) {
                            intent.setClass(getContext(), CommonWebViewActivity.class);
                            intent.putExtra("webUrl", bannerRespBean.getHttp());
                            intent.putExtra("Title", bannerRespBean.getTitle());
                            startActivity(intent);
                        } else if (TextUtils.equals("2", bannerRespBean.getType())) {
                            intent.setClass(getContext(), CommonWebViewActivity.class);
                            intent.putExtra("webUrl", ConstantUrl.POST_BANNER_LINK_URL + bannerRespBean.getId());
                            intent.putExtra("Title", bannerRespBean.getTitle());
                            startActivity(intent);
                        }
                        LogUtils.D(TAG, "banner---onItemClick=" + bannerRespBean.getType() + "----" + bannerRespBean.getHttp() + "----" + bannerRespBean.getDataid());

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onResumeFragment(BaseActivity baseActivity) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        getListData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        getBannerData();
        getCategrayData();
        getListData(false);
        getNewsListData();
        refreshLayout.finishRefresh();
    }

    /**
     * A null response or null list leaves the current banner pages as they are, and failures
     * change nothing on screen.
     */
    private void getBannerData() {
        RequestUtils.getIndexBanner("1", new OkHttpRequestListener<BannerRespBean>() {
            @Override
            public void onResponse(Call call, BannerRespBean response, String errorMsg) {
                if (null == response) {
                    return;
                }
                if (null == response.getRst()) {
                    return;
                }
                initBanner(response.getRst());
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Only the title of the first returned item is shown in the single headline view. An empty or
     * null result keeps whatever headline was already displayed.
     */
    private void getNewsListData() {
        RequestUtils.getNewsListData("20", "1", new OkHttpRequestListener<NewsListRespBean>() {
            @Override
            public void onResponse(Call call, NewsListRespBean response, String errorMsg) {
                if (null == response) {
                    return;
                }
                if (null == response.getRst()) {
                    return;
                }
                if (response.getRst().isEmpty()) {
                    return;
                }
                NewsListRespBean newsListRespBean = response.getRst().get(0);
                if (null != newsListRespBean) {
                    tvIndexNews.setText(newsListRespBean.getTitle());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Unlike the other loads, an empty but non-null list is passed on to the adapter, so the grid
     * is emptied.
     */
    private void getCategrayData() {
        RequestUtils.getIndexCategory("20", "1", new OkHttpRequestListener<ImgColumnRespBean>() {
            @Override
            public void onResponse(Call call, ImgColumnRespBean response, String errorMsg) {

                if (null == response) {
                    return;
                }
                if (null == response.getRst()) {
                    return;
                }
                if (null != indexCategoryAdapter) {
                    indexCategoryAdapter.setListData(response.getRst());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    public void onItemClick(View view, BaseBean objBean, int position, String callFlag) {
        if (objBean instanceof ImgColumnRespBean) {
            Intent intent = new Intent();
            final ImgColumnRespBean dataBean = (ImgColumnRespBean) objBean;
            String sUserID = DeviceDataShare.getInstance().getUserId();
            if (null != dataBean) {
                if (TextUtils.isEmpty(sUserID)) {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                //  观众证件
                if (TextUtils.equals("观众证件", dataBean.getTitle())) {
                    DialogUtils.showDialog(getActivity(), "", true);
                    // The results are posted to the main looper because the dialog and
                    // startActivity calls below are UI work, which this callback does not
                    // guarantee to run on the main thread. The Set-Cookie headers are only counted
                    // for the log here.
                    RequestUtils.voidLoginToH5(new OkHttpCookieCallBack() {
                        @Override
                        public void onResponse(Call call, Response response, Headers headers, BaseRespBean rst, String errorMsg) {
                            LogUtils.D(TAG, "voidLoginToH5=onResponse=" + errorMsg);
                            List<String> listCookie = headers.values("Set-Cookie");
                            LogUtils.D(TAG, "voidLoginToH5=onResponse====+coolie===" + listCookie.size());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.dismissDialog();
                                    UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
                                    // Without stored user info or a mobile number, both values
                                    // stay empty and the URL ends in "&mobile_phone=&chic_token=".
                                    // Otherwise the token is the MD5 string of the mobile number
                                    // joined with a fixed suffix.
                                    String sPhoneNum = "";
                                    String sToken = "";
                                    if (null != userInfo && !TextUtils.isEmpty(userInfo.getMobile())) {
                                        sPhoneNum = userInfo.getMobile();
                                        sToken = StringsUtils.get32MD5Str(sPhoneNum + "CHIC_TOKEN_SALT_PLACEHOLDER");
                                    }
                                    if (TextUtils.equals("1", dataBean.getType())) {
                                        intent.setClass(getContext(), CommonWebViewActivity.class);
                                        // The parameters are appended with "&", so this expects
                                        // the tile's link to already contain a query string. Type
                                        // "2" below leaves out the phone number and token.
                                        intent.putExtra("webUrl", dataBean.getHttp() + "&mobile_phone=" + sPhoneNum + "&chic_token=" + sToken);
                                        intent.putExtra("Title", dataBean.getTitle());
                                        startActivity(intent);
                                    } else if (TextUtils.equals("2", dataBean.getType())) {
                                        intent.setClass(getContext(), CommonWebViewActivity.class);
                                        intent.putExtra("webUrl", ConstantUrl.POST_CATEGORY_LINK_URL + dataBean.getId());
                                        intent.putExtra("Title", dataBean.getTitle());
                                        startActivity(intent);
                                    }

                                }
                            });

                        }

                        @Override
                        public void onFail(Call call, Exception e) {
                            LogUtils.D(TAG, "voidLoginToH5=onFail=" + e);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed call only closes the loading dialog, and no page is
                                    // opened.
                                    DialogUtils.dismissDialog();
                                }
                            });
                        }
                    });
                    return;
                }

                if (TextUtils.equals("1", dataBean.getType())) {
                    intent.setClass(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("webUrl", dataBean.getHttp());
                    intent.putExtra("Title", dataBean.getTitle());
                    startActivity(intent);
                } else if (TextUtils.equals("2", dataBean.getType())) {
                    intent.setClass(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("webUrl", ConstantUrl.POST_CATEGORY_LINK_URL + dataBean.getId());
                    intent.putExtra("Title", dataBean.getTitle());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Page changes before the request is sent: a refresh sets page to 1, and a load-more
     * increments it and shows a loading dialog. In load-more mode, every path that adds nothing
     * rolls the increment back so the next pull asks for the same page again. For example, with
     * page at 3 a pull moves it to 4, and an empty answer shows the "no more data" toast and sets
     * it back to 3. Refresh failures leave page at 1 and keep the old rows.
     */
    private void getListData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
            DialogUtils.showDialog(getActivity(), "加载中", true);
        }
        RequestUtils.getIndexListData("10", page + "", new OkHttpRequestListener<IndexShowLIstRespBean>() {
            @Override
            public void onResponse(Call call, IndexShowLIstRespBean response, String errorMsg) {
                if (null == showListAdapter) {
                    if (isLoadMore) {
                        page--;
                    }
                    return;
                }
                if (null == response) {
                    if (isLoadMore) {
                        page--;
                    }
                    return;
                }
                if (null == response.getRst()) {
                    if (isLoadMore) {
                        page--;
                    }
                    return;
                }
                if (response.getRst().isEmpty()) {
                    if (isLoadMore) {
                        ToastUtil.showToastPass("没有更多数据了");
                        page--;
                    }
                    return;
                }
                // A refresh replaces every row. Load-more results go through setListData with
                // true, after the rows already shown.
                if (!isLoadMore) {
                    showListAdapter.setDataListNotifiyAll(response.getRst());
                } else {
                    showListAdapter.setListData(response.getRst(), true);

                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                if (isLoadMore) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onItemViewClick(View view, int position, IndexShowLIstRespBean showLIstRespBean) {
        if (null == showLIstRespBean) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ShowRoomListActivity.class);
        intent.putExtra("showareaid", showLIstRespBean.getId());
        startActivity(intent);
    }

    /**
     * When the config's getFiled_8 value is non-empty, it becomes both the heading above the item
     * list and, if the host is MainActivity, that activity's tab text. A missing or empty value
     * leaves the heading from the layout.
     */
    private void getAppConfig() {
        RequestUtils.getAppConfigData(new OkHttpRequestListener<AppConfigRespBean>() {
            @Override
            public void onResponse(Call call, AppConfigRespBean response, String errorMsg) {
                if (null != response
                        && null != response.getRst()
                        && !TextUtils.isEmpty(response.getRst().getFiled_8())) {
                    tvIndexListTitle.setText(response.getRst().getFiled_8());
                    if (!TextUtils.isEmpty(response.getRst().getFiled_8())) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).setTabText(response.getRst().getFiled_8());
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }
}
