package com.renrazo.jly.base;

/**
 * Envelope of every server reply: code (200 is success), message and the typed result.
 */
public class HttpResultBean<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
