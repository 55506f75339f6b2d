/*
 * Runs the app's main dashboard screen. It wires a navigation drawer, a toolbar, a bottom bar and
 * tappable panels, and hosts the Home, More and Report fragments in the frame container. On
 * creation it reads the stored login JSON to show the user's name and role, and uses the role ID
 * to decide which menu items and panels are visible. Network work goes through UtilMethods calls
 * whose results return through callbacks, or as EventBus messages that make the screen re-read
 * balance and support details from SharedPreferences. A notification count is shared by a local
 * broadcast receiver, the dashboard refresh and the notification list's result, and drives a
 * badge.
 */
package com.melvevia.ambikamultiservicesgeneral;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Activities.AppUserListActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.Contactus;
import com.melvevia.ambikamultiservicesgeneral.Activities.CreateUserActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.MoreFragment;
import com.melvevia.ambikamultiservicesgeneral.Activities.PaymentRequestNew;
import com.melvevia.ambikamultiservicesgeneral.Activities.ProfileActivity;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.BalanceType;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CompanyProfile;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.CompanyProfileResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.BalanceResponse;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.HomeFragment;
import com.melvevia.ambikamultiservicesgeneral.Fragments.ReportFragment;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.Notification.NotificationListActivity;
import com.melvevia.ambikamultiservicesgeneral.UPIPayment.UI.QrCodeActivity;
import com.melvevia.ambikamultiservicesgeneral.Util.ActivityActivityMessage;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.Bank;
import com.melvevia.ambikamultiservicesgeneral.Util.ChangePassUtils;
import com.melvevia.ambikamultiservicesgeneral.Util.CustomAlertDialog;
import com.melvevia.ambikamultiservicesgeneral.Util.GetBankAndPaymentModeResponse;
import com.melvevia.ambikamultiservicesgeneral.Util.ListPopupWindowAdapter;
import com.melvevia.ambikamultiservicesgeneral.Util.RefreshCallBack;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Both listener roles are set to this instance, so onClick and onNavigationItemSelected pick their
 * action by comparing against the views and menu IDs held here.
 */
public class Dashboard_new extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener{

