/*
 * Takes the whole RofferResponse from the "response" extra and shows one row per offer, with its
 * amount and description. Rows are built in offer order, so the clicked position indexes straight
 * into the offers list before the screen closes.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.dto.RofferResponse;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a number's R-offers and returns the chosen one's "rOffer_Amount" and "rOffer_desc".
 */
public class ROffer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra, or a response with no offers list, throws NullPointerException here or
        // in the loop before any view is set.
        List<RofferResponse.Offer> offers = ((RofferResponse) getIntent().getSerializableExtra("response")).getOffers();
        List<String> rows = new ArrayList<>();
        for (RofferResponse.Offer offer : offers) {
            rows.add(getString(R.string.rupiya) + " " + offer.getAmount() + "\n" + offer.getDesc());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("rOffer_Amount", offers.get(position).getAmount()).putExtra("rOffer_desc", offers.get(position).getDesc()));
            finish();
        });
        setContentView(list);
    }
}
