/*
 * Builds its screen in code: one text line per extra, then an Upgrade button. Each tap posts
 * UpgradePackage with the shared request map plus the uid. Nothing disables the button, so
 * repeated taps send repeated requests.
 */
package com.melvevia.ambikamultiservicesgeneral.UpgradePacakge.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.util.Map;

/**
 * Shows whose package is upgraded ("BENE_NAME", "BENE_MOBILE") and posts the upgrade for "UID".
 * Success shows the server's message and finishes with RESULT_OK; a refusal shows it and stays.
 */
public class UpgradePackage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String extra : new String[]{"BENE_NAME", "BENE_MOBILE"}) {
            TextView text = new TextView(this);
            // A missing extra gives null, which TextView shows as empty text.
            text.setText(getIntent().getStringExtra(extra));
            layout.addView(text);
        }
        Button upgrade = new Button(this);
        upgrade.setText("Upgrade");
        upgrade.setOnClickListener(v -> upgrade());
        layout.addView(upgrade);
        setContentView(layout);
    }

    private void upgrade() {
        // A fresh map is built on each tap, so the uid is added anew every time.
        Map<String, Object> request = UtilMethods.INSTANCE.request(this);
        // The extra key is "UID", but the request key is lowercase "uid".
        request.put("uid", getIntent().getStringExtra("UID"));
        UtilMethods.INSTANCE.post(this, "UpgradePackage", request, null, new UtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                // The success answer must carry a msg string. It is toasted before the result is
                // set and the screen closes.
                Toast.makeText(UpgradePackage.this, ((JsonObject) object).get("msg").getAsString(), Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String msg) {
                UtilMethods.INSTANCE.Error(UpgradePackage.this, msg);
            }
        });
    }
}
