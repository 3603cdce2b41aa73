/*
 * Loads images from a URL into an ImageView with Glide, either with rounded corners or plain.
 * Every public method ends in showImageGlideFromUrl or showImageGlideFromUrlNormal. Those two do
 * nothing for a null context, an empty URL or a null view, or when the context is an Activity that
 * is finishing or destroyed. A URL ending in .gif or .GIF takes a separate path: the rounded
 * loaders skip dontAnimate for it, and the plain loader decodes it with asGif.
 */
package com.pelrerel.commonlibs.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelrerel.commonlibs.R;

public class ImageLoaderUtils {

    private static final String TAG = "ImageLoaderUtils";

    public static void showImageForGlide(Context context, String imageUrl, ImageView imageView) {
        showImageGlideFromUrl(context, imageUrl, imageView);
    }

    /**
     * @param radius 圆角半径(dp)，小于等于0时使用5dp
     */
    public static void showImageForGlide(Context context, String imageUrl, ImageView imageView, int radius) {
        showImageGlideFromUrl(context, imageUrl, imageView, radius);
    }

    public static void showImageForGlideNormal(Context context, String imageUrl, ImageView imageView) {
        // -1 selects the default placeholder in the plain loader.
        showImageGlideFromUrlNormal(context, imageUrl, imageView, -1);
    }

    public static void showImageGlideFromUrlNormal(Context context, String url, ImageView iv_image) {
        showImageGlideFromUrlNormal(context, url, iv_image, -1);
    }

    public static void showImageForGlideNormal(Context context, String imageUrl, ImageView imageView, int placeholder) {
        showImageGlideFromUrlNormal(context, imageUrl, imageView, placeholder);
    }

    public static void showImageGlideFromUrl(Context context, String imageUrl, ImageView imageView) {
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            // Only an Activity context is checked, so Glide.with is never called for an Activity
            // that is finishing or destroyed.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            // A fixed 5 dp corner radius, converted to pixels with ScreenUtils.dp2px.
            int radius = ScreenUtils.dp2px(5, context);
            // Only these two exact spellings count as GIF, so a URL ending in .Gif takes the
            // still-image path.
            if (imageUrl.endsWith(".GIF") || imageUrl.endsWith(".gif")) {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.placeholderpic)
                                .optionalTransform(new RoundedCorners(radius)))
                        .into(imageView);
            } else {
                // Still images add dontAnimate, so the image replaces the placeholder without a
                // transition.
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.placeholderpic)
                                .optionalTransform(new RoundedCorners(radius))
                                .dontAnimate()
                        )
                        .into(imageView);
            }
        }
    }

    /**
     * @param radius 圆角半径(dp)，小于等于0时使用5dp
     */
    public static void showImageGlideFromUrl(Context context, String imageUrl, ImageView imageView, int radius) {
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            // radius arrives in dp. Zero or a negative value becomes 5 dp, matching the
            // three-argument overload, while radius 8 becomes dp2px(8) pixels.
            if (radius <= 0) {
                radius = ScreenUtils.dp2px(5, context);
            } else {
                radius = ScreenUtils.dp2px(radius, context);
            }
            if (imageUrl.endsWith(".GIF") || imageUrl.endsWith(".gif")) {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.placeholderpic)
                                .optionalTransform(new RoundedCorners(radius)))
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.placeholderpic)
                                .optionalTransform(new RoundedCorners(radius))
                                .dontAnimate()
                        )
                        .into(imageView);
            }
        }
    }

    /**
     * @param resid    -1 则是默认的，否则是传入的那个资源
     */
    public static void showImageGlideFromUrlNormal(Context context, String url, ImageView iv_image, int resid) {
        if (context != null && !TextUtils.isEmpty(url) && iv_image != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }

            // Any resid of zero or below, including the -1 the overloads pass, is replaced by
            // placeholderpic.
            if (resid <= 0) {
                resid = R.mipmap.placeholderpic;
            }
            if (url.endsWith(".GIF") || url.endsWith(".gif")) {
                // A GIF loads through asGif with no placeholder and no rounded corners, so resid
                // is not used on this path.
                Glide.with(context).asGif().load(url).into(iv_image);
            } else {
                Glide.with(context).load(url).apply(new RequestOptions()
                        .placeholder(resid)
                        .dontAnimate()
                ).into(iv_image);
            }
        }
    }
}
