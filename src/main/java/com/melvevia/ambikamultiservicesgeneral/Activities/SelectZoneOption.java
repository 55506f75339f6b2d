/*
 * Parses the number list returned by UtilMethods with Gson into a NumberListResponse and shows one
 * row per circle name. The names and circles lists share indices, so a tap returns the circle at
 * that position and closes the screen.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.CircleList;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.NumberListResponse;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the circles of the stored number list and returns the chosen one as "selectedCircleId".
 */
public class SelectZoneOption extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the parsed response has no data, or data has no circle list, this chain throws
        // NullPointerException.
        List<CircleList> circles = new Gson().fromJson(UtilMethods.INSTANCE.getNumberList(this), NumberListResponse.class).getData().getCirlces();
        List<String> names = new ArrayList<>();
        for (CircleList circle : circles) {
            names.add(circle.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The id goes back as the String held in CircleList, not parsed into a number.
            setResult(RESULT_OK, new Intent().putExtra("selectedCircleId", circles.get(position).getId()));
            finish();
        });
        setContentView(list);
    }
}
