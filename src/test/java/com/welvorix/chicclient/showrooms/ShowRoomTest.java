/*
 * Robolectric tests of the show-room tab in MainActivity, where ShowRoomFragment holds an
 * exhibitor list and a product list, and of ShowRoomListActivity for a single show area. They
 * cover paging, refresh, search, the filter panels, class tabs, collecting, failed loads and
 * product picture sizes, all against the server that HostRunner runs. Tests that change the
 * server's data through AppHost.grow, swapStubData or appConfig restore the old values in a
 * finally block, so later tests see the usual data. The static helpers at the end are shared with
 * ExhibitorDetailsTest.
 */
package com.welvorix.chicclient.showrooms;

import static com.welvorix.chicclient.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.welvorix.chicclient.AppHost;
import com.welvorix.chicclient.MainActivity;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.showrooms.activitys.ExhibitorsDetailsActivity;
import com.welvorix.chicclient.showrooms.activitys.ShowRoomListActivity;
import com.welvorix.chicclient.showrooms.fragments.ExhibitorsListFragment;
import com.welvorix.chicclient.showrooms.fragments.ProductListFragemnt;
import com.welvorix.chicclient.showrooms.fragments.ShowRoomFragment;
import com.google.android.material.tabs.TabLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(HostRunner.class)
public class ShowRoomTest {
    @Before
    public void setUp() throws Exception {
        AppHost.javaMemoryFresco();
        // Clears the static DialogUtils singleton so no dialog state carries over from an earlier
        // test.
        setStatic(DialogUtils.class, "instance", null);
    }

    @Test
    public void showAreaListsItsExhibitorsAndOpensDetailsOnceLoggedIn() throws Exception {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView areas = main.findViewById(R.id.rv_index_showList);
        // The show areas come from the server, so the test waits until at least one row is laid
        // out.
        await(() -> areas.getChildCount() > 0);
        AppHost.click(areas.getChildAt(0));
        Activity list = AppHost.startNext();
        assertTrue(list instanceof ShowRoomListActivity);
        RecyclerView rv = rv(list);
        // The area holds two exhibitors, so a single page shows them all.
        await(() -> rv.getChildCount() == 2);
        assertEquals(List.of("杭州云锦服饰有限公司", "上海海派时装有限公司"), texts(rv, R.id.tv_exhibitorsList_title));
        assertEquals(List.of("一号馆 A01", "一号馆 A02"), texts(rv, R.id.tv_exhibitorsList_introduce));
        ((ShowRoomListActivity) list).onLoadMore();
        // Lets the load-more answer arrive. The area holds nothing more, so the count stays at 2.
        await(() -> true);
        assertEquals(2, rv.getAdapter().getItemCount());
        // grow returns the previous data, which the finally block puts back.
        String old = AppHost.grow("exhibitors", 10); //the page past the end is asked again: now it holds two
        try {
            ((ShowRoomListActivity) list).onLoadMore();
            // The new answer adds two items to the two already shown, for 4.
            await(() -> rv.getAdapter().getItemCount() == 4);
        } finally {
            AppHost.swapStubData("exhibitors", old);
        }

        AppHost.click(rv.getChildAt(0));
        // Logged out, tapping an exhibitor opens LoginActivity instead of the details screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppHost.logIn();
        AppHost.click(rv.getChildAt(0));
        Intent details = nextStarted();
        assertEquals(ExhibitorsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the exhibitor id under id_key and the area id under
        // id_key_showareaid.
        assertEquals("201", details.getStringExtra("id_key"));
        assertEquals("1", details.getStringExtra("id_key_showareaid"));
    }

    @Test
    public void searchKeySearchesTheTabInViewUnderTheConfiguredNames() throws Exception {
        // Replaces the three names the tab shows. The finally block sets them back to 展厅, 展商 and
        // 商品.
        appConfig("品牌展厅", "参展商", "展品");
        try {
            ShowRoomFragment room = showRoomTab();
            View v = room.getView();
            TabLayout tabs = v.findViewById(R.id.tl_showRoom_tabLayout);
            // The config reaches the screen asynchronously, so the test waits for the product
            // tab's new name before checking the others.
            await(() -> "展品".contentEquals(tabs.getTabAt(1).getText()));
            assertEquals("参展商", tabs.getTabAt(0).getText().toString());
            // The title text is read as the second child of the title bar.
            assertEquals("品牌展厅", ((TextView) ((ViewGroup) v.findViewById(R.id.etb_appTitleBar)).getChildAt(1)).getText().toString());

            RecyclerView exhibitors = rv(child(room, ExhibitorsListFragment.class));
            RecyclerView products = rv(child(room, ProductListFragemnt.class));
            await(() -> exhibitors.getChildCount() > 1 && products.getChildCount() > 1);
            EditText key = v.findViewById(R.id.et_showRoom_searchKey);
            // A search key of only a space counts as empty and only shows a toast.
            key.setText(" ");
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

            key.setText("云锦");
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // With the exhibitors tab in view, the key narrows the exhibitor list to one entry.
            await(() -> exhibitors.getAdapter().getItemCount() == 1);
            assertEquals(List.of("杭州云锦服饰有限公司"), texts(exhibitors, R.id.tv_exhibitorsList_title));

            // After switching to the products tab, the same search key now narrows only the
            // product list.
            AppHost.click(tabs.getTabAt(1).view);
            key.setText("衬衫");
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> products.getAdapter().getItemCount() == 2);
            assertEquals(List.of("商务修身衬衫", "韩版宽松衬衫"), sorted(texts(products, R.id.tv_productList_title)));
            // The exhibitor list keeps its earlier search result, so a search affects only the tab
            // in view.
            assertEquals(1, exhibitors.getAdapter().getItemCount());
        } finally {
            appConfig("展厅", "展商", "商品");
        }
    }

