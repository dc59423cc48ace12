/*
 * Drives VIP purchases and the VIP price list for MineVipActivity through VipApi. payVip creates a
 * pay order and hands the raw reply to handlePayResponse. For payType "1" that reply goes on
 * unchanged; otherwise the Alipay payment runs and its result map is wrapped in a fresh code-200
 * HttpResultBean. startAlipay then passes that map to AlipayUtils when payType is "2". loadVipList
 * fetches the pay config and gives the list to the view. Each request shows the loading dialog
 * first and closes it on completion, and errors go to Bugly.
 */
package com.renrazo.jly.mine.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.PayInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.user.VipApi;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.weiget.alipay.AlipayUtils;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

public class MineVipPresenter extends BasePresenter<MineVipActivity> {

    private VipApi vipModel = VipApi.newInstance();

    public MineVipPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void payVip(String activeId, final String payType)
    {
        view.showLoadingDialog();
        vipModel.createVipPayOrder(activeId,payType)
                .flatMap(bean ->  handlePayResponse(payType,bean))
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean ->  startAlipay(payType,bean), error -> reportPayError(error), () -> onPayComplete());
    }

    /**
     * Replies with a code other than 200 pass through unchanged. With a 200 reply, every payType
     * except "1" is paid through AlipayUtils.pay using the order string from the reply.
     */
    private ObservableSource<? extends HttpResultBean> handlePayResponse(String payType, HttpResultBean bean) throws Exception {

        // code为200时拿到订单数据
        if (bean.getCode() == 200){
            String payJsonString = (String)bean.getResult();
            if (payType.equals("1"))
            {
                // Renames the JSON key package to packageString so it can bind to a property of
                // that name in PayInfo.
                PayInfo payInfo = JSON.parseObject(payJsonString.replace("package","packageString"), PayInfo.class);
                return Observable.just(bean);
            }
            Map<String, String> payResultMap = AlipayUtils.getInstance().pay(view,payJsonString);

            HttpResultBean httpResultBean = new HttpResultBean();
            // The wrapper carries code 200 so that the code check in startAlipay passes, with the
            // Alipay result map as its result.
            httpResultBean.setCode(200);
            httpResultBean.setResult(payResultMap);
            return Observable.just(httpResultBean);
        }
        return Observable.just(bean);
    }

    private static void reportPayError(Throwable throwable) throws Exception
    {
        CrashReport.postCatchedException(throwable);
    }

    private void onPayComplete() throws Exception
    {
        view.dismissLoadingDialog();
    }

    /**
     * 支付类型为"2"时，交给AlipayUtils处理支付结果
     */
    private static void startAlipay(String payType,HttpResultBean bean) throws Exception
    {
        if (bean.getCode() == 200 && payType.equals("2")){
            // The cast relies on the result being the Alipay map set in handlePayResponse.
            Map<String, String> payResultMap = (Map<String,String>) bean.getResult();
            AlipayUtils.getInstance().handleResult(AlipayUtils.AliPayType.pay,payResultMap);
        }
    }


    public void loadVipList()
    {
        view.showLoadingDialog();
        vipModel.getVipPayConfig()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onVipListLoaded(bean), error -> reportVipListError(error), () -> onVipListComplete());
    }


    private void onVipListLoaded(HttpResultBean bean) throws Exception
    {
        if (bean.getCode() == 200){
            // The result is cast to a raw List and handed to populateBuyItems as is; replies with
            // other codes leave the view unchanged.
            List memberPaymentList = (List)bean.getResult();
            view.populateBuyItems(memberPaymentList);
        }
    }
    private static void reportVipListError(Throwable throwable) throws Exception
    {
        CrashReport.postCatchedException(throwable);
    }

    private void onVipListComplete() throws Exception
    {
        view.dismissLoadingDialog();
    }


}
