/*
 * A centered dialog with one switch that shows and changes the saved volume flag. Toggling it
 * stores the new value, stops any speech in progress, and posts a VolumeEvent on the RxBus so
 * screens such as MainActivity can update their volume icon.
 */
package com.dalbelix.android.ui.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dalbelix.android.R;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.rxbus.RxBus;
import com.dalbelix.android.rxbus.event.VolumeEvent;
import com.dalbelix.android.utils.SpeechUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class VolumeDialog extends Dialog {
    private SwitchButton switchButton;

    public VolumeDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_volume, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_radius_white_12);
            window.setGravity(Gravity.CENTER);
        }
        switchButton = contentView.findViewById(R.id.switch_btn);
        // The switch is set from the saved flag only here, when the dialog is constructed.
        switchButton.setChecked(SpManager.getInstence().isVolume());
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpManager.getInstence().setVolume(isChecked);
            // Speech is stopped whichever way the switch moves.
            SpeechUtils.getInstence().stop();
            RxBus.get().post(new VolumeEvent(isChecked));
        });
    }
}
