/*
 * Shows a sign-in detail screen with ten day cells (nine regular and one large), plus a streak
 * line, a reward text and a badge. The view lookups in initListeners fill the fields and the
 * dayItems list, so they must run before initData and onLoadComplete, which read them. On load,
 * the cell list goes to the presenter together with a callback. The callback's values decide which
 * cells show as received and what the reward text says. The toolbar's right button opens the rules
 * screen.
 */
package com.renrazo.jly.money.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.money.presenter.SignInInfoDetailPresenter;
import com.renrazo.jly.money.view.SignInDetailItem;
import com.renrazo.jly.money.view.SignInDetailLargeItem;
import com.renrazo.jly.weiget.MediumBoldTextView;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignInInfoDetailActivity extends BaseActivity<SignInInfoDetailPresenter> {

    private MyToolBar toolBar;
    private SignInDetailItem dayItem1;
    private SignInDetailItem dayItem2;
    private SignInDetailItem dayItem3;
    private SignInDetailItem dayItem4;
    private SignInDetailItem dayItem5;
    private SignInDetailItem dayItem6;
    private SignInDetailItem dayItem7;
    private SignInDetailItem dayItem8;
    private SignInDetailItem dayItem9;
    private SignInDetailLargeItem dayLargeItem;

    private TextView streakText;
    private TextView goldText;
    private MediumBoldTextView rewardBadge;

    /**
     * Raw list holding the ten cells in on-screen day order: nine SignInDetailItem, then one
     * SignInDetailLargeItem. The list index is the day index that markReceived compares against,
     * and both loops treat any entry that is not a SignInDetailItem as the large cell.
     */
    private List dayItems = new ArrayList();


    @Override
    protected void onLoadComplete() {
        //初始化数据到显示页面
        presenter.fillSignInItems(dayItems, (currentDay,totalDays,avgGold,awardMsg)-> onSignInResult(currentDay,totalDays,avgGold,awardMsg));
        //点击事件监听
        toolBar.getRightButton().setOnClickListener(this::openRules);
    }

    /**
     * A negative currentDay clears all cells. Otherwise the cells up to that index are marked
     * received, and totalDays chooses between a highlighted and a plain reward text.
     */
    private void onSignInResult(Integer currentDay, Integer totalDays, Integer avgGold, String awardMsg) {
        if(currentDay>=0){
            markReceived(currentDay);
            // When totalDays equals -1, awardMsg is shown without any highlighting.
            if(totalDays!=-1){
                String continueGoldD = totalDays+"";
                String averageGoldStr = avgGold+"";
                int colorRes = ThemeAttrUtils.getThemeData(this, R.attr.reward_text_orange_color);
                // Both numbers are colored inside awardMsg with the theme's orange. The first call
                // builds the span for the totalDays text. The second is given that span for the
                // avgGold text and its return value is not kept, so goldText gets the first call's
                // object. For example, totalDays 5 and avgGold 20 color the substrings "5" and
                // "20".
                SpannableString averageGold = SpanUtils.setColorSpan(null, awardMsg, continueGoldD, colorRes);
                SpanUtils.setColorSpan(averageGold, awardMsg, averageGoldStr, colorRes);
                goldText.setText(averageGold);
            }else{
                goldText.setText(awardMsg);
            }
        }else {
            resetItems();
        }
    }

    private void openRules(View view){
        startActivity(new Intent(SignInInfoDetailActivity.this, SignInRuleActivity.class));
    }


    /**
     * 签到天数无效时，将所有签到项重置为未领取状态
     */
    private void resetItems(){
        // Every cell, the large one included, goes back to the future state; an empty list does
        // nothing.
        for (int i = 0; i < dayItems.size(); i++) {
            Object item = dayItems.get(i);
            if (item instanceof SignInDetailItem) ((SignInDetailItem) item).setGoldType(SignInDetailItem.SignInGoldType.future);
            else ((SignInDetailLargeItem)item).setGoldType(SignInDetailLargeItem.SignInGoldType.future);
        }
    }

    /**
     * day is a zero-based index into dayItems. With day 2, cells 0 to 2 become havenReceived and
     * cells 3 to 9 become future; any day of 9 or more marks all ten received.
     */
    private void markReceived(Integer day){
        for (int i = 0; i < dayItems.size(); i++) {
            Object item = dayItems.get(i);
            if (item instanceof SignInDetailItem) {
                SignInDetailItem signInDetailItem = (SignInDetailItem)item;
                if(i<=day.intValue()){
                    signInDetailItem.setGoldType(SignInDetailItem.SignInGoldType.havenReceived);
                }else{
                    signInDetailItem.setGoldType(SignInDetailItem.SignInGoldType.future);
                }
            }else{
                SignInDetailLargeItem signInDetailItem = (SignInDetailLargeItem)item;
                if(i<=day.intValue()){
                    signInDetailItem.setGoldType(SignInDetailLargeItem.SignInGoldType.havenReceived);
                }else{
                    signInDetailItem.setGoldType(SignInDetailLargeItem.SignInGoldType.future);
                }
            }
        }
    }


    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.module_money_signin_detail_toolbar);
        dayItem1 = findViewById(R.id.module_money_signin_day_1);
        dayItem2 = findViewById(R.id.module_money_signin_day_2);
        dayItem3 = findViewById(R.id.module_money_signin_day_3);
        dayItem4 = findViewById(R.id.module_money_signin_day_4);
        dayItem5 = findViewById(R.id.module_money_signin_day_5);
        dayItem6 = findViewById(R.id.module_money_signin_day_6);
        dayItem7 = findViewById(R.id.module_money_signin_day_7);
        dayItem8 = findViewById(R.id.module_money_signin_day_8);
        dayItem9 = findViewById(R.id.module_money_signin_day_9);
        dayLargeItem = findViewById(R.id.module_money_signin_day_large);
        // The order here sets each cell's index for markReceived, which makes the large cell index
        // 9, the last day.
        dayItems.addAll(Arrays.asList(dayItem1, dayItem2, dayItem3, dayItem4, dayItem5, dayItem6, dayItem7, dayItem8,dayItem9,dayLargeItem));
        streakText = findViewById(R.id.module_money_signin_retained);
        goldText = findViewById(R.id.module_money_signin_right_gold_num);
        SwitchCompat switchCompat = findViewById(R.id.module_money_signin_push_switch);
        rewardBadge = findViewById(R.id.module_money_signin_right_tag);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("签到详情");
        toolBar.getRightButton().setText("签到规则");
        // The sign-in day count arrives as a string from the shared user info. It is shown in the
        // sentence and is also the colored part of it, for example "3" inside 已连续签到3天.
        String totalSignInDays = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo().getSiginDays();
        String streakDays = String.format("已连续签到%s天",totalSignInDays);
        SpannableString streakSpan = SpanUtils.setColorSpan(null, streakDays, totalSignInDays, ColorUtils.getColorRes(R.color.color_FF9233));
        streakText.setText(streakSpan);
        // The badge gets a rounded background with 23dp corners, in the same color as the streak
        // number.
        rewardBadge.setBackground(GradientDrawableBuilder.create().setColor(ColorUtils.getColorRes(R.color.color_FF9233)).setCornerRadiusDp(23).getDrawable());

    }


    @Override
    protected int getLayoutId() {
        return R.layout.module_money_activity_signin_detail;
    }


}
