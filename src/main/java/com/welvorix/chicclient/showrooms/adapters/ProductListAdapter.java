/*
 * Binds product beans to grid cells. The image is sized to half the screen width less 26dp, and
 * its height comes from a width-x-height suffix in the image URL. The cell then loads the image,
 * shows or hides the title, and sets the collect icon, whose clicks go to the adapter's item
 * listener.
 */
package com.welvorix.chicclient.showrooms.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.BaseRvAdapter;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.showrooms.bean.ProductListRespBean;
import com.pelrerel.commonlibs.utils.ScreenUtils;

/**
 * 参展商家商品列表的适配器
 */

public class ProductListAdapter extends BaseRvAdapter<ProductListRespBean> {
    public ProductListAdapter(Context context, int layotResId) {
        super(context, layotResId);
    }

    @Override
    protected void convert(BaseRvViewHolder holder, final ProductListRespBean item, final int position) {
        if (item != null) {
            String imgUrl = item.getImg();
            SimpleDraweeView draweeView = holder.getView(R.id.iv_productList_icon);
            ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
            // The width in pixels is half the screen minus 26dp: on a 1080px screen at 3x density,
            // that is 540 - 78 = 462px.
            layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2 - ScreenUtils.dp2px(26, mContext);
            // The code falls back to a fixed 1.78 height-to-width ratio when the URL is empty, has
            // no dot past index 0, or has its last underscore at or after the last dot, so no size
            // suffix can be cut out.
            if (TextUtils.isEmpty(imgUrl) || imgUrl.lastIndexOf(".") <= 0 || imgUrl.lastIndexOf("_") >= imgUrl.lastIndexOf(".")) {
                layoutParams.height = (int) (layoutParams.width * 1.78f);
            } else {
                // This takes the text between the last underscore and the last dot. With no
                // underscore, lastIndexOf gives -1 and the cut starts at 0, and the result then
                // fails the pattern below unless the whole name is a size.
                String imgs = imgUrl.substring(imgUrl.lastIndexOf("_") + 1, imgUrl.lastIndexOf("."));
                if (imgs != null && imgs.matches("\\d+(\\.\\d+)?x\\d+(\\.\\d+)?")) {//宽x高
                    String[] imgsSize = imgs.split("x");
                    if (imgsSize != null && imgsSize.length == 2) {
                        float imgWidth = Float.parseFloat(imgsSize[0]);
                        float imgHeight = Float.parseFloat(imgsSize[1]);
                        // The height keeps the image's aspect ratio: for a URL ending in
                        // _750x1334.jpg and a 462px width, 462 / (750/1334) ≈ 821.7, truncated to
                        // 821.
                        layoutParams.height = (int) (layoutParams.width / (imgWidth / imgHeight));
                    } else {
                        layoutParams.height = (int) (layoutParams.width * 1.78f);
                    }

                } else {
                    layoutParams.height = (int) (layoutParams.width * 1.78f);
                }
            }
            draweeView.setLayoutParams(layoutParams);
            draweeView.setImageURI(item.getImg());
            if (!TextUtils.isEmpty(item.getGoodsName())) {
                holder.setText(R.id.tv_productList_title, item.getGoodsName());
                holder.getView(R.id.tv_productList_title).setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.tv_productList_title, "");
                holder.getView(R.id.tv_productList_title).setVisibility(View.GONE);
            }
            ImageView imageView = holder.getView(R.id.iv_productList_collect);
            if(item.getIs_collect() == 1){
                imageView.setImageResource(R.drawable.ic_collect_true);
            }else{
                imageView.setImageResource(R.drawable.ic_collect_false);
            }
            // A new listener is set on every bind, so the captured position and item belong to the
            // row's current content. Clicks are dropped while no listener is set.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemViewClick(v,position,item);
                    }
                }
            });
        }
    }
}
