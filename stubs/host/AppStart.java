/*
 * Starts the app in its host here: Robolectric stands in for an Android device. It opens the
 * launcher (the sign-in screen), signs in against the API server at -Dapi.url with -Duser and
 * -Dpassword, and prints what the dashboard shows. Run through the README's start command.
 */

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melvevia.ambikamultiservicesgeneral.Dashboard_new;
import com.melvevia.ambikamultiservicesgeneral.Login.LoginActivity;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.ServerTest;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ApplicationConstant.INSTANCE.baseUrl = System.getProperty("api.url", "http://localhost:8585/");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_userId)).setText(System.getProperty("user", "9876543210"));
        ((TextView) login.findViewById(R.id.et_password)).setText(System.getProperty("password", "retailer@123"));
        login.findViewById(R.id.bt_login).performClick();
        ServerTest.waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        Intent next = shadowOf(login).peekNextStartedActivity();
        Dashboard_new dashboard = Robolectric.buildActivity(Dashboard_new.class, next).setup().get();
        TextView balance = dashboard.findViewById(R.id.balance);
        ServerTest.waitFor(() -> balance.getText().length() > 0 && ((TabLayout) dashboard.findViewById(R.id.tabLayout_services)).getTabCount() > 0);
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        System.out.println("Signed in as: " + ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_userdetail)).getText());
        System.out.println("Balance:" + balance.getText());
        RecyclerView wallets = dashboard.findViewById(R.id.balanceRecyclerView);
        for (int i = 0; i < wallets.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = wallets.getAdapter().createViewHolder(wallets, 0);
            wallets.getAdapter().bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_walletName);
            TextView amount = holder.itemView.findViewById(R.id.tv_amount);
            System.out.println("Wallet: " + name.getText() + " " + amount.getText());
        }
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout_services);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
    }
}
