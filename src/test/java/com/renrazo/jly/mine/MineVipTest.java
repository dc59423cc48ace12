/*
 * Logs in, starts the VIP page, waits for its product list to fill from the server, and exercises
 * the benefit sheet, the payment button and the agreement text. The payment path ends in a toast
 * starting "支付失败", and the server still reports isVip "0". The agreement test clicks the agreement
 * box so that paying brings up the prompt dialog, then calls the text's ClickableSpans directly.
 */
package com.renrazo.jly.mine;

import static com.renrazo.jly.mine.MineScreens.tapInDialog;
import static com.renrazo.jly.mine.MineScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.R;
import com.renrazo.jly.Screens;
import com.renrazo.jly.TestUsers;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.model.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Buying VIP: products from the server, an order handed to the payment stand-in that answers unpaid. */
@RunWith(AppTestRunner.class)
public class MineVipTest {

    @After
    public void logout() {
        TestUsers.logout();
    }

    @Test
    public void productsShownAndAnUnpaidOrderGrantsNoVip() throws Exception {
        TestUsers.login("13920000061");
        MineVipActivity vip = Screens.start(MineVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineVipActivity.class));
        LinearLayoutCompat items = vip.findViewById(R.id.item_container);
        // Products arrive after the page starts, so the test waits until the container has
        // children.
        assertTrue(Screens.waitFor(() -> items.getChildCount() > 0));
        // The container's texts are the failure message, so a missing "月卡" shows what was listed.
        assertNotNull(MineScreens.texts(items), text(items, "月卡"));
        // The first product is selected from the start, shown by its check icon.
        assertEquals(android.view.View.VISIBLE, items.getChildAt(0).findViewById(R.id.item_checked_icon).getVisibility());

        // a benefit row opens the benefits sheet
        vip.findViewById(R.id.benefit_layout_1).performClick();
        assertTrue(MineScreens.dialogShowing());
        Screens.latestDialog().dismiss();

        // The second pay channel is chosen before paying. The payment is answered as unpaid, so
        // the page stays open and no VIP is granted.
        vip.findViewById(R.id.pay_channel_two_layout).performClick();
        vip.findViewById(R.id.pay_button).performClick();
        assertTrue(Screens.waitFor(() -> MineScreens.toast() != null && MineScreens.toast().startsWith("支付失败")));
        assertFalse(vip.isFinishing());
        assertEquals("0", UserModel.newInstance().getUserInfo().blockingFirst().getResult().getIsVip());
    }

    @Test
    public void agreementMustBeCheckedAndItsLinksOpenTheTexts() throws Exception {
        TestUsers.login("13920000062");
        MineVipActivity vip = Screens.start(MineVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineVipActivity.class));
        // Unlike in the first test, the result of waitFor is not checked here.
        Screens.waitFor(() -> ((LinearLayoutCompat) vip.findViewById(R.id.item_container)).getChildCount() > 0);
        vip.findViewById(R.id.agreement_check).performClick();
        vip.findViewById(R.id.pay_button).performClick();
        assertTrue(MineScreens.dialogShowing());
        // The prompt's text is searched in the dialog window's own view tree, not in the activity.
        assertNotNull(text(Screens.latestDialog().getWindow().getDecorView(), "请勾选同意《特权服务协议》《隐私政策-提现/支付场景》"));
        tapInDialog("确定");

        TextView agreement = vip.findViewById(R.id.vip_agreement_text);
        // All ClickableSpans over the whole text are collected; exactly two are expected, and the
        // first opens SimpleH5Activity with the "特权服务协议" title extra.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(agreement);
        // The resulting Intent is read from the application's shadow, not the activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimpleH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("特权服务协议", page.getStringExtra("title"));
    }
}
