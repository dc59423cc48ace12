/*
 * Builds the fixed help FAQ shown by MineHelpActivity. loadHelpItems replaces the helpItems field
 * with a new list, fills it with twelve question-and-answer pairs written in Chinese, and returns
 * that same list. addHelpItem wraps one pair in a HelpItem and appends it to the field. No network
 * or storage is involved.
 */
package com.renrazo.jly.mine.presenter.help;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpItem;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.mine.activity.help.MineHelpActivity;

import java.util.ArrayList;
import java.util.List;

public class MineHelpPresenter extends BasePresenter<MineHelpActivity> {
    private List<HelpItem> helpItems;

    public MineHelpPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    public List<HelpItem> loadHelpItems() {
        // A new list is made on every call, so repeated loads never duplicate entries, and a list
        // returned earlier is no longer the one being filled.
        helpItems = new ArrayList();
        addHelpItem("为什么小说没写完/更新慢?","您好，小说显示“更新中”是因为作者还未写完，作者大大发布新章节后我们会尽快更新。若您不想等待，可以优先选择书城里已完结的小说阅读哦~如果作者一星期以上没有更新，请点击下方【我要反馈]按钮进行反馈，感谢您的支持。");
        addHelpItem("如何选择已写完的小说进行阅读?","1、在【首页】→【完结】可以找到已完结的书籍进行阅读\n\t2、在【分类】→【榜单】→【完本榜】可以找到已完结的书籍进行阅读");
        addHelpItem("章节缺失/顺序错乱?",
                "若您在阅读中遇到内容问题，如章节缺失，顺序错乱等，请点击“我要反馈”，将你遇到的问题描述详细，并提供完整的书名、具体章节、系统提示文案和对应截图给我们，我们将为您跟进处理。");
        addHelpItem("为何看书不计时长不加金币","若手机断开网络，看书不累计时长，也无法领取阅读金币奖励哦");
        addHelpItem("为什么我之前的签到都没了?",
                "考虑到其他未绑定的微信或手机号登录会产生不同的账户，若您当前账户是用手机号注册的，您可以试一下微信登录(点击【我的】-【设置]-[退出登录]，再选择微信登录);若您当前账户是用微信注册的，您可以试一下手机号登录(点击【我的]-[设置]-[退出登录，再选择手机号登录)以此检验是否为登陆错误账号导致。");
        // The answer is joined from two literals, and the \n puts the second step on its own line.
        addHelpItem("如何修改昵称/头像?","1.头像:【我的]→【设置]→【基本信息]→[头像]→点击头像更换图片;"+
                "\n2.2.昵称:【我的】→【设置]→【基本信息】→[昵称]→更改昵称→【确定修改];");
        addHelpItem("如何邀请好友/邀请好友奖励规则/如何填写邀请码?","点击【我的】→【邀请好友]查看详细邀请流程及规则");
        addHelpItem("如何更改注册的手机号/微信号?","点击【我的】→【设置] → 【账号与安全】进行相应的操作");
        addHelpItem("为什么提醒我的手机号/微信已绑定其他帐号?","您好，一个手机号/微信号只能绑定一个晨光阅读的帐号，若提示已绑定其他账号，您可以先点击[设置]-[退出登录]，改为手机号或微信方式登录原账号，原账号若已不用了，可以注销原账号后绑定目前账号，注销操作为:登录原帐号，点[我的]-[设置]-【账号与安全]-[注销账号]，注销完成后，账号和金币等都会失效。注销成功后再登录目前账号绑定手机号或微信即可。");
        addHelpItem("我已经付款了，为什么会员状态还没有开通?","在您付费后，系统需要一段时间接收您的支付信息，成功后即可为您开启会员状态，您可以尝试重启软件或耐心等待一段时间。");
        addHelpItem("我已经开通了会员还是有广告","在您付费后，系统需要一段时间接收您的支付信息，成功后即可为您开启会员状态，您可以尝试重启软件，若仍存在问题，请点击【我要反馈】按钮进行反馈，联系客服人员处理。");
        addHelpItem("为什么开通会员后还要等待更新","会员主要功能是无广告阅读，无法通过支付阅读未更新的章节，连载书籍是作者还没写完，作者发布新章节时我们也会尽快更新的。");
        return helpItems;
    }
    /**
     * Relies on helpItems already being set by loadHelpItems; called before that, the field is
     * null and add throws a NullPointerException.
     */
    private void addHelpItem(String question,String answer)
    {
        HelpItem helpItem = new HelpItem();
        helpItem.setQuestion(question);
        helpItem.setAnswer(answer);
        helpItems.add(helpItem);
    }


}
