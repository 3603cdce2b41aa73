/*
 * Shows one exhibitor's details, its products in a two-column staggered grid, and its business
 * labels in a list, all keyed by the exhibitor id from the starting intent. initView reads the
 * intent extras, creates both adapters and installs the product click handler. initData then
 * starts a details request and a product list request. Their callbacks fill the views, and the
 * product list callback also rebuilds the media list used for the full-screen picture preview.
 * Favouriting the exhibitor or a single product goes through the two collectOrCancel overloads.
 * When no user id is stored, the login screen opens instead.
 */
package com.welvorix.chicclient.showrooms.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.common.utils.GlideEngine;
import com.welvorix.chicclient.mains.LoginActivity;
import com.welvorix.chicclient.showrooms.adapters.NeedClassListAdapter;
import com.welvorix.chicclient.showrooms.adapters.ProductClassTagListAdapter;
import com.welvorix.chicclient.showrooms.adapters.ProductListAdapter;
import com.welvorix.chicclient.showrooms.bean.ExhibitorProductDetailsRespBean;
import com.welvorix.chicclient.showrooms.bean.ProductListRespBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.utils.DialogUtils;
import com.pelrerel.commonlibs.utils.ScreenUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.flowlayout.TagFlowLayout;
import com.pelrerel.commonlibs.widget.recyclerview.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExhibitorsDetailsActivity extends BaseActivity {


    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.tv_exhibitorDetails_brand_title)
    TextView tvBrandTitle;
    @BindView(R.id.tv_exhibitorDetails_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_exhibitorDetails_introduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.rv_exhibitorsDetails_list)
    RecyclerView rvProductList;
    @BindView(R.id.iv_exhibitorDetails_topBg)
    ImageView ivTopBg;
    @BindView(R.id.siv_exhibitorsDetails_logo)
    SimpleDraweeView sivLogo;
    @BindView(R.id.tv_exhibitorDetails_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_exhibitorDetails_country)
    TextView tvCountry;
    @BindView(R.id.tv_exhibitorDetails_content)
    TextView tvContent;
    @BindView(R.id.tv_exhibitorDetails_introduce_content)
    TextView tvIntroduceContent;
    @BindView(R.id.iv_exhibitorDetails_contact_addressIcon)
    ImageView ivContactAddressIcon;
    @BindView(R.id.tv_exhibitorDetails_contact_address)
    TextView tvContactAddress;
    @BindView(R.id.iv_exhibitorDetails_contact_phoneNoIcon)
    ImageView ivContactPhoneNoIcon;
    @BindView(R.id.tv_exhibitorDetails_contact_phoneNo)
    TextView tvContactPhoneNo;
    @BindView(R.id.iv_exhibitorDetails_contact_email)
    ImageView ivContactEmail;
    @BindView(R.id.tv_exhibitorDetails_contact_email)
    TextView tContactEmail;
    @BindView(R.id.iv_exhibitorDetails_contact_nickName)
    ImageView ivContactNickName;
    @BindView(R.id.tv_exhibitorDetails_contact_nickName)
    TextView tvContactNickName;
    @BindView(R.id.iv_exhibitorDetails_collect)
    ImageView ivCollect;
    @BindView(R.id.fl_exhibitorDetails_class_tagList)
    TagFlowLayout flClassTagList;
    @BindView(R.id.rv_exhibitorsDetails_needClassList)
    RecyclerView rvNeedClassList;
    @BindView(R.id.tv_exhibitorDetails_class_title)
    TextView tvClassTitle;
    @BindView(R.id.tv_exhibitorDetails_need_title)
    TextView tvNeedTitle;
    @BindView(R.id.tv_exhibitorDetails_contact_title)
    TextView tvContactTitle;

    /**
     * Read from the "id_key" extra; both requests and the exhibitor favourite call depend on it.
     */
    private String exhibitorsId;
    /**
     * Read from the "showType" extra with a default of 1; its only use is choosing the favourite
     * type in collectOrCancel(boolean, String).
     */
    private int showType;
    private ProductListAdapter productListAdapter;
    private NeedClassListAdapter needClassListAdapter;

    /**
     * These filters are never changed here, so the product list is requested with empty keyword
     * and class values.
     */
    private String keyWrod = "";
    private String productClass1 = "";
    /**
     * Written by the details response (the returned id) and by getProductList (exhibitorsId);
     * whichever runs last wins.
     */
    private String companyid = "";
    private String country = "";
    private String showareaid;
    /**
     * Preview images for the product grid, rebuilt on every product list response; only products
     * with a non-empty image are added.
     */
    private List<LocalMedia> medias = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exhibitors_details;
    }

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        appTitleBar.setTitle(getString(R.string.showRoom_detail_title));
        exhibitorsId = getIntent().getStringExtra("id_key");
        // May be null when the extra is missing; it is passed on to the details request unchanged.
        showareaid = getIntent().getStringExtra("id_key_showareaid");
        showType = getIntent().getIntExtra("showType", 1);

        rvNeedClassList.setLayoutManager(new LinearLayoutManager(this));
        // Adds a white divider 8dp high, converted to pixels for this screen, to the need-class
        // list.
        rvNeedClassList.addItemDecoration(new LinearLayoutDivider(this, 1,
                ScreenUtils.dp2px(8, this), getResources().getColor(R.color.white)));
        needClassListAdapter = new NeedClassListAdapter(this, R.layout.item_need_class_list);
        rvNeedClassList.setAdapter(needClassListAdapter);

        productListAdapter = new ProductListAdapter(this, R.layout.item_product_list);
        // Two vertical columns, so items of different heights stack without forced row alignment.
        rvProductList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvProductList.setAdapter(productListAdapter);

        productListAdapter.setOnItemViewClickListener(new OnItemViewClickListener<ProductListRespBean>() {
            @Override
            public void onItemViewClick(View v, int position, ProductListRespBean data) {
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.iv_productList_collect:
                        // Favouriting requires a logged-in user; with no stored user id the login
                        // screen opens and no request is sent.
                        if (TextUtils.isEmpty(DeviceDataShare.getInstance().getUserId())) {
                            intent.setClass(ExhibitorsDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // An is_collect value of 1 means the product is already favourited, so the
                        // click cancels it; any other value adds it.
                        if (data.getIs_collect() == 1) {
                            //可取消收藏
                            collectOrCancel(false, data.getId(), position);
                        } else {
                            //需收藏
                            collectOrCancel(true, data.getId(), position);
                        }
                        break;
                    // Clicks on any other item view open the preview at the same position in
                    // medias, which skips products without an image.
                    default:
                        //点击原图
                        PictureSelector.create(ExhibitorsDetailsActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .imageEngine(new GlideEngine())
                                .openExternalPreview(position, medias);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests start back to back, and neither waits for the other's response.
        getDetailsInfo();
        getProductList();
    }

    @OnClick({R.id.iv_exhibitorDetails_collect, R.id.tv_exhibitorDetails_contact_nickName, R.id.tv_exhibitorDetails_contact_phoneNo, R.id.btn_details_online})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_exhibitorDetails_collect:
                //点击收藏
                if (TextUtils.isEmpty(DeviceDataShare.getInstance().getUserId())) {
                    intent.setClass(ExhibitorsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // ivCollect's selected state mirrors the favourite state set by the details and
                // favourite responses, so negating it toggles.
                collectOrCancel(!ivCollect.isSelected(), exhibitorsId);
                break;
            case R.id.btn_details_online:
                // Creates a WeChat API instance and sends a request that opens the release build
                // of a mini program.
                IWXAPI api = WXAPIFactory.createWXAPI(ExhibitorsDetailsActivity.this, "YOUR_WECHAT_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                api.sendReq(req);
                break;
        }
    }

    /**
     * @Description: 获取展商详情
     */
    private void getDetailsInfo() {
        // Without an id a toast is shown and no request is made; getProductList makes the same
        // check on its own.
        if (TextUtils.isEmpty(exhibitorsId)) {
            ToastUtil.showToastPass("数据有误，请尝试查看其它的内容");
            return;
        }
        OkHttpRequestListener<ExhibitorProductDetailsRespBean> getDatailsInfoListener = new OkHttpRequestListener<ExhibitorProductDetailsRespBean>() {

            @Override
            public void onResponse(Call call, ExhibitorProductDetailsRespBean response, String src) {
                // A null response or a null rst payload leaves every view untouched.
                if (response == null) return;
                ExhibitorProductDetailsRespBean data = response.getRst();
                if (data == null) return;
                companyid = data.getId();
                // The logo value goes straight to the Fresco view as a URI, with no base URL
                // prefixed.
                sivLogo.setImageURI(data.getLogo());

                // Each field is only written when non-empty, so missing values keep whatever the
                // layout shows by default.
                if (!TextUtils.isEmpty(data.getCompanyName())) {
                    tvCompanyName.setText(data.getCompanyName());
                }

                // Example: country "China" with province "Zhejiang" gives "China-Zhejiang"; only a
                // province gives "Zhejiang"; neither leaves the view unchanged.
                if (!TextUtils.isEmpty(data.getCountry())) {
                    if (!TextUtils.isEmpty(data.getProvince())) {
                        tvCountry.setText(data.getCountry() + "-" + data.getProvince());
                    }else{
                        tvCountry.setText(data.getCountry());
                    }
                }else{
                    if (!TextUtils.isEmpty(data.getProvince())) {
                        tvCountry.setText(data.getProvince());
                    }
                }

                if (!TextUtils.isEmpty(data.getExhibitionArea())) {
                    tvContent.setText(data.getExhibitionArea());
                }

                if (!TextUtils.isEmpty(data.getBrandName())) {
                    tvBrandName.setText(data.getBrandName());
                }

                if (!TextUtils.isEmpty(data.getIntroduction())) {
                    tvIntroduceContent.setText(data.getIntroduction());
                }

                //标签列表
                if (data.getProductClassName() != null && !data.getProductClassName().isEmpty()) {
                    ProductClassTagListAdapter productClassTagListAdapter = new ProductClassTagListAdapter(data.getProductClassName());
                    flClassTagList.setAdapter(productClassTagListAdapter);
                }
                if (needClassListAdapter != null) {
                    // A null or empty label list keeps the adapter's current rows instead of
                    // clearing them.
                    if (data.getBusiness_label() != null && !data.getBusiness_label().isEmpty()) {
                        needClassListAdapter.setDataListNotifiyAll(data.getBusiness_label());
                    }
                }


                if (!TextUtils.isEmpty(data.getAddress())) {
                    tvContactAddress.setText(data.getAddress());
                }

                if (!TextUtils.isEmpty(data.getTelephoneNumber())) {
                    tvContactPhoneNo.setText(data.getTelephoneNumber());
                }

                if (!TextUtils.isEmpty(data.getEmail())) {
                    tContactEmail.setText(data.getEmail());
                }

                // Sets the image and the selected flag together, because onViewClicked reads the
                // selected flag to decide between adding and cancelling.
                if (data.getIsCollect() == 1) {
                    //已经收藏
                    ivCollect.setImageResource(R.drawable.ic_collect_true);
                    ivCollect.setSelected(true);
                } else {
                    //未收藏
                    ivCollect.setImageResource(R.drawable.ic_collect_false);
                    ivCollect.setSelected(false);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        };
        // The listener's callbacks update views, so they rely on the activity's views still being
        // bound when the response arrives.
        RequestUtils.getExhibitorsDetialsInfo(exhibitorsId, showareaid, getDatailsInfoListener);
    }

    /**
     * @Description: 获取展商商品列表
     */
    private void getProductList() {
        if (TextUtils.isEmpty(exhibitorsId)) {
            // Returns silently, because getDetailsInfo already shows a toast for the same missing
            // id.
            return;
        }
        companyid = exhibitorsId;
        // The list is loaded once with fixed arguments, and this activity requests no further
        // pages.
        RequestUtils.getPorductListData("50", "1", keyWrod, productClass1, companyid, false, new OkHttpRequestListener<ProductListRespBean>() {

            @Override
            public void onResponse(Call call, ProductListRespBean response, String src) {
                if (response != null) {
                    List<ProductListRespBean> data = response.getRst();
                    if (data != null && productListAdapter != null) {
                        // The adapter receives the full list, including entries without images,
                        // while medias is rebuilt below from the same list.
                        productListAdapter.setDataListNotifiyAll(response.getRst());

                        // medias is initialised at declaration, so the clear branch is the one
                        // that normally runs before refilling.
                        if (medias == null) {
                            medias = new ArrayList<>();
                        } else {
                            medias.clear();
                        }
                        for (ProductListRespBean bean : response.getRst()) {
                            LocalMedia localMedia = new LocalMedia();
                            // Example: three products where the middle one has no image give a
                            // medias list of size 2.
                            if (bean != null && !TextUtils.isEmpty(bean.getImg())) {
                                // The same image URL is used as compressed, cropped and original
                                // path, so the preview finds it whichever path it reads.
                                localMedia.setCompressPath(bean.getImg());
                                localMedia.setCutPath(bean.getImg());
                                localMedia.setPath(bean.getImg());
                                medias.add(localMedia);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * @Description: 收藏或取消收藏商品（用于点击收藏按钮）
     */
    private void collectOrCancel(boolean isCollect, String id) {
        DialogUtils.showDialog(ExhibitorsDetailsActivity.this, "操作中...");
        // showType 2 sends type "1", and any other showType, including the default 1, sends "2".
        String collectType = "1";
        //收藏类型1=商品，2=展商
        if (2 == showType) {
            collectType = "1";
        } else {
            collectType = "2";
        }

        // The server flag is "1" to add a favourite and "0" to remove it.
        String isAdd = "1";
        if (isCollect) {
            //收藏
            isAdd = "1";
        } else {
            //取消收藏
            isAdd = "0";
        }
        OkHttpRequestListener collectListener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean response, String src) {
                // The response body is not inspected; any response counts as success and updates
                // the icon to match isCollect.
                if (isCollect) {
                    ToastUtil.showToastPass("收藏成功");
                    ivCollect.setImageResource(R.drawable.ic_collect_true);
                    ivCollect.setSelected(true);
                } else {
                    ToastUtil.showToastPass("已取消收藏");
                    ivCollect.setImageResource(R.drawable.ic_collect_false);
                    ivCollect.setSelected(false);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        };
        // For this overload the id is always exhibitorsId, as passed from onViewClicked.
        RequestUtils.porductCollectOrCancel(collectType, isAdd, id, collectListener);
    }

    /**
     * @Description: 收藏或取消收藏商品（用于商品列表中点击收藏按钮）
     */
    private void collectOrCancel(boolean isCollect, String id, int pos) {
        // Product favourites always use type "1", whatever the showType.
        DialogUtils.showDialog(ExhibitorsDetailsActivity.this, "操作中...");
        String isAdd = "1";
        if (isCollect) {
            //收藏
            isAdd = "1";
        } else {
            //取消收藏
            isAdd = "0";
        }
        OkHttpRequestListener collectListener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean response, String src) {
                if (productListAdapter != null && productListAdapter.getDataList() != null) {
                    // Bounds-checks pos against the current list, since it may have been replaced
                    // before the response arrived; out of range means no update and no toast.
                    if (pos >= 0 && pos < productListAdapter.getDataList().size()) {
                        ProductListRespBean data = productListAdapter.getDataList().get(pos);
                        if (data != null) {
                            // Stores 1 or 0 so the check in the product click handler picks the
                            // opposite action on the next click.
                            data.setIs_collect(isCollect ? 1 : 0);
                        }
                        productListAdapter.getDataList().set(pos, data);
                        // Rebinds only this row, so its favourite icon reflects the new is_collect
                        // value.
                        productListAdapter.notifyItemChanged(pos);
                        if (isCollect) {
                            ToastUtil.showToastPass("收藏成功");
                        } else {
                            ToastUtil.showToastPass("已取消收藏");
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                ToastUtil.showToastPass("网络连接失败，请稍后重试");
            }
        };
        RequestUtils.porductCollectOrCancel("1", isAdd, id, collectListener);
    }

}
