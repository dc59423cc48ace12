/*
 * Runs a screen's money actions: submitting a cash withdrawal, exchanging gold for VIP, loading
 * the withdrawal config, and binding a WeChat or Alipay account. Request methods other than
 * loadWithdrawInfo open the view's loading dialog, then pass the request through the two
 * ResponseTransformer steps and hand it separate result, error and finish handlers. A 200 code
 * counts as success. A successful cash-out or exchange first refreshes user info through
 * CashOutGCallback or CashOutFCallback, and the static dispatch methods expose the private success
 * handlers that deduct gold locally and post EventBus events. Other codes open a ConfirmDialog,
 * and request errors show a toast.
 */
package com.renrazo.jly.money.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.V3.M;
import com.bytedance.sdk.commonsdk.biz.proguard.user.GoldApi;
import com.bytedance.sdk.commonsdk.biz.proguard.cashout.CashOutGCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.cashout.CashOutFCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.c;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.BindCheckResult;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.h;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.model.LoginModel;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.money.activity.CashOutActivity;
import com.renrazo.jly.money.activity.MoneyHomeActivity;
import com.renrazo.jly.money.helper.CashOutPresentHelper;
import com.renrazo.jly.weiget.alipay.AlipayUtils;
import com.renrazo.jly.wxapi.WXEntryActivity;
import com.qq.e.R;
import com.rxjava.rxlife.g;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

public class CashOutPresenter extends BasePresenter<CashOutActivity> {

    /**
     * Source of both the cash-out request and the withdrawal config request.
     */
    private GoldApi apiService;
    /**
     * Used only by exchangeForVip.
     */
    private M exchangeRepository;
    /**
     * Refreshes user info after a successful cash-out or VIP exchange, before the success handler
     * runs.
     */
    private BookRepository2 userManager;
    /**
     * Supplies the Alipay auth order string and trades an Alipay auth code for a token.
     */
    private LoginModel authRepository;
    /**
     * Performs the WeChat and Alipay bind calls and holds the access token and open id that
     * bindWechatAccount sends.
     */
    private UserModel accountRepository;
    /**
     * Shows the rebind confirmation when a WeChat bind reports a BindCheckResult.
     */
    private final CashOutPresentHelper presentHelper;


    /**
     * Picks the platform in showBindStatus and onBindAccountClick; bindWechatByCode uses the
     * separate CashOutPresentHelper.BindAccountType instead.
     */
    public enum BindAccountType {
        wechat,
        aliPay
    }

