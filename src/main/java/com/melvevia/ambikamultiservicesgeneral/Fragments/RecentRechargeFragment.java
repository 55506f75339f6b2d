/*
 * Shows the recent recharge list in a plain ListView built in code. Every resume posts a
 * RechargeReport request and replaces the list's adapter with rows built from the answer, so
 * returning to the screen always fetches again. Errors go to the shared error display.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's recent recharges and payments, newest first, as the server reports them.
 */
public class RecentRechargeFragment extends Fragment {
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code, so no layout resource is needed.
        list = new ListView(getActivity());
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilMethods.INSTANCE.post(getActivity(), "RechargeReport", UtilMethods.INSTANCE.request(getActivity()), null, new UtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                List<String> rows = new ArrayList<>();
                // The answer must be a JsonObject holding a rechargeReport array, and every entry
                // must carry operator, accountNo, amount and status. Rows keep the order in which
                // they are received.
                for (JsonElement element : ((JsonObject) object).getAsJsonArray("rechargeReport")) {
                    JsonObject recharge = element.getAsJsonObject();
                    // Each row has two lines. Operator X with account 12345, amount 100 and status
                    // Success gives "X  12345", then the rupiya string, a space and "100
                    // Success".
                    rows.add(recharge.get("operator").getAsString() + "  " + recharge.get("accountNo").getAsString()
                            + "\n" + getString(R.string.rupiya) + " " + recharge.get("amount").getAsString() + "  " + recharge.get("status").getAsString());
                }
                list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onError(String msg) {
                UtilMethods.INSTANCE.Error(getActivity(), msg);
            }
        });
    }
}
