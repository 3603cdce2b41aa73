/*
 * Robolectric tests for the main screen: its three tabs, the home screen filled from the stub
 * server (banner, category grid, show-area list), paging of the show areas, titles taken from the
 * app config, and the first-run user agreement dialog. Each test opens MainActivity through
 * startMain, which writes the stored agreement flag first, and then polls with AppHost.idleUntil
 * or awaitHome until the server's answers have been laid out. setUp clears state that would
 * otherwise carry over from earlier tests in the same process. Tests that change the server's data
 * with swapStubData or grow put the old JSON back in a finally block, because that data is shared
 * by every test.
 */
package com.welvorix.chicclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.config.ConstantUrl;
import com.pelrerel.commonlibs.utils.AppManager;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.common.activity.CommonWebViewActivity;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.indexs.activity.NewsIndexListActivity;
import com.welvorix.chicclient.indexs.adapter.IndexCategoryAdapter;
import com.welvorix.chicclient.indexs.bean.ImgColumnRespBean;
import com.welvorix.chicclient.indexs.fragment.IndexFragment;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.mine.MineFragment;
import com.welvorix.chicclient.mine.activitys.UserArgumentAcivity;
import com.welvorix.chicclient.showrooms.fragments.ShowRoomFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HostRunner runs these tests; AppHost reaches the stub server through its static server field.
 */
@RunWith(HostRunner.class)
public class MainScreenTest {
    /**
     * The sandbox application; shadowOf(app) holds the list of activity intents the app has asked
     * to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Fresco is set up again before each test with buffer (Java) memory, because its native
        // memory chunks have no library on the host.
        AppHost.javaMemoryFresco();
        // Every activity that AppManager tracks is finished, so screens from an earlier test are
        // already finishing when this test begins.
        AppManager.getAppManager().finishAllActivity();
        // DialogUtils keeps a static instance. Setting it to null makes the next dialog start from
        // a new one rather than one made for an earlier test's activity.
        Field dialog = DialogUtils.class.getDeclaredField("instance");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    /** MainActivity as the splash opens it; agreed: whether the user agreement was agreed on an earlier run. */
    private MainActivity startMain(boolean agreed) throws Exception {
        // The flag must be written before the activity is created: with false, MainActivity shows
        // the agreement dialog on start (see the last test).
        DeviceDataShare.getInstance().settShowUserArgment(agreed);
        return (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
    }

    /** Waits until the home screen has its banner, grid and show-area list from the server. */
    private void awaitHome(MainActivity main) throws Exception {
        ViewPager pager = ((ConvenientBanner<?>) main.findViewById(R.id.cb_home_convenientBanner)).getViewPager();
        RecyclerView grid = main.findViewById(R.id.rv_index_Columns);
        RecyclerView areas = main.findViewById(R.id.rv_index_showList);
        // Three pager children means the banner pages arrived. Laid-out grid rows and a non-empty
        // area adapter mean the other two answers have been shown. The assertion fails after 10000
        // ms.
        assertTrue(AppHost.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3
                && grid.getChildCount() > 0 && areas.getAdapter().getItemCount() > 0, 10000));
    }

    /** The banner page at position, by its place in the pager. */
    private static View bannerPage(MainActivity main, int position) {
        ViewPager pager = ((ConvenientBanner<?>) main.findViewById(R.id.cb_home_convenientBanner)).getViewPager();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        // The pager's child order need not match the order on screen, so the children are sorted
        // by left edge. With the three children that awaitHome waits for, position 0 is the
        // leftmost page and 2 the rightmost.
        pages.sort((a, b) -> a.getLeft() - b.getLeft());
        return pages.get(position);
    }

