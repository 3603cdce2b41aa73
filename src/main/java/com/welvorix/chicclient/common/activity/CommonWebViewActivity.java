/*
 * Shows a web page in an X5WebView that it creates and adds to a container, taking the page url
 * and title from the starting intent. An optional serializable cookie list from the intent is
 * passed to the setup helper. A JavaScript bridge object is registered under a fixed name so page
 * scripts can call navigation and shareSunInvitat. A new intent with a different url reloads the
 * same view, back presses walk the page history before closing, and some message-change events ask
 * the page to run its reload script.
 */
package com.welvorix.chicclient.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.utils.X5WebConfig;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.event.InfoChangeEvent;
import com.pelrerel.commonlibs.event.NewMessageChangeEvent;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.webview.X5WebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewActivity extends BaseActivity {
  @BindView(R.id.appTitleBar)
  EaseTitleBar appTitleBar;
  @BindView(R.id.pb_find_progressbar)
  ProgressBar mProgress;
  @BindView(R.id.fl_find_container)
  FrameLayout mWebContainer;
  private String title;
  private String webUrl;
  /**
   * Created in initView instead of being bound from the layout, so it is null before that and
   * later code checks it.
   */
  private X5WebView mWebView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_web_view;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      String newWebUrl = intent.getStringExtra("webUrl");
      String title = intent.getStringExtra("Title");
      // Setup runs again only for a url that differs from the current one; an identical url,
      // including two nulls, keeps the page as is, while the title is still updated.
      if (mWebView != null && mProgress != null && !TextUtils.equals(newWebUrl, webUrl)) {
        webUrl = newWebUrl;
        X5WebConfig.initX5WebView(mWebView, mProgress, this, webUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The bridge is added again after setup so the reloaded page can reach it.
        mWebView.addJavascriptInterface(new JSInterchangeAndroidHelper(), "__wmsy_jsapi");
      }
      if (!TextUtils.isEmpty(title) && appTitleBar != null) {
        appTitleBar.setTitle(title);
      }
    }
  }

  @Override
  protected void initView() {
    appTitleBar.leftBack(this);
    webUrl = getIntent().getStringExtra("webUrl");
    title = getIntent().getStringExtra("Title");
    // Raw List cast from the serializable extra; it is null when the extra is absent, which
    // selects the setup call without cookies.
    List cookies = (List) getIntent().getSerializableExtra("cookie");
    if (!TextUtils.isEmpty(title) && appTitleBar != null) {
      appTitleBar.setTitle(title);
    }
    // Built with a null attribute set and sized to fill the container.
    mWebView = new X5WebView(this, null);
    mWebContainer.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    LogUtils.D(TAG, "initView==" + cookies);
    if (cookies != null && !cookies.isEmpty()) {
      X5WebConfig.initX5WebView(mWebView, mProgress, this, webUrl, cookies);
    } else {
      X5WebConfig.initX5WebView(mWebView, mProgress, this, webUrl);
    }
    // Registered after the setup call, under the same name used in onNewIntent.
    mWebView.addJavascriptInterface(new JSInterchangeAndroidHelper(), "__wmsy_jsapi");
  }

  @Override
  protected void initData() {

  }


  private void share() {

  }

  /**
   * 与js交互接口类
   */
  class JSInterchangeAndroidHelper {

    /**
     * The message is parsed as JSON, so text that is not a JSON object is caught, logged and
     * otherwise ignored.
     */
    @JavascriptInterface
    public void shareSunInvitat(String message) {
      LogUtils.D(TAG, "JavascriptInterface=shareSunInvitat=" + message);
      try {
        JSONObject object = new JSONObject(message);
        share();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @JavascriptInterface
    public void navigation(String message) {
      LogUtils.D(TAG, "JavascriptInterface=navigation=" + message);
      try {
        JSONObject object = new JSONObject(message);
        // message must be a JSON object with a string type; for share it also needs title, desc,
        // imageUrl and link. Any missing key throws JSONException, which is caught below. Types
        // other than share and reply take no action.
        String type = object.getString("type");
        switch (type) {
          case "share":
            share(object.getString("title"), object.getString("desc"), object.getString("imageUrl"), object.getString("link"));
            break;
          case "reply":

            break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Null imageUrl and link become empty strings, while a null title or desc leaves that key out,
   * because JSONObject.put with a null value removes the mapping.
   */
  public void share(String title, String desc, String imageUrl, String link) {
    JSONObject object = new JSONObject();
    try {
      object.put("title", title);
      object.put("desc", desc);
      object.put("imageUrl", imageUrl == null ? "" : imageUrl);
      object.put("link", link == null ? "" : link);
      object.put("msgtype", "");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back moves one page back in the web history when there is one and otherwise finishes the
    // activity; both cases consume the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (mWebView != null && mWebView.canGoBack()) {
        mWebView.goBack();
        return true;
      } else {
        finish();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The view is destroyed after super.onDestroy; it is null if initView never ran.
    if (mWebView != null) {
      mWebView.destroy();
    }
  }

  /**
   * For a NewMessageChangeEvent of type 7, 8 or 9 the page runs its reload() function through a
   * javascript: url; other types and other events only get the base handling.
   */
  @Override
  public void onEventMainThread(InfoChangeEvent event) {
    super.onEventMainThread(event);
    if (event instanceof NewMessageChangeEvent) {
      NewMessageChangeEvent newMessageChangeEvent = (NewMessageChangeEvent) event;
      if (newMessageChangeEvent != null) {
        int type = newMessageChangeEvent.getType();
        switch (type) {
          case 7:
            if (mWebView != null) {
              mWebView.loadUrl("javascript:reload()");
            }
            break;
          case 9:
            if (mWebView != null) {
              mWebView.loadUrl("javascript:reload()");
            }
            break;
          case 8:
            if (mWebView != null) {
              mWebView.loadUrl("javascript:reload()");
            }
            break;
        }
      }

    }
  }
}
