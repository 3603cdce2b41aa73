/*
 * Base for the app's activities. onCreate registers the activity with AppManager and EventBus,
 * inflates getLayoutId(), binds views with ButterKnife, then runs initView before initData.
 * onDestroy undoes the registrations and the binding. Subclasses supply only the layout id and the
 * two init steps.
 */
package com.pelrerel.commonlibs.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrerel.commonlibs.event.InfoChangeEvent;
import com.pelrerel.commonlibs.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Activity的基类：设置布局、绑定ButterKnife、注册AppManager和EventBus
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity activity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // EventBus rejects a subscriber that has no @Subscribe methods, and onEventMainThread
        // below gives every subclass one.
        EventBus.getDefault().register(this);
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView.
        unbinder = ButterKnife.bind(this);
        activity = this;
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    //信息变化事件，子类按需重写
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InfoChangeEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus and AppManager from holding the destroyed activity.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        unbinder.unbind();
    }
}
