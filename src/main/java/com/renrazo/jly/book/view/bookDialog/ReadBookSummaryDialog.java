/*
 * Shows a piece of text in a bottom sheet whose theme follows the reader's night setting; the
 * constructor inflates the layout, sets the text and makes a tap on the option area close the
 * sheet.
 */
package com.renrazo.jly.book.view.bookDialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.ReadBookSummaryDialogBinding;
import com.renrazo.jly.utils.PageStyle;

public class ReadBookSummaryDialog extends BottomSheetDialog {
    private final ReadBookSummaryDialogBinding binding = ReadBookSummaryDialogBinding.inflate(getLayoutInflater());
    public ReadBookSummaryDialog(@NonNull Context context,String content) {
        // The context must be a BaseActivity or the cast throws; a read background equal to
        // PageStyle.NIGHT's ordinal picks the night dialog style, and any other value picks the
        // common one.
        super(context,((BaseActivity) context).settings.getReadBg()== PageStyle.NIGHT.ordinal() ? R.style.Night_Transparent_Dialog : R.style.Common_Transparent_Dialog);
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        binding.textView.setText(content);
        binding.optionLayout.setOnClickListener(this::dismissDialog);
    }

    private void dismissDialog(View view) {
        this.dismiss();
    }
}
