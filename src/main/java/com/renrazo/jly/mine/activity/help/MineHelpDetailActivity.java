/*
 * Displays one help question and its answer, taken from the "question" and "answer" string extras
 * of the launching intent; initData fills the two text views that initListeners looked up.
 */
package com.renrazo.jly.mine.activity.help;

import android.os.Bundle;
import android.widget.TextView;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

/**
 * 设置-帮助与反馈-常见问题-问题详情
 */
public class MineHelpDetailActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolBar;
    private TextView tv_question;
    private TextView tv_answer;


    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        tv_question = findViewById(R.id.tv_question);
        tv_answer = findViewById(R.id.tv_answer);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("帮助与反馈");

        // A missing extra gives null, and TextView treats null text as empty, so the field just
        // shows nothing.
        String question = getIntent().getStringExtra("question");
        String answer = getIntent().getStringExtra("answer");

        tv_question.setText(question);
        tv_answer.setText(answer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }
}
