/*
 * Shows a two-column grid of providers taken from a cached operator list, lets the user search
 * them by name, and passes a chosen provider either back to the caller or on to a recharge or
 * subscription screen. onCreate reads the intent extras and fills operatorArray once from shared
 * preferences; the adapter and the search filter both work from that list. ItemClick is the public
 * entry point that takes the selected operator's fields. For BBPS operators that don't allow
 * partial payment, it first runs an onboarding call and continues only in that call's success
 * callback.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.NumberListResponse;
import com.melvevia.ambikamultiservicesgeneral.DTH.Activity.DTHSubscriptionActivity;
import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.SelectProviderAdapter;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;

import java.util.ArrayList;

public class RechargeProviderActivity extends AppCompatActivity {
    RecyclerView rcSelectProvider;

    SelectProviderAdapter mAdapter;
    Intent clickIntent;

    LinearLayout llComingSoon;
    NumberListResponse NumberList = new NumberListResponse();

    /**
     * Holds every provider matching fromId; searching builds filtered copies and never changes
     * this list.
     */
    ArrayList<OperatorList> operatorArray = new ArrayList<>();
    /**
     * The "dth" default is overwritten in getId by the launching intent's "from" extra.
     */
    String from = "dth";
    /**
     * Used twice: as the opType filter (converted to text) and to pick the destination screen,
     * where 35 and 36 go to the subscription screen.
     */
    int fromId;
    private static String LOG_TAG = "EXAMPLE";
    /**
     * When true, the screen works as a picker that returns the choice to its caller instead of
     * opening a new screen.
     */
    private boolean fromPhoneRecharge;

    private String forWhat = "BBPS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_provider);
        // Must run after setContentView, because the findViewById lookups need the inflated
        // layout.
        getId();
    }

    private void getId() {
        rcSelectProvider = findViewById(R.id.rc_select_provider);
        llComingSoon = findViewById(R.id.ll_coming_soon);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Select Provider");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Defaults to false, so a caller that omits this extra gets the navigation behaviour.
        fromPhoneRecharge = getIntent().getBooleanExtra("fromPhoneRecharge", false);
        // getExtras() is used without a check, so the launching intent must carry extras.
        from = getIntent().getExtras().getString("from");
        fromId = getIntent().getExtras().getInt("fromId");
        Log.e("from", from);
        // The id is compared as text, e.g. fromId 35 becomes "35" and only operators whose opType
        // equals "35" are kept.
        getOperator(fromId + "");
        // operatorArray is never null here; when it is empty the adapter is never created and
        // mAdapter stays null.
        if (operatorArray != null && operatorArray.size() > 0) {
            llComingSoon.setVisibility(View.GONE);
            mAdapter = new SelectProviderAdapter(operatorArray, this);
            rcSelectProvider.setLayoutManager(new GridLayoutManager(this, 2));
            rcSelectProvider.setItemAnimator(new DefaultItemAnimator());
            rcSelectProvider.setAdapter(mAdapter);
        } else {
            llComingSoon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the operator list cached in shared preferences under numberListPref and keeps only
     * operators whose opType string equals the given type, appending to operatorArray in cache
     * order. Before the list is cached, none is added, so the screen shows coming soon.
     */
    private void getOperator(String type) {
        SharedPreferences sp = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        // Falls back to an empty string when no list has been cached; Gson returns null for empty
        // input, which the next check handles.
        String NumberListStr = sp.getString(ApplicationConstant.INSTANCE.numberListPref, "");

        NumberList = new Gson().fromJson(NumberListStr, NumberListResponse.class);
        if (NumberList == null)
            return;
        // Once a list is cached, its data and operators are assumed to be present.
        for (OperatorList operator : NumberList.getData().getOperators()) {
            // The match is exact and case-sensitive, and each operator needs a non-null opType.
            if (operator.getOpType().equals(type)) {
                // Appends without clearing, which is correct only because getId calls this once
                // per screen.
                operatorArray.add(operator);
            }
        }
    }

    /**
     * isPartial and BBPS are boxed but unboxed in the first test, so callers must pass non-null
     * values.
     */
    public void ItemClick(String name, int selectedId, String max, String min, String length, Boolean isPartial, Boolean BBPS, String accountName, String accountRemark, String icon, Boolean isBilling, String startWith, boolean isAccountNumeric, String lengthMax, OperatorList operatorList) {
        // For example, BBPS true with isPartial false goes through onboarding first, while BBPS
        // true with isPartial true, or BBPS false, goes straight to rechargeScreen.
        if (BBPS && !isPartial) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                final CustomLoader loader = new CustomLoader(this, android.R.style.Theme_Translucent);
                loader.show();
                // The loader cannot be dismissed by the user while the onboarding request runs.
                loader.setCancelable(false);
                try {
                    // Passes the operator id as text; rechargeScreen runs only from onSucess, so
                    // when onboarding does not succeed the user stays on this screen.
                    UtilMethods.INSTANCE.CallOnboarding(this, "", loader, String.valueOf(selectedId), new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object response) {
                            rechargeScreen(name, selectedId, max, min, length, isPartial, BBPS, accountName, accountRemark, icon, isBilling, startWith, isAccountNumeric, lengthMax, operatorList);
                        }
                    });
                } catch (Exception ex) {
                    UtilMethods.INSTANCE.displayingOnFailuireMessage(this, ex.getMessage());
                }
            } else {
                // Without a network, only the error is shown and nothing is opened.
                UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
            }

        } else {
            rechargeScreen(name, selectedId, max, min, length, isPartial, BBPS, accountName, accountRemark, icon, isBilling, startWith, isAccountNumeric, lengthMax, operatorList);
        }
    }

    private void rechargeScreen(String name, int selectedId, String max, String min, String length, Boolean isPartial, Boolean BBPS, String accountName, String accountRemark, String icon, Boolean isBilling, String startWith, boolean isAccountNumeric, String lengthMax, OperatorList operatorList) {
        // Picker mode sends the fields back as the result and closes; its key names differ from
        // the navigation branches ("MinLength"/"MaxLength" and lower-case "startWith" instead of
        // "Length", "lengthMax" and "StartWith"), and it sends no operatorList.
        if (fromPhoneRecharge) {
            Intent intent = new Intent();
            intent.putExtra("selected", name);
            intent.putExtra("selectedId", selectedId);
            intent.putExtra("Max", max);
            intent.putExtra("Min", min);
            intent.putExtra("from", from);
            intent.putExtra("fromId", fromId);
            intent.putExtra("MinLength", length);
            intent.putExtra("MaxLength", lengthMax);
            intent.putExtra("isAccountNumeric", isAccountNumeric);
            intent.putExtra("IsPartial", isPartial);
            intent.putExtra("BBPS", BBPS);
            intent.putExtra("AccountName", accountName);
            intent.putExtra("AccountRemark", accountRemark);
            intent.putExtra("Icon", icon);
            intent.putExtra("isBilling", isBilling);
            intent.putExtra("startWith", startWith);
            setResult(AppCompatActivity.RESULT_OK, intent);
            finish();
        } else {
            // Types 35 and 36 open the subscription screen, which is not sent the operatorList
            // object; this screen is not finished, so Back returns here.
            if (fromId == 35 || fromId == 36) {
                clickIntent = new Intent(this, DTHSubscriptionActivity.class);
                clickIntent.putExtra("selected", name);
                clickIntent.putExtra("selectedId", selectedId);
                clickIntent.putExtra("Max", max);
                clickIntent.putExtra("Min", min);
                clickIntent.putExtra("from", from);
                clickIntent.putExtra("fromId", fromId);
                clickIntent.putExtra("Length", length);
                clickIntent.putExtra("IsPartial", isPartial);
                clickIntent.putExtra("BBPS", BBPS);
                clickIntent.putExtra("AccountName", accountName);
                clickIntent.putExtra("AccountRemark", accountRemark);
                clickIntent.putExtra("Icon", icon);
                clickIntent.putExtra("isBilling", isBilling);
                clickIntent.putExtra("StartWith", startWith);
                clickIntent.putExtra("lengthMax", lengthMax);
                clickIntent.putExtra("isAccountNumeric", isAccountNumeric);
                startActivity(clickIntent);

            } else {
                // Every other type opens the recharge screen, which is the only destination that
                // also gets the full operator object.
                clickIntent = new Intent(this, RechargeActivity.class);
                clickIntent.putExtra("selected", name);
                clickIntent.putExtra("selectedId", selectedId);
                clickIntent.putExtra("Max", max);
                clickIntent.putExtra("Min", min);
                clickIntent.putExtra("from", from);
                clickIntent.putExtra("fromId", fromId);
                clickIntent.putExtra("Length", length);
                clickIntent.putExtra("IsPartial", isPartial);
                clickIntent.putExtra("BBPS", BBPS);
                clickIntent.putExtra("AccountName", accountName);
                clickIntent.putExtra("AccountRemark", accountRemark);
                clickIntent.putExtra("Icon", icon);
                clickIntent.putExtra("isBilling", isBilling);
                clickIntent.putExtra("StartWith", startWith);
                clickIntent.putExtra("lengthMax", lengthMax);
                clickIntent.putExtra("isAccountNumeric", isAccountNumeric);
                clickIntent.putExtra("operatorList", operatorList);
                startActivity(clickIntent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The search box is the action view of the action_search item in menu_search.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e("query", query);
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e("query", newText);

                // Both sides are lower-cased, so the match is a case-insensitive substring: typing
                // "TEL" keeps "Alpha Telecom", and empty text keeps every operator, which restores
                // the full list.
                newText = newText.toLowerCase();
                ArrayList<OperatorList> services = new ArrayList<>();
                for (OperatorList operator : operatorArray) {
                    if (operator.getName().toLowerCase().contains(newText)) {
                        services.add(operator);
                    }
                }
                // The adapter is only created when there are operators to show
                if (mAdapter != null) {
                    mAdapter.filter(services);
                }

                // Returns true to mark the text change as handled.
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This screen handles no menu items itself, so every selection is passed to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
