/*
 * Robolectric tests for Dashboard_new across three logins: retailer 1001, distributor 1002 and FOS
 * 1003. The open helper stores the login, builds the activity and waits until both the service
 * tabs and the wallet list are filled. The tabs and wallets helpers then read those widgets back
 * as plain strings for list comparisons. The tests cover the drawer menu per role, logout and the
 * exit prompt, and a password change checked by calling the Login API directly. They also cover
 * the notification badge, the news web view, banner auto-scroll, the QR button, the support panel,
 * contact details and the report page.
 */
package com.melvevia.ambikamultiservicesgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.melvevia.ambikamultiservicesgeneral.Activities.Contactus;
import com.melvevia.ambikamultiservicesgeneral.Activities.DthSupportActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeHistory;
import com.melvevia.ambikamultiservicesgeneral.Fragments.ReportFragment;
import com.melvevia.ambikamultiservicesgeneral.Login.LoginActivity;
import com.melvevia.ambikamultiservicesgeneral.Notification.NotificationListActivity;
import com.melvevia.ambikamultiservicesgeneral.UPIPayment.UI.QrCodeActivity;
import com.melvevia.ambikamultiservicesgeneral.Util.ApiClient;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.Bank;
import com.melvevia.ambikamultiservicesgeneral.Util.EndPointInterface;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTest {

    /**
     * Waits on both the tab count and the wallet adapter's item count, because these arrive
     * separately and either can still be empty right after setup.
     */
    private Dashboard_new open(String userId, String password) throws IOException {
        storeLogin(userId, password);
        Dashboard_new dashboard = Robolectric.setupActivity(Dashboard_new.class);
        waitFor(() -> tabs(dashboard).size() > 0 && ((RecyclerView) dashboard.findViewById(R.id.balanceRecyclerView)).getAdapter().getItemCount() > 0);
        return dashboard;
    }

    private static List<String> tabs(Dashboard_new dashboard) {
        TabLayout tabLayout = dashboard.findViewById(R.id.tabLayout_services);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The empty-string concatenation turns the tab's CharSequence into a String; a null
            // title would become "null".
            titles.add("" + tabLayout.getTabAt(i).getText());
        }
        return titles;
    }

    private static List<String> wallets(Dashboard_new dashboard) {
        RecyclerView wallets = dashboard.findViewById(R.id.balanceRecyclerView);
        RecyclerView.Adapter adapter = wallets.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every row without layout, so all rows are
            // read whatever the screen size. View type 0 is passed for each.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(wallets, 0);
            adapter.bindViewHolder(holder, i);
            // Each row becomes "name amount", for example "Bank Wallet Rs 300.0".
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_walletName)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_amount)).getText());
        }
        return rows;
    }

    @Test
    public void retailerSeesTheirWalletsServicesAndUnreadCount() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        assertEquals("Ravi Kumar (Retailer)", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_userdetail)).getText().toString());
        assertEquals(Arrays.asList("Recharge & Bill Payments", "Banking Services", "Other Services"), tabs(dashboard));
        assertEquals(Arrays.asList("Prepaid Wallet Rs 5000.0", "Utility Wallet Rs 1200.0", "Bank Wallet Rs 300.0", "Package Wallet Rs 150.0"), wallets(dashboard));
        assertTrue(dashboard.findViewById(R.id.moveBalanceTv).isEnabled());
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.balance)).getText().length() > 0);
        // The header balance has a leading space, " Rs. 5000.0", matching the prepaid wallet row's
        // 5000.0.
        assertEquals(" Rs. 5000.0", ((TextView) dashboard.findViewById(R.id.balance)).getText().toString());
        TextView badge = dashboard.findViewById(R.id.badgesNotification1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void aRetailerWhoseStoredServicesLackTheirListGetsItFromTheServer() throws IOException {
        // The stored operator-type preference is replaced with "{}", an object without its list.
        // The dashboard must still end up with the same three tabs, which it fetches from the
        // server.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE)
                .edit().putString(ApplicationConstant.INSTANCE.operatorTypePref, "{}").commit();
        assertEquals(Arrays.asList("Recharge & Bill Payments", "Banking Services", "Other Services"), tabs(open("1001", "retailer@123")));
    }

    @Test
    public void bannersTurnOnADeviceWithADecimalCommaAndStopWithTheDashboard() throws IOException {
        // The default locale is saved so the finally block can restore it; otherwise a German
        // default would leak into later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            // 3584 MiB is 3.5 GiB, a fractional size that a German locale formats with a comma.
            memory.totalMem = 3584L * 1024 * 1024;
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            storeLogin("1001", "retailer@123");
            ActivityController<Dashboard_new> controller = Robolectric.buildActivity(Dashboard_new.class).setup();
            ViewPager banners = controller.get().findViewById(R.id.pager);
            waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
            // Advancing 2100 ms moves the two-page banner from item 0 to item 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertEquals(1, banners.getCurrentItem());
            controller.pause().stop().destroy();
            // After the activity is destroyed, another 2100 ms leaves the banner on item 1, which
            // shows the auto-scroll stopped with the dashboard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertEquals(1, banners.getCurrentItem());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void distributorSeesReportsAndTheirOneWallet() throws IOException {
        Dashboard_new dashboard = open("1002", "distributor@123");
        assertEquals(Arrays.asList("Reports"), tabs(dashboard));
        assertEquals(Arrays.asList("Prepaid Wallet Rs 25000.0"), wallets(dashboard));
        // The distributor has a single wallet, and the move-balance control is disabled for this
        // role.
        assertFalse(dashboard.findViewById(R.id.moveBalanceTv).isEnabled());
        View reports = dashboard.findViewById(R.id.ll_report_dis);
        assertTrue(reports.isShown());
        // Tapping the report strip replaces the frame's fragment with ReportFragment once the
        // looper runs the transaction.
        reports.performClick();
        shadowOf(dashboard.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ReportFragment);
    }

    @Test
    public void fosSeesTheFosServices() throws IOException {
        Dashboard_new dashboard = open("1003", "fos@123");
        assertEquals(Arrays.asList("FOS Services"), tabs(dashboard));
        assertTrue(dashboard.findViewById(R.id.bottomlayout).isShown());
        assertFalse(dashboard.findViewById(R.id.ll_report_dis).isShown());
    }

    @Test
    public void theNewsStripShowsTheServersNewsOrWithNoneTheWelcome() throws IOException {
        WebView news = open("1001", "retailer@123").findViewById(R.id.newsWebView);
        // The first dashboard loads the server's news text into the web view.
        waitFor(() -> shadowOf(news).getLastLoadData().data.contains("open round the clock"));
        // With the news set to an empty string, a second dashboard must fall back to the welcome
        // text.
        server.getData().addProperty("news", "");
        WebView welcome = open("1001", "retailer@123").findViewById(R.id.newsWebView);
        // Polls until OkHttp reports no running calls, so the news request has finished and its
        // result is reflected before the web view's last loaded data is checked.
        waitFor(() -> ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        assertTrue(shadowOf(welcome).getLastLoadData().data.contains("Welcome To "));
    }

    private static void clickMenu(Dashboard_new dashboard, int id) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // Calls the selection handler directly instead of opening the drawer, then idles so
        // dialogs and fragment changes it posts are in place.
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(id));
        shadowOf(dashboard.getMainLooper()).idle();
    }

    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerFollowsTheRoleAndMoveBalanceFollowsTheBankWallet() throws IOException {
        Dashboard_new retailer = open("1001", "retailer@123");
        Menu menu = ((NavigationView) retailer.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_report).isVisible());
        assertFalse(menu.findItem(R.id.nav_fund_request).isVisible());
        assertEquals(View.GONE, retailer.findViewById(R.id.bottomlayout).getVisibility());
        assertTrue(retailer.findViewById(R.id.ll_report_dis).isShown());
        // Move balance starts hidden for the retailer and becomes visible only after walletView is
        // tapped. The distributor, who has no bank wallet, never gets it.
        assertFalse(menu.findItem(R.id.nav_move_balance).isVisible());
        retailer.findViewById(R.id.walletView).performClick();
        assertTrue(menu.findItem(R.id.nav_move_balance).isVisible());

        Dashboard_new distributor = open("1002", "distributor@123");
        distributor.findViewById(R.id.walletView).performClick();
        assertFalse(((NavigationView) distributor.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_move_balance).isVisible());

        // The FOS role swaps the drawer items: no report entry, but a fund-request entry.
        Menu fos = ((NavigationView) open("1003", "fos@123").findViewById(R.id.nav_view)).getMenu();
        assertFalse(fos.findItem(R.id.nav_report).isVisible());
        assertTrue(fos.findItem(R.id.nav_fund_request).isVisible());
    }

    @Test
    public void changingThePasswordLetsOnlyTheNewOneSignIn() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        clickMenu(dashboard, R.id.nav_changepassword);
        AlertDialog passwordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText[] inputs = passwordFields(passwordDialog);
        inputs[0].setText("retailer@123");
        inputs[1].setText("new@123");
        inputs[2].setText("other@123");
        // The mismatched confirmation is caught inside the dialog as an EditText error, before any
        // request is sent.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Passwords do not match", inputs[2].getError().toString());
        inputs[0].setText("wrong");
        inputs[2].setText("new@123");
        // A wrong old password passes the local checks and is refused by the server in a
        // SweetAlertDialog.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Old password is not correct.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        SweetAlertDialog refusal = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The refusal is dismissed and kept, so the next wait can tell the new dialog apart from
        // it by identity.
        refusal.dismiss();
        inputs[0].setText("retailer@123");
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != refusal);
        assertEquals("Password changed successfully.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // Both passwords are tried against the server directly, proving the old one stopped
        // working and not just that a message appeared.
        assertFalse(signsIn("1001", "retailer@123"));
        assertTrue(signsIn("1001", "new@123"));
    }

    private static EditText[] passwordFields(AlertDialog dialog) {
        // The custom view holds a LinearLayout whose first three children are, in order, the old,
        // new and confirm password fields.
        LinearLayout fields = (LinearLayout) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        return new EditText[]{(EditText) fields.getChildAt(0), (EditText) fields.getChildAt(1), (EditText) fields.getChildAt(2)};
    }

    private static boolean signsIn(String userID, String password) throws IOException {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", userID);
        request.put("password", password);
        // Sends the same Login request the app uses and treats statuscode 1 as success. A null
        // body would throw NullPointerException.
        return ApiClient.getClient().create(EndPointInterface.class).App("Login", request).execute().body().get("statuscode").getAsInt() == 1;
    }

    @Test
    public void loggingOutClearsTheLoginAndShowsSignInAndBackOffersToExit() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        clickMenu(dashboard, R.id.nav_logout);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Logging out empties the stored login and starts LoginActivity.
        assertEquals("", UtilMethods.INSTANCE.getLoginPref(dashboard));
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        Dashboard_new other = open("1001", "retailer@123");
        // Back on the dashboard asks before exiting; only the positive button finishes the
        // activity.
        other.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void theNotificationListLowersTheBadgeByWhatItMarkedRead() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        TextView badge = dashboard.findViewById(R.id.badgesNotification1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.btnNotification1).performClick();
        Intent list = shadowOf(dashboard).getNextStartedActivity();
        NotificationListActivity notifications = Robolectric.buildActivity(NotificationListActivity.class, list).setup().get();
        // The notification list sets RESULT_OK once it has loaded and marked entries read, so the
        // test waits on that before counting its three entries.
        waitFor(() -> shadowOf(notifications).getResultCode() == Activity.RESULT_OK);
        assertEquals(3, ((ListView) ((ViewGroup) notifications.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getCount());
        // Handing that result to the dashboard lowers the unread count. The badge shows 2 before
        // this and is hidden after it.
        shadowOf(dashboard).receiveResult(list, Activity.RESULT_OK, shadowOf(notifications).getResultIntent());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void contactUsListsTheProfilesNumbersAndEmails() throws IOException {
        storeLogin("1001", "retailer@123");
        Contactus contactus = Robolectric.setupActivity(Contactus.class);
        RecyclerView numbers = contactus.findViewById(R.id.customerCareNumberRecyclerView);
        // The contact adapters are set only after the profile answer arrives, so the test waits
        // for one before counting numbers and emails.
        waitFor(() -> numbers.getAdapter() != null);
        assertEquals(2, numbers.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) contactus.findViewById(R.id.paymentInqueryEmailRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, contactus.findViewById(R.id.facebookView).getVisibility());
        // The facebook row shows and the twitter row is hidden, which reflects which links the
        // profile data holds.
        assertEquals(View.GONE, contactus.findViewById(R.id.twitterView).getVisibility());
    }

    @Test
    public void moreOpensTheSupportListsWithTheOperatorsTollFreeNumbers() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        // The support screen's rows are checked afterwards, so the number list is awaited before
        // opening More.
        waitFor(() -> !UtilMethods.INSTANCE.getNumberList(dashboard).isEmpty());
        clickMenu(dashboard, R.id.nav_more);
        // More puts a LinearLayout into the frame. Its first child opens the DTH support list with
        // "From" set to "DTH".
        LinearLayout more = (LinearLayout) ((ViewGroup) dashboard.findViewById(R.id.frame)).getChildAt(0);
        more.getChildAt(0).performClick();
        Intent support = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("DTH", support.getStringExtra("From"));
        DthSupportActivity dthSupport = Robolectric.buildActivity(DthSupportActivity.class, support).setup().get();
        RecyclerView list = dthSupport.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The holder for row 0 is created and bound by hand to read its name and toll-free number
        // without laying out the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Tata Play", ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("18002086633", ((TextView) holder.itemView.findViewById(R.id.tollFree)).getText().toString());
    }

    @Test
    public void theQrButtonOpensTheQrScreenForAQrBankAndSaysSoWithoutOne() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        dashboard.findViewById(R.id.qrCode).performClick();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent qr = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // With a QR-enabled bank in the data, the QR screen receives that bank as the serialized
        // "SelectedBank" extra.
        assertTrue(((Bank) qr.getSerializableExtra("SelectedBank")).isIsqrenable());

        // Every bank loses isqrenable. The second tap must then toast and start nothing, which
        // shows the bank list is read again on each tap.
        for (JsonElement bank : server.getData().getAsJsonArray("banks")) {
            bank.getAsJsonObject().addProperty("isqrenable", false);
        }
        dashboard.findViewById(R.id.qrCode).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("QR Code supported Bank not found.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void theSupportPanelShowsTheCompanysNumberAndEmail() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        dashboard.findViewById(R.id.fab).performClick();
        // The floating button reveals the support panel; its mail text fills in asynchronously,
        // hence the wait.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_Supportlayout).getVisibility());
        TextView mail = dashboard.findViewById(R.id.tv_supportMail);
        waitFor(() -> mail.getText().length() > 0);
        assertEquals("info@ambikamulti.example", mail.getText().toString());
        assertEquals("9000000002", ((TextView) dashboard.findViewById(R.id.tv_suportNo1)).getText().toString());
    }

    @Test
    public void theReportPageListsTheStoredReportsAndOpensThem() throws IOException {
        Dashboard_new dashboard = open("1001", "retailer@123");
        clickMenu(dashboard, R.id.nav_report);
        RecyclerView reports = dashboard.findViewById(R.id.reportRecyclerView);
        // The retailer's report page lists 11 stored reports. The 3000-pixel layout lets holders
        // bind before entry 0 is tapped, and that entry opens RechargeHistory.
        assertEquals(11, reports.getAdapter().getItemCount());
        reports.measure(0, 0);
        reports.layout(0, 0, 1000, 3000);
        reports.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(RechargeHistory.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
