/*
 * Base for the app's fragments. It inflates getLayoutId() without attaching it to the container,
 * binds ButterKnife to that view and hands the view to initView. onResumeFragment runs whenever
 * the fragment becomes visible: on resume while not hidden, and when a hide/show transaction shows
 * it. The host activity must be a BaseActivity, or the cast throws.
 */
package com.pelrerel.commonlibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的基类：加载布局、绑定ButterKnife；每次回到前台或由hide切回show时调用onResumeFragment
 */
public abstract class BaseFragement extends Fragment {
    protected int page = 1;//分页加载的页数
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onResumeFragment((BaseActivity) getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResumeFragment((BaseActivity) getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed before the fragment itself, so the bindings are released here
        // rather than in onDestroy.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void onResumeFragment(BaseActivity activity);

    /**
     * @return true 表示已处理返回键
     */
    public abstract boolean onBackPressed();
}