    private Intent nextStarted() {
        // Takes the next intent off the list without starting it. Returns null when there is none,
        // so each assertion consumes exactly one start.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertWebPage(Intent intent, String url, String title) {
        // A web page is opened as CommonWebViewActivity with the page's URL in the "webUrl" extra
        // and its title in "Title".
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("webUrl"));
        assertEquals(title, intent.getStringExtra("Title"));
    }

    @Test
    public void tabsShowTheirFragmentAndOnlyTheChosenTabIsGreen() throws Exception {
        // true means the agreement was already accepted, so no dialog covers the tabs. The loop
        // goes 1, 2, then back to 0, which also covers returning to a tab that was hidden.
        MainActivity main = startMain(true);
        TabLayout tabs = main.findViewById(R.id.tab_home);
        assertChosen(main, 0);
        for (int chosen : new int[]{1, 2, 0}) {
            AppHost.click(tabs.getTabAt(chosen).view);
            assertChosen(main, chosen);
        }
    }

    private static void assertChosen(MainActivity main, int chosen) {
        // Each fragment is looked up by a tag equal to its tab's title, so these titles serve both
        // as the expected tab texts and as the fragment tags.
        String[] titles = {"首页", "展厅", "我的"};
        Class<?>[] types = {IndexFragment.class, ShowRoomFragment.class, MineFragment.class};
        TabLayout tabs = main.findViewById(R.id.tab_home);
        int green = main.getResources().getColor(R.color.base_green);
        int grey = main.getResources().getColor(R.color.app_base_gray);
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_nav_title);
            assertEquals(titles[i], title.getText().toString());
            // The chosen tab's title must be green and every other title grey. For chosen = 1, tab
            // 1 is green and tabs 0 and 2 are grey.
            assertEquals(i == chosen ? green : grey, title.getCurrentTextColor());
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(titles[i]);
            if (i == chosen) {
                assertTrue(types[i].isInstance(fragment) && fragment.isVisible());
            } else {
                // A tab that has never been chosen has no fragment yet (null). One that was chosen
                // earlier must now be hidden. For example, after tapping 1 then 2,
                // ShowRoomFragment is hidden and MineFragment is visible.
                assertTrue(fragment == null || fragment.isHidden());
            }
        }
    }

    @Test
    public void homeShowsTheServersDataAndSendsLoggedOutTapsToLogin() throws Exception {
        // No logIn here, so banner and grid taps are expected to send the user to the login
        // screen. The news title and "more" link open the news list without any login.
        MainActivity main = startMain(true);
        awaitHome(main);
        RecyclerView grid = main.findViewById(R.id.rv_index_Columns);
        assertEquals("展会开幕时间及入场须知", ((TextView) main.findViewById(R.id.tv_index_news_show)).getText().toString());
        assertEquals("展会介绍", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_course_summary)).getText().toString());
        assertEquals(6, grid.getAdapter().getItemCount());
        // The 6 categories and 10 show areas are the counts in the stub server's data.
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.rv_index_showList)).getAdapter().getItemCount());

        AppHost.click(bannerPage(main, 0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppHost.click(grid.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both the news headline and its "more" link lead to the same news list activity.
        for (int id : new int[]{R.id.tv_index_news_show, R.id.tv_index_news_more}) {
            AppHost.click(main.findViewById(id));
            assertEquals(NewsIndexListActivity.class.getName(), nextStarted().getComponent().getClassName());
        }

        // the grid holds at most 15 categories
        ((IndexCategoryAdapter) grid.getAdapter()).setListData(new ArrayList<>(Collections.nCopies(20, new ImgColumnRespBean())));
        // 20 rows go in and 15 are counted, so the adapter caps its item count at 15.
        assertEquals(15, grid.getAdapter().getItemCount());
    }

    @Test
    public void loggedInBannersAndCategoriesOpenTheirWebPages() throws Exception {
        // logIn drives LoginActivity and then clears the started-activity list, so nextStarted
        // below sees only this test's starts.
        AppHost.logIn();
        MainActivity main = startMain(true);
        awaitHome(main);
        String base = ConstantUrl.BASE_URL;
        AppHost.click(bannerPage(main, 0));
        // Each banner's URL is BASE_URL plus a query carrying the content's mid and id, and its
        // title comes from the same server item.
        assertWebPage(nextStarted(), base + "api.php?m=h5&mid=7&f=content&id=21", "2024中国国际服装服饰博览会");
        AppHost.click(bannerPage(main, 1));
        assertWebPage(nextStarted(), base + "api.php?m=h5&mid=7&f=content&id=22", "国际品牌馆");

        RecyclerView grid = main.findViewById(R.id.rv_index_Columns);
        AppHost.click(grid.getChildAt(0));
        assertWebPage(nextStarted(), base + "api.php?m=h5&mid=46&f=content&id=11", "展会介绍");
        AppHost.click(grid.getChildAt(3));
        assertWebPage(nextStarted(), base + "api.php?m=h5&mid=46&f=content&id=14", "同期活动");

        // 观众证件 first asks the visitor service, then opens its page with the user's mobile and token
        AppHost.click(grid.getChildAt(2));
        Intent[] next = new Intent[1];
        // This tile waits on a server answer before it starts the page, so the intent is polled
        // for. The one-element array lets the lambda hand the intent out.
        assertTrue(AppHost.idleUntil(() -> (next[0] = nextStarted()) != null, 10000));
        // The expected token is the MD5 of the phone number followed by the salt string, written
        // as 32 lowercase hex digits. BigInteger(1, …) reads the digest as positive, and %032x
        // restores leading zeros that BigInteger drops.
        String token = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((AppHost.USER_PHONE + "CHIC_TOKEN_SALT_PLACEHOLDER").getBytes(StandardCharsets.UTF_8))));
        // The visitor page URL gets mobile_phone and chic_token appended after the content query.
        assertWebPage(next[0], base + "api.php?m=h5&mid=46&f=content&id=13&mobile_phone=" + AppHost.USER_PHONE
                + "&chic_token=" + token, "观众证件");
    }

    @Test
    public void showAreasLoadMoreUntilThePastTheEndToast() throws Exception {
        // Show areas come in pages of 10. The first page fills 10 rows, the second page has 1 row,
        // and the third page is empty.
        MainActivity main = startMain(true);
        awaitHome(main);
        RecyclerView areas = main.findViewById(R.id.rv_index_showList);
        NestedScrollView scroll = main.findViewById(R.id.nScrollView_hotList);
        // A far-off y that scrollTo clamps to the bottom, which triggers loading the next page: 10
        // rows become 11.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        assertTrue(AppHost.idleUntil(() -> areas.getAdapter().getItemCount() == 11, 10000));
        // The second page held a row, so no end-of-list toast has appeared yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Going back to the top first makes the next scrollTo an actual move. Scrolling to the
        // bottom while already there would not change the position.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        assertTrue(AppHost.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The empty third page only raises the toast and adds no rows.
        assertEquals(11, areas.getAdapter().getItemCount());

        // grow turns 11 items into 22, so the third page (items 21–22) now holds 2 and the list
        // should reach 11 + 2 = 13.
        String old = AppHost.grow("showareas", 11); //the page past the end is asked again: now it holds two
        try {
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, Integer.MAX_VALUE / 2);
            assertTrue(AppHost.idleUntil(() -> areas.getAdapter().getItemCount() == 13, 10000));
        } finally {
            // The original show-area list is restored even when the assertion fails, so other
            // tests see the usual data.
            AppHost.swapStubData("showareas", old);
        }
    }

    @Test
    public void indexTitleAndSecondTabFollowTheAppConfig() throws Exception {
        // app_config is replaced by an object holding only filed_8. Both the index list title and
        // the second tab's title are expected to take that value.
        String old = AppHost.swapStubData("app_config", "{\"filed_8\":\"展馆\"}");
        try {
            MainActivity main = startMain(true);
            TextView title = main.findViewById(R.id.tv_index_list_title);
            // The title changes only once the config answer has been handed on, so it is polled
            // for rather than read right away.
            assertTrue(AppHost.idleUntil(() -> "展馆".equals(title.getText().toString()), 10000));
            TabLayout.Tab tab = ((TabLayout) main.findViewById(R.id.tab_home)).getTabAt(1);
            assertEquals("展馆", ((TextView) tab.getCustomView().findViewById(R.id.tv_nav_title)).getText().toString());
        } finally {
            AppHost.swapStubData("app_config", old);
        }
    }

    @Test
    public void userAgreementOnFirstRunIsRememberedOrClosesTheApp() throws Exception {
        // false means a first run, so the agreement dialog is expected as soon as MainActivity
        // starts.
        MainActivity first = startMain(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppHost.click(dialog.findViewById(R.id.tv_settings_userArgument));
        Intent text = nextStarted();
        assertEquals(UserArgumentAcivity.class.getName(), text.getComponent().getClassName());
        // Both links open UserArgumentAcivity and differ only in the showType extra.
        assertEquals("userArgument", text.getStringExtra("showType"));
        AppHost.click(dialog.findViewById(R.id.tv_settings_privacyPolic));
        assertEquals("privacy_policy", nextStarted().getStringExtra("showType"));
        AppHost.click(dialog.findViewById(R.id.btn_userargment_ok));
        assertFalse(dialog.isShowing());
        // Accepting stores the flag, so later starts skip the dialog.
        assertTrue(DeviceDataShare.getInstance().getShowUserArgment());

        MainActivity again = startMain(true);
        // The latest dialog is still the first one, so starting with the flag set made no new
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        MainActivity last = startMain(false);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_userargment_no));
        // Declining finishes every MainActivity opened in this test, including the two earlier
        // ones.
        assertTrue(first.isFinishing() && again.isFinishing() && last.isFinishing());
    }
}
