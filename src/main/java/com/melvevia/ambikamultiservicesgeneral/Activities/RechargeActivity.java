/*
 * Shows a two-tab screen for a recharge or bill payment. The first tab holds a payment form chosen
 * by the "from" intent extra, and the second holds a history list. onCreate reads the intent
 * extras before it builds the toolbar and pager, because the title text and the first tab's
 * fragment both depend on them. A TabLayoutMediator links tab labels to pager pages, and a tab
 * listener switches the toolbar title between the payment and history wording.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melvevia.ambikamultiservicesgeneral.Fragments.PayBillFragment;
import com.melvevia.ambikamultiservicesgeneral.Fragments.RecentRechargeFragment;
import com.melvevia.ambikamultiservicesgeneral.Fragments.RechargeTransactionFragment;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.R;

public class RechargeActivity extends AppCompatActivity {
   TabLayout RechargeTbLayout;
   Toolbar toolbar;
   ViewPager2 viewPager;
    /**
     * Tab labels are indexed by pager position, so this array needs at least as many entries as
     * the adapter's item count of 2.
     */
    private String[] tabNameArray = {"Recharge", "History"};
    private OperatorList operatorList;
    private String from = "";
    private int fromId;

    @Override
    protected void onResume() {
        super.onResume();
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens, and it
        // is set again on every resume.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_recharge);
        getViewByIds();
        // Callers must pass a "from" extra, because the title code and the adapter call
        // equalsIgnoreCase on it.
        from = getIntent().getStringExtra("from");
        // fromId is 0 when the extra is absent.
        fromId = getIntent().getIntExtra("fromId", 0);
        operatorList = (OperatorList) getIntent().getSerializableExtra("operatorList");


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Matching ignores case. For example, "DTH" gives "DTH Recharge", and any value outside
        // the three listed, such as "Electricity", gives "Electricity Bill Payment".
        getSupportActionBar().setTitle(from + (from.equalsIgnoreCase("Prepaid") || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH") ? " Recharge" : " Bill Payment"));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter is set before the mediator attaches, because attach reads the pager's
        // adapter to create the tabs.
        viewPager.setAdapter(createAdapter());
        new TabLayoutMediator(RechargeTbLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                String title = tabNameArray[position];
                tab.setText("" + title);
            }
        }).attach();
        RechargeTbLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 restores the onCreate title. The history title drops the from prefix,
                // so "Prepaid" gives " Recharge History ".
                if (tab.getPosition() == 0) {
                    getSupportActionBar().setTitle(from + (from.equalsIgnoreCase("Prepaid") || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH") ? " Recharge" : " Bill Payment"));
                } else {
                    getSupportActionBar().setTitle((from.equalsIgnoreCase("Prepaid") || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH") ? " Recharge " : " Bill Payment ") + "History ");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab applies the same title rules as selecting it.
                if (tab.getPosition() == 0) {
                    getSupportActionBar().setTitle(from + (from.equalsIgnoreCase("Prepaid") || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH") ? " Recharge" : " Bill Payment"));
                } else {
                    getSupportActionBar().setTitle((from.equalsIgnoreCase("Prepaid") || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH") ? " Recharge " : " Bill Payment ") + "History ");
                }
            }
        });

    }

    private void getViewByIds() {

        RechargeTbLayout = findViewById(R.id.tabsRecharge);
        viewPager = findViewById(R.id.viewPager);
    }

    private ViewPagerRechargeAdapter createAdapter() {
        return new ViewPagerRechargeAdapter(RechargeActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * This is an inner class, so createFragment reads the enclosing activity's from, fromId and
     * operatorList at the time each page is created.
     */
    public class ViewPagerRechargeAdapter extends FragmentStateAdapter {

        private static final int CARD_ITEM_SIZE = 2;

        public ViewPagerRechargeAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);

        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;

            if (position == 0) {
                // Only "Prepaid" gets RechargeTransactionFragment. "DTH" and "FRC DTH" are titled
                // as recharges but get PayBillFragment, and both fragment types receive the same
                // argument bundle.
                if (from.equalsIgnoreCase("Prepaid"))
                    fragment = new RechargeTransactionFragment();
                else
                    fragment = new PayBillFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putInt("fromId",fromId);
                bundle.putSerializable("operatorList", operatorList);
                fragment.setArguments(bundle);

            } else if (position == 1) {
                // The history fragment is created with no arguments.
                fragment = new RecentRechargeFragment();

            }
            return fragment;
        }


        @Override
        public int getItemCount() {
            // This count limits the pager to positions 0 and 1, which are the only positions
            // createFragment fills.
            return CARD_ITEM_SIZE;
        }
    }
}
