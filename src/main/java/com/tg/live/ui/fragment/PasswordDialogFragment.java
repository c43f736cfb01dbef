/*
 * Asks for a password in a modal alert dialog and reports the result as an EventPassword on the
 * default EventBus rather than through a callback. OK posts the entered text with cancel set to
 * false. Cancel posts the event with cancel set to true and no password.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.qingli.roomLive.R;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

public class PasswordDialogFragment extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_edit_view, null);
        EditText editText = view.findViewById(R.id.edit_view);
        editText.setHint(R.string.hint_password);
        // One event object is shared by both buttons; whichever is pressed fills it and posts it.
        EventPassword eventPassword = new EventPassword();
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, (clicked, which) -> onPositiveClicked(editText, eventPassword, clicked, which))
                .setNegativeButton(R.string.cancel, (clicked, which) -> onNegativeClicked(eventPassword, clicked, which))
                .setCancelable(false)
                .create();
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static void onPositiveClicked(EditText editText, EventPassword eventPassword, DialogInterface dialog, int which) {
        // The keyboard is hidden before the event is posted and the dialog closes.
        ActivityUtils.hideKeyboard(editText);
        eventPassword.setPassword(editText.getText().toString());
        eventPassword.setCancel(false);
        EventBus.getDefault().post(eventPassword);
    }

    private static void onNegativeClicked(EventPassword eventPassword, DialogInterface dialog, int which) {
        // The password is left unset on cancel, so subscribers should check the cancel flag first.
        eventPassword.setCancel(true);
        EventBus.getDefault().post(eventPassword);
    }
}
