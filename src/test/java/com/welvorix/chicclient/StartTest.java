/*
 * Checks the app's start flow under Robolectric through HostRunner. A first start opens the guide
 * pager and stores the start status. Later starts open the ad page once and then the main screen.
 * The guide's button and the ad page's countdown, skip, image tap and early exit are checked on
 * screens built directly. setUp clears static flags that these screens read and write, so each
 * test begins from the same state.
 */
package com.welvorix.chicclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.utils.NetWorkUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mains.AdPageActivity;
import com.welvorix.chicclient.mains.AndyViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppHost.javaMemoryFresco();
        // Clearing this makes the ad count as not yet shown, which laterStartsShowTheAdOncePerRun
        // relies on for its first launch; guideButtonOnLastPageGoesOn asserts at its end that it
        // has been set again.
        AdPageActivity.showADStatus = false;
        NetWorkUtil.isOpenNoNetWork = false;
    }

    @Test
    public void firstStartOpensTheGuide() throws Exception {
        AppHost.launch();
        // A one-element array lets the lambda hand back the activity it found, because a local
        // captured by a lambda must be effectively final.
        Activity[] next = new Activity[1];
        assertTrue(AppHost.idleUntil(() -> {
            try {
                // startNext throws the checked ClassNotFoundException, which a condition lambda
                // cannot throw, so it is rethrown as an AssertionError carrying the cause.
                return (next[0] = AppHost.startNext()) != null;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        assertTrue(next[0] instanceof AndyViewPagerActivity);
        // This is the flag that laterStartsShowTheAdOncePerRun sets by hand to skip the guide.
        assertTrue(DeviceDataShare.getInstance().getStartStatus());
    }

    /** Later starts: the server's start ad once per run of the app, then straight to the main screen. */
    @Test
    public void laterStartsShowTheAdOncePerRun() throws Exception {
        // Marks the device as already started, so launch takes the later-start path rather than
        // the guide.
        DeviceDataShare.getInstance().setStartStatus(true);
        Activity splash = AppHost.launch();
        assertEquals(AdPageActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second launch in the same test, with no reset between, must skip the ad and open
        // MainActivity.
        AppHost.launch();
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent(10000).getComponent().getClassName());
    }

    /** The guide's button shows on its last page only, and goes on to the ad page or the main screen. */
    @Test
    public void guideButtonOnLastPageGoesOn() throws Exception {
        // Runs twice with the extra "adPageResult": 2 must lead to AdPageActivity and 1 to
        // MainActivity, as chosen at the expected line below.
        for (int adPageResult : new int[]{2, 1}) {
            Intent intent = new Intent(MyApplication.getInstance(), AndyViewPagerActivity.class).putExtra("adPageResult", adPageResult);
            Activity guide = Robolectric.buildActivity(AndyViewPagerActivity.class, intent).setup().get();
            View button = guide.findViewById(R.id.button);
            ViewPager pager = guide.findViewById(R.id.viewpager);
            // The guide has exactly two pages, so index 1 is its last page and the button must be
            // hidden on index 0.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(View.GONE, button.getVisibility());
            pager.setCurrentItem(1);
            assertEquals(View.VISIBLE, button.getVisibility());
            AppHost.click(button);
            Class<?> expected = adPageResult == 2 ? AdPageActivity.class : MainActivity.class;
            assertEquals(expected.getName(), AppHost.nextIntent(1000).getComponent().getClassName());
            assertTrue(guide.isFinishing());
        }
        assertTrue(AdPageActivity.showADStatus);
    }

    /** The ad page counts "N 跳过" down from 3, then opens the main screen. */
    @Test
    public void adPageCountsDownToMain() throws Exception {
        // setup() runs create, start and resume, so the countdown is running when the test starts
        // polling.
        Activity ad = Robolectric.buildActivity(AdPageActivity.class).setup().get();
        TextView time = ad.findViewById(R.id.tv_ad_time);
        List<String> seen = new ArrayList<>();
        Intent[] next = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> {
            String text = time.getText().toString();
            // Appends a text only when it differs from the last entry, so repeated polls of one
            // value are recorded once; for example, polls reading 3, 3, 2 give [3, 2].
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) seen.add(text);
            return (next[0] = Shadows.shadowOf(ad.getApplication()).getNextStartedActivity()) != null;
        }, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // List.remove(Object) drops only the first bare entry, if one was seen, so the list
        // compared below holds the counted values alone.
        seen.remove("跳过");
        assertEquals(List.of("3 跳过", "2 跳过", "1 跳过", "0 跳过"), seen);
        assertTrue(ad.isFinishing());
    }

    /** Tapping the counter skips (once); tapping the image, once the ad's link is known, stores "type,link". */
    @Test
    public void adPageSkipAndLink() throws Exception {
        Activity ad = Robolectric.buildActivity(AdPageActivity.class).setup().get();
        TextView time = ad.findViewById(R.id.tv_ad_time);
        // The current text is the failure message, so a timeout shows what the counter read
        // instead.
        assertTrue(time.getText().toString(), AppHost.idleUntil(() -> time.getText().toString().equals("3 跳过"), 10000));
        AppHost.click(time);
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent(1000).getComponent().getClassName());
        assertTrue(ad.isFinishing());
        // Five seconds of main-looper time is longer than the remaining count, so the next line
        // proves the skip also stopped the countdown from opening the main screen again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(AppHost.nextIntent(500));

        // A fresh ad activity checks the image path apart from the skip path above.
        ad = Robolectric.buildActivity(AdPageActivity.class).setup().get();
        TextView time2 = ad.findViewById(R.id.tv_ad_time);
        assertTrue(AppHost.idleUntil(() -> time2.getText().toString().equals("3 跳过"), 10000));
        AppHost.click(ad.findViewById(R.id.iv_ad_content));
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent(1000).getComponent().getClassName());
        String stored = MyApplication.getInstance().getSharedPreferences().getString("ad_page_data", "");
        assertEquals("1," + System.getProperty(HostRunner.API_BASE) + "/api.php?m=h5&mid=7&f=content&id=24", stored);
    }

    /** Skipped before the ad's answer, or left by back while counting: nothing more is opened afterwards. */
    @Test
    public void adPageLeftEarlyOpensNothingMore() throws Exception {
        // Only create() runs, so the activity is never started or resumed before the skip.
        Activity ad = Robolectric.buildActivity(AdPageActivity.class).create().get();
        ad.findViewById(R.id.tv_ad_time).performClick(); //the ad's answer is not handed on yet
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent(1000).getComponent().getClassName());
        AppHost.await(() -> true); //the answer arrives after the skip
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(AppHost.nextIntent(500));

        Activity ad2 = Robolectric.buildActivity(AdPageActivity.class).setup().get();
        TextView time = ad2.findViewById(R.id.tv_ad_time);
        assertTrue(AppHost.idleUntil(() -> time.getText().toString().equals("3 跳过"), 10000));
        ad2.finish(); //as back does
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(AppHost.nextIntent(500));
    }
}
