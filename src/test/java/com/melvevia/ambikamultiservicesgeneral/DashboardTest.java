package com.melvevia.ambikamultiservicesgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTest {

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
            titles.add("" + tabLayout.getTabAt(i).getText());
        }
        return titles;
    }

    private static List<String> wallets(Dashboard_new dashboard) {
        RecyclerView wallets = dashboard.findViewById(R.id.balanceRecyclerView);
        RecyclerView.Adapter adapter = wallets.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(wallets, 0);
            adapter.bindViewHolder(holder, i);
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
        assertEquals(" Rs. 5000.0", ((TextView) dashboard.findViewById(R.id.balance)).getText().toString());
        TextView badge = dashboard.findViewById(R.id.badgesNotification1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void distributorSeesReportsAndTheirOneWallet() throws IOException {
        Dashboard_new dashboard = open("1002", "distributor@123");
        assertEquals(Arrays.asList("Reports"), tabs(dashboard));
        assertEquals(Arrays.asList("Prepaid Wallet Rs 25000.0"), wallets(dashboard));
        assertFalse(dashboard.findViewById(R.id.moveBalanceTv).isEnabled());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_Report).getVisibility());
    }

    @Test
    public void fosSeesTheFosServices() throws IOException {
        Dashboard_new dashboard = open("1003", "fos@123");
        assertEquals(Arrays.asList("FOS Services"), tabs(dashboard));
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_Report).getVisibility());
    }
}