    /**
     * Dialog helper handed to each balance check; assigned in onCreate.
     */
    private CustomAlertDialog customAlertDialog;
    ImageView refresh,fab;
    Handler handler;
    LinearLayout btn_Notification1,ll_Supportlayout;
    TextView badges_Notification1;
    SharedPreferences myPrefs;
    ChangePassUtils mChangePassUtils;
    CustomLoader loader;
    Spinner spin_lang;
    TextView tv_lang,tv_supportMail,tv_suportNo1,tv_suportNo2;
    /**
     * Last balance parsed from stored JSON. SetBalance fills it, or showWalletListPopupWindow
     * fills it lazily, and it is read to build the wallet popup.
     */
    private BalanceResponse balanceCheckResponse;
    private RecyclerView rechargeRecyclerView;
    RelativeLayout ll_report_dis,ll_app_user_list,ll_Report;
    TextView balance;
    CompanyProfileResponse companyProfileResponse;
    public boolean isDMTWithPipe;
    /**
     * Shown only to users whose role ID is neither "2" nor "3"; see checkMenu.
     */
    LinearLayout bottomlayout;
    TextView utility;
    /**
     * Anchor for the wallet popup, used both by its own click and by the drawer's move-balance
     * item.
     */
    View walletView;
    ImageView qrCode;
    RelativeLayout ll_create_fos,ll_create_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Starts background work that does not depend on this screen's views: the app popup, the
        // first balance check, the number list check and the referral dialog.
        UtilMethods.INSTANCE.AppPopup(Dashboard_new.this, loader);
        UtilMethods.INSTANCE.BalancecheckNew(Dashboard_new.this, loader, customAlertDialog, mChangePassUtils, null);
        CheckNmberlist();
        UtilMethods.INSTANCE.InviteReferralDialog(Dashboard_new.this, false);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The drawer field must be set before the toggle is built and before onBackPressed or a
        // drawer selection tries to close it.
        drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView =  findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        bottomlayout=findViewById(R.id.bottomlayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Marks the app as being on the dashboard; onBackPressed reads this flag through
        // isOnDashboard to decide whether to ask for exit confirmation.
        UtilMethods.INSTANCE.setDashboardStatus(this, true);
        customAlertDialog = new CustomAlertDialog(this, true);
        mChangePassUtils = new ChangePassUtils(this);
        Fragment mFragment = new HomeFragment();
        // Starts another balance check and commits a transaction on the framework fragment
        // manager; the visible Home screen is put in place further down with the support manager.
        ChangeFragment(getFragmentManager(), mFragment);

        // getID must run before the role check below, since it assigns ll_Report and every click
        // target.
        getID();

        myPrefs =
                getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
        // Login data is stored as JSON. Gson turns it into a LoginResponse, whose data supplies
        // the drawer header text in the form "name (role)".
        String strLoginDetail = myPrefs.getString(ApplicationConstant.INSTANCE.LoginPref, "");
        LoginResponse loginResponse = new Gson().fromJson(strLoginDetail, LoginResponse.class);
        TextView tv_userdetail = navigationView.getHeaderView(0).findViewById(R.id.tv_userdetail);
        tv_userdetail.setText(loginResponse.getData().getName()+" ("+loginResponse.getData().getRoleName()+")");

        // Role IDs "2" and "3", compared case-insensitively, see the Report panel; any other role
        // hides it. checkMenu applies the same split to the drawer menu and the bottom bar.
        if (loginResponse.getData().getRoleID().equalsIgnoreCase("3")||loginResponse.getData().getRoleID().equalsIgnoreCase("2")){
            ll_Report.setVisibility(View.VISIBLE);
        }else {
            ll_Report.setVisibility(View.GONE);
        }
        // Initial load without refresh: fetches op types, wallet types and notifications, and the
        // company profile only if none is stored.
        DashboardApi(false);
        // Home is placed in the frame container and marked checked in the drawer, so the menu
        // matches the fragment shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new HomeFragment()).commit();
        navigationView.setCheckedItem(R.id.nav_home);
        // The receiver stays registered until onDestroy; each "New_Notification_Detect" broadcast
        // refetches the notification count.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNewNotificationReciver, new IntentFilter("New_Notification_Detect"));
        checkMenu();
    }
    /**
     * Shows or hides drawer items and the bottom bar from the stored login role and the
     * isBankWalletActive flag. It re-reads and parses the login JSON on each call, so it reflects
     * whichever user is currently stored.
     */
    private void checkMenu(){
        final NavigationView navigationView =  findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        myPrefs =
                getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
        String strLoginDetail = myPrefs.getString(ApplicationConstant.INSTANCE.LoginPref, "");
        LoginResponse loginResponse = new Gson().fromJson(strLoginDetail, LoginResponse.class);

        final MenuItem reportMenu = menu.findItem(R.id.nav_report);
        final MenuItem nav_fund_request = menu.findItem(R.id.nav_fund_request);
        MenuItem nav_move_balance = menu.findItem(R.id.nav_move_balance);
        // isBankWalletActive only becomes true once showWalletListPopupWindow finds a Bank Wallet.
        // Until the popup has been built with that wallet present, move balance stays hidden.
        if (isBankWalletActive){
            nav_move_balance.setVisible(true);
        }else {
            nav_move_balance.setVisible(false);
        }
        // Roles "2" and "3" get Report but no fund request and no bottom bar; every other role
        // gets the reverse.
        if (loginResponse.getData().getRoleID().equalsIgnoreCase("3")||loginResponse.getData().getRoleID().equalsIgnoreCase("2")){
            reportMenu.setVisible(true);
            nav_fund_request.setVisible(false);
            bottomlayout.setVisibility(View.GONE);

        }else {
            reportMenu.setVisible(false);
            bottomlayout.setVisibility(View.VISIBLE);
            nav_fund_request.setVisible(true);
        }
        // Re-attaches this activity as the drawer listener, the same one set in onCreate.
        navigationView.setNavigationItemSelectedListener(this);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_fund_request:{
                Intent in=new Intent(this, PaymentRequestNew.class);
                // SINGLE_TOP reuses the payment request screen if it is already on top, instead of
                // stacking a second copy.
                in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(in);
                break;
            }
            case R.id.nav_logout:{
                // Logout goes through a confirmation dialog rather than happening directly here.
                new CustomAlertDialog(Dashboard_new.this, true).Successfullogout("Do you really want to Logout?",this);
                break;
            }
            case R.id.nav_home:{
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, new HomeFragment()).commit();
                break;
            }
            case R.id.nav_more:{
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, new MoreFragment()).commit();
                break;
            }
            case R.id.nav_move_balance:{
                // Opens the same wallet popup as tapping the wallet view, anchored to walletView.
                showWalletListPopupWindow(walletView);
                break;
            }
            case R.id.nav_profile:{
                // CLEAR_TOP with NEW_TASK brings an existing ProfileActivity in the task forward
                // and removes activities above it, rather than adding another instance.
                startActivity(new Intent(Dashboard_new.this, ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case R.id.nav_report:{
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, new ReportFragment()).commit();
                break;
            }
            case R.id.nav_changepassword:{
                mChangePassUtils.changePassword(false,true);
                break;
            }
            case R.id.nav_support:{
                Intent in=new Intent(this, Contactus.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                break;
            }
            case R.id.nav_share:{
                // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app
                // that accepts shared text; the text carries the store listing link for this
                // package.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.melvevia.ambikamultiservicesgeneral" + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "Choose one"));
                break;
            }
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Request code that lets onActivityResult recognise the notification list's result.
     */
    private int INTENT_NOTIFICATIONS = 538;
    /**
     * A count of 0 hides the badge and counts up to 99 show as the number. Larger counts are
     * capped, so 150 shows "99+".
     */
    void setNotificationCount() {

        if (notificationCount != 0) {
            badges_Notification1.setVisibility(View.VISIBLE);
            if (notificationCount > 99) {
                badges_Notification1.setText("99+");
            } else {
                badges_Notification1.setText("" + notificationCount);
            }
        } else
            badges_Notification1.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts a new balance check.
        UtilMethods.INSTANCE.BalancecheckNew(Dashboard_new.this, loader, customAlertDialog, mChangePassUtils, null);
    // Registering in onResume pairs with unregistering in onPause, so EventBus messages reach the
    // screen only while it is in the foreground. EventBus throws if the same subscriber is
    // registered twice, so the pair must stay matched.
    EventBus.getDefault().register(this);
    }
    @Override
    protected void onPause() {
    EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Set in onCreate; used by the back handler and closed after each drawer selection.
     */
    private DrawerLayout drawer;

    /**
     * Starts a balance check and commits a transaction on the given framework manager.
     */
    private void ChangeFragment(FragmentManager mFragmentManager, Fragment mFragment) {
        UtilMethods.INSTANCE.BalancecheckNew(Dashboard_new.this, loader, customAlertDialog, mChangePassUtils, null);
        mFragmentManager.beginTransaction().commit();
    }

    /**
     * Looks up the views that onClick compares against and creates the loader. setLisener at the
     * end needs every one of them found, or its setOnClickListener call fails with a null pointer.
     */
    private void getID() {
        spin_lang = findViewById(R.id.spin_lang);
        tv_lang = findViewById(R.id.tv_lang);


        // Full-screen translucent theme for the loader dialog that API calls show while they run.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        balance = findViewById(R.id.balance);
        utility = findViewById(R.id.utility);
        walletView = findViewById(R.id.walletView);
        refresh =  findViewById(R.id.refresh);
        ll_create_fos = findViewById(R.id.ll_create_fos);
        ll_create_user = findViewById(R.id.ll_create_user);
        ll_Supportlayout = findViewById(R.id.ll_Supportlayout);
        ll_Report = findViewById(R.id.ll_Report);
        ll_report_dis = findViewById(R.id.ll_report_dis);
        ll_app_user_list = findViewById(R.id.ll_app_user_list);
        fab=findViewById(R.id.fab);
        tv_supportMail =  findViewById(R.id.tv_supportMail);
        tv_suportNo1 =  findViewById(R.id.tv_suportNo1);
        tv_suportNo2 = findViewById(R.id.tv_suportNo2);
        qrCode = findViewById(R.id.qrCode);

        btn_Notification1 =  findViewById(R.id.btnNotification1);
        badges_Notification1 =  findViewById(R.id.badgesNotification1);

        setLisener();
    }

    /**
     * Every view registered here routes to onClick, which picks the action by comparing identity
     * with these fields.
     */
    private void setLisener() {
        refresh.setOnClickListener(this);
        fab.setOnClickListener(this);
        ll_Report.setOnClickListener(this);
        ll_app_user_list.setOnClickListener(this);
        ll_report_dis.setOnClickListener(this);
        ll_create_fos.setOnClickListener(this);
        ll_create_user.setOnClickListener(this);
        walletView.setOnClickListener(this);
        qrCode.setOnClickListener(this);
        btn_Notification1.setOnClickListener(this);
    }

    /**
     * Fetches the number list only when no list is stored or the stored list is empty. Offline, a
     * network error dialog is shown and nothing is fetched. This path passes 0 as the last
     * argument, while a refresh passes 1.
     */
    private void CheckNmberlist() {
        if (UtilMethods.INSTANCE.getNumberList(Dashboard_new.this) == null || UtilMethods.INSTANCE.getNumberList(Dashboard_new.this).isEmpty()) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(Dashboard_new.this)) {
                UtilMethods.INSTANCE.NumberList(Dashboard_new.this, null, 0);
            } else {
                UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
            }
        }
    }

    /**
     * Public hook. When non-null it receives the op-type result from DashboardApi and the parsed
     * balance from SetBalance.
     */
    public RefreshCallBack mRefreshCallBack;

    @Override
    public void onBackPressed() {
        // The dashboard flag is checked first, so while it is set the exit prompt appears even
        // with the drawer open. Otherwise an open drawer is closed, and only then does back fall
        // through to the default handling.
        if (UtilMethods.INSTANCE.isOnDashboard(this)) {


            new CustomAlertDialog(Dashboard_new.this, true).SuccessfulWithCallBack("Do you really want to Exit?",this);
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }

    }
    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(Dashboard_new.this).unregisterReceiver(mNewNotificationReciver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v==btn_Notification1)
        {
            // Started for a result, so the number of notifications read there can be subtracted
            // from the badge in onActivityResult.
            startActivityForResult(new Intent(this, NotificationListActivity.class), INTENT_NOTIFICATIONS);
        }
        // "1" is passed as the module type to the bank and payment mode lookup.
        if (v==qrCode){GetQRBank("1");}
        if (v == walletView) {
            showWalletListPopupWindow(walletView);
            // checkMenu runs after the popup is built, so a Bank Wallet found there makes the
            // move-balance drawer item visible.
            checkMenu();
        }
        if (v == refresh) {
            // Spins the icon about its centre by 180 degrees every 500 ms, repeating without end.
            // The handler below clears it after 5000 ms whether or not the refresh calls have
            // finished.
            RotateAnimation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            refresh.startAnimation(anim);
            // Full refresh: besides the initial-load calls, this also rechecks balance, number
            // list, commission and company profile.
            DashboardApi(true);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.clearAnimation();
                }
            }, 5000);
        }
        if (v==fab){

            // Toggles the support panel. When hidden, it slides in and the company profile is
            // requested again; setSupportDetails fills the panel when a "companyProfile" message
            // arrives. When visible, it fades out and is hidden.
            if (ll_Supportlayout.getVisibility()==View.GONE)
            {
                Animation slideToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left_slide);
                ll_Supportlayout.startAnimation(slideToLeft);
                ll_Supportlayout.setVisibility(View.VISIBLE);
                UtilMethods.INSTANCE.GetCompanyProfile(Dashboard_new.this, null,null);
            }else {
                Animation fadeOut= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                ll_Supportlayout.startAnimation(fadeOut);
                ll_Supportlayout.setVisibility(View.GONE);
            }

        }

        if(v==ll_create_user){
            Intent intent = new Intent(this, CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Opens the same screen as the FOS panel, but with KeyFor "User" instead of "FOS".
            intent.putExtra("KeyFor","User");
            startActivity(intent);
        }
        if(v==ll_create_fos){
            Intent intent = new Intent(this, CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KeyFor","FOS");
            startActivity(intent);
        }
        if(v==ll_app_user_list){
            Intent intent = new Intent(this, AppUserListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if(v==ll_report_dis) {
            // Shows ReportFragment in the frame container, as the drawer's Report item does.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, new ReportFragment()).commit();
        }

    }

    /**
     * Handles local "New_Notification_Detect" broadcasts. The intent's contents are not read; the
     * count is simply fetched again through GetNotifications.
     */
    private BroadcastReceiver mNewNotificationReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            UtilMethods.INSTANCE.GetNotifications(Dashboard_new.this, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object result) {
                    // The callback result is cast to Integer and replaces the current count rather
                    // than adding to it.
                    notificationCount = (Integer) result;
                    setNotificationCount();
                }
            });
        }
    };
    /**
     * Shared by the receiver, both DashboardApi paths and onActivityResult; setNotificationCount
     * turns it into the badge.
     */
    private int notificationCount;


    /**
     * Refresh (true) reloads balance, op types, number list (flag 1), wallet types, company
     * profile, commission and notifications. Initial load (false) skips balance, number list and
     * commission, and asks for the company profile only if none is stored. With no network only an
     * error dialog is shown. An exception while starting the calls is printed, and the remaining
     * calls in that branch are skipped.
     */
    public void DashboardApi(boolean isRefresh) {

        if (UtilMethods.INSTANCE.isNetworkAvialable(Dashboard_new.this)) {
            if (isRefresh) {
                try {
                    UtilMethods.INSTANCE.BalancecheckNew(Dashboard_new.this, loader, customAlertDialog, mChangePassUtils, null);
                    UtilMethods.INSTANCE.GetOpTypes(Dashboard_new.this, null, new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object result) {
                            if (mRefreshCallBack != null)
                                mRefreshCallBack.onRefresh(result);
                        }
                    }, refresh);
                    UtilMethods.INSTANCE.NumberList(Dashboard_new.this, null,1);
                    UtilMethods.INSTANCE.WalletType(Dashboard_new.this, loader, null);
                    UtilMethods.INSTANCE.GetCompanyProfile(Dashboard_new.this, null,null);
                    UtilMethods.INSTANCE.MyCommission(Dashboard_new.this, loader, null);
                    UtilMethods.INSTANCE.GetNotifications(Dashboard_new.this, new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object result) {
                            notificationCount = (Integer) result;
                            setNotificationCount();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    UtilMethods.INSTANCE.GetOpTypes(Dashboard_new.this, null, new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object result) {
                            if (mRefreshCallBack != null)
                                mRefreshCallBack.onRefresh(result);
                        }
                    }, refresh);
                        // Only fetch the company profile when none is cached yet
                        CompanyProfileResponse response = new Gson().fromJson(UtilMethods.INSTANCE.getCompanyProfile(this), CompanyProfileResponse.class);
                        // Gson returns null for a null or empty JSON string, so a missing stored
                        // profile also counts as not cached.
                        if (response == null || response.getCompanyProfile() == null)
                            UtilMethods.INSTANCE.GetCompanyProfile(Dashboard_new.this, null,null);
                        UtilMethods.INSTANCE.WalletType(Dashboard_new.this, loader, null);

                        UtilMethods.INSTANCE.GetNotifications(Dashboard_new.this, new UtilMethods.ApiCallBack() {
                            @Override
                            public void onSucess(Object result) {
                                notificationCount = (Integer) result;
                                setNotificationCount();
                            }
                        });
                    }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            UtilMethods.INSTANCE.NetworkError(Dashboard_new.this, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
        }
    }
    /**
     * EventBus delivers these posts only while the screen is registered, from onResume to onPause.
     * A message of "balanceUpdate" redraws the balance and "companyProfile" redraws the support
     * panel, both compared case-insensitively; other messages are ignored.
     */
    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage event) {
        if (event.getMessage().equalsIgnoreCase("balanceUpdate")) {
            SetBalance();
        }
        if (event.getMessage().equalsIgnoreCase("companyProfile")) {
            setSupportDetails();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification list's OK result adjusts the badge. The returned
        // "Notification_Count" (0 when absent) is subtracted, so 7 with 3 read leaves 4.
        if (requestCode == INTENT_NOTIFICATIONS && resultCode == Activity.RESULT_OK) {
            notificationCount -= data.getIntExtra("Notification_Count", 0);
            setNotificationCount();
        }
    }
    /**
     * Reads the stored company profile. Customer care numbers go into the first number field, the
     * email falls back to "NA", and the second number field is hidden. If the response or profile
     * is null, nothing on screen changes.
     */
    private void setSupportDetails() {
        companyProfileResponse = UtilMethods.INSTANCE.getCompanyProfileDetails(this);
        if (companyProfileResponse != null) {
            CompanyProfile profile = companyProfileResponse.getCompanyProfile();
            if (profile != null) {
                if (profile.getCustomerCareMobileNos() != null)
                {
                    tv_suportNo1.setText("" + profile.getCustomerCareMobileNos());
                }
                tv_supportMail.setText(profile.getEmailId() != null ? profile.getEmailId() : "NA");
                tv_suportNo2.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Parses the stored balance JSON and shows the prepaid balance after the rupee label, so a
     * total of 250.5 gives " <label>. 250.5". It keeps the parsed response for the wallet popup
     * and passes it to mRefreshCallBack. A failure, such as no stored balance making the parse
     * null, is printed and the previous text stays.
     */
    public void SetBalance() {
        try {
            SharedPreferences balancePrefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);

            String strBalanceString = balancePrefs.getString(ApplicationConstant.INSTANCE.balancePref, "");
            balanceCheckResponse = new Gson().fromJson(strBalanceString, BalanceResponse.class);
            double total = balanceCheckResponse.getData().getBalance();
            balance.setText(" " + getResources().getString(R.string.rupiya) + ". " + total);

            if (mRefreshCallBack != null)
                mRefreshCallBack.onRefresh(balanceCheckResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String version = "";
    String versionName = "";
    int versionCode = -1;

    /**
     * Reads this package's version name and code. An update dialog appears only when version is
     * non-empty and differs from versionName, and its OK button opens the store page.
     */
    private void getVersionInfo() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
            if (version != null && version.length() > 0 && !version.equals(versionName)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert ! NEW UPDATE AVAILABLE");
                builder.setCancelable(true);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToVersionUpdate();
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
            Log.e("vers", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void goToVersionUpdate() {
        try {
            // Tries the store app's market link first. If no activity can handle it, the resulting
            // ActivityNotFoundException leads to the web listing instead; both use request code
            // 41.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.melvevia.ambikamultiservicesgeneral")), 41);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.melvevia.ambikamultiservicesgeneral")), 41);
        }
    }
    ArrayList<BalanceType> mBalanceTypes=new ArrayList<>();

    /**
     * Set to true when a Bank Wallet is found while building the popup; read by checkMenu and
     * passed to the popup adapter.
     */
    boolean isBankWalletActive=false;

    /**
     * Builds one entry per active wallet from the cached balance and shows them in a list anchored
     * to view.
     */
    private void showWalletListPopupWindow(View view) {
        ArrayList<BalanceType> mBalanceTypes=new ArrayList<>();
        if (balanceCheckResponse!= null) {
            // Prepaid Wallet depends on isBalance and Bank Wallet on isBBalance. Utility and
            // Package Wallet appear only when their amount is non-zero. If nothing matches, the
            // popup still opens with an empty list.
            if (balanceCheckResponse.getData().isBalance()){
                mBalanceTypes.add(new BalanceType("Prepaid Wallet", balanceCheckResponse.getData().getBalance() + ""));}
            if (balanceCheckResponse.getData().getuBalance() != 0){
                mBalanceTypes.add(new BalanceType("Utility Wallet", balanceCheckResponse.getData().getuBalance() + ""));}
            if (balanceCheckResponse.getData().isBBalance()) {
                mBalanceTypes.add(new BalanceType("Bank Wallet", balanceCheckResponse.getData().getbBalance() + ""));
                isBankWalletActive=true;
            }
            if (balanceCheckResponse.getData().isCBalance()){
                mBalanceTypes.add(new BalanceType("Card Wallet", balanceCheckResponse.getData().getcBalance() + ""));}
            if (balanceCheckResponse.getData().isIDBalance()){
                mBalanceTypes.add(new BalanceType("Registration Wallet", balanceCheckResponse.getData().getIdBalnace() + ""));}
            if (balanceCheckResponse.getData().getPacakgeBalance()!=0){
                mBalanceTypes.add(new BalanceType("Package Wallet", balanceCheckResponse.getData().getPacakgeBalance() + ""));
            }

            ListPopupWindow listPopupWindow = createListPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, mBalanceTypes);
            listPopupWindow.show();
        } else {
            SharedPreferences balancePrefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
            String strBalanceString = balancePrefs.getString(ApplicationConstant.INSTANCE.balancePref, "");
            balanceCheckResponse = new Gson().fromJson(strBalanceString, BalanceResponse.class);
            // Retry only once a stored balance could be read, otherwise this would recurse forever
            if (balanceCheckResponse != null) {
                showWalletListPopupWindow(view);
            }
        }



    }


         /**
          * Fetches banks for the given module type and keeps those with QR enabled. It opens
          * QrCodeActivity with the first such bank, or shows a toast when there is none. The
          * loader is shown here and handed to the lookup.
          */
         void GetQRBank(String moduleType) {
        try {
            loader.show();
            UtilMethods.INSTANCE.GetBankAndPaymentMode(Dashboard_new.this, moduleType, loader, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object result) {
                    GetBankAndPaymentModeResponse resultdata = (GetBankAndPaymentModeResponse) result;
                    List<Bank>qrEneabled=new ArrayList<>();
                    // Filtering keeps the server's order, so with banks [A without QR, B with QR,
                    // C with QR], B is the one opened.
                    for (int i = 0; i < resultdata.getBanks().size(); i++) {
                        if (resultdata.getBanks().get(i).isIsqrenable()){
                            qrEneabled.add(resultdata.getBanks().get(i));

                        }
                    }
                    if (qrEneabled!=null&&qrEneabled.size()>0){
                        Bank selectedDisplayBank = qrEneabled.get(0);
                        if (selectedDisplayBank!=null&&selectedDisplayBank.isIsqrenable()){
                            // The chosen Bank goes in the "SelectedBank" extra, alongside
                            // FROMINTENT 0 and ParentId 1.
                            startActivity(new Intent(Dashboard_new.this, QrCodeActivity.class)
                                    .putExtra("SelectedBank", selectedDisplayBank)
                                    .putExtra("FROMINTENT", 0)
                                    .putExtra("ParentId", 1)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }else {
                            Toast.makeText(Dashboard_new.this, "QR Code supported Bank not found." , Toast.LENGTH_LONG).show();
                        }

                    }else {
                        Toast.makeText(Dashboard_new.this, "QR Code supported Bank not found." , Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while starting the lookup ends with the same toast as an empty result.
            e.printStackTrace();
            Toast.makeText(Dashboard_new.this, "QR Code supported Bank not found." , Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Wraps the wallet list in an adapter that also receives isBankWalletActive. The popup width
     * comes from the _200sdp dimension resource, and the caller must call show() on the result.
     */
    private ListPopupWindow createListPopupWindow(View anchor, int width, ArrayList<BalanceType> balanceTypes) {
        final ListPopupWindow popup = new ListPopupWindow(this);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(balanceTypes, Dashboard_new.this,isBankWalletActive);
        popup.setWidth((int) getResources().getDimension(R.dimen._200sdp));
        popup.setAnchorView(anchor);
        popup.setAdapter(adapter);
        return popup;
    }
}