    @Test
    public void exhibitorListPagesAndTheFilterPanelNarrowsIt() throws Exception {
        ShowRoomFragment room = showRoomTab();
        ExhibitorsListFragment ex = child(room, ExhibitorsListFragment.class);
        RecyclerView rv = rv(ex);
        // The filter panel's country, show-area and class lists are private fields, read by
        // reflection. Waiting for all three means the panel has content before it is opened.
        await(() -> rv.getAdapter().getItemCount() == 10 && field(ex, "countryList") != null
                && field(ex, "showAreaList") != null && field(ex, "tabClassList") != null);
        ex.onLoadMore();
        // The second page adds 2 items, for 12. The third load-more finds nothing, and the count
        // stays at 12.
        await(() -> rv.getAdapter().getItemCount() == 12);
        ex.onLoadMore();
        await(() -> true);
        assertEquals(12, rv.getAdapter().getItemCount());
        ex.onRefresh();
        // A refresh goes back to the first page of 10.
        await(() -> rv.getAdapter().getItemCount() == 10);

        AppHost.click(ex.getView().findViewById(R.id.ll_exhibitorsList_chose));
        // The panel is the latest popup window. Its content view is kept and reused each time the
        // panel is reopened.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup classes = panel.findViewById(R.id.fl_exhibitors_filter_classList);
        assertEquals(List.of("女装+", "男装+", "童装", "配饰+"), tagTexts(classes));
        // Tapping the second class tag opens a picker of its child classes. Choosing index 1 shows
        // 男装-西装 as the chosen class.
        AppHost.click(classes.getChildAt(1));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.np_select_data_left)).setValue(1);
        AppHost.click(picker.findViewById(R.id.tv_select_data_confirm));
        assertEquals("男装-西装", ((TextView) panel.findViewById(R.id.tv_exhibitor_filter_class_tag)).getText().toString());
        // Taps the sixth show-area tag, then picks the second country tag.
        AppHost.click(((ViewGroup) panel.findViewById(R.id.fl_exhibitors_filter_showAreaClass_List)).getChildAt(5));
        ViewGroup countries = panel.findViewById(R.id.fl_exhibitors_filter_countryList);
        assertEquals("意大利", tagTexts(countries).get(1));
        AppHost.click(countries.getChildAt(1));
        AppHost.click(panel.findViewById(R.id.tv_product_filter_result));
        // The class, show-area and country choices together leave a single exhibitor.
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Milano Sartoria S.r.l."), texts(rv, R.id.tv_exhibitorsList_title));

        AppHost.click(ex.getView().findViewById(R.id.ll_exhibitorsList_chose));
        // Reset, followed by showing the results, brings back the unfiltered first page of 10.
        AppHost.click(panel.findViewById(R.id.tv_product_filter_reset));
        AppHost.click(panel.findViewById(R.id.tv_product_filter_result));
        await(() -> rv.getAdapter().getItemCount() == 10);
        AppHost.click(rv.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppHost.logIn();
        AppHost.click(rv.getChildAt(0));
        // Once logged in, the same row's tap carries exhibitor id "201".
        assertEquals("201", nextStarted().getStringExtra("id_key"));

        // A class without child classes after 男装-西装 drops 西装; after a pull refresh the panel's old choices are gone.
        AppHost.click(ex.getView().findViewById(R.id.ll_exhibitorsList_chose));
        AppHost.click(classes.getChildAt(1));
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.np_select_data_left)).setValue(1);
        AppHost.click(picker.findViewById(R.id.tv_select_data_confirm));
        AppHost.click(panel.findViewById(R.id.tv_product_filter_result));
        // The same class choice without the area and country filters now gives 2 exhibitors.
        await(() -> rv.getAdapter().getItemCount() == 2);
        AppHost.click(ex.getView().findViewById(R.id.ll_exhibitorsList_chose));
        // The third class tag opens no picker. Choosing it replaces the earlier class, leaving one
        // exhibitor.
        AppHost.click(classes.getChildAt(2));
        AppHost.click(panel.findViewById(R.id.tv_product_filter_result));
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("宁波小树童装有限公司"), texts(rv, R.id.tv_exhibitorsList_title));
        ex.onRefresh();
        // A pull refresh reloads the first page of 10 and clears the panel's earlier choices.
        await(() -> rv.getAdapter().getItemCount() == 10);
        AppHost.click(ex.getView().findViewById(R.id.ll_exhibitorsList_chose));
        // Only the country is chosen now, so the result must match the country filter alone.
        AppHost.click(countries.getChildAt(1));
        AppHost.click(panel.findViewById(R.id.tv_product_filter_result));
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Milano Sartoria S.r.l."), texts(rv, R.id.tv_exhibitorsList_title));
    }

    @Test
    public void productClassTabsNarrowTheGridAndTheHeartCollectsOnTheServer() throws Exception {
        ShowRoomFragment room = showRoomTab();
        // The product tab is the second tab of the show room.
        AppHost.click(((TabLayout) room.getView().findViewById(R.id.tl_showRoom_tabLayout)).getTabAt(1).view);
        ProductListFragemnt pr = child(room, ProductListFragemnt.class);
        RecyclerView rv = rv(pr);
        TabLayout tabs = pr.getView().findViewById(R.id.tl_product_tabLayout);
        // Five class tabs, and the first one, 全部, shows everything.
        await(() -> tabs.getTabCount() == 5 && rv.getChildCount() > 0);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        AppHost.click(tabs.getTabAt(3).view);
        // The fourth tab narrows the grid to 2 products.
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(List.of("儿童牛仔背带裤", "纯棉儿童卫衣"), sorted(texts(rv, R.id.tv_productList_title)));
        AppHost.click(tabs.getTabAt(0).view);
        await(() -> rv.getAdapter().getItemCount() == 10);

        AppHost.click(pr.getView().findViewById(R.id.ll_product_filter));
        // The product filter is a Dialog, not a popup window, and the object is reused when the
        // filter is opened again.
        Dialog filter = ShadowDialog.getLatestDialog();
        AppHost.click(((ViewGroup) filter.findViewById(R.id.fl_product_filter_classList)).getChildAt(4));
        AppHost.click(filter.findViewById(R.id.tv_product_filter_result));
        // The fifth class tag narrows the grid to 3 products.
        await(() -> rv.getAdapter().getItemCount() == 3);
        AppHost.click(pr.getView().findViewById(R.id.ll_product_filter));
        AppHost.click(filter.findViewById(R.id.tv_product_filter_reset));
        // Reset alone reloads the full first page of 10, with no tap on the result button.
        await(() -> rv.getAdapter().getItemCount() == 10);

        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        AppHost.click(item.findViewById(R.id.iv_productList_collect));
        // Logged out, the heart leads to LoginActivity instead of collecting.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppHost.logIn();
        AppHost.click(item);
        // Once logged in, the item's tap carries "201" under id_key.
        assertEquals("201", nextStarted().getStringExtra("id_key"));
        // Two rounds: collect, then uncollect, so the product ends as it started.
        for (int i = 0; i < 2; i++) {
            boolean was = heartOn(rv);
            AppHost.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_productList_collect));
            await(() -> heartOn(rv) != was);
            assertEquals(was ? "已取消收藏" : "收藏成功", ShadowToast.getTextOfLatestToast());
            // The first data item is kept, so the wait below can tell when the refresh has
            // replaced the list.
            Object shown = ((BaseRvAdapter<?>) rv.getAdapter()).getDataList().get(0);
            pr.onRefresh();
            // Compared by identity: the refresh's answer builds new objects, so a different object
            // at index 0 means new data has arrived.
            await(() -> ((BaseRvAdapter<?>) rv.getAdapter()).getDataList().get(0) != shown);
            // The heart after the refresh shows the state read back from the server.
            assertEquals(!was, heartOn(rv));
        }

        // A filter picked while another tab is selected loads the filtered list alone.
        AppHost.click(tabs.getTabAt(3).view);
        await(() -> rv.getAdapter().getItemCount() == 2);
        List<Integer> shown = new ArrayList<>();
        // Records the item count at each onChanged. Only notifyDataSetChanged reaches onChanged
        // here, since this observer overrides no other callback.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(rv.getAdapter().getItemCount());
            }
        });
        AppHost.click(pr.getView().findViewById(R.id.ll_product_filter));
        ViewGroup filterTags = filter.findViewById(R.id.fl_product_filter_classList);
        AppHost.click(filterTags.getChildAt(4));
        AppHost.click(filter.findViewById(R.id.tv_product_filter_result));
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Exactly one full change, with 3 items, means the filter loaded only the filtered list,
        // without first reloading the selected tab's list.
        assertEquals(List.of(3), shown);
        // Reopened after a tap on 童装 that it was closed on, the panel shows 配饰 chosen and gives 配饰.
        AppHost.click(pr.getView().findViewById(R.id.ll_product_filter));
        // Taps the fourth tag and then closes the panel without applying it.
        AppHost.click(filterTags.getChildAt(3));
        AppHost.click(filter.findViewById(R.id.tv_product_filter_close));
        AppHost.click(pr.getView().findViewById(R.id.ll_product_filter));
        AppHost.click(filter.findViewById(R.id.tv_product_filter_result));
        await(() -> true);
        // The panel keeps the choice that was applied before it was closed, so the result is the 3
        // products from the earlier filter.
        assertEquals(List.of("小羊皮手提包", "缓震跑步鞋", "轻便旅行拉杆箱"), sorted(texts(rv, R.id.tv_productList_title)));
    }

    /** A load-more past the end keeps the page number: items the server adds later come with the next load-more. */
    @Test
    public void anEmptyLoadMoreKeepsThePageSoLaterItemsStillCome() throws Exception {
        ShowRoomFragment room = showRoomTab();
        AppHost.click(((TabLayout) room.getView().findViewById(R.id.tl_showRoom_tabLayout)).getTabAt(1).view);
        ExhibitorsListFragment ex = child(room, ExhibitorsListFragment.class);
        ProductListFragemnt pr = child(room, ProductListFragemnt.class);
        RecyclerView exhibitors = rv(ex), products = rv(pr);
        await(() -> exhibitors.getAdapter().getItemCount() == 10 && products.getAdapter().getItemCount() == 10);
        // Each list gets two load-mores. The second page fills it, and the third page is empty.
        for (int i = 0; i < 2; i++) {
            ex.onLoadMore();
            await(() -> true);
            pr.onLoadMore();
            await(() -> true);
        }
        // 10 + 2 exhibitors and 10 + 4 products. The empty third load-more added nothing to
        // either.
        assertEquals(12, exhibitors.getAdapter().getItemCount());
        assertEquals(14, products.getAdapter().getItemCount());
        String oldExhibitors = AppHost.grow("exhibitors", 10), oldProducts = AppHost.grow("products", 8); //a third page of two each
        try {
            ex.onLoadMore();
            // The third page is asked for again, not skipped, so the 2 new items arrive on each
            // list.
            await(() -> exhibitors.getAdapter().getItemCount() == 14);
            pr.onLoadMore();
            await(() -> products.getAdapter().getItemCount() == 16);
        } finally {
            AppHost.swapStubData("exhibitors", oldExhibitors);
            AppHost.swapStubData("products", oldProducts);
        }
    }

    /** A pull or load-more the server fails ends the spinner, and the next load-more asks for the page that failed. */
    @Test
    public void aFailedPullOrLoadMoreEndsTheSpinnerAndKeepsThePage() throws Exception {
        // The list now holds 12 items, of which the first page shows 10.
        String old = AppHost.grow("exhibitors", 10); //the show area's list: 12 items
        try {
            Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShowRoomListActivity.class)
                    .putExtra("showareaid", "1"));
            await(() -> rv(list).getAdapter().getItemCount() == 10);
            // After the failure, 12 means the page after the first 10 arrived on the next
            // load-more.
            failThenLoadMore((ShowRoomListActivity) list, list.findViewById(R.id.pullLoadMoreRecyclerView), "exhibitors", 12);
        } finally {
            AppHost.swapStubData("exhibitors", old);
        }
        ShowRoomFragment room = showRoomTab();
        AppHost.click(((TabLayout) room.getView().findViewById(R.id.tl_showRoom_tabLayout)).getTabAt(1).view);
        ExhibitorsListFragment ex = child(room, ExhibitorsListFragment.class);
        ProductListFragemnt pr = child(room, ProductListFragemnt.class);
        await(() -> rv(ex).getAdapter().getItemCount() == 10 && rv(pr).getAdapter().getItemCount() == 10);
        // The tab's lists expect 12 exhibitors and, with the products' second page, 14 products.
        failThenLoadMore(ex, ex.getView().findViewById(R.id.pullLoadMoreRecyclerView), "exhibitors", 12);
        failThenLoadMore(pr, pr.getView().findViewById(R.id.pullLoadMoreRecyclerView), "products", 14);
    }

    static void failThenLoadMore(PullLoadMoreRecyclerView.PullLoadMoreListener l, PullLoadMoreRecyclerView view, String key, int items) throws Exception {
        // The swipe layout is taken to be the first child of PullLoadMoreRecyclerView.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view.getChildAt(0);
        String old = AppHost.swapStubData(key, "{}"); //500
        try {
            swipe.setRefreshing(true); //as a pull does before it calls onRefresh
            l.onRefresh();
            // The failed answer must put the list into its error state.
            await(() -> "加载失败，点击重试".equals(AppHost.stateText(view.getRecyclerView())));
            // The spinner must stop even though the refresh failed.
            assertFalse(swipe.isRefreshing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); //the last answer's late dismissal of the loading dialog
            // A load-more made while the server still fails adds nothing.
            l.onLoadMore();
            await(() -> true);
        } finally {
            // Restored in the finally block, so the server works again even if an assert above
            // fails.
            AppHost.swapStubData(key, old);
        }
        // items is the total the list must reach once the next page lands, which shows that the
        // failed page was asked for again.
        l.onLoadMore();
        await(() -> view.getRecyclerView().getAdapter().getItemCount() == items);
    }

    /** A first load the server fails shows each list's error view in its place; a tap on it loads the list again. */
    @Test
    public void aFailedFirstLoadShowsTheErrorViewWhoseTapReloads() throws Exception {
        String oldExhibitors = AppHost.swapStubData("exhibitors", "{}"), oldProducts = AppHost.swapStubData("products", "{}"); //500
        RecyclerView exhibitors, products;
        try {
            ShowRoomFragment room = showRoomTab();
            exhibitors = rv(child(room, ExhibitorsListFragment.class));
            products = rv(child(room, ProductListFragemnt.class));
            // Both lists must show their error view, after a wait bounded at 10000.
            assertTrue(AppHost.idleUntil(() -> "加载失败，点击重试".equals(AppHost.stateText(exhibitors))
                    && "加载失败，点击重试".equals(AppHost.stateText(products)), 10000));
        } finally {
            // The data is restored before the retries, so the tap below loads real answers.
            AppHost.swapStubData("exhibitors", oldExhibitors);
            AppHost.swapStubData("products", oldProducts);
        }
        // The error view is the second child of the list's parent, and tapping it reloads the
        // list.
        AppHost.click(((ViewGroup) exhibitors.getParent()).getChildAt(1));
        AppHost.click(((ViewGroup) products.getParent()).getChildAt(1));
        await(() -> exhibitors.getAdapter().getItemCount() == 10 && products.getAdapter().getItemCount() == 10
                && AppHost.stateText(exhibitors) == null && AppHost.stateText(products) == null);
    }

    /** A product picture is as wide as half the screen and as high as the "_WxH" in its name says, else 1.78 times. */
    @Test
    public void productPicturesTakeTheirHeightFromTheSizeInTheirName() throws Exception {
        // Product A's picture name ends in _300x600, and B's name gives no size.
        String old = AppHost.swapStubData("products", "[{\"id\":\"1\",\"goodsName\":\"A\",\"img\":\"/uploadfile/goods/a_300x600.png\"},"
                + "{\"id\":\"2\",\"goodsName\":\"B\",\"img\":\"/uploadfile/goods/b.png\"}]");
        try {
            ShowRoomFragment room = showRoomTab();
            AppHost.click(((TabLayout) room.getView().findViewById(R.id.tl_showRoom_tabLayout)).getTabAt(1).view);
            RecyclerView rv = rv(child(room, ProductListFragemnt.class));
            await(() -> rv.getChildCount() == 2);
            ViewGroup.LayoutParams sized = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_productList_icon).getLayoutParams();
            ViewGroup.LayoutParams plain = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_productList_icon).getLayoutParams();
            // The picture width is half the screen width minus 26 dp.
            int width = ScreenUtils.getScreenWidth(rv.getContext()) / 2 - ScreenUtils.dp2px(26, rv.getContext());
            // A is 300 wide and 600 high, so its height is width × 600 / 300 = 2 × width. B has no
            // size, so its height is width × 1.78, cut to an int.
            assertEquals(List.of(width, width * 2, width, (int) (width * 1.78f)), List.of(sized.width, sized.height, plain.width, plain.height));
            // c_axb has letters where the numbers should be, and d's size part does not sit at the
            // end of its name.
            AppHost.swapStubData("products", "[{\"id\":\"3\",\"goodsName\":\"C\",\"img\":\"/uploadfile/goods/c_axb.png\"},"
                    + "{\"id\":\"4\",\"goodsName\":\"D\",\"img\":\"/uploadfile/goods/d.png_1\"}]"); //no size: 1.78 times
            child(room, ProductListFragemnt.class).onRefresh();
            await(() -> List.of("C", "D").equals(texts(rv, R.id.tv_productList_title)));
            // Both of these fall back to width × 1.78.
            for (int i = 0; i < 2; i++) assertEquals((int) (width * 1.78f), rv.getChildAt(i).findViewById(R.id.iv_productList_icon).getLayoutParams().height);
        } finally {
            AppHost.swapStubData("products", old);
        }
    }

    static boolean heartOn(RecyclerView rv) {
        // Only the item at adapter position 0 is checked, and its view holder must exist.
        ImageView heart = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_productList_collect);
        // The heart counts as on when its drawable was created from ic_collect_true.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect_true;
    }

    static ShowRoomFragment showRoomTab() throws Exception {
        MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The show room is the second tab of MainActivity.
        AppHost.click(((TabLayout) main.findViewById(R.id.tab_home)).getTabAt(1).view);
        // The fragment is found by the tag 展厅, the tag MainActivity adds it under.
        return (ShowRoomFragment) main.getSupportFragmentManager().findFragmentByTag("展厅");
    }

    static <T> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the given type, or fails the test if there is none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not added");
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the stand-in's app config (its gson objects live outside the sandbox: reflection only). */
    static void appConfig(String title, String exhibitors, String products) throws Exception {
        // Reads the server's data object and its app_config member by reflection, then sets three
        // properties on it.
        Object data = field(HostRunner.server, "data");
        Object config = data.getClass().getMethod("getAsJsonObject", String.class).invoke(data, "app_config");
        Method add = config.getClass().getMethod("addProperty", String.class, String.class);
        // The writes happen while holding the server object's monitor, so code that synchronizes
        // on that object never sees a half-written config.
        synchronized (HostRunner.server) {
            // The three keys receive, in order, the title, the exhibitor tab's name and the
            // product tab's name, as the search test reads them back.
            add.invoke(config, "filed_8", title);
            add.invoke(config, "filed_9", exhibitors);
            add.invoke(config, "filed_10", products);
        }
    }

    static List<String> tagTexts(ViewGroup flow) {
        List<String> l = new ArrayList<>();
        // Each tag is a ViewGroup whose first child is the TextView that shows its name.
        for (int i = 0; i < flow.getChildCount(); i++) l.add(((TextView) ((ViewGroup) flow.getChildAt(i)).getChildAt(0)).getText().toString());
        return l;
    }

    static List<String> sorted(List<String> l) {
        // Sorts in place and returns the same list, so the list must be mutable. The ArrayLists
        // that the texts helpers return are, but a List.of list would throw.
        Collections.sort(l);
        return l;
    }

    static Intent nextStarted() {
        // Removes the intent from the shadow's queue, so each call returns the next started
        // activity only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static RecyclerView rv(Object screen) {
        // For an Activity the list is found from the window's decor view, and otherwise from the
        // Fragment's own view.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Fragment) screen).getView();
        return ((PullLoadMoreRecyclerView) root.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        // Reads only the rows currently laid out as children, not every item in the adapter.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        // Sets a private static field through reflection, since null is passed as the target
        // object.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
