/*
 * Shows one submitted feedback record: its content, creation time, a reply line and its image in a
 * three-column grid. The record arrives as a JSON string in the "bean" extra and initData parses
 * it with fastjson into HelpRecord. setupImages builds the grid from that record, and
 * onLoadComplete creates the tap listener and then rebuilds the grid so the new adapter carries
 * it.
 */
package com.renrazo.jly.mine.activity.help;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.flyjingfish.openimagelib.u;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.HelpDetailImageBean;
import com.renrazo.jly.mine.adapter.MyHelpDetailImageAdapter;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助反馈
 */
public class MineMyHelpDetailActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolBar;
    private TextView tv_content;

    private RecyclerView recyclerView2;
    private MyHelpDetailImageAdapter myHelpDetailImageAdapter;


    /**
     * Tap handler handed to each image adapter; it stays null until onLoadComplete assigns it.
     */
    private ViewActionListener viewActionListener;
    /**
     * setupImages reads this record, so it must already be parsed whenever setupImages is called.
     */
    private HelpRecord bean;
    private TextView tv_dateTime;
    private TextView tv_reply;

    private void postImageLayout() {
        recyclerView2.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The record's getImages value becomes the url of a single HelpDetailImageBean, so the grid
     * always holds exactly one item.
     */
    private void setupImages() {
        HelpDetailImageBean helpDetailImageBean = new HelpDetailImageBean();
        helpDetailImageBean.setUrl(bean.getImages());
        List<HelpDetailImageBean> head1 = new ArrayList<>();
        head1.add(helpDetailImageBean);

        // Each call replaces the previous adapter and takes whatever viewActionListener holds at
        // that moment.
        myHelpDetailImageAdapter = new MyHelpDetailImageAdapter(MineMyHelpDetailActivity.this, head1);
        myHelpDetailImageAdapter.setListener(viewActionListener);

        int column = 3;

        // GridLayoutManager extends LinearLayoutManager, so it can be held in that type; the grid
        // has three columns and scrolls vertically.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(MineMyHelpDetailActivity.this, column);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setItemViewCacheSize(20); //初始化item的缓存数

        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(myHelpDetailImageAdapter);
        postImageLayout();
    }


    @Override
    protected void onLoadComplete() {
        // The list is read from the current adapter when a tap happens, so the preview uses
        // whatever list the latest setupImages built.
        viewActionListener = new ViewActionListener() {
            @Override
            public void onAction(View view, int position, String action) {
                // 打开大图预览
                List<HelpDetailImageBean> helpDetailImageBeans = myHelpDetailImageAdapter.dataList;
                u.F(MineMyHelpDetailActivity.this).D().C(helpDetailImageBeans).A(position).E();
            }
        };


        // Rebuilding here gives the grid an adapter holding the listener created just above.
        setupImages();


    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        tv_dateTime = findViewById(R.id.tv_dateTime);
        tv_content = findViewById(com.bytedance.sdk.djx.djxsdk_lite.R.id.tv_content);
        recyclerView2 = findViewById(R.id.recyclerView2);
        tv_reply = findViewById(R.id.tv_reply);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("我的反馈");

        String bean1 = getIntent().getStringExtra("bean");

        // Every view below is filled from this parsed object; the extra is its only source.
        bean = JSON.parseObject(bean1, HelpRecord.class);

        tv_content.setText(bean.getContent());

        // With nested scrolling off, the grid does not pass nested-scroll events to an enclosing
        // scrolling parent.
        recyclerView2.setNestedScrollingEnabled(false);

        tv_dateTime.setText(bean.getCreateTime());

        String replyContent = bean.getReplyContent();

        // A null or empty reply is replaced by a fixed notice that the question went to human
        // support and will be answered within 1–2 working days; either text gets the
        // customer-service label in front, and the label is passed again as the part to tint with
        // a gray color.
        SpannableString setColorSpan = SpanUtils.setColorSpan(null, String.format("%s%s", "星河客服：",
                TextUtils.isEmpty(bean.getReplyContent()) ? "您的问题已提交人工客服，我们会在1~2个工作日内回复您！" : replyContent), "星河客服：", ColorUtils.grayColor(0x97));

        tv_reply.setText(setColorSpan);


        setupImages();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_help_detail;
    }
}
