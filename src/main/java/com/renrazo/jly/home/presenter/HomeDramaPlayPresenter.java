/*
 * Drives a drama playback screen built on the DJX SDK. It reads the drama from the activity's
 * intent, builds the detail widget, and keeps the title view's follow label and icon in step with
 * the shelf record. createDetailWidget has to run first, because it parses and stores the drama
 * that follow, unfollow, syncFollowState and onIndexUpdate read. Clicking the title calls the
 * repository and flips the label and icon at once. onIndexUpdate rewrites the stored record
 * whenever the episode index changes.
 */
package com.renrazo.jly.home.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookshelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DrawableUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;
import com.renrazo.jly.model.BookRepository2;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

public class HomeDramaPlayPresenter extends BasePresenter<HomeDramaPlayActivity> {

    /**
     * Set by createDetailWidget from the intent's JSON; onIndexUpdate changes its index.
     */
    public DJXDrama drama;
    private final BookRepository2 shelfRepository;

    public HomeDramaPlayPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        shelfRepository = BookRepository2.newInstance();
    }

    /**
     * Decides by the current label text. With "已追剧" it calls syncFollowState and switches to "追剧"
     * with its icon; otherwise it calls follow and switches to "已追剧". The label and icon change
     * right away, and the callbacks only call view methods, leaving the label and icon as set
     * here.
     */
    private void onFollowClick(View v){
        String followText = view.titleView.getText().toString();
        if (followText.equals("已追剧")){
            syncFollowState();
            Drawable drawable = DrawableUtils.getScaledDrawable(2131558436);
            view.titleView.setCompoundDrawables(null, drawable, null, null);
            view.titleView.setText("追剧");
        }else {
            follow();
            Drawable drawable = DrawableUtils.getScaledDrawable(2131558437);
            view.titleView.setCompoundDrawables(null, drawable, null, null);
            view.titleView.setText("已追剧");
        }
    }

    /**
     * Saves the current drama, including its present index, through saveDramaRecord; success and
     * failure each only notify the view.
     */
    public void follow(){
        shelfRepository.saveDramaRecord(drama, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showFollowSuccess();
            }

            @Override
            public void onError(String error) {
                view.showFollowError();
            }
        });
    }

    /**
     * Calls saveDrama for the current drama; success does nothing and only a failure is shown
     * through showFollowError.
     */
    public void unfollow(){
        shelfRepository.saveDrama(drama, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String error) {
                view.showFollowError();
            }
        });
    }

    /**
     * Queries shelf progress by the drama id as a string; the returned list is not read, and
     * success only calls showFollowState.
     */
    public void syncFollowState(){
        shelfRepository.fetchDramaProgress(drama.id + "", this, new ResultCallback<List<BookshelfItem>>() {
            @Override
            public void onSuccess(List<BookshelfItem> list) {
                view.showFollowState();
            }

            @Override
            public void onError(String error) {
                view.showFollowStateError();
            }
        });
    }

    public IDJXWidget createDetailWidget(){
        String dramaStr = view.getIntent().getStringExtra("drama");
        String fromType = view.getIntent().getStringExtra("fromType");
        // Parses the JSON passed under "drama" and stores it, so every other method here works on
        // this instance.
        drama = JSON.parseObject(dramaStr, DJXDrama.class);
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_SPECIFIC,
                20,
                view.getUnlockListener());

        config.infiniteScrollEnabled(true);
        config.hideRewardDialog(true); // 不显示奖励弹窗
        config.hideFavorButton(true);  // 不显示收藏按钮
        config.hideLikeButton(true);
        config.hideDoubleClick(true);
        config.listener(view.getDramaListener());
        // Playback starts at the drama's id and stored index, with its groupId turned into a
        // string for fromGid.
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, config);
        params.fromGid(drama.groupId + "");

        DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterForm;
        enterForm = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;

        // fromType "1" selects DRAMA_HISTORY and "2" selects DRAMA_HOME; null, empty or any other
        // value keeps DEFAULT.
        if (!TextUtils.isEmpty(fromType)){
            if (fromType.equals("1")){
                enterForm = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HISTORY;
            }else if (fromType.equals("2")){
                enterForm = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HOME;
            }
        }

        params.from(enterForm);
        BookManager bookManager = BookManager.getInstance();
        // Initial follow state comes from the local BookManager record for this drama and user: a
        // record gives "已追剧", none gives "追剧".
        BookshelfItem item = bookManager.getActiveDramaCollect(drama.id + "", UserInfoManager.getInstance().getUid());
        view.titleView.setText(item == null ? "追剧" : "已追剧");
        // The icon is chosen from the label just set, so the two match when the widget is first
        // built.
        if (view.titleView.getText().toString().equals("已追剧")){
            Drawable drawable = DrawableUtils.getScaledDrawable(2131558437);
            view.titleView.setCompoundDrawables(null, drawable, null, null);
        }else {
            Drawable drawable = DrawableUtils.getScaledDrawable(2131558436);
            view.titleView.setCompoundDrawables(null, drawable, null, null);
        }

        view.titleView.setOnClickListener(v -> onFollowClick(v));
        return DJXSdk.factory().createDramaDetail(params);
    }

    /**
     * Returns early when no drama is loaded or the map has no "index" entry. Otherwise it parses
     * the value through its string form, so Integer 5 and "5" both give 5, and stores it. It then
     * calls unfollow and calls follow again only if BookManager still holds an active record for
     * this drama and user. Any exception, including a non-numeric index, is reported to
     * CrashReport and not rethrown.
     */
    public void onIndexUpdate(Map<String, Object> params){
        if (drama == null){
            return;
        }
        Object idxObj = params.get("index");
        if (idxObj == null){
            return;
        }

        try{
            drama.index = Integer.parseInt(idxObj + "");
            BookManager bookManager = BookManager.getInstance();
            unfollow();
            String userId = UserInfoManager.getInstance().getUid();
            BookshelfItem item = bookManager.getActiveDramaCollect(drama.id + "", userId);
            if (item != null){
                try {
                    follow();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
    }

}
