/*
 * Loads a remote image into an ImageView with Glide. The image is cropped to fill the view's
 * measured size and can have rounded corners, while a local drawable, run through the same
 * options, shows as the thumbnail until the real image cross-fades in. When the hosting activity
 * is a BaseActivity in night page style, a multiply color filter and lower alpha dim the view. A
 * single lazily created instance is shared through getInstance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.utils.PageStyle;

public class ImageLoader {
    /**
     * volatile stops the double-checked creation in getInstance from exposing a partly built
     * object to another thread.
     */
    private static volatile ImageLoader instance;

    // 私有构造函数，防止外部实例化
    private ImageLoader() {
    }

// 获取单例实例
    public static ImageLoader getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void loadImage(ImageView imageView, String url, @DrawableRes int defaultImg,
                          int radiusDP) {
        RequestOptions centerCrop = new RequestOptions();
        Transformation roundCorners;
        // Center crop runs first and corner rounding second, so corners are cut on the cropped
        // bitmap; a radius of 0 or less means crop only, and the radius is converted with
        // dpToPxByXdpi.
        if (radiusDP > 0) {
            Transformation centerCrops = new CenterCrop();
            roundCorners = new RoundedCorners(DisplayUtils.dpToPxByXdpi(radiusDP));
            roundCorners = new MultiTransformation(centerCrops, roundCorners);
        } else {
            roundCorners = new CenterCrop();
        }
        // The sizes come from the last measure pass, so they are 0 if the view has not been
        // measured yet.
        int imageWidth = imageView.getMeasuredWidth();
        int imageHeight = imageView.getMeasuredHeight();
        centerCrop.override(imageWidth, imageHeight);
        centerCrop.transform(roundCorners);
        // The placeholder request shares the same size and transform, so it looks cropped and
        // rounded like the final image.
        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(imageView)
                .load(defaultImg)
                .apply(centerCrop);
        // into() binds the request to the view, so Glide cancels any earlier request still loading
        // into the same view.
        Glide.with(imageView)
                .load(url)
                .apply(centerCrop)
                .thumbnail(thumbnailRequest)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        //设置夜间模式滤镜
        Context context = imageView.getContext();
        // Only night style adds the filter and alpha; other styles leave whatever filter the view
        // already has.
        if (context instanceof BaseActivity) {
            PageStyle pageStyle = ((BaseActivity) context).pageStyle;
            if (pageStyle == PageStyle.NIGHT) {
                applyNightFilter(imageView, -60);
            }
        }
    }

    // 应用夜间模式滤镜
    private void applyNightFilter(ImageView imageView, int brightness) {
        // Multiply darkens each pixel by the fixed color, and the 0.9 alpha lets the background
        // show through slightly.
        imageView.setColorFilter(Color.parseColor("#FFA6A5A5"), PorterDuff.Mode.MULTIPLY);
        imageView.setAlpha(0.9f); // 设置透明度
    }
}
