/*
 * Shows the user's saved products and saved exhibitors as two swipeable pages under a tab strip.
 * initView builds one tab for each entry in tabs. It then creates a product list page and an
 * exhibitor list page and hands the pages and titles to a ShowRoomPagerAdapter on the view pager.
 * setupWithViewPager then ties the tab strip to the pager, so selecting a tab and swiping stay in
 * step.
 */
package com.welvorix.chicclient.mine.activitys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.showrooms.adapters.ShowRoomPagerAdapter;
import com.welvorix.chicclient.showrooms.fragments.ExhibitorsListFragment;
import com.welvorix.chicclient.showrooms.fragments.ProductListFragemnt;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.viewpager.CustomerSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * class description: 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.tl_collect_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.cvp_collect_viewpager)
    CustomerSlideViewPager viewPager;

    private static final String TAG = "MyCollectActivity";
    //tabs集合
    private int[] tabs = new int[]{R.string.mine_myCollect_product, R.string.mine_myCollect_company};
    //fragments集合
    private  List<Fragment> fragments;
    private ProductListFragemnt productListFragemnt;
    private ExhibitorsListFragment exhibitorsListFragment;
    private ShowRoomPagerAdapter pagerAdapter;


    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        appTitleBar.setTitle(getString(R.string.mine_myCollect_title));

        //初始化tablayout
        for (int i = 0; i < tabs.length; i++) {
            int titleResId = tabs[i];
            TabLayout.Tab tab = tabLayout.newTab();
            // Tab 0, the products tab, is the one marked selected at start.
            if (i == 0) {
                tab.select();
            }
            String title = getString(titleResId);
            tab.setText(title);
            tabLayout.addTab(tab);
        }

        //我的收藏-商品
        fragments = new ArrayList<>();
        productListFragemnt = new ProductListFragemnt();
        Bundle productBundle = new Bundle();
        // Both pages get the same showType value "myCollect" in their argument bundles, set before
        // they are handed to the adapter.
        productBundle.putString("showType","myCollect");
        productListFragemnt.setArguments(productBundle);
        fragments.add(productListFragemnt);

        //展商
        exhibitorsListFragment = new ExhibitorsListFragment();
        Bundle exhibitorsBundle = new Bundle();
        exhibitorsBundle.putString("showType","myCollect");
        exhibitorsListFragment.setArguments(exhibitorsBundle);
        fragments.add(exhibitorsListFragment);

        //viewpager适配器
        pagerAdapter = new ShowRoomPagerAdapter(getSupportFragmentManager(), this, fragments, tabs);
        // The adapter gets the fragments list and the tabs array together; pages were added
        // products first, then exhibitors, matching tabs index 0 and index 1, so page i lines up
        // with title tabs[i].
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab strip can read the adapter's pages when it links to the
        // pager.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollect;
    }

    @Override
    protected void initData() {

    }
}
