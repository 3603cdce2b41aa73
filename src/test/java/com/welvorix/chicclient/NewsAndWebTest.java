/*
 * Robolectric tests for the news list and the two web screens. The news list is checked for
 * 20-item paging, detail taps by news type, empty and error views, and retry after the network
 * returns. CommonWebViewActivity is checked for its title, cookie, JavaScript bridge, in-page
 * links and back key, and CommonSysWebViewActivity for its URL, progress bar and back key. setUp
 * clears the static DialogUtils instance and the no-network flag. tearDown clears the flag again
 * because one test takes the network away. Tests that change the stub server's news data restore
 * it in finally.
 */
package com.welvorix.chicclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.commonlibs.config.ConstantUrl;
import com.pelrerel.commonlibs.config.IntentConstants;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.widget.webview.X5WebView;
import com.welvorix.chicclient.common.activity.CommonSysWebViewActivity;
import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.activity.CommonWebViewActivity;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.indexs.activity.NewsIndexListActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@RunWith(HostRunner.class)
public class NewsAndWebTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The detail page of the first news item. The list tap and both web screens use it.
     */
    private final String page401 = ConstantUrl.BASE_URL + "api.php?m=h5&mid=46&f=content&id=401";

    @Before
    public void setUp() throws Exception {
        AppHost.javaMemoryFresco();
        Field dialog = DialogUtils.class.getDeclaredField("instance");
        dialog.setAccessible(true);
        dialog.set(null, null);
        NetWorkUtil.isOpenNoNetWork = false;
    }

    @After
    public void tearDown() {
        // The error-view test runs without a network, which may leave the no-network flag set. It
        // is cleared so later tests are not affected.
        NetWorkUtil.isOpenNoNetWork = false;
    }

    private RecyclerView newsList(NewsIndexListActivity news) {
        // PullLoadMoreRecyclerView wraps a plain RecyclerView, and the rows are read from that
        // inner view.
        return ((PullLoadMoreRecyclerView) news.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
    }

    /** The text of the loading / empty / error view shown in place of the list, or null when the list shows. */
    private static String title(android.app.Activity activity) {
        // Reads the title bar's second child as a TextView, which is where both web screens show
        // their title.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.appTitleBar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void newsListLoadsPagesOf20AndOpensOnlyType1News() throws Exception {
        NewsIndexListActivity news = (NewsIndexListActivity) AppHost.start(new Intent(app, NewsIndexListActivity.class));
        RecyclerView list = newsList(news);
        // News comes in pages of 20, and the first page must fill 20 rows. Waiting for child views
        // as well ensures rows are laid out before they are read.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0, 10000));
        assertNull(AppHost.stateText(list));
        View first = list.getChildAt(0);
        assertEquals("展会开幕时间及入场须知", ((TextView) first.findViewById(R.id.tv_newsList_title)).getText().toString());
        // The expected date is formatted here with the same pattern in the default time zone, so
        // the check does not depend on the host's zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(1714000000000L)),
                ((TextView) first.findViewById(R.id.tv_newsList_date)).getText().toString());

        list.scrollBy(0, 100000);
        // The second page holds one item, so 20 rows become 21.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 21 && !DialogUtils.isShowing(), 10000));
        list.scrollBy(0, 100000);
        // The loading dialog shows as soon as the third page is requested.
        assertTrue(DialogUtils.isShowing());
        // A condition that always holds, so this only waits for requests to finish and the dialog
        // to close. The empty third page leaves 21 rows.
        AppHost.await(() -> true);
        assertEquals(21, list.getAdapter().getItemCount());
        // grow turns 21 items into 41, so page 3 (item 41) now holds one and the list should reach
        // 22.
        String old = AppHost.grow("news", 20); //the page past the end is asked again: now it holds one
        try {
            // Scrolling up a little and then down again makes the list request the next page
            // again.
            list.scrollBy(0, -500);
            list.scrollBy(0, 100000);
            assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 22 && !DialogUtils.isShowing(), 10000));
        } finally {
            AppHost.swapStubData("news", old);
        }

        list.scrollToPosition(0);
        // Waits up to 2000 ms for the first row to sit fully at the top. The result is not
        // asserted because only the tap below matters.
        AppHost.idleUntil(() -> list.getChildCount() > 1 && list.getChildAt(0).getTop() >= 0, 2000);
        AppHost.click(list.getChildAt(0));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // A type-1 item opens its detail page, page401, with the item's title.
        assertEquals(page401, web.getStringExtra("webUrl"));
        assertEquals("展会开幕时间及入场须知", web.getStringExtra("Title"));
        AppHost.click(list.getChildAt(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Another type starts no activity and only shows a toast.
        assertEquals("还没有详情", ShadowToast.getTextOfLatestToast());

        BaseRvAdapter<?> adapter = (BaseRvAdapter<?>) list.getAdapter();
        adapter.setListData(null, false); // a refresh that found nothing leaves no old rows
        // Passing null with false leaves zero rows rather than keeping the earlier ones.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void newsListShowsEmptyAndErrorViewsAndRetries() throws Exception {
        // With an empty news list, the state view beside the list shows its empty text.
        String old = AppHost.swapStubData("news", "[]");
        try {
            RecyclerView list = newsList((NewsIndexListActivity) AppHost.start(new Intent(app, NewsIndexListActivity.class)));
            assertTrue(AppHost.idleUntil(() -> "暂无数据".equals(AppHost.stateText(list)), 10000));
        } finally {
            AppHost.swapStubData("news", old);
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView list = newsList((NewsIndexListActivity) AppHost.start(new Intent(app, NewsIndexListActivity.class)));
        // Without a network the request fails, and the state view shows its error text.
        assertTrue(AppHost.idleUntil(() -> "加载失败，点击重试".equals(AppHost.stateText(list)), 10000));
        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is restored and the state view is tapped. It is child 1 of the list's
        // parent, next to the list itself.
        AppHost.click(((ViewGroup) list.getParent()).getChildAt(1));
        // The retry loads the first 20 items and removes the state view, so stateText is null
        // again.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 20 && AppHost.stateText(list) == null, 10000));
    }

    @Test
    public void x5WebPageLoadsUnderItsTitleTakesTheBridgeAndBackGoesBackThenCloses() throws Exception {
        CommonWebViewActivity web = (CommonWebViewActivity) AppHost.start(new Intent(app, CommonWebViewActivity.class)
                .putExtra("webUrl", page401).putExtra("Title", "展会开幕时间及入场须知")
                .putExtra("cookie", new ArrayList<>(Collections.singletonList("visitor_session=5e55"))));
        assertEquals("展会开幕时间及入场须知", title(web));
        // Cookies passed in the "cookie" extra are set for the page's URL before it loads.
        assertEquals("visitor_session=5e55", CookieManager.getInstance().getCookie(page401));
        // The screen adds its X5WebView as the first child of fl_find_container.
        X5WebView view = (X5WebView) ((ViewGroup) web.findViewById(R.id.fl_find_container)).getChildAt(0);
        assertEquals(page401, view.getUrl());

        WebView engine = (WebView) view.getView();
        // The page's JavaScript bridge is registered under this name on the underlying WebView.
        // Its class is nested in CommonWebViewActivity.
        Object bridge = shadowOf(engine).getJavascriptInterface("__wmsy_jsapi");
        assertEquals(CommonWebViewActivity.class, bridge.getClass().getEnclosingClass()); // the screen's own, from the first open
        Method navigation = bridge.getClass().getMethod("navigation", String.class);
        assertTrue(navigation.isAnnotationPresent(JavascriptInterface.class));
        navigation.setAccessible(true);
        // navigation must carry @JavascriptInterface to be callable from the page. A share message
        // is passed in, and the test only requires that the call raises nothing.
        navigation.invoke(bridge, "{\"type\":\"share\",\"title\":\"开幕\",\"desc\":\"须知\",\"imageUrl\":\"\",\"link\":\"" + page401 + "\"}");

        // a link in the page opens in the same view; the engine here keeps no history itself
        String link = ConstantUrl.BASE_URL + "api.php?m=h5&mid=46&f=content&id=404";
        // The shadow engine records no history by itself, so entries are pushed by hand to make
        // going back possible.
        shadowOf(engine).pushEntryToHistory(page401);
        // Returning true means the client loaded the link in the same view instead of leaving it
        // to the system.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, view.getUrl());
        shadowOf(engine).pushEntryToHistory(link);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press goes back one page in the view, and the screen stays open.
        assertEquals(page401, view.getUrl());
        assertFalse(web.isFinishing());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With only one history entry left, the next back press closes the screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void systemWebPageLoadsItsUrlWithAProgressBar() throws Exception {
        // The system WebView screen reads its URL and title from the IntentConstants keys, not
        // from the extras the X5 screen uses.
        CommonSysWebViewActivity web = (CommonSysWebViewActivity) AppHost.start(new Intent(app, CommonSysWebViewActivity.class)
                .putExtra(IntentConstants.WEBURL, page401).putExtra(IntentConstants.WEB_TITLE, "入场须知"));
        assertEquals("入场须知", title(web));
        WebView view = web.findViewById(R.id.wv_webView);
        assertEquals(page401, shadowOf(view).getLastLoadedUrl());
        ProgressBar bar = web.findViewById(R.id.pb_find_progressbar);
        // The chrome client is called directly. Progress below 100 shows the bar at that value.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        // Progress 100 hides the bar.
        assertEquals(View.GONE, bar.getVisibility());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No history was pushed, so back closes the screen straight away.
        assertTrue(web.isFinishing());
    }
}
