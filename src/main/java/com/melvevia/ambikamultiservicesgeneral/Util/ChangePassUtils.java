/*
 * Shows a dialog with three masked fields for the old password and the new one twice, checks them
 * when Change is tapped, and posts the old and new password to the server's ChangePassword method
 * through UtilMethods.post. The request starts from UtilMethods.request, so it carries the stored
 * user and session. Only a success closes the dialog; a refusal shows the server's message and
 * leaves the fields as typed, so the user can correct them and try again.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Asks for the old password and the new one twice, and has the server change it.
 */
public class ChangePassUtils {
    private final Activity context;

    public ChangePassUtils(Activity context) {
        this.context = context;
    }

    public void changePassword(boolean isForced, boolean isCancelable) {
        EditText oldPassword = field("Old Password");
        EditText newPassword = field("New Password");
        EditText confirmPassword = field("Confirm Password");
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(40, 20, 40, 0);
        view.addView(oldPassword);
        view.addView(newPassword);
        view.addView(confirmPassword);
        // Change gets a null listener here and its real one after show(). getButton returns the
        // button only once the dialog is showing, and the replacement listener does not dismiss
        // the dialog, so it stays open while a check fails.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Change Password").setView(view)
                .setCancelable(isCancelable)
                .setPositiveButton("Change", null)
                .setNegativeButton("Cancel", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The checks run in order and only the first failure is marked. For example, old "x",
            // new "abc" and confirm "abd" put the error on the confirm field alone.
            if (oldPassword.getText().toString().isEmpty()) {
                oldPassword.setError("Please enter your old password");
            } else if (newPassword.getText().toString().isEmpty()) {
                newPassword.setError("Please enter a new password");
            } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                confirmPassword.setError("Passwords do not match");
            } else {
                send(oldPassword.getText().toString(), newPassword.getText().toString(), dialog);
            }
        });
    }

    private EditText field(String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        // The password variation masks what is typed.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    private void send(String oldPassword, String newPassword, AlertDialog dialog) {
        Map<String, Object> request = UtilMethods.INSTANCE.request(context);
        request.put("oldPassword", oldPassword);
        request.put("newPassword", newPassword);
        // No loader is passed, so nothing shows progress while the call runs.
        UtilMethods.INSTANCE.post(context, "ChangePassword", request, null, new UtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                dialog.dismiss();
                UtilMethods.INSTANCE.Successful(context, ((JsonObject) object).get("msg").getAsString());
            }

            @Override
            public void onError(String msg) {
                UtilMethods.INSTANCE.Error(context, msg);
            }
        });
    }
}
