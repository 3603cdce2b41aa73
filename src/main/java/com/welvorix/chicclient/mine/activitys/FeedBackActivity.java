/*
 * Shows a feedback form and sends its text to the server. BaseActivity gets the layout through
 * getLayoutId and calls initView, which gives the title bar a back action and title. The bound
 * submit button calls onViewClicked, which reads the edit text and passes it to submitFeedBack.
 * Empty input gets a toast and no request; otherwise the activity closes once a response comes
 * back.
 */
package com.welvorix.chicclient.mine.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

import okhttp3.Call;

/**
 * class description: 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.btn_feedback_submit)
    Button btnFeedbackSubmit;

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        appTitleBar.setTitle(getString(R.string.mine_feedbackTitle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_submit:
                // The text is taken as typed, with no trimming, so content made only of spaces
                // passes the empty check and is sent.
                String content = etFeedbackContent.getText().toString();
                submitFeedBack(content);
                break;
        }
    }

    /**
     * 提交反馈信息
     * @param content 反馈内容
     */
    private void submitFeedBack(String content) {
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToastPass("请填写要提交的内容");
            return;
        }

        RequestUtils.submitFeedBackData(content, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                // finish runs for any response callback, whatever baseRespBean holds; a failed
                // request reaches onFail, so the screen stays open with the text still in place.
                finish();
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        });
    }
}
