// Stands in for OpenImage (com.flyjingfish.openimagelib, not served by a reachable registry; the
// code names it u): shows a list of images full screen, a page each, starting at the tapped one.
// The viewer is a full-screen dialog with a ViewPager whose pages Glide loads; a tap closes it.
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import java.util.ArrayList;
import java.util.List;

public final class u {

    private final Context context;
    private final List<OpenImageUrl> urls = new ArrayList<>();
    private int clickPosition;

    private u(Context context) {
        this.context = context;
    }

    /** with(context) */
    public static u F(Context context) {
        return new u(context);
    }

    /** setNoneClickView(): no source view to animate from. */
    public u D() {
        return this;
    }

    /** setImageUrlList(list) */
    public u C(List<? extends OpenImageUrl> list) {
        urls.clear();
        urls.addAll(list);
        return this;
    }

    /** setClickPosition(position) */
    public u A(int position) {
        clickPosition = position;
        return this;
    }

    /** show() */
    public void E() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(image).load(urls.get(position).getImageUrl()).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(clickPosition, false);
        dialog.setContentView(pager);
        dialog.show();
    }
}
