/*
 * Parses the "response" extra, a JSON array of plan objects, once with Gson. The parsed array
 * serves both for building rows and for answering the click, so the row position and the array
 * index always match.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.NewBrowsePlan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the plans in the "response" extra and returns the chosen one's "amount" and "desc".
 */
public class BrowsePlanScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra makes Gson return null here, and the size call in the loop then throws.
        JsonArray plans = new Gson().fromJson(getIntent().getStringExtra("response"), JsonArray.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            JsonObject plan = plans.get(i).getAsJsonObject();
            // Each plan object needs amount, validity and desc keys. A missing key makes get
            // return null, and the getAsString call then throws.
            rows.add(getString(R.string.rupiya) + " " + plan.get("amount").getAsString() + "  " + plan.get("validity").getAsString()
                    + "\n" + plan.get("desc").getAsString());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            JsonObject plan = plans.get(position).getAsJsonObject();
            // The result keys here are lowercase amount and desc, unlike the Amount key that the
            // DTH screens return.
            setResult(RESULT_OK, new Intent().putExtra("amount", plan.get("amount").getAsString()).putExtra("desc", plan.get("desc").getAsString()));
            finish();
        });
        setContentView(list);
    }
}
