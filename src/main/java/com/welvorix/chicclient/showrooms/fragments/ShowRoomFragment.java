/*
 * Hosts two pages in a swipeable pager, exhibitors first and products second, with a matching tab
 * row under a title bar that holds a search box. initView creates the tabs, the two child
 * fragments and the pager adapter, links the tab row to the pager and tracks the visible page in
 * currentTabPostion. A search action sends the typed text to whichever child is visible.
 * getAppConfig then asynchronously may replace the title, the host activity's tab text and the two
 * tab labels with text from the server.
 */
package com.welvorix.chicclient.showrooms.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.beans.AppConfigRespBean;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.showrooms.adapters.ShowRoomPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.BaseFragement;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.viewpager.CustomerSlideViewPager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页
 */
public class ShowRoomFragment extends BaseFragement {

    @BindView(R.id.tl_showRoom_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.cvp_showRoom_viewpager)
    CustomerSlideViewPager viewpager;
    @BindView(R.id.etb_appTitleBar)
    EaseTitleBar appTitlebar;
    @BindView(R.id.et_showRoom_searchKey)
    EditText etSearchKey;
    @BindView(R.id.fl_showRoom_searchBar)
    FrameLayout flShowRoomSearchBar;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "IndexFragment";

    private List<Fragment> fragments;
    private ShowRoomPagerAdapter pagerAdapter;

    /**
     * String ids in page order: index 0 is exhibitors and index 1 is products, matching the order
     * of fragments and of the tabs.
     */
    private int[] tabs = {
            R.string.showRoom_exhibitors,
            R.string.showRoom_product,
    };

    /**
     * Starts at 0 to match the first page and is updated by onPageSelected. The search box uses it
     * to pick the target list.
     */
    private int currentTabPostion = 0;//头部tab栏的位置

    private InputMethodManager inputMethodManager;

    private ProductListFragemnt productListFragemnt;//商品列表
    private ExhibitorsListFragment exhibitorsListFragment;//展商列表

    public static ShowRoomFragment newInstance() {
        // Both stored arguments are null.
        return newInstance(null, null);
    }

    public static ShowRoomFragment newInstance(String param1, String param2) {
        ShowRoomFragment fragment = new ShowRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_showroom;
    }

    @Override
    public void initView(View view) {
        appTitlebar.setTitle(getString(R.string.showRoomTitle));
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 0; i < tabs.length; i++) {
            int tabNameRes = tabs[i];
            TabLayout.Tab tab = tabLayout.newTab();
            if (i == 0)
                tab.select();
            tab.setText(getString(tabNameRes));
            tabLayout.addTab(tab);
        }

        fragments = new ArrayList<>();
        exhibitorsListFragment = new ExhibitorsListFragment();
        fragments.add(exhibitorsListFragment);

        productListFragemnt = new ProductListFragemnt();
        fragments.add(productListFragemnt);

        // Uses the child fragment manager, so the two pages belong to this fragment rather than to
        // the activity.
        pagerAdapter = new ShowRoomPagerAdapter(getChildFragmentManager(), getContext(), fragments, tabs);
        viewpager.setAdapter(pagerAdapter);

        // setupWithViewPager rebuilds the tab row from the pager adapter's page titles and keeps
        // tab selection and page in step.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTabPostion = position;
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, though every action returns true. Blank or
                // whitespace-only text shows a toast and returns false. Otherwise the untrimmed
                // text goes to the current page's list, and on the product page the current
                // category is kept.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
                        ToastUtil.showToastPass(getString(R.string.showRoomSearch_empty));
                        return false;
                    }
                    if (currentTabPostion == 0 && exhibitorsListFragment != null) {
                        exhibitorsListFragment.searchToGetDataList(etSearchKey.getText().toString());
                    } else if (currentTabPostion == 1 && productListFragemnt != null) {
                        productListFragemnt.searchToGetDataList(etSearchKey.getText().toString());
                    }
                }
                return true;
            }
        });


        getAppConfig();
    }

    private void getAppConfig() {
        RequestUtils.getAppConfigData(new OkHttpRequestListener<AppConfigRespBean>() {
            @Override
            public void onResponse(Call call, AppConfigRespBean response, String json) {
                if (response == null) return;
                AppConfigRespBean appConfigRespBean = response.getRst();
                if (appConfigRespBean == null) return;
                // A non-empty Filed_8 replaces the title bar text and, when the host is
                // MainActivity, that activity's tab text.
                if (!TextUtils.isEmpty(appConfigRespBean.getFiled_8())) {
                    if (appTitlebar != null)
                        appTitlebar.setTitle(appConfigRespBean.getFiled_8());
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).setTabText(appConfigRespBean.getFiled_8());
                    }
                }
                LogUtils.D(TAG, "getAppConfigData, 解锁=" + (tabLayout == null ? "" : tabLayout.getChildCount() + ""));
                // Tab labels change only when at least two tabs exist. Filed_9 renames tab 0
                // (exhibitors) and Filed_10 renames tab 1 (products), and each is skipped when
                // empty.
                if (tabLayout == null || tabLayout.getTabCount() < 2) return;

                if (!TextUtils.isEmpty(appConfigRespBean.getFiled_9())) {//展商
                    TabLayout.Tab tabAt = tabLayout.getTabAt(0);
                    if (tabAt != null) tabAt.setText(appConfigRespBean.getFiled_9());
                }
                if (!TextUtils.isEmpty(appConfigRespBean.getFiled_10())) {//商品
                    TabLayout.Tab tabAt = tabLayout.getTabAt(1);
                    if (tabAt != null) tabAt.setText(appConfigRespBean.getFiled_10());
                }

            }

            // Failures are ignored, so the default title and tab labels remain.
            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
