/*
 * Builds its layout in code: one TextView holds the subscriber details, and one button offers a
 * recharge for the monthly amount. It expects a Serializable "response" extra and a "title" extra
 * from the launching screen. It reports back through setResult only when the button is pressed.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.dto.DTHInfoResponse;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.io.Serializable;

/**
 * Shows a DTH subscriber's details, in either form of the "response" extra, and returns the
 * monthly recharge as "Amount".
 */
public class DthConsumerInfoScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable response = getIntent().getSerializableExtra("response");
        // Anything that is not a DataPA is cast to Data and its first record is used. A Data with
        // an empty record list, or a missing extra, therefore throws here before any view is set.
        DTHInfoResponse.Record info = response instanceof DTHInfoResponse.DataPA
                ? ((DTHInfoResponse.DataPA) response).getData()
                : ((DTHInfoResponse.Data) response).getRecords().get(0);
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(40, 40, 40, 40);
        TextView details = new TextView(this);
        details.setText(getIntent().getStringExtra("title") + "\n\nName : " + info.getCustomerName()
                + "\nPlan : " + info.getPlanName()
                + "\nBalance : " + getString(R.string.rupiya) + " " + info.getBalance()
                + "\nMonthly Recharge : " + getString(R.string.rupiya) + " " + info.getMonthlyRecharge()
                + "\nNext Recharge Date : " + info.getNextRechargeDate()
                + "\nStatus : " + info.getStatus());
        view.addView(details);
        Button recharge = new Button(this);
        recharge.setText("Recharge " + getString(R.string.rupiya) + " " + info.getMonthlyRecharge());
        recharge.setOnClickListener(v -> {
            // The amount goes back as the same String the server gave, without parsing, and finish
            // closes the screen right after the result is set.
            setResult(RESULT_OK, new Intent().putExtra("Amount", info.getMonthlyRecharge()));
            finish();
        });
        view.addView(recharge);
        setContentView(view);
    }
}
