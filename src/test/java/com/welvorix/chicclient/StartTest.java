package com.welvorix.chicclient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvorix.chicclient.host.HostRunner;
import com.welvorix.chicclient.mains.AndyViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppHost.javaMemoryFresco();
    }

    @Test
    public void firstStartOpensTheGuide() throws Exception {
        AppHost.launch();
        Activity[] next = new Activity[1];
        assertTrue(AppHost.idleUntil(() -> {
            try {
                return (next[0] = AppHost.startNext()) != null;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        assertTrue(next[0] instanceof AndyViewPagerActivity);
    }
}
