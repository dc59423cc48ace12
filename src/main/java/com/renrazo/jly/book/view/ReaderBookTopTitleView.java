/*
 * A title bar with a back button and a title text. The back button gets its listener only in
 * setPageLoader, so tapping it does nothing until then; afterwards it asks the loader to exit the
 * reader.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;

public class ReaderBookTopTitleView extends LinearLayout {
   private PageLoader pageLoader;
   private View rootView;
   private ImageView backButton;
   private TextView titleText;

   public ReaderBookTopTitleView(Context context) {
      this(context, null);
   }

   public ReaderBookTopTitleView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      initViews(context, attrs);
   }

   private void initViews(Context context, AttributeSet attrs) {
      // 加载布局
      rootView = LayoutInflater.from(context).inflate(com.renrazo.jly.R.layout.book_reader_top_title_view, this, true);
      // These ids come from a different R class than the layout; findViewById returns null if the
      // inflated layout has no view with that id.
      backButton = rootView.findViewById(R.id.iv_back);
      titleText = rootView.findViewById(R.id.tv_title);
   }

   private void onBackClick(View view) {
      pageLoader.exitReader();
   }

   /**
    * Calling it again swaps the loader used on click, because the listener reads the field when it
    * is tapped.
    */
   public void setPageLoader(PageLoader pageLoader) {
      this.pageLoader = pageLoader;
      backButton.setOnClickListener(v -> onBackClick(v));
   }

   public void setTitle(String title) {
      titleText.setText(title);
   }
}
