/*
 * Reads the plan list from whichever extra is present and turns each plan into one text row in a
 * ListView built in code. The rows and plans lists share indices, so the clicked position picks
 * the matching plan. That plan is then returned, and the screen closes.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the DTH plans in whichever form it was given ("response", "responseRP" or "responsePA")
 * and returns the chosen one's "Amount" and "desc".
 */
public class DthPlanInfoActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<DthPlanInfoResponse.Record> plans;
        // Extras are checked in this order: responseRP, then responsePA, then response, and the
        // first one present wins. Only the responseRP form is a wrapper, with its plans inside its
        // response list.
        if (getIntent().hasExtra("responseRP")) {
            plans = ((DthPlanInfoResponse.DataRP) getIntent().getSerializableExtra("responseRP")).getResponse();
        } else if (getIntent().hasExtra("responsePA")) {
            // The PA and plain forms arrive as bare lists of records, so they are cast directly,
            // which is why unchecked warnings are suppressed. If no extra was given, plans is null
            // and the loop below throws.
            plans = (List<DthPlanInfoResponse.Record>) getIntent().getSerializableExtra("responsePA");
        } else {
            plans = (List<DthPlanInfoResponse.Record>) getIntent().getSerializableExtra("response");
        }
        List<String> rows = new ArrayList<>();
        for (DthPlanInfoResponse.Record plan : plans) {
            rows.add(getString(R.string.rupiya) + " " + plan.getAmount() + "  " + plan.getValidity() + "\n" + plan.getDesc());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("Amount", plans.get(position).getAmount()).putExtra("desc", plans.get(position).getDesc()));
            finish();
        });
        setContentView(list);
    }
}
