/*
 * Profile tab that re-reads the stored user id on every resume and switches between a login prompt
 * and four profile text views. When a user id exists, it fetches person info, fills the avatar and
 * texts, and saves the result to DeviceDataShare. Click handling uses the userId field cached at
 * the last resume, so gated entries send a logged-out user to LoginActivity. The Butter
 * Knife-bound views must already be bound before onResumeFragment or the fetch callback touches
 * them.
 */
package com.welvorix.chicclient.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.mine.activitys.FeedBackActivity;
import com.welvorix.chicclient.mine.activitys.MyCollectActivity;
import com.welvorix.chicclient.mine.activitys.SttingsActivity;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.base.BaseFragement;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.ImageLoaderUtils;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.EaseImageView;

import okhttp3.Call;

public class MineFragment extends BaseFragement {

    private static final String TAG = "IndexFragment";
    /**
     * Bundle keys written by newInstance; this class never reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String userId;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public static MineFragment newInstance() {
        // Convenience factory that stores null under both argument keys.
        return MineFragment.newInstance(null, null);
    }

    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * View fields injected by Butter Knife from the ids given in each annotation.
     */
    @BindView(R.id.fl_mine_settings)
    FrameLayout flSttings;
    @BindView(R.id.eiv_mine_avatar)
    EaseImageView eivMineAvatar;
    @BindView(R.id.iv_mine_topbg)
    ImageView ivMineTopbg;
    @BindView(R.id.iv_mine_edit)
    ImageView ivMineEdit;
    @BindView(R.id.tv_mine_login)
    TextView tvLogin;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_job)
    TextView tvMineJob;
    @BindView(R.id.tv_mine_company)
    TextView tvMineCompany;
    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @BindView(R.id.tv_mine_imagebg)
    TextView tvMineImagebg;
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;
    @BindView(R.id.fl_mine_feedback)
    FrameLayout flMineFeedback;
    @BindView(R.id.fl_mine_collect)
    FrameLayout flMineCollect;
    @BindView(R.id.fl_mine_hotLine)
    FrameLayout flMineHotLine;

    @Override
    public void onResumeFragment(BaseActivity activity) {
        // The user id is refreshed on every resume, so a login or logout done elsewhere is
        // reflected when the tab returns.
        userId = DeviceDataShare.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            tvLogin.setVisibility(View.VISIBLE);
            tvMineName.setVisibility(View.GONE);
            tvMineJob.setVisibility(View.GONE);
            tvMineCompany.setVisibility(View.GONE);
            tvMinePhone.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            tvMineName.setVisibility(View.VISIBLE);
            tvMineJob.setVisibility(View.VISIBLE);
            tvMineCompany.setVisibility(View.VISIBLE);
            tvMinePhone.setVisibility(View.VISIBLE);
        }
        // The fetch only runs when logged in; until it answers, the text views keep whatever they
        // showed before.
        if (!TextUtils.isEmpty(userId)) {
            getPersonInfo();
        }
    }

    @OnClick({R.id.tv_mine_login, R.id.tv_mine_imagebg, R.id.iv_mine_edit, R.id.eiv_mine_avatar, R.id.tv_mine_name, R.id.fl_mine_collect, R.id.fl_mine_feedback, R.id.fl_mine_hotLine, R.id.fl_mine_settings})
    public void onViewClicked(View view) {
        // A single Intent is created per click, and each case only sets its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_mine_login:
                intent.setClass(getContext(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_mine_settings:
                intent.setClass(getContext(), SttingsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mine_edit:
                // Edit, image background, feedback and collect all open LoginActivity and return
                // early when userId is empty.
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getContext(), PersonCenterActivity.class);
                startActivity(intent);


                break;
            case R.id.tv_mine_imagebg:
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.fl_mine_feedback:
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getContext(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_mine_collect:
                if (TextUtils.isEmpty(userId)) {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getContext(), MyCollectActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getPersonInfo() {
        // The listener is typed to UserInfo, and the profile data comes from its getRst, which is
        // itself a UserInfo.
        RequestUtils.getPersonInfo(null, new OkHttpRequestListener<UserInfo>() {
            @Override
            public void onResponse(Call call, UserInfo respBean, String response) {
                if (null != respBean) {
                    if (null != respBean.getRst()) {
                        UserInfo info = respBean.getRst();
                        ImageLoaderUtils.showImageForGlide(getContext(), info.getAvatar(), eivMineAvatar);
                        // Display name falls back from nickname to real_name to wxnickname; if all
                        // three are empty the previous text stays.
                        if (!TextUtils.isEmpty(info.getNickname())) {
                            tvMineName.setText(info.getNickname());
                        } else if (!TextUtils.isEmpty(info.getReal_name())) {
                            tvMineName.setText(info.getReal_name());
                        } else if (!TextUtils.isEmpty(info.getWxnickname())) {
                            tvMineName.setText(info.getWxnickname());
                        }
                        // Phone, company and job are each set only when non-empty, so an empty
                        // field leaves the earlier text in place.
                        if (!TextUtils.isEmpty(info.getMobile())) {
                            tvMinePhone.setText(info.getMobile());
                        }
                        if (!TextUtils.isEmpty(info.getCompanyName())) {
                            tvMineCompany.setText(info.getCompanyName());
                        }
                        if (!TextUtils.isEmpty(info.getDutiesName())) {
                            tvMineJob.setText(info.getDutiesName());
                        }
                        // The fetched info is cached in DeviceDataShare for use outside this
                        // fragment.
                        DeviceDataShare.getInstance().setUserInfo(info);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }
}
