/*
 * Offers a bottom sheet for choosing a photo source, with one option each for the album, the
 * camera and cancel. The constructor picks a night or default sheet theme from the host activity's
 * reading background, sets the binding's root as content and wires the three clicks. Both picker
 * clicks cast the constructor's context to Activity and pass it to CameraUtil.
 */
package com.renrazo.jly.mine.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.databinding.PhotoDialogBinding;
import com.renrazo.jly.utils.CameraUtil;
import com.renrazo.jly.utils.PageStyle;

public class PhotoDialog extends BottomSheetDialog {
    /**
     * Field initializers run after super returns, so getLayoutInflater already belongs to the
     * constructed dialog when the constructor body calls setContentView.
     */
    private final PhotoDialogBinding binding = PhotoDialogBinding.inflate(getLayoutInflater());
    public PhotoDialog(@NonNull Context context) {
        // The context must be a BaseActivity or this cast throws ClassCastException. The dark
        // theme is used only when the stored read background equals PageStyle.NIGHT's ordinal.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? R.style.CustomBottomSheetDialogTheme : R.style.DefaultBottomSheetDialogTheme);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        bindListeners(context);
    }

    /**
     * Launching either picker does not dismiss the sheet; only the cancel option does.
     */
    private void launchPhotoPicker(Activity context, CameraUtil.PhotoType type) {
        switch (type) {
            case CAMERA:
                CameraUtil.openCamera(context, 102);
                break;
            case ALBUM:
                CameraUtil.openAlbum(context, 101);
                break;
            default:
                break;
        }
    }

    private void bindListeners(@NonNull Context context) {
        // optionTwo opens the camera and optionOne the album, each capturing the constructor's
        // context for the later Activity cast.
        binding.optionTwo.setOnClickListener(v -> onCameraClick(context,v));
        binding.optionOne.setOnClickListener(v -> onAlbumClick(context,v));
        binding.optionThree.setOnClickListener(this::onCancelClick);
    }

    private void onCameraClick(Context context, View v) {
        launchPhotoPicker((Activity)context, CameraUtil.PhotoType.CAMERA);
    }

    private void onAlbumClick(Context context, View v) {
        launchPhotoPicker((Activity)context, CameraUtil.PhotoType.ALBUM);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

}
