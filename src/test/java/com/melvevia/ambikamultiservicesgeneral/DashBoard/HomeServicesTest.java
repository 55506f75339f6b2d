/*
 * Robolectric tests for the service tiles on the dashboard's home screen. Each test stores a
 * login, builds Dashboard_new and waits until its service tabs and number list have loaded. It
 * then taps a tile inside one of the view pager's pages and checks the resulting activity intent,
 * dialog or toast. The shared dashboard field is set by show and read by every helper, so open or
 * show must run before any tap. Edits to server.getData() made before open change what the
 * dashboard receives.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeProviderActivity;
import com.melvevia.ambikamultiservicesgeneral.DMRNEW.ui.DMRLoginActivity;
import com.melvevia.ambikamultiservicesgeneral.DMTWithPipe.ui.DMRLoginNew;
import com.melvevia.ambikamultiservicesgeneral.Dashboard_new;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.ServerTest;
import com.melvevia.ambikamultiservicesgeneral.UpgradePacakge.ui.UpgradePackage;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import org.egram.aepslib.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest extends ServerTest {
    /**
     * Points at the activity currently under test. A recreate builds a new activity, so show has
     * to run again to repoint this field.
     */
    private Dashboard_new dashboard;

    /**
     * setup() takes the activity through create, start and resume before show waits for the data
     * it loads.
     */
    private ActivityController<Dashboard_new> open() throws IOException {
        storeLogin("1001", "retailer@123");
        ActivityController<Dashboard_new> controller = Robolectric.buildActivity(Dashboard_new.class).setup();
        show(controller);
        return controller;
    }

    private void show(ActivityController<Dashboard_new> controller) {
        dashboard = controller.get();
        // Both conditions are polled because tiles only exist once tabs are populated. Taps made
        // before the data arrives would reach empty or missing pages.
        waitFor(() -> ((TabLayout) dashboard.findViewById(R.id.tabLayout_services)).getTabCount() > 0
                && !UtilMethods.INSTANCE.getNumberList(dashboard).isEmpty());
    }

    private HomeFragment home() {
        // The home fragment is whichever fragment currently occupies R.id.frame.
        return (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private Fragment page(int tab) {
        // Returns the adapter's fragment for the tab index. The upgrade test compares these
        // objects by identity to detect that the tabs were rebuilt.
        return ((HomeFragment.DashBoardServiceViewPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                dashboard.findViewById(R.id.content_view_pager)).getAdapter()).getItem(tab);
    }

    /** Taps the tile at this position of this service tab. */
    private void tapTile(int tab, int position) {
        RecyclerView tiles = page(tab).getView().findViewById(R.id.recycler_view);
        // RecyclerView binds no holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null. The 1000 by 2000 bounds leave room
        // for positions up to at least 5.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main looper, such as dialogs and activity starts,
        // before the caller asserts.
        shadowOf(dashboard.getMainLooper()).idle();
    }

    private JsonArray retailerServices() {
        // This is the service list under key "3" of roleServices. The pipe money-transfer test
        // switches on its entry at index 7 to change what tile 1,1 does for the retailer.
        return server.getData().getAsJsonObject("roleServices").getAsJsonArray("3");
    }

    private static String errorText() {
        // Throws ClassCastException if the latest dialog is not a SweetAlertDialog, which is why
        // asynchronous callers first wait for that type.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    @Test
    public void anActiveTileOpensItsScreenAndOneWithoutAnActiveOperatorIsNotAuthorized() throws IOException {
        open();
        // Tab 0 position 1 is an active tile. The started intent names RechargeProviderActivity
        // with the "from" extra "Postpaid".
        tapTile(0, 1);
        Intent postpaid = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RechargeProviderActivity.class.getName(), postpaid.getComponent().getClassName());
        assertEquals("Postpaid", postpaid.getStringExtra("from"));
        // Tab 0 position 5 has no active operator, so no screen opens and the NotAuthorized string
        // appears instead.
        tapTile(0, 5);
        assertEquals(dashboard.getString(R.string.NotAuthorized), errorText());
    }

    @Test
    public void afterTheDashboardIsRecreatedATileStillOpensItsScreen() throws IOException {
        ActivityController<Dashboard_new> controller = open();
        // The second turn comes while the first recreated dashboard's answers are on their way.
        controller.recreate();
        // The recreate returns the controller with a fresh activity, which show then waits on
        // before the tile is tapped.
        show(controller.recreate());
        tapTile(0, 1);
        assertEquals(RechargeProviderActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceGridAdapterHoldsItsOpTypesInOneGrid() {
        List<AssignedOpType> opTypes = Arrays.asList(new AssignedOpType(1, "Prepaid", true, true, 1, "Recharge"),
                new AssignedOpType(2, "Postpaid", true, true, 1, "Recharge"), new AssignedOpType(3, "DTH", true, true, 1, "Recharge"));
        // Three op types sharing the "Recharge" group produce an item count of 1: the adapter
        // renders them as a single grid rather than one item per op type.
        assertEquals(1, new DashBoardServiceAdapter(RuntimeEnvironment.getApplication(), opTypes, null).getItemCount());
    }

    @Test
    public void aTileWithSubServicesOpensTheChosenOne() throws IOException {
        open();
        // Tab 2 position 1 has sub-services, so a list dialog appears. Entry 1 reads "Health
        // Insurance", and picking entry 0 opens a screen with "from" set to
        // "LifeInsurancePremium".
        tapTile(2, 1);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Health Insurance", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice.getListView()).performItemClick(0);
        Intent life = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("LifeInsurancePremium", life.getStringExtra("from"));
    }

    @Test
    public void anInactiveServiceSaysComingSoon() throws IOException {
        open();
        // An inactive service only raises a toast and starts no activity.
        tapTile(0, 4);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServiceNotInThePackageOffersTheUpgradeAndAnUpgradeReloadsTheTabs() throws IOException {
        open();
        // Tab 1 position 1 is outside the package. Its dialog's positive button leads to
        // UpgradePackage, carrying the user's display name in "BENE_NAME".
        tapTile(1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        Intent upgrade = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UpgradePackage.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("Ravi Kumar (Retailer)", upgrade.getStringExtra("BENE_NAME"));
        UpgradePackage screen = Robolectric.buildActivity(UpgradePackage.class, upgrade).setup().get();
        // The upgrade screen's content is one LinearLayout. Child 1 shows the mobile number and
        // child 2 submits the upgrade.
        LinearLayout layout = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("9876543210", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(2).performClick();
        // The upgrade answer is asynchronous; the screen finishing marks that the server accepted
        // it.
        waitFor(screen::isFinishing);
        assertEquals("Package of Ravi Kumar upgraded.", ShadowToast.getTextOfLatestToast());
        // The current page is captured before the result is delivered, because afterwards page(1)
        // would already return the rebuilt fragment and the wait could never end.
        Fragment before = page(1);
        shadowOf(dashboard).receiveResult(upgrade, shadowOf(screen).getResultCode(), new Intent());
        waitFor(() -> page(1) != before);
        // After the reload, the same tile is inside the package and opens DMRLoginActivity. That
        // start arrives asynchronously, so the test polls peekNextStartedActivity.
        tapTile(1, 1);
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(DMRLoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpgradeForAnUnknownUserIsRefusedWithTheServersMessage() throws IOException {
        storeLogin("1001", "retailer@123");
        // UID "9999" has no user in the server data. Pressing child 2 therefore yields the
        // server's refusal, and the screen stays open.
        UpgradePackage screen = Robolectric.buildActivity(UpgradePackage.class, new Intent().putExtra("UID", "9999")).setup().get();
        ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("No user with ID 9999.", errorText());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aepsOnboardingOpensTheEgramSdkWhoseCancelShowsItsMessage() throws IOException {
        open();
        // Tab 1 position 0 starts AEPS onboarding. The egram activity is started only after the
        // onboarding data returns, carrying BcId "BC1001" from the user's bcResponse.
        tapTile(1, 0);
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent egram = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), egram.getComponent().getClassName());
        assertEquals("BC1001", egram.getStringExtra("BcId"));
        DashboardActivity sdk = Robolectric.buildActivity(DashboardActivity.class, egram).setup().get();
        // Delivering the SDK activity's own result code and intent back to the dashboard makes it
        // show the SDK's message in a SweetAlertDialog.
        shadowOf(dashboard).receiveResult(egram, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertEquals("No fingerprint device is attached.", errorText());
    }

    @Test
    public void aepsOnboardingWithAnEmptyBcIdIsNotApproved() throws IOException {
        // Blanking the first bcResponse entry's bcid makes onboarding end in the AepsNotApproved
        // dialog instead of starting the SDK.
        server.getData().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("onboarding")
                .getAsJsonArray("bcResponse").get(0).getAsJsonObject().addProperty("bcid", "");
        open();
        tapTile(1, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(dashboard.getString(R.string.AepsNotApproved), errorText());
    }

    @Test
    public void moneyTransferThroughPipeOpensTheDmtLogin() throws IOException {
        // The isDMTWithPipe flag together with activating entry 7 sends the same tile to
        // DMRLoginNew, whose "OID" extra is checked.
        server.getData().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("isDMTWithPipe", true);
        retailerServices().get(7).getAsJsonObject().addProperty("isActive", true);
        open();
        tapTile(1, 1);
        Intent dmt = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DMRLoginNew.class.getName(), dmt.getComponent().getClassName());
        assertEquals("51", dmt.getStringExtra("OID"));
    }

    @Test
    public void theCallBackRequestReachesTheServer() throws IOException {
        open();
        dashboard.findViewById(R.id.callBackReqView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The callback dialog's custom view holds one EditText, prefilled with the user's mobile
        // number.
        EditText mobile = (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("9876543210", mobile.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("We will call you back on 9876543210 shortly.", errorText());
        // Confirms the request was stored by the server under the logged-in user's ID, not only
        // that a success message was shown.
        JsonObject request = server.getData().getAsJsonArray("callBackRequests").get(0).getAsJsonObject();
        assertEquals("1001", request.get("userID").getAsString());
    }

    @Test
    public void moveBalanceHandsTheWalletsOn() throws IOException {
        open();
        home().getView().findViewById(R.id.moveBalanceTv).performClick();
        Intent move = shadowOf(dashboard).getNextStartedActivity();
        // The wallets travel as a JSON string in the "items" extra, with the amount serialized as
        // the string "300.0".
        assertTrue(move.getStringExtra("items").contains("\"walletName\":\"Bank Wallet\",\"amount\":\"300.0\""));
    }
}
