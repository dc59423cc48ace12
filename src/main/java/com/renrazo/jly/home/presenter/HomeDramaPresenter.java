/*
 * Runs a drama listing screen with a row of category tabs. loadTags fetches the categories, starts
 * a load for the view's keyword, and builds one tab per category after a leading "全部" tab.
 * Clicking a tab restyles the old and new tabs and passes the category, or null for "全部", to the
 * view's setKeyword. The first tab is selected during the build without that call, guarded by
 * suppressCallback. loadDramas fetches dramas, shuffles them, and sends them to a refresh or a
 * page handler.
 */
package com.renrazo.jly.home.presenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.DramaSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.kwad.sdk.R;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.home.view.HomeDramaFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HomeDramaPresenter extends BasePresenter<HomeDramaFragment> implements View.OnClickListener {
    /**
     * The highlighted tab; null until buildTabs selects the first one.
     */
    private TextView selectedTab;
    private HashMap<String, List<Integer>> tagPages = new HashMap<>();
    /**
     * True only around the programmatic first-tab click in buildTabs and false afterwards, so only
     * later clicks reach setKeyword.
     */
    private Boolean suppressCallback;

    public HomeDramaPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Rebuilds the header from scratch each time. It clears the old views and adds "全部" at index
     * 0, then the categories in order, tagging each view with its position as a string. For
     * example, categories [A, B] give tabs "全部", "A", "B" tagged "0", "1", "2".
     */
    private void buildTabs(List<String> list){
        tagPages.clear();
        this.view.getHeaderLayout().removeAllViews();
        List<String> headers = new ArrayList<>();
        headers.add("全部");
        headers.addAll(list);

        // Horizontal padding and right margin are 10dp; vertical padding is 3dp.
        int padding5 = DisplayUtils.dpToPx(10);
        int padding3 = DisplayUtils.dpToPx(3);
        for (int i = 0; i < headers.size(); i++) {
            String header = headers.get(i);
            TextView titleView = new TextView(view.getContext());
            titleView.setText(header);

            titleView.setTextSize(12);
            // Every tab starts unselected; the first one is then restyled as selected through
            // onClick below.
            styleUnselected(titleView);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            titleView.setPadding(padding5, padding3, padding5, padding3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = padding5;
            titleView.setLayoutParams(params);

            titleView.setTag(i + "");
            titleView.setOnClickListener(this);
            view.getHeaderLayout().addView(titleView, i);
            // select the first tab without notifying the view
            if (i == 0){
                suppressCallback = true;
                onClick(titleView);
                suppressCallback = false;
            }
        }
    }

    /**
     * Applies theme-based text colour and a background with 15dp rounded corners, whose colour
     * attribute depends on whether the hosting activity is a MainActivity. A null argument is
     * ignored, which lets onClick pass selectedTab before any tab has been selected.
     */
    public void styleUnselected(TextView text){
        if (text != null){
            text.setTextColor(ThemeAttrUtils.getThemeData(text.getContext(), 2130904671));
            text.getPaint().setFakeBoldText(false);
            text.invalidate();
            if (view.getActivity() instanceof MainActivity){
                text.setBackground(GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(text.getContext(), 2130903338)).setCornerRadiusDp(15).getDrawable());
            }else {
                text.setBackground(GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(text.getContext(), R.attr.colorControlNormal)).setCornerRadiusDp(15).getDrawable());
            }
        }
    }

    /**
     * Dark fixed text colour, fake bold, and the shared horizontal gradient background with 15dp
     * corners.
     */
    public void styleSelected(TextView text){
        if (text != null){
            text.setTextColor(Color.parseColor("#111111"));
            text.getPaint().setFakeBoldText(true);
            text.invalidate();
            text.setBackground(GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.HORIZONTAL_GRADIENT).setCornerRadiusDp(15).getDrawable());
        }
    }

    /**
     * On success this starts loading dramas for the current keyword at page 0 before the tabs are
     * built; building them triggers no second load, because the first-tab click is suppressed. On
     * failure it ends the refresh and passes the error message to loadData.
     */
    public void loadTags(){
        view.showLoadingDialog();
        DramaSdkInitializer.requestCategories(view.getContext(), new IDJXService.IDJXCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list, @Nullable DJXOthers others) {
                loadDramas(view.keyword, 0, true);
                buildTabs(list);
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                view.finishRefresh();
                view.loadData(djxError.msg);
            }
        });
    }

    /**
     * The loading dialog appears only for a refresh of page 0. finishRefresh runs on both success
     * and error. Results and errors split on isRefresh: a refresh goes to handleLoadResult or
     * loadData, while other loads go to onPageLoaded with the same pageKey or to onNetworkError.
     */
    public void loadDramas(final String keyword, int pageKey, Boolean isRefresh){
        if (isRefresh && pageKey == 0) {
            view.showLoadingDialog();
        }
        DramaSdkInitializer.requestDramasByCategory(view.getContext(), keyword, pageKey, 90, 1, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, @Nullable DJXOthers others) {
                view.finishRefresh();
                // The list is shuffled in place before delivery, so its order can differ between
                // identical requests.
                Collections.shuffle(list);
                if (isRefresh) {
                    view.handleLoadResult(list, false);
                } else {
                    view.onPageLoaded(list, pageKey);
                }

            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                view.finishRefresh();
                if (isRefresh) {
                    view.loadData(djxError.msg);
                } else {
                    view.onNetworkError(djxError.msg);
                }
            }
        });
    }

    /**
     * Clicking the tab that is already selected does nothing. Otherwise the previous tab is
     * unstyled and the new one is styled and stored. Unless suppressed, the view then gets the
     * tab's text as its keyword, or null for "全部".
     */
    @Override
    public void onClick(View v) {
        TextView newSelected = (TextView) v;

        if (selectedTab != null && newSelected.equals(selectedTab)){
            return;
        }

        styleUnselected(selectedTab);
        styleSelected(newSelected);
        selectedTab = newSelected;

        if (!suppressCallback){
            String tab = null;
            if (!selectedTab.getText().toString().equals("全部")){
                tab = selectedTab.getText().toString();
            }
            view.setKeyword(tab);
        }

    }
}
