package com.renrazo.jly.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for an SMS code or a PIN. Every change that leaves something typed is reported (clearing
 * the field, as a screen does after a wrong code, is not); once the text reaches the field's
 * length (android:maxLength, 6 when none is set) the complete code is reported as well.
 */
public class VerifyCodeEditText extends AppCompatEditText {

    private static final int DEFAULT_CODE_LENGTH = 6;

    private OnVerifyInputCompleteListener completeListener;
    private OnVerifyInputChangedListener changedListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changedListener != null && s.length() > 0) {
                    changedListener.onVerifyInputChanged();
                }
                if (completeListener != null && s.length() == getCodeLength()) {
                    completeListener.onVerifyInputComplete(s.toString());
                }
            }
        });
    }

    private int getCodeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_CODE_LENGTH;
    }

    public String getVerifyCode() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    public void setOnVerifyInputCompleteListener(OnVerifyInputCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnVerifyInputTextChangedListener(OnVerifyInputChangedListener listener) {
        this.changedListener = listener;
    }

    public interface OnVerifyInputCompleteListener {
        void onVerifyInputComplete(String text);
    }

    public interface OnVerifyInputChangedListener {
        void onVerifyInputChanged();
    }
}
