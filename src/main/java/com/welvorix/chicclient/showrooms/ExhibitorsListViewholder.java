/*
 * Fills one exhibitor row of a RecyclerView list from an ExhibitorsListRespBean: the company,
 * brand, province and exhibition area texts, plus a logo image. The constructor looks up the row's
 * views once, and onConvert writes one bean's values into them each time the row is bound.
 */
package com.welvorix.chicclient.showrooms;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvorix.chicclient.R;
import com.welvorix.chicclient.common.viewholder.BaseRvViewHolder;
import com.welvorix.chicclient.showrooms.bean.ExhibitorsListRespBean;
import com.pelrerel.commonlibs.bean.BaseBean;
import com.pelrerel.commonlibs.config.ConstantUrl;
import com.pelrerel.commonlibs.interfaces.OnItemViewClickListener;
import com.pelrerel.commonlibs.utils.ImageLoaderUtils;

public class ExhibitorsListViewholder extends BaseRvViewHolder {

    private ImageView mIvLogo;
    private TextView mTvCompany;
    private TextView mTvExhibitionArea;
    private TextView mTvProvince;
    private TextView mBrandName;

    public ExhibitorsListViewholder(@NonNull View itemView) {
        super(itemView);

        // Field names and view ids do not line up: the company goes into the title view, the brand
        // into the companyName view, the province into the address view and the exhibition area
        // into the introduce view.
        mTvCompany = itemView.findViewById(R.id.tv_exhibitorsList_title);
        mBrandName = itemView.findViewById(R.id.tv_exhibitorsList_companyName);
        mTvProvince = itemView.findViewById(R.id.tv_exhibitorsList_address);
        mTvExhibitionArea = itemView.findViewById(R.id.tv_exhibitorsList_introduce);
        mIvLogo = itemView.findViewById(R.id.iv_exhibitorList_icon);
    }

    @Override
    public void onConvert(BaseBean data, int position, OnItemViewClickListener onItemViewClickListener) {
        super.onConvert(data, position, onItemViewClickListener);
        // Beans of any other type leave the row's views as they were after the base class handled
        // the bind.
        if (data instanceof ExhibitorsListRespBean) {
            ExhibitorsListRespBean mBean = (ExhibitorsListRespBean) data;
            // Every text falls back to "" rather than being skipped, so a recycled row never keeps
            // the previous item's values.
            if (!TextUtils.isEmpty(mBean.getCompanyName())) {
                mTvCompany.setText(mBean.getCompanyName());
            }else {
                mTvCompany.setText("");
            }

            if (!TextUtils.isEmpty(mBean.getBrandName())) {
                mBrandName.setText(mBean.getBrandName());
            }else{
                mBrandName.setText("");
            }

            if (!TextUtils.isEmpty(mBean.getProvince())) {
                mTvProvince.setText(mBean.getProvince());
            }else{
                mTvProvince.setText("");
            }

            if (!TextUtils.isEmpty(mBean.getLogo())) {
                // A relative logo path is prefixed with ConstantUrl.BASE_PIC_URL; for example
                // "logo/a.png" becomes BASE_PIC_URL + "logo/a.png", while a value starting with
                // "http" is loaded as it is.
                if (!mBean.getLogo().startsWith("http")) {
                    ImageLoaderUtils.showImageForGlide(itemView.getContext(), ConstantUrl.BASE_PIC_URL + mBean.getLogo(),
                            mIvLogo);
                } else {
                    ImageLoaderUtils.showImageForGlide(itemView.getContext(), mBean.getLogo(),
                            mIvLogo);
                }
            } else {
                // An empty or null logo shows the bundled default avatar, which also replaces any
                // image a recycled row still held.
                mIvLogo.setImageResource(R.drawable.ic_default_avatar);
            }

            if (!TextUtils.isEmpty(mBean.getExhibitionArea())) {
                mTvExhibitionArea.setText(mBean.getExhibitionArea());
            }else{
                mTvExhibitionArea.setText("");
            }

        }
    }
}
