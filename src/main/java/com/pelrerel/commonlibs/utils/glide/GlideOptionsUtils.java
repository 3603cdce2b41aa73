/*
 * Builds Glide RequestOptions that always center-crop. One method uses a fixed gray placeholder;
 * the other takes caller-supplied placeholder and error resource ids.
 */
package com.pelrerel.commonlibs.utils.glide;

import com.bumptech.glide.request.RequestOptions;
import com.pelrerel.commonlibs.R;

/**
 * Description:自定义GlideUtils的一些参数
 */
public class GlideOptionsUtils {

    /**
     * 设置自定义请求样式
     */
    public static RequestOptions getGlideOptions(){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.color.gray_alight);//占位图加载过程中的图片
        options.centerCrop();
        return options;
    }

    public static RequestOptions RequestOptions(int placeholderId,int errorId){
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderId);
        // An error image is set only for positive ids, so passing 0 leaves no error drawable.
        if (errorId > 0)
            options.error(errorId);
        options.centerCrop();
        return options;
    }

}
