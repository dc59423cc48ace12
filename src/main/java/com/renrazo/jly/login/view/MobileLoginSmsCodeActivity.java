/*
 * SMS code-entry screen. The phone number comes from the "mobile" extra and is shown masked, and a
 * 60-second countdown blocks the resend button. When six characters have been typed, the presenter
 * verifies the code. Resend opens a captcha and then calls resendSmsCode, and a code-200 reply
 * starts a new countdown. On success the presenter calls goBack, and onVerifyFailed shows the
 * inline error and clears the input.
 */
package com.renrazo.jly.login.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.login.presenter.MobileLoginSmsCodePresenter;
import com.renrazo.jly.utils.AppUtil;
import com.renrazo.jly.weiget.VerifyCodeEditText;
import com.renrazo.verificationcodelibrary.model.CaptchaVO;
import com.renrazo.verificationcodelibrary.widget.CaptchaDialog;

/**
 * 验证码
 */
public class MobileLoginSmsCodeActivity extends BaseActivity<MobileLoginSmsCodePresenter> {

    private TextView resendButton;
    /**
     * Set true on each tick and false in onFinish; while it is true, resend clicks are ignored.
     */
    private boolean countingDown = false;
    private String phoneNumber;
    /**
     * Kept so that onDestroy can cancel the running timer.
     */
    private CountDownTimer countDownTimer;
    private TextView errorText;
    private VerifyCodeEditText codeInput;
    private CaptchaDialog captchaDialog;
    private CaptchaVO captchaVO;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login_smscode_layout;
    }

    @Override
    protected void initListeners() {
        captchaDialog = new CaptchaDialog(this);
        TextView phoneNumberText = findViewById(R.id.login_mobile_number_text_view);
        // phoneNumber must already be set here, and only initStatusBar assigns it from the extras.
        phoneNumberText.setText("短信已发送到 " + AppUtil.maskPhoneNumber(phoneNumber));
        errorText = findViewById(R.id.login_mobile_code_error_text_view);
        // INVISIBLE keeps the error line's space in the layout, so showing the error does not
        // shift the input.
        errorText.setVisibility(View.INVISIBLE);
        codeInput = findViewById(R.id.code_input_edit_text);
        resendButton = findViewById(R.id.resend_button);
    }

    @Override
    protected void initData(Bundle bundle) {
        startCountDown();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // With no extras, phoneNumber stays null and null is what gets masked and sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("mobile");
        }
    }

    @Override
    protected void onLoadComplete() {
        captchaDialog.setOnResultsListener(new CaptchaDialog.OnResultsListener() {
            @Override
            public void onResult(CaptchaVO captchaVO) {
                MobileLoginSmsCodeActivity.this.captchaVO = captchaVO;
                presenter.resendSmsCode(phoneNumber, MobileLoginSmsCodeActivity.this.captchaVO);
            }
        });
        codeInput.setOnVerifyInputCompleteListener(new VerifyCodeEditText.OnVerifyInputCompleteListener() {
            @Override
            public void onVerifyInputComplete(String text) {
                // Reads the widget's own code rather than the callback argument. Anything other
                // than exactly six characters shows the error without a request; for example, five
                // digits shows the error.
                String code = codeInput.getVerifyCode();
                if (code == null || code.length() != 6) {
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }
                errorText.setVisibility(View.INVISIBLE);
                //请求后台去
                presenter.verifySmsCode(phoneNumber, code);
            }
        });

        codeInput.setOnVerifyInputTextChangedListener(new VerifyCodeEditText.OnVerifyInputChangedListener() {
            @Override
            public void onVerifyInputChanged() {
                errorText.setVisibility(View.INVISIBLE);
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during the countdown does nothing; once the timer finishes, a tap opens
                // the captcha.
                if (!countingDown) {
                    captchaDialog.show();
                }
            }
        });
    }

    private void startCountDown() {
        resendButton.setTextColor(Color.parseColor("#666666"));
        // 60000 ms total with a tick every 1000 ms. Integer division turns 59400 into 59, shown as
        // "59秒后重新获取". A tick under 1000 ms gives 0 and leaves the previous text, until onFinish
        // replaces it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countingDown = true;
                long secondsRemaining = millisUntilFinished / 1000;
                if (secondsRemaining > 0) {
                    String strValue = String.valueOf(secondsRemaining);
                    resendButton.setText(strValue + "秒后重新获取");
                }
            }

            @Override
            public void onFinish() {
                countingDown = false;
                resendButton.setText("重新获取验证码");
                resendButton.setTextColor(Color.parseColor("#ffffd500"));
            }
        }.start();
    }

    /**
     * Clears the input as well, so the next six characters are entered from scratch.
     */
    public void onVerifyFailed() {
        errorText.setVisibility(View.VISIBLE);
        codeInput.setText("");
    }

    /**
     * Called by the presenter after a successful login, and for a non-200 reply whose result is a
     * String.
     */
    public void goBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating resendButton after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void showVerifyError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSendError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful resend restarts the 60-second block on the button; a failure only shows the
     * server message.
     */
    public void onSmsRequested(HttpResultBean<String> httpResultBean) {
        if (httpResultBean.getCode() == 200) {
            startCountDown();
        } else {
            Toast.makeText(this, httpResultBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
