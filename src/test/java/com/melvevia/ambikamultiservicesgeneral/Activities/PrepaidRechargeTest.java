/*
 * Drives the prepaid form of RechargeActivity, with fromId 1, under Robolectric. It covers
 * operator lookup by prefix or by the server, number and amount rules, and confirmed recharges
 * with their effect on the server's balance and on the history. It also covers the provider,
 * circle, plan and offer screens that hand values back. openPrepaid stores a login, opens the
 * activity and waits for the cached operator list before each test. Screens the form starts are
 * built from their started intents, and their result intents are returned through receiveResult,
 * so each round trip is run by hand.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Activities.NewBrowsePlan.ui.BrowsePlanScreen;
import com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.UI.ROffer;
import com.melvevia.ambikamultiservicesgeneral.Fragments.RecentRechargeFragment;
import com.melvevia.ambikamultiservicesgeneral.Fragments.RechargeTransactionFragment;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.ServerTest;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilityConstantValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeTest extends ServerTest {
    private RechargeActivity activity;
    private RechargeTransactionFragment form;

    @Before
    public void openPrepaid() throws IOException {
        storeLogin("1001", "retailer@123");
        activity = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("from", "Prepaid").putExtra("fromId", 1)).setup().get();
        UtilMethods.INSTANCE.NumberList(activity, null, 0);
        // The wait makes the cached operator list available before any test acts; the provider
        // screen shows coming soon without it.
        waitFor(() -> !UtilMethods.INSTANCE.getNumberList(activity).isEmpty());
        // Casts the first fragment; a different fragment order fails here with ClassCastException.
        form = (RechargeTransactionFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Looks the view up through form.getView() on every call, so it follows form when a test
     * reassigns it.
     */
    private TextView view(int id) {
        return form.getView().findViewById(id);
    }

    /** Types the number as a person does, so the prefix lookup sees its first four digits. */
    private void typeNumber(String number) {
        // The first edit holds exactly four digits. The number must be at least four characters
        // long, or substring throws.
        view(R.id.et_number).setText(number.substring(0, 4));
        view(R.id.et_number).append(number.substring(4));
    }

    /**
     * The first user in the server data, the retailer whose balance the recharges lower.
     */
    private JsonObject retailer() {
        return server.getData().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * Types the number as typeNumber does, sets the amount and clicks once, leaving any
     * confirmation dialog to the caller.
     */
    private void recharge(String number, String amount) {
        typeNumber(number);
        view(R.id.et_amt).setText(amount);
        view(R.id.bt_recharge).performClick();
    }

    /** Brings back this operator from the provider screen as it returns one. */
    private void chooseOperator(String name, String startWith, String minLength, String maxLength) {
        view(R.id.tv_operator).performClick();
        // Takes the intent that the click started and answers it with fixed limits: Min 10, Max
        // 5000 and selectedId 1. Only the name, the starting digits and the length bounds vary.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("selected", name)
                .putExtra("selectedId", 1).putExtra("Max", "5000").putExtra("Min", "10").putExtra("MinLength", minLength)
                .putExtra("MaxLength", maxLength).putExtra("AccountName", "Number").putExtra("AccountRemark", "").putExtra("Icon", "")
                .putExtra("startWith", startWith));
    }

    /**
     * Fails with ClassCastException unless an androidx AlertDialog is the newest dialog.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void prefixFillsTheOperatorAndRechargeLowersTheBalanceAndShowsInHistory() {
        // Prefix lookup names the operator. 100 taken from the starting 5000 leaves 4900 on the
        // server, and the app's cached balance catches up later, hence the poll. The number field
        // is then cleared.
        typeNumber("9876543210");
        assertEquals("Airtel", view(R.id.tv_operator).getText().toString());
        view(R.id.et_amt).setText("100");
        view(R.id.bt_recharge).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().startsWith("Recharge of 100.0 for 9876543210 is successful"));
        assertEquals(4900.0, retailer().getAsJsonObject("balance").get("balance").getAsDouble(), 0);
        waitFor(() -> UtilMethods.INSTANCE.getBalanceCheck(activity).contains("4900.0"));
        assertEquals("", view(R.id.et_number).getText().toString());

        // The next recharge, with no operator shown, asks for one.
        view(R.id.et_number).setText("9876500000");
        view(R.id.et_amt).setText("50");
        view(R.id.bt_recharge).performClick();
        assertEquals("Please Select the Operator.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals(1, server.getData().getAsJsonArray("transactions").size());

        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(" Recharge History ", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecentRechargeFragment history = null;
        // The loop keeps the last RecentRechargeFragment found, and that fragment's view is the
        // ListView itself.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecentRechargeFragment) {
                history = (RecentRechargeFragment) fragment;
            }
        }
        ListView list = (ListView) history.getView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Each row joins the operator and number on one line and the amount and status on the
        // next, with two spaces between the parts.
        assertEquals("Airtel  9876543210\nRs 100.0  Success", list.getAdapter().getItem(0));
    }

    @Test
    public void anAmountOverTheBalanceIsRefusedWithTheServersMessage() {
        // The balance is cut to 50, so 100 passes the form but the server refuses it. It shows one
        // message, records nothing, and the button is enabled again.
        retailer().getAsJsonObject("balance").addProperty("balance", 50.0);
        recharge("9876543210", "100");
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(Arrays.asList("Insufficient balance."), shownMessages());
        assertEquals(0, server.getData().getAsJsonArray("transactions").size());
        assertTrue(view(R.id.bt_recharge).isEnabled());
    }

    @Test
    public void anAmountOutsideTheOperatorsLimitsIsRefusedByTheForm() {
        // 6000 is above the 5000.0 ceiling named in the error, so the form refuses it and no
        // dialog appears.
        recharge("9876543210", "6000");
        assertEquals("Amount can't be more then 5000.0", ((TextInputLayout) form.getView().findViewById(R.id.txt_amt)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNumberBreakingThePrefixOrLengthRuleShowsTheFieldErrorAndSendsNothing() {
        // Five digits break the default length of 10. Then a ten-digit number starting with 5
        // breaks the default first-digit rule of 6 to 9.
        recharge("98765", "100");
        TextInputLayout number = form.getView().findViewById(R.id.txt_mobileNo);
        assertEquals("Mobile Number should be length of 10", number.getError().toString());
        view(R.id.et_number).setText("5876543210");
        view(R.id.bt_recharge).performClick();
        assertEquals("Mobile Number should start with 6,7,8,9", number.getError().toString());

        // A chosen operator's own rules replace the defaults. With a length of 8 to 12, 12345 is
        // too short. With startWith 2, 123456789 has a valid length of 9 but starts with 1.
        chooseOperator("Metro", "1", "8", "12");
        view(R.id.et_number).setText("12345");
        view(R.id.bt_recharge).performClick();
        assertEquals("Number should be length of 8 to 12", number.getError().toString());
        chooseOperator("Star", "2", "8", "12");
        view(R.id.et_number).setText("123456789");
        view(R.id.bt_recharge).performClick();
        assertEquals("Number should start with 2", number.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void beforeTheOperatorListIsCachedTheProviderScreenSaysComingSoon() {
        // commit finishes before the provider screen is built, so that screen finds no cached
        // list.
        activity.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).edit()
                .remove(ApplicationConstant.INSTANCE.numberListPref).commit();
        RechargeProviderActivity provider = Robolectric.buildActivity(RechargeProviderActivity.class,
                new Intent().putExtra("from", "Prepaid").putExtra("fromId", 1)).setup().get();
        assertEquals(View.VISIBLE, provider.findViewById(R.id.ll_coming_soon).getVisibility());
    }

    @Test
    public void theOperatorSearchFiltersTheGridAndTheChoiceComesBack() {
        // The grid starts with all 3 cached operators. The query JI leaves one, which comes back
        // as Jio, so the filter ignores case.
        view(R.id.tv_operator).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        RechargeProviderActivity provider = Robolectric.buildActivity(RechargeProviderActivity.class, pick).setup().get();
        shadowOf(provider.getMainLooper()).idle();
        RecyclerView grid = provider.findViewById(R.id.rc_select_provider);
        assertEquals(3, grid.getAdapter().getItemCount());
        SearchView search = (SearchView) ((Toolbar) provider.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("JI", false);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Measuring and laying out by hand make the grid bind its row, so a view holder exists to
        // click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing sets RESULT_OK on the provider, and its result intent is then passed back to
        // the form.
        assertEquals(Activity.RESULT_OK, shadowOf(provider).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(provider).getResultIntent());
        assertEquals("Jio", view(R.id.tv_operator).getText().toString());
    }

    @Test
    public void withoutACircleTheCircleIsChosenAndThenAPlanFillsTheAmount() {
        // The operator is chosen with no circle, so view plan first opens the circle list. Once a
        // circle comes back, the plan screen starts after a delay, and its second plan fills 719
        // and the description.
        chooseOperator("Airtel", "6,7,8,9", "10", "10");
        view(R.id.tv_viewPlan).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        SelectZoneOption zones = Robolectric.buildActivity(SelectZoneOption.class, circle).setup().get();
        ListView zoneList = (ListView) ((android.view.ViewGroup) zones.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Delhi NCR", zoneList.getAdapter().getItem(0));
        shadowOf(zoneList).performItemClick(0);
        shadowOf(activity).receiveResult(circle, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowsePlanScreen.class.getName(), plans.getComponent().getClassName());
        BrowsePlanScreen planScreen = Robolectric.buildActivity(BrowsePlanScreen.class, plans).setup().get();
        ListView planList = (ListView) ((android.view.ViewGroup) planScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, planList.getAdapter().getCount());
        shadowOf(planList).performItemClick(1);
        shadowOf(activity).receiveResult(plans, Activity.RESULT_OK, shadowOf(planScreen).getResultIntent());
        assertEquals("719", view(R.id.et_amt).getText().toString());
        assertEquals("1.5 GB/day, unlimited calls", view(R.id.tv_amtDesc).getText().toString());
    }

    @Test
    public void theBestOfferFillsTheAmount() {
        // Typed with typeNumber, so the operator is set before offers are asked for; the first
        // offer returns 155.
        typeNumber("9876543210");
        view(R.id.tv_offer).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent offers = shadowOf(activity).getNextStartedActivity();
        ROffer offerScreen = Robolectric.buildActivity(ROffer.class, offers).setup().get();
        ListView offerList = (ListView) ((android.view.ViewGroup) offerScreen.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(offerList).performItemClick(0);
        shadowOf(activity).receiveResult(offers, Activity.RESULT_OK, shadowOf(offerScreen).getResultIntent());
        assertEquals("155", view(R.id.et_amt).getText().toString());
    }

    @Test
    public void withHlrLookupOnTheServerNamesTheOperator() {
        // hlrLookupPref lives on a single shared enum instance, so the finally block turns it off
        // for tests that run later. A new activity is built after setting it, because the one from
        // openPrepaid was created without it. The operator name then arrives from the server,
        // hence the poll.
        UtilityConstantValue.INSTANCE.hlrLookupPref = true;
        try {
            activity = Robolectric.buildActivity(RechargeActivity.class,
                    new Intent().putExtra("from", "Prepaid").putExtra("fromId", 1)).setup().get();
            form = (RechargeTransactionFragment) activity.getSupportFragmentManager().getFragments().get(0);
            typeNumber("9812345678");
            waitFor(() -> view(R.id.tv_operator).getText().toString().equals("Jio"));
        } finally {
            UtilityConstantValue.INSTANCE.hlrLookupPref = false;
        }
    }
}
