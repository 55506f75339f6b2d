/*
 * Shows the recharge confirmation with the given text. The PIN field is added only when asked for.
 * When it is left out, the empty field still exists, so Recharge passes "" to onOkClick.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks to confirm a recharge, with the PIN when the user's double factor setting is on.
 */
public class RechargeAlertUtils {
    private final Activity context;

    public interface OkBtnClick {
        void onOkClick(String value);
    }

    public RechargeAlertUtils(Activity context) {
        this.context = context;
    }

    public void RechargeAlert(boolean isPinRequired, String confirmation, OkBtnClick okBtnClick) {
        EditText pin = new EditText(context);
        pin.setHint("PIN");
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Confirm Recharge").setMessage(confirmation)
                .setPositiveButton("Recharge", (dialog, which) -> okBtnClick.onOkClick(pin.getText().toString()))
                .setNegativeButton("Cancel", null);
        // The dialog is built before the choice, so the PIN field is its only optional part.
        if (isPinRequired) {
            builder.setView(pin);
        }
        builder.show();
    }
}
