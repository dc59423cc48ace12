package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

/**
 * One question and its answer in the help list (MineHelpPresenter fills them).
 */
public class HelpItem {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
