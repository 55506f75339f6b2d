package com.melvevia.ambikamultiservicesgeneral.Util;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Change Password").setView(view)
                .setCancelable(isCancelable)
                .setPositiveButton("Change", null)
                .setNegativeButton("Cancel", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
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
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    private void send(String oldPassword, String newPassword, AlertDialog dialog) {
        LoginResponse login = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(context), LoginResponse.class);
        Map<String, Object> request = new HashMap<>();
        request.put("userID", login.getData().getUserID());
        request.put("sessionID", login.getData().getSessionID());
        request.put("oldPassword", oldPassword);
        request.put("newPassword", newPassword);
        ApiClient.getClient().create(EndPointInterface.class).App("ChangePassword", request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body != null && body.get("statuscode").getAsInt() == 1) {
                    dialog.dismiss();
                    UtilMethods.INSTANCE.Successful(context, body.get("msg").getAsString());
                } else {
                    UtilMethods.INSTANCE.Error(context, body != null ? body.get("msg").getAsString() : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UtilMethods.INSTANCE.Error(context, UtilMethods.INSTANCE.getOnFailureMessage(context, t));
            }
        });
    }
}
