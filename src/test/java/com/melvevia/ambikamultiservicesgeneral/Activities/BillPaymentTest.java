/*
 * Drives RechargeActivity through bill fetch, bill payment and DTH flows under Robolectric,
 * against the server whose JSON data each test reads and sometimes edits before acting. open
 * stores a login, picks the operator by oid from the server's operators array and launches the
 * activity with it. view and field then look up widgets in the first fragment's view. A typical
 * test types into the form, clicks the recharge button and presses the confirmation dialog's
 * positive button through confirm. It then waits for a SweetAlertDialog or a server change and
 * checks the form and the server's balance and transactions.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthCustomerInfo.ui.DthConsumerInfoScreen;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthPlan.UI.DthPlanInfoActivity;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.ServerTest;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest extends ServerTest {
    /**
     * Set by open and used by the tests for strings, system services and started activities.
     */
    private RechargeActivity activity;
    /**
     * Root view of the first fragment; every widget lookup goes through it, so it can only be
     * taken after the activity is set up.
     */
    private View form;

    /**
     * The login must be stored before the activity is built. The loop does not stop at a match, so
     * the last operator with that oid wins. An oid with no match leaves operator null, and the
     * activity gets a null operatorList extra.
     */
    private void open(String from, int fromId, String oid) throws IOException {
        storeLogin("1001", "retailer@123");
        OperatorList operator = null;
        for (JsonElement element : server.getData().getAsJsonArray("operators")) {
            if (element.getAsJsonObject().get("oid").getAsString().equals(oid)) {
                operator = new Gson().fromJson(element, OperatorList.class);
            }
        }
        // setup() takes the activity through create, start and resume, so its fragment exists by
        // the next line.
        activity = Robolectric.buildActivity(RechargeActivity.class, new Intent().putExtra("from", from)
                .putExtra("fromId", fromId).putExtra("operatorList", operator)).setup().get();
        // Assumes the form is the first fragment the manager holds.
        form = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // Runs the tasks queued on the main looper during setup, so the work they post is done
        // before the tests read the form.
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Both helpers do the same lookup. The declared return type only picks the cast, so an id of
     * the wrong widget type fails here with ClassCastException.
     */
    private TextView view(int id) {
        return form.findViewById(id);
    }

    private TextInputLayout field(int id) {
        return form.findViewById(id);
    }

    /**
     * Works only when the newest dialog is an androidx AlertDialog. If a SweetAlertDialog came
     * last the cast fails, and if no dialog was shown the getButton call throws
     * NullPointerException.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads element 0 of transactions; the tests that use it make a single payment, so that
     * element is the payment just sent.
     */
    private JsonObject lastTransaction() {
        return server.getData().getAsJsonArray("transactions").get(0).getAsJsonObject();
    }

    /**
     * Only fits screens whose content frame holds a ListView as its first child, as the DTH plan
     * screen does.
     */
    private static ListView list(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Operator 31 with fromId 5 is a bill the app fetches before it can be paid: the first click
     * of the recharge button fetches, and the second pays. 3550.0 is the starting balance less the
     * fetched 1450.00, that is 5000 − 1450, the same 5000 the prepaid tests lower to 4900.
     */
    @Test
    public void aFetchedBillFillsTheBillBoxAndPayingItLowersTheBalance() throws IOException {
        open("electricity", 5, "31");
        // The option field becomes visible only after a delay, so the test polls instead of
        // checking straight after open.
        waitFor(() -> field(R.id.til_option1).getVisibility() == View.VISIBLE);
        assertEquals("Billing Unit", field(R.id.til_option1).getHint().toString());
        assertEquals(View.GONE, field(R.id.til_option2).getVisibility());
        assertEquals("Fetch Bill", view(R.id.bt_recharge).getText().toString());

        view(R.id.et_number).setText("12345678");
        view(R.id.et_option1).setText("1001");
        view(R.id.bt_recharge).performClick();
        // A non-empty consumer name marks the end of the fetch.
        waitFor(() -> view(R.id.consumerName).getText().length() > 0);
        assertEquals("Mohan Lal", view(R.id.consumerName).getText().toString());
        assertEquals("1450.00", view(R.id.et_amt).getText().toString());
        // After a fetch the amount is locked to the bill's figure, so the payment uses exactly
        // that amount.
        assertFalse(view(R.id.et_amt).isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.amountCardView).getVisibility());

        // With the bill fetched, the same button now pays, so this click leads to the confirmation
        // dialog.
        view(R.id.et_customerNo).setText("9876543210");
        view(R.id.bt_recharge).performClick();
        // There is no wait first: the confirmation dialog must already be the newest dialog when
        // the click returns.
        confirm();
        // The SweetAlertDialog is the payment's answer, so the balance and transaction are read
        // from the server only after it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(3550.0, server.getData().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("balance").get("balance").getAsDouble(), 0);
        assertEquals("BR7781", lastTransaction().get("refID").getAsString());
    }

    /**
     * Number 87654321 has no bill in the server data. The fetch ends with the server's message in
     * the error view, the amount card stays hidden and the button keeps its fetch label.
     */
    @Test
    public void anUnknownAccountShowsTheServersErrorAndKeepsThePayStepClosed() throws IOException {
        open("electricity", 5, "31");
        waitFor(() -> field(R.id.til_option1).getVisibility() == View.VISIBLE);
        view(R.id.et_number).setText("87654321");
        view(R.id.et_option1).setText("1001");
        view(R.id.bt_recharge).performClick();
        waitFor(() -> form.findViewById(R.id.errorMsgBilldetail).getVisibility() == View.VISIBLE);
        assertEquals("No bill found for 87654321.", view(R.id.errorMsgBilldetail).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.amountCardView).getVisibility());
        assertEquals("Fetch Bill", view(R.id.bt_recharge).getText().toString());
    }

    /**
     * Both refusals happen in the form. The empty number sets the number field's error, and a
     * filled number with amount 50 sets the amount error with a floor of 100.0. No dialog appears
     * and the server records no transaction.
     */
    @Test
    public void anEmptyNumberOrAnAmountOutsideTheLimitsIsRefusedBeforeAnythingIsSent() throws IOException {
        open("dth", 3, "22");
        // Clicked with nothing typed, so the empty-field check on the number fails first.
        view(R.id.bt_recharge).performClick();
        assertEquals(activity.getString(R.string.err_empty_field), field(R.id.txt_mobileNo).getError().toString());
        view(R.id.et_number).setText("01234567890");
        view(R.id.et_amt).setText("50");
        view(R.id.bt_recharge).performClick();
        assertEquals("Amount can't be less then 100.0", field(R.id.txt_amt).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.getData().getAsJsonArray("transactions").size());
    }

    @Test
    public void aPaymentRefusedForWantOfBalanceShowsTheServersMessageOnce() throws IOException {
        // The balance is set to 50 before open, so a 350 payment passes the form but the server
        // refuses it.
        server.getData().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("balance").addProperty("balance", 50.0);
        open("dth", 3, "21");
        view(R.id.et_number).setText("1234567890");
        view(R.id.et_amt).setText("350");
        view(R.id.bt_recharge).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Exactly one entry in the list shows that the refusal is reported only once.
        assertEquals(Arrays.asList("Insufficient balance."), shownMessages());
        // The button is enabled again once the refusal comes back, so another attempt can be made.
        assertTrue(view(R.id.bt_recharge).isEnabled());
    }

    @Test
    public void aPaymentConfirmedWithoutANetworkIsNotSentAndTheButtonWorksAgain() throws IOException {
        open("dth", 3, "21");
        view(R.id.et_number).setText("1234567890");
        view(R.id.et_amt).setText("350");
        view(R.id.bt_recharge).performClick();
        // The network goes away after the first click but before confirm, so the connectivity
        // check is the one made when the payment is confirmed.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        confirm();
        // Idling runs whatever confirm queued; nothing is polled because no request should be
        // made.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(view(R.id.bt_recharge).isEnabled());
        assertEquals(0, server.getData().getAsJsonArray("transactions").size());
    }

    /**
     * Clicking view plan starts the plan screen. The test builds that screen from the very intent
     * that was started, picks a row and hands the screen's result back through receiveResult, the
     * way the activity receives it on return.
     */
    @Test
    public void aDthPlanFromThePlanListFillsTheAmount() throws IOException {
        open("dth", 3, "21");
        view(R.id.tv_viewPlan).performClick();
        // The plan screen is started after a delay, so the test polls before taking the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent plans = shadowOf(activity).getNextStartedActivity();
        DthPlanInfoActivity planScreen = Robolectric.buildActivity(DthPlanInfoActivity.class, plans).setup().get();
        // Position 1 is the second plan; its price of 350 and its name fill the amount and its
        // description.
        shadowOf(list(planScreen)).performItemClick(1);
        shadowOf(activity).receiveResult(plans, Activity.RESULT_OK, shadowOf(planScreen).getResultIntent());
        assertEquals("350", view(R.id.et_amt).getText().toString());
        assertEquals("Family Sports", view(R.id.tv_amtDesc).getText().toString());
    }

    /**
     * For DTH the offer link reads DTH Info, and the number must be typed before it is clicked.
     * The info screen's button returns 350 as the amount. Heavy refresh then sends the typed
     * number and answers with a SweetAlertDialog.
     */
    @Test
    public void dthInfoShowsTheSubscribersDetailsAndHeavyRefreshItsAnswer() throws IOException {
        open("dth", 3, "21");
        view(R.id.et_number).setText("1234567890");
        assertEquals("DTH Info", view(R.id.tv_offer).getText().toString());
        view(R.id.tv_offer).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent info = shadowOf(activity).getNextStartedActivity();
        DthConsumerInfoScreen infoScreen = Robolectric.buildActivity(DthConsumerInfoScreen.class, info).setup().get();
        // Children are taken by position: index 0 is the details text and index 1 is the button
        // that returns an amount.
        LinearLayout details = (LinearLayout) ((ViewGroup) infoScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) details.getChildAt(0)).getText().toString().contains("Name : Suresh Yadav"));
        ((Button) details.getChildAt(1)).performClick();
        shadowOf(activity).receiveResult(info, Activity.RESULT_OK, shadowOf(infoScreen).getResultIntent());
        assertEquals("350", view(R.id.et_amt).getText().toString());

        view(R.id.heavyRefresh).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().startsWith("Heavy refresh sent for 1234567890"));
    }

    @Test
    public void realApiShowsTheCommissionsAndSendsARealPayment() throws IOException {
        open("dth", 3, "21");
        // The switch labels are filled in once the commissions arrive; a label starting with Real
        // marks that they have.
        waitFor(() -> view(R.id.realApiSwitch).getText().toString().startsWith("Real "));
        // The two routes show their commission differently: a percentage for Lapu and a rupee
        // amount for Real.
        assertEquals("Lapu\n3.00 % (COM)", view(R.id.lapuSwitch).getText().toString());
        assertEquals("Real Rs 5.00 (COM)", view(R.id.realApiSwitch).getText().toString());
        // Selects the Real route before the payment is made.
        view(R.id.realApiSwitch).performClick();
        view(R.id.et_number).setText("1234567890");
        view(R.id.et_amt).setText("350");
        view(R.id.bt_recharge).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        // Polling the server's transaction count, rather than a dialog, confirms that the request
        // arrived.
        waitFor(() -> server.getData().getAsJsonArray("transactions").size() == 1);
        assertEquals("1234567890", lastTransaction().get("accountNo").getAsString());
    }

    /**
     * A gas operator in this flow is not paid straight away. Clicking it starts no screen at
     * first, and RechargeActivity opens with that operator only after a delayed step. The operator
     * list is loaded through NumberList and waited on first, because the provider screen is built
     * from it; any activity serves as the context.
     */
    @Test
    public void aBbpsOperatorWithoutPartialPaymentIsOnboardedBeforeItsPaymentScreen() throws IOException {
        storeLogin("1001", "retailer@123");
        AppUserListActivity any = Robolectric.setupActivity(AppUserListActivity.class);
        UtilMethods.INSTANCE.NumberList(any, null, 0);
        waitFor(() -> !UtilMethods.INSTANCE.getNumberList(any).isEmpty());
        RechargeProviderActivity provider = Robolectric.buildActivity(RechargeProviderActivity.class,
                new Intent().putExtra("from", "gas").putExtra("fromId", 6)).setup().get();
        RecyclerView grid = provider.findViewById(R.id.rc_select_provider);
        // Measuring and laying out the grid by hand makes it bind its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Nothing starts synchronously: the payment screen opens only after the onboarding step
        // completes.
        assertNull(shadowOf(provider).peekNextStartedActivity());
        waitFor(() -> shadowOf(provider).peekNextStartedActivity() != null);
        Intent payment = shadowOf(provider).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("Metro Gas", ((OperatorList) payment.getSerializableExtra("operatorList")).getName());
    }
}
