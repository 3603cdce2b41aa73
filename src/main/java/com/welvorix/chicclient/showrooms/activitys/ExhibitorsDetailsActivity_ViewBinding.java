/*
 * Connects the exhibitor-details screen's layout to the activity's view fields and routes taps on
 * four views to the activity's one onViewClicked handler. Construction does all the work: each
 * view is looked up by id under a root view, cast to its field's type and stored on the activity,
 * and click targets also get a debounced listener. The click-target views are kept in this object
 * so unbind can take their listeners off. unbind must run exactly once, after which the activity's
 * view fields are null.
 */
package com.welvorix.chicclient.showrooms.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.flowlayout.TagFlowLayout;

public class ExhibitorsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private ExhibitorsDetailsActivity target;

  /**
   * This and the next three view fields are kept only so unbind can detach the listeners set in
   * the constructor.
   */
  private View topBgView;

  private View logoView;

  private View collectView;

  private View onlineView;

  @UiThread
  public ExhibitorsDetailsActivity_ViewBinding(ExhibitorsDetailsActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorsDetailsActivity_ViewBinding(final ExhibitorsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string only names the field in that error.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    // A view that is both a field and a click target is looked up once without a type and then
    // cast, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_exhibitorDetails_topBg, "field 'ivTopBg' and method 'onViewClicked'");
    target.ivTopBg = Utils.castView(view, R.id.iv_exhibitorDetails_topBg, "field 'ivTopBg'", ImageView.class);
    topBgView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four click targets share this handler, so onViewClicked must tell them apart by the
        // id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_exhibitorsDetails_logo, "field 'sivLogo' and method 'onViewClicked'");
    target.sivLogo = Utils.castView(view, R.id.siv_exhibitorsDetails_logo, "field 'sivLogo'", SimpleDraweeView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are plain fields with no listener, so unbind only nulls them.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_country, "field 'tvCountry'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_content, "field 'tvContent'", TextView.class);
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_brand_title, "field 'tvBrandTitle'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    target.tvIntroduceContent = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_introduce_content, "field 'tvIntroduceContent'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_class_title, "field 'tvClassTitle'", TextView.class);
    target.flClassTagList = Utils.findRequiredViewAsType(source, R.id.fl_exhibitorDetails_class_tagList, "field 'flClassTagList'", TagFlowLayout.class);
    target.tvNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_need_title, "field 'tvNeedTitle'", TextView.class);
    target.rvNeedClassList = Utils.findRequiredViewAsType(source, R.id.rv_exhibitorsDetails_needClassList, "field 'rvNeedClassList'", RecyclerView.class);
    target.tvContactTitle = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_contact_title, "field 'tvContactTitle'", TextView.class);
    target.ivContactAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_exhibitorDetails_contact_addressIcon, "field 'ivContactAddressIcon'", ImageView.class);
    target.tvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_contact_address, "field 'tvContactAddress'", TextView.class);
    target.ivContactPhoneNoIcon = Utils.findRequiredViewAsType(source, R.id.iv_exhibitorDetails_contact_phoneNoIcon, "field 'ivContactPhoneNoIcon'", ImageView.class);
    target.tvContactPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_contact_phoneNo, "field 'tvContactPhoneNo'", TextView.class);
    target.ivContactNickName = Utils.findRequiredViewAsType(source, R.id.iv_exhibitorDetails_contact_nickName, "field 'ivContactNickName'", ImageView.class);
    target.tvContactNickName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_contact_nickName, "field 'tvContactNickName'", TextView.class);
    target.ivContactEmail = Utils.findRequiredViewAsType(source, R.id.iv_exhibitorDetails_contact_email, "field 'ivContactEmail'", ImageView.class);
    target.tContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_exhibitorDetails_contact_email, "field 'tContactEmail'", TextView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_exhibitorsDetails_list, "field 'rvProductList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_exhibitorDetails_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_exhibitorDetails_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This button is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.btn_details_online, "method 'onViewClicked'");
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorsDetailsActivity target = this.target;
    // A second unbind throws here rather than nulling twice, so the owner must call it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.ivTopBg = null;
    target.sivLogo = null;
    target.tvCompanyName = null;
    target.tvCountry = null;
    target.tvContent = null;
    target.tvBrandTitle = null;
    target.tvBrandName = null;
    target.tvIntroduceTitle = null;
    target.tvIntroduceContent = null;
    target.tvClassTitle = null;
    target.flClassTagList = null;
    target.tvNeedTitle = null;
    target.rvNeedClassList = null;
    target.tvContactTitle = null;
    target.ivContactAddressIcon = null;
    target.tvContactAddress = null;
    target.ivContactPhoneNoIcon = null;
    target.tvContactPhoneNo = null;
    target.ivContactNickName = null;
    target.tvContactNickName = null;
    target.ivContactEmail = null;
    target.tContactEmail = null;
    target.rvProductList = null;
    target.ivCollect = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity, and a view that outlives this binding would otherwise keep the
    // activity reachable.
    topBgView.setOnClickListener(null);
    topBgView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
  }
}
