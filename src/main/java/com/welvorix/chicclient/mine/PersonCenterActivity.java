/*
 * Shows the signed-in user's profile as an editable form, fills it from the server and sends edits
 * back. On start it requests the profile and three option lists. Each list response keeps both the
 * raw entries and their names; the names feed a bottom pop-up picker, and the chosen entry's
 * linkage id is written into industry, department or duties. Tapping the avatar opens a
 * camera-or-gallery dialog, and the image returned in onActivityResult is shown at once and
 * uploaded, which stores the server URL in avatarServiceUrl. The save button validates the text
 * fields and posts them with the three ids and that URL, so these fields are the state shared by
 * loading, picking, uploading and saving.
 */
package com.welvorix.chicclient.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.network.RequestUtils;
import com.welvorix.chicclient.common.utils.GlideEngine;
import com.welvorix.chicclient.mine.beans.ClassToProssionRespBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.bean.BaseRespBean;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.interfaces.CommonDilaogCallback;
import com.pelrerel.commonlibs.network.OkHttpRequestListener;
import com.pelrerel.commonlibs.network.OnRequestResultListener;
import com.pelrerel.commonlibs.utils.CheckUtils;
import com.pelrerel.commonlibs.utils.ImageLoaderUtils;
import com.pelrerel.commonlibs.utils.LogUtils;
import com.pelrerel.commonlibs.utils.PermissionCheckUtils;
import com.pelrerel.commonlibs.utils.StringUtils;
import com.pelrerel.commonlibs.utils.ToastUtil;
import com.pelrerel.commonlibs.utils.select.selectdata.SelectDataPopWindow;
import com.pelrerel.commonlibs.utils.share.DeviceDataShare;
import com.pelrerel.commonlibs.widget.CameraPhotoDialog;
import com.pelrerel.commonlibs.widget.EaseImageView;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 个人中心
 */
public class PersonCenterActivity extends BaseActivity {
    @BindView(R.id.app_titleBar)
    EaseTitleBar appTitleBar;

