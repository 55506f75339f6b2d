/*
 * Starts by reading the stored login and, if it is non-empty, skips its own layout and opens the
 * dashboard at once. Otherwise it checks the user id and password, posts them to Login, stores the
 * answer's text and opens the dashboard with that same text. openDashboard parses the text and
 * publishes the HLR lookup setting globally. It then starts the dashboard and finishes, so back
 * does not return here.
 */
package com.melvevia.ambikamultiservicesgeneral.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Dashboard_new;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilityConstantValue;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;

import java.util.HashMap;
import java.util.Map;


/**
 * The sign-in screen. A signed-in user goes straight on to the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    private TextInputLayout tilUserId, tilPassword;
    private TextInputEditText etUserId, etPassword;
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String storedLogin = UtilMethods.INSTANCE.getLoginPref(this);
        // The stored string must not be null, since isEmpty is called on it. Returning here skips
        // setContentView, so no view or field is set up on this path.
        if (!storedLogin.isEmpty()) {
            openDashboard(storedLogin);
            return;
        }
        setContentView(R.layout.activity_login);
        tilUserId = findViewById(R.id.til_userId);
        tilPassword = findViewById(R.id.til_password);
        etUserId = findViewById(R.id.et_userId);
        etPassword = findViewById(R.id.et_password);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Button btLogin = findViewById(R.id.bt_login);
        btLogin.setOnClickListener(v -> login());
    }

    private void login() {
        String userId = etUserId.getText().toString().trim();
        // The id is trimmed but the password is not, so any spaces in a password are sent as
        // typed.
        String password = etPassword.getText().toString();
        // Both errors are set before the check, so both empty fields are flagged at once. Setting
        // null clears an earlier error.
        tilUserId.setError(userId.isEmpty() ? getString(R.string.err_empty_field) : null);
        tilPassword.setError(password.isEmpty() ? getString(R.string.err_empty_field) : null);
        if (userId.isEmpty() || password.isEmpty()) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("userID", userId);
        request.put("password", password);
        loader.show();
        UtilMethods.INSTANCE.post(this, "Login", request, loader, new UtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                // The answer's toString form is saved, which is the same text openDashboard parses
                // now and on later launches.
                getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).edit()
                        .putString(ApplicationConstant.INSTANCE.LoginPref, object.toString()).apply();
                openDashboard(object.toString());
            }

            @Override
            public void onError(String msg) {
                UtilMethods.INSTANCE.Error(LoginActivity.this, msg);
            }
        });
    }

    private void openDashboard(String login) {
        // The text must parse to a LoginResponse that has a data object, or getData() returns null
        // and this line throws.
        UtilityConstantValue.INSTANCE.hlrLookupPref = new Gson().fromJson(login, LoginResponse.class).getData().getIsHLRLookup();
        startActivity(new Intent(this, Dashboard_new.class));
        finish();
    }
}
