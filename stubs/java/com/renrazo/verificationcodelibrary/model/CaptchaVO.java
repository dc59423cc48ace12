// Stands in for the captcha module's result bean (com.renrazo.verificationcodelibrary, a separate
// module that talks to a captcha service; not in this tree): what a completed human check hands
// back, sent along with the SMS request.
package com.renrazo.verificationcodelibrary.model;

public class CaptchaVO {
    private String captchaType;
    private String captchaVerification;
    private String pointJson;
    private Boolean result;
    private String token;

    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public String getPointJson() {
        return pointJson;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