    @BindView(R.id.iv_person_avatar)
    EaseImageView eivMyAvatar;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.et_person_email)
    EditText etPersonEmail;
    @BindView(R.id.et_person_company)
    EditText etPersonCompany;
    @BindView(R.id.tv_person_profession)
    TextView tvPersonProfession;
    @BindView(R.id.tv_person_jobLevel)
    TextView tvPersonJobLevel;
    @BindView(R.id.tv_person_department)
    TextView tvPersonDepartment;
    @BindView(R.id.iv_arrow_more)
    ImageView ivArrowMore;
    @BindView(R.id.btn_person_save)
    Button btnPersonSave;
    @BindView(R.id.fl_person_profession)
    FrameLayout flPersonProfession;
    @BindView(R.id.fl_person_jobLevel)
    FrameLayout flPersonJobLevel;
    @BindView(R.id.fl_person_department)
    FrameLayout flPersonDepartment;

    @BindView(R.id.fl_person_name)
    FrameLayout flPersonName;
    @BindView(R.id.fl_person_phone)
    FrameLayout flPersonPhone;
    @BindView(R.id.fl_person_email)
    FrameLayout flPersonEmail;
    @BindView(R.id.fl_person_company)
    FrameLayout flPersonCompany;
    /**
     * URL returned by the avatar upload. It stays null until an upload response carries a "url"
     * key, so a save made before then, or without choosing a picture, passes null for the avatar.
     */
    private String avatarServiceUrl;
    /**
     * Local compressed file path of the picked image. uploadAvatar reads it, so it must be set
     * before that call.
     */
    private String avatarUrl;
    private List<LocalMedia> selectList;//选择的图片

    /**
     * Linkage ids of the chosen industry, department and duties, not their display names. They are
     * seeded from the profile, replaced by picker choices and sent as they are on save.
     */
    private String industry,department,duties;//所属行业、部门、职务
    /**
     * Raw option entries from the three category requests, kept so a picker position can be turned
     * back into a linkage id. Each is null until its response arrives.
     */
    private List<ClassToProssionRespBean.DataBean> prossionClassList,deparmentCalssList,jobLevelCalssList;//行业、部门、职务

    /**
     * Names shown in the pickers. Each is null until its response arrives, which is why the click
     * handler skips the picker while it is null; entries with a null or empty name are left out.
     */
    private List<String> prossionClassListStr,deparmentCalssListStr,jobLevelClassListStr;//行业、部门、职务名称

    /**
     * Tags passed to showSelectData so its callback knows which of the three id fields to write.
     */
    private final int CHOSETYPE_PROFESSION = 1;
    private final int CHOSETYPE_DEPARTMENT = 2;
    private final int CHOSETYPE_JOBLEVEL = 3;
    private int choseType = CHOSETYPE_PROFESSION;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_center;
    }

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        appTitleBar.setTitle(getString(R.string.mine_person_title));

    }

    @Override
    protected void initData() {
        // The four requests start together and nothing orders their responses. A picker tapped
        // before its list arrives does nothing.
        getPersonInfo();
        //获取职业数据
        getProssionClassData();
        //获取部门类型
        getDepartmentClass();
        //获取职称类型
        getJobLevelClass();

    }


    /**
     * Only these five views are wired. The name, phone, email and company frames are bound but get
     * no click handling here.
     */
    @OnClick({R.id.btn_person_save, R.id.fl_person_profession, R.id.fl_person_jobLevel, R.id.fl_person_department, R.id.iv_person_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order and stop at the first failure: name non-empty, phone
            // non-empty, phone passing CheckUtils.isMobileNO, then email either empty or well
            // formed. For example, an empty email with a valid name and phone goes straight to the
            // update, while "a@" is rejected with a toast.
            case R.id.btn_person_save:
                if (TextUtils.isEmpty(etPersonName.getText().toString())) {
                    ToastUtil.showToastPass("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPersonPhone.getText().toString())) {
                    ToastUtil.showToastPass("请填写手机号");
                    return;
                }
                if (!CheckUtils.isMobileNO(etPersonPhone.getText().toString())) {
                    ToastUtil.showToastPass("请填写正确的手机号");
                    return;
                }
                //检测邮箱格式是否正确
                if ((!TextUtils.isEmpty(etPersonEmail.getText().toString())) && (!CheckUtils.isEmailFormat(etPersonEmail.getText().toString()))){
                    ToastUtil.showToastPass("请填写正确格式的邮箱");
                    return;
                }
                updataUserInfo();
                break;
            case R.id.fl_person_profession:
                // The null check means "list not loaded yet"; a loaded but empty list is caught
                // later by showSelectData.
                if(prossionClassListStr != null){
                    showSelectData(prossionClassListStr, null, tvPersonProfession,CHOSETYPE_PROFESSION);
                }
                break;
            case R.id.fl_person_jobLevel:
                if(jobLevelClassListStr != null){
                    showSelectData(jobLevelClassListStr, null, tvPersonJobLevel,CHOSETYPE_JOBLEVEL);
                }
                break;
            case R.id.fl_person_department:
                if(deparmentCalssListStr != null){
                    showSelectData(deparmentCalssListStr, null, tvPersonDepartment,CHOSETYPE_DEPARTMENT);
                }
                break;

            case R.id.iv_person_avatar:
                // Without picture permission nothing opens here. The dialog is reopened from
                // onRequestPermissionsResult when the REQUEST_CODE_PICTURE result reports the
                // grants.
                if (!PermissionCheckUtils.checkPicturePermission(this)) {
                    break;
                }
                chosePictureDialog(this);
                break;
            default:
                break;
        }

    }

    /**
     * 选择Photo
     */
    public void chosePictureDialog(Context context) {

        // The first button takes a photo and the second picks from the gallery; both end in
        // onActivityResult with CHOOSE_REQUEST.
        new CameraPhotoDialog(context).showCameraPhoto(new CommonDilaogCallback() {
            @Override
            public void clickOne() {
                takePhoto(context);
            }

            @Override
            public void clickTwo() {
                chosePhoto(context);
            }
        });
    }

    /** 获取个人信息 */
    private void getPersonInfo() {
         // A response without rst changes nothing. On success the form is filled and the profile
         // is also stored in the DeviceDataShare singleton.
         RequestUtils.getPersonInfo(this, new OkHttpRequestListener<UserInfo>() {
            @Override
            public void onResponse(Call call, UserInfo baseRespBean, String result) {
                if(baseRespBean != null && baseRespBean.getRst() != null){
                    // The name field falls back in order through nickname, real name and
                    // getWxnickname. For example, an empty nickname with real name "A" shows "A";
                    // if all three are empty the field keeps its current text.
                    UserInfo userInfo = baseRespBean.getRst();
                    //头像
                    ImageLoaderUtils.showImageForGlide(PersonCenterActivity.this,userInfo.getAvatar(),eivMyAvatar);
                    //昵称
                    if (!TextUtils.isEmpty(userInfo.getNickname())){
                        etPersonName.setText(userInfo.getNickname());
                    }else if (!TextUtils.isEmpty(userInfo.getReal_name())){
                        etPersonName.setText(userInfo.getReal_name());
                    }else if (!TextUtils.isEmpty(userInfo.getWxnickname())){
                        etPersonName.setText(userInfo.getWxnickname());
                    }
                    //手机号
                    if (!TextUtils.isEmpty(userInfo.getMobile())){
                        etPersonPhone.setText(userInfo.getMobile());
                    }
                    //邮箱
                    if (!TextUtils.isEmpty(userInfo.getEmail())){
                        etPersonEmail.setText(userInfo.getEmail());
                    }
                    //公司
                    if (!TextUtils.isEmpty(userInfo.getCompanyName())){
                        etPersonCompany.setText(userInfo.getCompanyName());
                    }
                    //职业
                    industry = userInfo.getIndustry();
                    // The ids are copied even when empty or null, while each label changes only
                    // when a display name is present, so a missing name keeps the layout's default
                    // text.
                    if (!TextUtils.isEmpty(userInfo.getIndustryName())){
                        tvPersonProfession.setText(userInfo.getIndustryName());
                    }
                    //部门
                    department = userInfo.getDepartment();
                    if (!TextUtils.isEmpty(userInfo.getDepartmentName())){
                        tvPersonDepartment.setText(userInfo.getDepartmentName());
                    }
                    //职务
                    duties = userInfo.getDuties();
                    if (!TextUtils.isEmpty(userInfo.getDutiesName())){
                        tvPersonJobLevel.setText(userInfo.getDutiesName());
                    }
                    DeviceDataShare.getInstance().setUserInfo(userInfo);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Opens the camera for a single image with a circular crop overlay and compression. Images
     * under 100 KB are left uncompressed, and output goes under getPath(). The Context is cast to
     * Activity for PictureSelector.create, so it must be one.
     */
    private void takePhoto(Context context) {
        LogUtils.D(TAG, "takePhoto==" + context);
        //参数很多，根据需要添加
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 单选
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(300, 300)// 裁剪宽、高(单位:px)...裁剪后的大小
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 显示gif图 默认false
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true) // 圈层 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery counterpart of takePhoto with the same settings. It also fixes the crop ratio to
     * 300:300, a square, and hides the camera tile in the grid.
     */
    private void chosePhoto(Context context) {
        // 进入相册
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isCamera(false)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(300, 300)// 裁剪宽、高(单位:px)...裁剪后的大小
                .withAspectRatio(300, 300)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 显示gif图 默认false
                .compressSavePath(getPath())
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true) //圈层 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Builds a folder path on external storage and tries to create it. The same string is returned
     * whether mkdirs created the folder, found it existing or failed.
     */
    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the picture request is handled. Denied permissions send the user to the app's
        // settings page, and granted ones reopen the photo dialog.
        if (requestCode == PermissionCheckUtils.REQUEST_CODE_PICTURE) {
            if (!PermissionCheckUtils.verifyPermissions(grantResults)) {
                PermissionCheckUtils.startAppDetailSettingIntent(this);
            } else {
                chosePictureDialog(this);
            }
        }
    }

    //结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before reading any result when no result Intent came back.
        if (data == null) {
            return;
        }
        // The camera and gallery flows both use CHOOSE_REQUEST, so this one branch handles either.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            if (selectList != null && selectList.size() >= 1 && eivMyAvatar != null) {
                // Only the first item is used because selection is single. Its compressed path is
                // taken because compress(true) was set.
                avatarUrl = selectList.get(0).getCompressPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bm = BitmapFactory.decodeFile(avatarUrl);
                // The preview is shown only if the file decodes; the upload runs either way.
                if (bm != null) {
                    eivMyAvatar.setImageBitmap(bm);
                }
                //上传
                uploadAvatar();
            }

        }
    }

    /**
     * Sends the file at avatarUrl. A success body that is JSON with a "url" key sets
     * avatarServiceUrl; any other body leaves the previous value, and a failure only shows a
     * toast.
     */
    private void uploadAvatar() {
        RequestUtils.sendFileToServer(this, new File(avatarUrl), new OnRequestResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("url")) {
                        avatarServiceUrl = jsonObject.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String e) {
                ToastUtil.showToastPass("头像上传失败，请稍后重试");
            }
        });
    }

    protected void showSelectData(List<String> leftList, List<String> rightList, final TextView textView,final int type) {
        // Null or empty option lists open nothing.
        if (leftList == null || leftList.isEmpty()) {
            return;
        }
        SelectDataPopWindow popWindow = new SelectDataPopWindow(this, leftList, rightList);
        // The TextView serves as the anchor view, and the window is placed at the bottom.
        popWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        popWindow.setOnClickButtonListener(new SelectDataPopWindow.OnClickButtonListener() {
            @Override
            public void onClick(String resultLeft, String resultRight, int positionLeft, int positionRight) {
                LogUtils.D(TAG, "showSelectData(),result=" + resultLeft);
                String name = resultLeft;
                // Callers on this screen always pass a null right list, so the label is just the
                // left choice; otherwise the two are joined, e.g. "A" and "B" give "AB".
                if (!StringUtils.isBlank(resultRight)) {
                    name += resultRight;
                }
                textView.setText(name);
                // positionLeft indexes the raw bean list. The size and null checks stop a position
                // outside that list from throwing and leave the previous id in place.
                if (type == CHOSETYPE_PROFESSION){
                    //所属行业
                    if (prossionClassList != null &&positionLeft < prossionClassList.size() && prossionClassList.get(positionLeft) != null){
                        industry = prossionClassList.get(positionLeft).getLinkageid();
                    }
                }else if (type == CHOSETYPE_DEPARTMENT){
                    //所属部门
                    if (deparmentCalssList != null &&positionLeft < deparmentCalssList.size() && deparmentCalssList.get(positionLeft) != null){
                        department = deparmentCalssList.get(positionLeft).getLinkageid();
                    }
                }else if (type == CHOSETYPE_JOBLEVEL){
                    //职位类型
                    if (jobLevelCalssList != null &&positionLeft < jobLevelCalssList.size() && jobLevelCalssList.get(positionLeft) != null){
                        duties = jobLevelCalssList.get(positionLeft).getLinkageid();
                    }
                }
            }
        }, textView);
    }
    private void getProssionClassData() {
        // The three category loaders differ only in the code string passed to getClassData and the
        // fields they fill. Each response replaces both its bean list and a newly built name list.
        RequestUtils.getClassData("3588",new OkHttpRequestListener<ClassToProssionRespBean>() {
            @Override
            public void onResponse(Call call, ClassToProssionRespBean beans, String result) {
                if (beans != null && beans.getRst()!= null){
                    prossionClassList = beans.getRst().getData();
                    prossionClassListStr = new ArrayList<>();
                    // Null entries and entries without a name are skipped when building the picker
                    // names.
                    for (ClassToProssionRespBean.DataBean tem:prossionClassList) {
                        if (tem != null && !TextUtils.isEmpty(tem.getName())){
                            prossionClassListStr.add(tem.getName());
                        }
                    }

                }

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /** 获取部门 */
    private void getDepartmentClass() {
        RequestUtils.getClassData("3589",new OkHttpRequestListener<ClassToProssionRespBean>() {
            @Override
            public void onResponse(Call call, ClassToProssionRespBean beans, String result) {
                if (beans != null && beans.getRst()!= null){
                    deparmentCalssList = beans.getRst().getData();
                    deparmentCalssListStr = new ArrayList<>();
                    for (ClassToProssionRespBean.DataBean tem:deparmentCalssList) {
                        if (tem != null && !TextUtils.isEmpty(tem.getName())){
                            deparmentCalssListStr.add(tem.getName());
                        }
                    }

                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });

    }

    /** 获取职称 */
    private void getJobLevelClass() {

        RequestUtils.getClassData("3590",new OkHttpRequestListener<ClassToProssionRespBean>() {
            @Override
            public void onResponse(Call call, ClassToProssionRespBean beans, String result) {
                if (beans != null && beans.getRst()!= null){
                    jobLevelCalssList = beans.getRst().getData();
                    jobLevelClassListStr = new ArrayList<>();
                    for (ClassToProssionRespBean.DataBean tem:jobLevelCalssList) {
                        if (tem != null && !TextUtils.isEmpty(tem.getName())){
                            jobLevelClassListStr.add(tem.getName());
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
     * Sends the current text of the four edit fields with the stored ids and avatar URL. Pickers
     * left untouched send whatever the profile load put there.
     */
    private void updataUserInfo() {
        RequestUtils.upLoadPersonInfo(this, avatarServiceUrl, etPersonName.getText().toString(),
                etPersonPhone.getText().toString(), etPersonEmail.getText().toString(), etPersonCompany.getText().toString(), industry, department,duties,new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                        // A successful response shows nothing. A response flagged as failed shows
                        // its own error message, and a network failure shows a generic toast.
                        if (baseRespBean != null && !baseRespBean.isRequestSuccess()) {
                            ToastUtil.showToastPass(baseRespBean.getToastErrmsg());
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                        ToastUtil.showToastPass("网络连接失败，请稍后重试");
                    }
                });
    }




}