    public CashOutPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        apiService = GoldApi.newInstance();
        exchangeRepository = M.b();
        userManager = BookRepository2.newInstance();
        authRepository = LoginModel.getInstance();
        accountRepository = UserModel.newInstance();
        com.bytedance.sdk.commonsdk.biz.proguard.Y3.a_2.a();
        presentHelper = CashOutPresentHelper.create();
    }

    /**
     * 现金提现，点击提现开始
     */
    public void submitCashOut(c item, int moneyType) {
        // On success the loading dialog stays up through the user-info refresh; onCashOutResult's
        // failure branches, onCashOutSuccess and the completion handler close it.
        view.showLoadingDialog();
        // Only item.getId() goes to the server, and moneyType is passed as given; the whole item
        // is kept so the success path can deduct item.getGolds().
        apiService.cashOut(item.getId(), moneyType)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .c(dataBean -> onCashOutResult(item, dataBean),
                       CashOutPresenter::onCashOutError,
                        () -> hideLoadingAfterCashOut());
    }

    /**
     * 现金提现，点击提现结束
     */
    private void onCashOutResult(c item, HttpResultBean dataBean) throws Exception {
        int code = dataBean.getCode();

        // Success doesn't end the flow here: user info is refreshed first, with CashOutGCallback
        // holding this presenter and item, and the loading dialog is left open.
        if (code == 200) {//提现成功
            userManager.refreshUserInfo(CashOutPresenter.this, new CashOutGCallback(this, item));
        } else if (dataBean.getCode() == 1059) {
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view)
                    .show(dataBean.getMessage(), "", "去赚金币", ()-> navigateMoneyHomeAfterCash(), "知道了", null);
            view.dismissLoadingDialog();
        } else {
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view)
                    .show("用户提现失败", dataBean.getMessage(), "我知道了", ()-> ignoreCashOutCancel(), "", null);
            view.dismissLoadingDialog();
        }
    }


    /**
     * 展示绑定按钮
     */
    public void showBindStatus(BindAccountType accType, TextView tvType,TextView tvStatus) {
        // If accType is null, neither branch runs and both views are set to empty strings.
        String type = "";
        String status = "";

        if (accType == BindAccountType.wechat) {
            type = "微信";
            boolean wechatBound = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isWechatBound();
            // Example: unbound WeChat gives type 微信 and status 绑定微信账号, made by joining type into
            // the template; bound gives 已绑定微信.
            status = wechatBound ? "已绑定微信" : "绑定" + type + "账号";
        } else if (accType == BindAccountType.aliPay) {
            type = "支付宝";
            boolean aliPayBounds = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isAliPayBound();
            status = aliPayBounds ? "已绑定支付宝" : "绑定" + type + "账号";
        }
        tvType.setText(type);
        tvStatus.setText(status);
    }

    /**
     * 点击绑定账户
     * 先获取用户信息，判断微信/支付宝是否绑定，
     * 绑定了微信账号，弹框提示是重新绑定微信账户还是取消；
     * 未绑定账号，直接调起微信登录或支付宝授权
     */
    public void onBindAccountClick(BindAccountType type) {
        view.getResources().getString(R.string.app_name);
        //获取用户信息，判断微信是否绑定
        UserAccount userAccount = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo();

        if (type == BindAccountType.wechat) {
            if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isWechatBound()) {
                // For WeChat the third detail line is null, while the Alipay dialog passes three
                // lines; confirming runs rebindWechat.
                view.getLoadingDialog().showBindDialog("已绑定微信账号", userAccount.getWxNickname(), "微信", "1.当前豌豆免费小说账号绑定的微信需要同步换绑", "2.更换绑定微信账号前发起的提现，依然会提现至原账号。如果提现失败，金额会自动退回", null, () -> rebindWechat());
            } else {
                WXEntryActivity.sendLoginRequest(view, MyApplication.getWxApi());//微信登录
            }
        } else if (type == BindAccountType.aliPay) {
            //支付宝账号绑定
            if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isAliPayBound()) {
                view.getLoadingDialog().showBindDialog("已绑定支付宝账号", userAccount.getAliNickname(), "支付宝",
                        "1.选择绑定新的支付宝账号后，旧支付宝账号的绑定关系将自动解除。",
                        "2.在旧支付宝账号上已经发起提现的金额，依然会提现旧支付宝账号:提现失败的话，金币会自动退回至豌豆免费"+"小说余额。", "3.您可以前往支付宝解除帐号绑定(路径为设置-安全设置-账号授权)，具体路径以支付宝产品设置为准", () -> confirmAliPayRebind());
            } else {
                startAliPayAuth();//支付宝登录
            }
        }
    }

    /**
     * Dismisses the bind dialog shown through view.getLoadingDialog(), then sends the same login
     * request used for an unbound account.
     */
    private void rebindWechat() {
        view.getLoadingDialog().dismiss();
        WXEntryActivity.sendLoginRequest(view, MyApplication.getWxApi());//微信登录
    }

    /**
     * 确认重新绑定支付宝
     */
    private void confirmAliPayRebind() {
        // Same order as rebindWechat: the bind dialog is closed before the Alipay auth flow opens
        // its own loading dialog.
        view.getLoadingDialog().dismiss();
        startAliPayAuth();
    }


    /**
     * 开始支付宝授权，点击支付宝授权
     */
    public void startAliPayAuth() {
        // Loading is closed by hideLoading on completion; onAliPayAuthError only shows a toast.
        view.showLoadingDialog();
        // The auth step runs inside flatMap, so the item that reaches the result handler is either
        // the auth result Map or a String message.
        authRepository.getAliAuthInfo()
                .flatMap(dataBean -> toAliPayAuthInfo(dataBean))//order-> alaipay信息
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .c(o -> handleAliPayAuthResult(o),
                        CashOutPresenter::onAliPayAuthError,
                        () -> hideLoading());
    }


    /**
     * 支付宝授权信息 --> 调起支付宝授权
     */
    private ObservableSource<?> toAliPayAuthInfo(HttpResultBean dataBean) throws Exception {
        // Only on 200 is the result cast to the order string and handed with the activity to
        // AlipayUtils.auth; whatever auth returns becomes the emitted item.
        if (dataBean.getCode() == 200) {
            String orderString = (String) dataBean.getResult();
            return Observable.just(AlipayUtils.getInstance().auth(view, orderString));
        }
        // Failure emits the server message as a normal item, which handleAliPayAuthResult shows as
        // a toast. RxJava 2's Observable.just rejects null, so a null message becomes an error and
        // shows the network toast instead.
        return Observable.just(dataBean.getMessage());
    }

    /**
     * 支付宝授权结果
     */
    private static void handleAliPayAuthResult(Object message) throws Exception {
        // An item that is neither a Map nor a String is dropped with no feedback.
        if (message instanceof Map) {
            AlipayUtils.getInstance().handleResult(AlipayUtils.AliPayType.auth, (Map) message);
        } else if (message instanceof String) {
            ToastUtils.showToast((String) message);
        }
    }

    /**
     * 支付宝授权信息请求网络出错
     */
    private static void onAliPayAuthError(Throwable throwable) throws Exception {
        // The throwable is discarded; any error in the chain, including one thrown in
        // toAliPayAuthInfo, shows this toast.
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

    private void hideLoading() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * 根据authCode绑定支付宝(获取token,调用绑定)
     */
    public void bindAliPayAuthCode(String authCode) {

        // The token request and the bind request form one chain, so an error in either reaches
        // onAliPayBindError and a failed code in either reaches onAliPayBindResult.
        view.showLoadingDialog();
        authRepository.getAliToken(authCode)
                .flatMap(dataBean -> bindAliPayByToken(dataBean))//授权信息 --> 绑定
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .c(dataBean -> onAliPayBindResult(dataBean),
                        CashOutPresenter::onAliPayBindError,
                        () -> hideLoadingAfterAliPayBind());
    }

    /**
     * 授权信息 --> 绑定支付宝
     */
    private ObservableSource<? extends HttpResultBean> bindAliPayByToken(HttpResultBean dataBean) throws Exception {
        // On 200 the result is a JSON string; fastjson parses it, and its access token and open id
        // go to bindAliAccount, whose response replaces this one downstream.
        if (dataBean.getCode() == 200) {
            String result = (String) dataBean.getResult();
            com.bytedance.sdk.commonsdk.biz.proguard.e3.a_2 wxTokenInfo = JSON.parseObject(result, com.bytedance.sdk.commonsdk.biz.proguard.e3.a_2.class);
            return accountRepository.bindAliAccount(wxTokenInfo.getAccessToken(), wxTokenInfo.getOpenId());
        }
        // A failed token response passes through unchanged, so onAliPayBindResult shows its
        // message in the failure dialog.
        return Observable.just(dataBean);
    }

    private void onAliPayBindResult(HttpResultBean dataBean) throws Exception {
        if (dataBean.getCode() == 200) {
            Object result = dataBean.getResult();
            // A 200 whose result is not a UserAccount does nothing: no save, no toast, no refresh.
            if (result instanceof UserAccount) {
                UserAccount account = (UserAccount) result;
                // The account is saved before the toast and the view refresh.
                MyApplication.getInstance().saveConfig(account);
                ToastUtils.showToast("支付宝绑定成功");
                view.refreshBindStates();
            }
        } else {
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view).show("绑定支付宝账号失败", dataBean.getMessage(), "我知道了", () -> ignoreAliPayCancel(), "", null);
        }
    }

    private static void onAliPayBindError(Throwable throwable)throws Exception {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

    private void hideLoadingAfterAliPayBind()throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * 通过accessToken绑定微信，更新绑定状态
     */
    public void bindWechatByCode(String accessToken) {

        view.showLoadingDialog();

        // bindWx drives the three ActionCallback methods below; onResult and complete close the
        // loading dialog, onCheckResult does not.
        accountRepository.bindWx(this, accessToken, new UserModel.ActionCallback() {

            @Override
            public void onCheckResult(BindCheckResult bindCheckResult) {
                // The rebind dialog's action is retryBindWechat, which runs bindWechatAccount with
                // the token and open id accountRepository holds.
                presentHelper.showRebindDialog(CashOutPresentHelper.BindAccountType.wechat, bindCheckResult, view.getBindingHelper(), ()->retryBindWechat());
            }

            private void retryBindWechat() {
                CashOutPresenter.this.bindWechatAccount();
            }

            @Override
            public void onResult(Boolean bindSuccess, String message) {
                // Success only refreshes the bind states; unlike onWechatBindResult, nothing is
                // saved and no toast is shown.
                if (bindSuccess) {
                    view.refreshBindStates();
                } else {
                    new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view).show("绑定微信账号失败", message, "我知道了", ()-> ignoreBindFailure(), "", null);
                }
                view.dismissLoadingDialog();
            }

            private void ignoreBindFailure() {
            }

            @Override
            public void complete() {
                view.dismissLoadingDialog();
            }
        });
    }

    /**
     * 用已保存的accessToken和openId绑定微信
     */
    private void bindWechatAccount() {
        // Opens loading again because this flow starts from the rebind dialog's action, outside
        // bindWechatByCode's callback.
        view.showLoadingDialog();
        // Sends whatever access token and open id accountRepository currently returns rather than
        // a new code.
        accountRepository.bindWxAccount(accountRepository.getAccessToken(), accountRepository.getOpenId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .c(dataBean -> onWechatBindResult(dataBean),
                         CashOutPresenter::onBindError,
                        () -> hideLoadingAfterRefresh());
    }

    private void onWechatBindResult(HttpResultBean dataBean)throws Exception {
        // On 200 the result is cast to UserAccount, saved through MyApplication, toasted, and the
        // bind states refreshed.
        if (dataBean.getCode() == 200) {
            UserAccount account = (UserAccount) dataBean.getResult();
            MyApplication.getInstance().saveConfig(account);
            ToastUtils.showToast("绑定成功");
            view.refreshBindStates();
        } else {
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view).show("绑定微信账号失败", dataBean.getMessage(),"我知道了", ()-> ignoreBindCancel(), "", null);
        }
    }

    private static void onBindError(Throwable throwable)throws Exception {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

    private void hideLoadingAfterRefresh()throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * 金币兑换为VIP,点击兑换
     */
    public void exchangeForVip(h paymentMethod) {
        // No completion callback is passed here, so only the result branches, the error handler and
        // onExchangeSuccess close the dialog.
        view.showLoadingDialog();
        // Only paymentMethod.getId() goes to exchangeRepository; the full paymentMethod is kept so
        // the success path can deduct its getGolds().
        exchangeRepository.e(paymentMethod.getId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(false))
                .as(g.c(this))
                .b(dataBean -> onExchangeVipResult(paymentMethod, dataBean),
                        throwable -> {
                            view.dismissLoadingDialog();
                            onExchangeError(throwable);
                        });
    }

    /**
     * 兑换vip回调
     */
    private void onExchangeVipResult(h paymentMethod, HttpResultBean dataBean) throws Exception {
        // Success defers dismissal: CashOutFCallback receives this presenter and paymentMethod,
        // and loading stays open through the user-info refresh.
        if (dataBean.getCode() == 200) {
            userManager.refreshUserInfo(this, new CashOutFCallback(this, paymentMethod));
        } else if (dataBean.getCode() == 1059) {
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view)
                    .show(dataBean.getMessage(), "", "去赚金币", ()-> navigateMoneyHome(), "知道了", null);
            view.dismissLoadingDialog();
        } else {
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(view)
                    .show("金币兑换VIP失败", dataBean.getMessage(), "我知道了", ()-> ignoreExchangeCancel(), "", null);
            view.dismissLoadingDialog();
        }
    }

    private static void onExchangeError(Throwable throwable)throws Exception {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

    /**
     * 加载现金提现信息
     */
    public void loadWithdrawInfo() {
        // This request never opens the loading dialog, yet its completion handler dismisses it;
        // ResponseTransformer.create gets true here and false in the submit and bind flows.
        apiService.getCashOutConfig()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(dataBean -> onWithdrawInfoLoaded(dataBean),
                        CashOutPresenter::onWithdrawInfoError,
                        () -> hideLoadingAfterInfo());
    }

    private void onWithdrawInfoLoaded(HttpResultBean dataBean)throws Exception {
        // A non-200 response is dropped silently: no dialog, no toast, and applyCashConfig is not
        // called.
        if (dataBean.getCode() == 200) {
            com.bytedance.sdk.commonsdk.biz.proguard.e3.b info = (com.bytedance.sdk.commonsdk.biz.proguard.e3.b) dataBean.getResult();
            view.applyCashConfig(info);
        }
    }

    private static void onWithdrawInfoError(Throwable throwable)throws Exception {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

    private void hideLoadingAfterInfo()throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Passes opening MoneyHomeActivity as the callback to LoginHelper.checkLogin;
     * navigateMoneyHomeAfterCash does the same for the cash-out dialog.
     */
    private void navigateMoneyHome() {
        com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper.checkLogin(view, () -> openMoneyHome());
    }

    private void openMoneyHome() {
        ((CashOutActivity) view).startActivity(MoneyHomeActivity.class);
    }

    private void navigateMoneyHomeAfterCash() {
        com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper.checkLogin(view, () -> openMoneyHomeFromCash());
    }

    private void openMoneyHomeFromCash() {
        ((CashOutActivity) view).startActivity(MoneyHomeActivity.class);
    }

    /**
     * No-op button actions for the failure dialogs: WeChat bind, Alipay bind, VIP exchange and
     * cash-out, in that order.
     */
    private static void ignoreBindCancel() {
    }

    private static void ignoreAliPayCancel() {
    }

    private static void ignoreExchangeCancel() {
    }

    private static void ignoreCashOutCancel() {
    }

    /**
     * With ignore true the local deduction is skipped. Otherwise the cached gold string drops by
     * the option's gold, e.g. "500" minus "200" stores "300"; an empty or null string is left
     * alone, and a non-numeric one makes Integer.parseInt throw before loading is dismissed.
     */
    private void onExchangeSuccess(h paymentMethod, Boolean ignore) {
        if(!ignore) {
            UserAccount user = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(user.getGolds())) user.setGolds("" + (Integer.parseInt(user.getGolds()) - Integer.parseInt(paymentMethod.getGolds())));
        }
        view.dismissLoadingDialog();
        ToastUtils.showToast("兑换成功");
        // Exchange success posts both the gold-change and become-VIP events.
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_LOGIN_USER_GOLD_CHANGE", "");
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_LOGIN_USER_BECOME_VIP", "");
    }

    /**
     * Same steps as onExchangeSuccess, deducting item.getGolds(), but posts only the gold-change
     * event.
     */
    private void onCashOutSuccess(c item, Boolean ignore){
        if(!ignore) {
            UserAccount user = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(user.getGolds())) user.setGolds("" + (Integer.parseInt(user.getGolds()) - Integer.parseInt(item.getGolds())));
        }
        view.dismissLoadingDialog();
        ToastUtils.showToast("提现成功");
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_LOGIN_USER_GOLD_CHANGE", "");
    }

    private void hideLoadingAfterCashOut() throws Exception {
        view.dismissLoadingDialog();
    }

    private static void onCashOutError(Throwable throwable)throws Exception {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }

    /**
     * Public static bridges that let code outside this class reach the private onExchangeSuccess
     * and onCashOutSuccess.
     */
    public static void dispatchExchangeResult(CashOutPresenter presenter, h paymentMethod, Boolean ignore) {
        presenter.onExchangeSuccess(paymentMethod, ignore);
    }

    public static void dispatchCashOutResult(CashOutPresenter presenter, c item, Boolean ignore) {
        presenter.onCashOutSuccess(item, ignore);
    }
}
