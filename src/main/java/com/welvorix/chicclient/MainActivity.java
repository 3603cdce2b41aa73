/*
 * Builds a main screen with a bottom bar of three custom tabs, each switching one fragment inside
 * a single content frame. initView binds the views and styles the status bar, then initNavView
 * creates the fragments and tabs, shows the first fragment and registers the tab listener. A
 * fragment is added to the frame the first time it is shown or hidden, and after that it is only
 * shown or hidden. preIndex remembers the visible fragment so the listener can hide it. getTabView
 * and changeTabStatus share a green and gray tint scheme, and setTabText renames the middle tab.
 */
package com.welvorix.chicclient;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorix.chicclient.indexs.fragment.IndexFragment;
import com.welvorix.chicclient.mine.MineFragment;
import com.welvorix.chicclient.showrooms.fragments.ShowRoomFragment;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.BaseFragement;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @BindView(R.id.fl_home_content)
    FrameLayout flHomeContent;
    private FragmentManager fragmentManager;
    private List<BaseFragement> fragments;
    private IndexFragment indexFragment;//首页
    private MineFragment myFragment;//我的
    private ShowRoomFragment showRoomFragment;//展厅
    @BindView(R.id.tab_home)
    TabLayout tabHome;
    /**
     * Titles, icons and fragments are matched by index. The titles also serve as fragment tags,
     * and the tab count comes from navTitles.length.
     */
    private String[] navTitles = new String[]{"首页", "展厅", "我的"};
    private int[] navIcons = new int[]{R.mipmap.ic_tab_hotlist, R.mipmap.ic_tab_universitys, R.mipmap.ic_tab_my};
    /**
     * Index of the fragment currently visible. It starts at 0 because initNavView shows fragment 0
     * before any tab event.
     */
    private int preIndex = 0;

    @Override
    protected void initView() {
        // Binding must run first so tabHome and flHomeContent are set before initNavView uses
        // them.
        ButterKnife.bind(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        initNavView();
    }

    private void initNavView() {

        indexFragment = IndexFragment.newInstance();
        showRoomFragment = ShowRoomFragment.newInstance();
        myFragment = MineFragment.newInstance();

        fragments = new ArrayList<>();
        if (fragments.size() <= 3) {

            fragments.add(indexFragment);
            fragments.add(showRoomFragment);
            fragments.add(myFragment);
            // One tab per title, added in order, so tab position i matches fragments index i.
            for (int i = 0; i < navTitles.length; i++) {
                TabLayout.Tab tab = tabHome.newTab();
                tab.setCustomView(getTabView(i));
                tabHome.addTab(tab);
            }
        }
        // The manager must be set before showFragment(0), which begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        // The listener is registered only after the tabs are added, so fragment 0 is shown here
        // directly rather than through a tab event.
        showFragment(0);
        tabHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new fragment is shown before the previous one is hidden. For example, moving
                // from tab 0 to tab 2 adds or shows fragment 2, hides fragment 0, then sets
                // preIndex to 2.
                showFragment(tab.getPosition());
                hideFragment(preIndex);
                preIndex = tab.getPosition();
                changeTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the tint is reset here. The fragment itself is hidden in onTabSelected
                // through preIndex.
                changeTabStatus(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The first time, the fragment is added to the content frame under its title tag; later calls
     * only show it. Each call commits its own transaction. An index outside 0 to size-1 returns
     * without committing.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (index < 0 || index > fragments.size() - 1) return;
        BaseFragement fragement = fragments.get(index);
        if (fragement.isAdded()) {
            transaction.show(fragement).commit();
        } else {
            transaction.add(R.id.fl_home_content, fragement, navTitles[index]).show(fragement).commit();
        }
    }

    /**
     * Mirrors showFragment: a fragment not yet added is added and hidden in one transaction,
     * otherwise it is only hidden. There is no range check, so the index must be a valid fragment
     * position such as preIndex.
     */
    private void hideFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragement fragement = fragments.get(index);
        if (fragement.isAdded()) {
            transaction.hide(fragments.get(index)).commit();
        } else {
            transaction.add(R.id.fl_home_content, fragement, navTitles[index]).hide(fragement).commit();
        }
    }


    public View getTabView(int i) {
        // The view is inflated without a parent because the TabLayout hosts it once it is set as
        // the tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.home_item_navbar, null);
        ImageView imageView = view.findViewById(R.id.iv_nav_icon);
        imageView.setImageResource(navIcons[i]);
        TextView textTitle = view.findViewById(R.id.tv_nav_title);
        // The unread badge may be absent from the layout, so it is hidden only when found.
        ImageView iv_unread = view.findViewById(R.id.iv_my_unread);
        if(iv_unread!=null){
            iv_unread.setVisibility(View.GONE);
        }
        textTitle.setText(navTitles[i]);
        // Tab 0 starts in the selected tint because fragment 0 is shown first and no selection
        // event restyles it.
        if (i == 0) {
            imageView.setColorFilter(getResources().getColor(R.color.base_green));
            textTitle.setTextColor(getResources().getColor(R.color.base_green));
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if(layoutParams!=null){
            // The third icon is sized 22dp square and the others 20dp. The size is applied only if
            // the icon already has layout params.
            if(i==2){
                layoutParams.width = ScreenUtils.dp2px(22,this);
                layoutParams.height = ScreenUtils.dp2px(22,this);
            }else {
                layoutParams.height = ScreenUtils.dp2px(20,this);
                layoutParams.width = ScreenUtils.dp2px(20,this);
            }

        }
        return view;
    }

    /**
     * Tints a tab's custom view green when selected and gray otherwise. A tab without a custom
     * view, or a view missing from it, is skipped.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) return;
        ImageView imageView = customView.findViewById(R.id.iv_nav_icon);
        TextView textTitle = customView.findViewById(R.id.tv_nav_title);
        ImageView iv_unread = customView.findViewById(R.id.iv_my_unread);
        TextView tv_unread_nums = customView.findViewById(R.id.tv_my_unread_nums);
        if (isSelected) {
            if (imageView != null) {
                imageView.setColorFilter(getResources().getColor(R.color.base_green));
            }
            if (textTitle != null) {
                textTitle.setTextColor(getResources().getColor(R.color.base_green));
            }
        } else {
            if (textTitle != null) {
                textTitle.setTextColor(getResources().getColor(R.color.app_base_gray));
            }
            if (imageView != null) {
                imageView.setColorFilter(getResources().getColor(R.color.app_base_gray));
            }
        }
    }

    /**
     * Renames the tab at position 1 only when there are at least three tabs. A null or empty title
     * is ignored.
     */
    public void setTabText(String title) {
        if (TextUtils.isEmpty(title)) return;
        if (tabHome != null && tabHome.getTabCount() >= 3) {
            TabLayout.Tab tab = tabHome.getTabAt(1);
            if (tab != null) {
                tab.setText(title);
                //自定义的tab view不显示tab的text，标题也写到它的tv_nav_title
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_nav_title)).setText(title);
                }
            }
        }
    }

    /**
     * Layout resource for this screen. It must contain the ids bound to flHomeContent and tabHome.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }
}
