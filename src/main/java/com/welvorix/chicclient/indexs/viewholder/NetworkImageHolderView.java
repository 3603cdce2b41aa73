/*
 * Banner page holder: createView inflates the page layout and keeps its image view, then UpdateUI
 * loads the item's image url into that view. For this reason createView must run first on each
 * instance.
 */
package com.welvorix.chicclient.indexs.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.indexs.bean.BannerRespBean;
import com.pelrerel.commonlibs.utils.ImageLoaderUtils;

public class NetworkImageHolderView implements Holder<BannerRespBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_convent_banner_iamge, null, false);
        imageView = view.findViewById(R.id.iv_convent_banner_iamge);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerRespBean data) {
        // Uses the image view captured in createView, so each holder instance serves exactly one
        // page view.
        ImageLoaderUtils.showImageForGlide(context, data.getImgurl(), imageView, 12);
    }
}
