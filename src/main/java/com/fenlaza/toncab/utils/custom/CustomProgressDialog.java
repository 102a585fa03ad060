package com.fenlaza.toncab.utils.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.fenlaza.toncab.databinding.CustomProgressDialogBinding;
import com.fenlaza.toncab.utils.Localizer;

/**
 * Non-cancelable spinner with a "please wait" line, shown over the screen while a request runs.
 */
public class CustomProgressDialog extends Dialog {
    private final CustomProgressDialogBinding binding;

    public CustomProgressDialog(Context context) {
        super(context);
        binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        setCancelable(false);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the dialog unless it is already showing or its activity is finishing. */
    public void showDialog() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        binding.text.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        if (!isShowing()) show();
    }
}
