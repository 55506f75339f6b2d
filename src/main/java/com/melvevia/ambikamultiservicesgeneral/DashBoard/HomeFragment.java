/*
 * Builds the dashboard home screen: wallet balances, a banner carousel with dots, a welcome strip
 * and tabs of service icons chosen by the user's role. Tabs and wallets are filled from cached
 * JSON first, and are fetched from the server only when the cache yields nothing; onRefresh,
 * DashboardApi and getActiveService rebuild them later. A tapped icon reaches openNewScreen, which
 * maps its form id to a screen. Some ids first pass an operator check or an onboarding request
 * whose answer picks the AEPS flow. Those flows report back through onActivityResult as dialogs or
 * receipt screens.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roundpay.emoneylib.EMoneyLoginActivity;
import com.roundpay.emoneylib.Object.MiniStatements;
import com.melvevia.ambikamultiservicesgeneral.Activities.AppUserListActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.CreateUserActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.DMRReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.DisputeReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.FundOrderPendingActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.FundRecReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.FundReqReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.LedgerReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.PaymentRequestNew;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeHistory;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeProviderActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.UserDayBookActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.W2RRequest.report.W2RHistory;
import com.melvevia.ambikamultiservicesgeneral.Aeps.UI.AEPSReportActivity;
import com.melvevia.ambikamultiservicesgeneral.Aeps.UI.AepsCashWithDrawlAtivity;
import com.melvevia.ambikamultiservicesgeneral.Aeps.UI.MiniStatementActivity;
import com.melvevia.ambikamultiservicesgeneral.Aeps.dto.BcResponse;
import com.melvevia.ambikamultiservicesgeneral.Aeps.dto.OnboardingResponse;
import com.melvevia.ambikamultiservicesgeneral.Aeps.dto.SdkDetail;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.BalanceType;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.Banners;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.AppUserListResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.BalanceResponse;
import com.melvevia.ambikamultiservicesgeneral.Api.Response.NumberListResponse;
import com.melvevia.ambikamultiservicesgeneral.CommissionSlab.ui.CommissionScreen;
import com.melvevia.ambikamultiservicesgeneral.DMRNEW.ui.DMRLoginActivity;
import com.melvevia.ambikamultiservicesgeneral.DMTWithPipe.ui.DMRLoginNew;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.view.DynamicHeightViewPager;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.view.ViewUtils;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.view.WrapWidthTabLayout;
import com.melvevia.ambikamultiservicesgeneral.Dashboard_new;
import com.melvevia.ambikamultiservicesgeneral.FingPayAEPS.FingPayAEPSDashBoardActivity;
import com.melvevia.ambikamultiservicesgeneral.FosActivities.ui.FosUserList;
import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.DashboardOptionListAdapter;
import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.WalletBalanceAdapter;
import com.melvevia.ambikamultiservicesgeneral.Fragments.CustomPagerAdapter;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.MoveToWallet.ui.MoveToWallet;
import com.melvevia.ambikamultiservicesgeneral.PSA.UI.PanApplicationActivity;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.UI.QRCodePaymentActivity;
import com.melvevia.ambikamultiservicesgeneral.UPIQR.QRScanActivity;
import com.melvevia.ambikamultiservicesgeneral.UPIQR.UPIPayActivity;
import com.melvevia.ambikamultiservicesgeneral.UpgradePacakge.ui.UpgradePackage;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;
import com.melvevia.ambikamultiservicesgeneral.Util.ChangePassUtils;
import com.melvevia.ambikamultiservicesgeneral.Util.CustomAlertDialog;
import com.melvevia.ambikamultiservicesgeneral.Util.RefreshCallBack;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;
import com.melvevia.ambikamultiservicesgeneral.addMoney.UI.AddMoneyScreen;
import com.melvevia.ambikamultiservicesgeneral.usefull.CustomLoader;
import com.melvevia.ambikamultiservicesgeneral.usefull.Preferences;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves three kinds of caller. The service tab fragments call back through ClickView (onClick
 * with a form id, and onPackageUpgradeClick). The host activity pushes data through
 * RefreshCallBack. The fixed quick-link views and the refresh icon go through
 * View.OnClickListener. Most state sits in fields because network callbacks and activity results
 * arrive after the method that started them has returned.
 */
public class HomeFragment extends Fragment implements DashboardOptionListAdapter.ClickView, RefreshCallBack, View.OnClickListener {
    private WebView newsWeb;
    private DynamicHeightViewPager mViewPager;
    private DashBoardServiceTypeFragment serviceTypeFragment;
    /**
     * Tab source while isRechargeViewEnable is true; setupViewPager reads mReportCustomList
     * otherwise. Both start empty and are replaced, not filled, by setDashBoardData with whatever
     * list the service object returns, which may be null.
     */
    private List<CustomServiceTypeData> mRetailerCustomList = new ArrayList<>();
    private List<CustomServiceTypeData> mReportCustomList = new ArrayList<>();
    // Created with the fragment on the main thread, so the banner loop runs there.
    private final Handler bannerHandler = new Handler();
    private View homeView, mHeader;
    private LinearLayout dotsLayout;
    /**
     * Static, so one array is shared by every instance of this fragment. bannerApi replaces it
     * with one dot view per banner, and the page listener indexes it by page position, which stays
     * in range because both come from the same adapter count.
     */
    public static TextView[] mDotsText;
    private CustomPagerAdapter mCustomPagerAdapter;
    private Integer mDotsCount;
    private ViewPager mBannerViewPager;
    private ArrayList<Banners> bannerList = new ArrayList<>();
    private AppCompatTextView moveBalanceTv;
    /**
     * Backing lists for DashBoardServiceViewPagerAdapter, read through the outer instance.
     * mFragments starts empty, so getCount is 0 before the first setupViewPager. That is why
     * mTitles can stay null until then: getPageTitle is never reached when there are no pages.
     */
    private List<DashBoardServiceTypeFragment> mFragments = new ArrayList<>();
    private List<String> mTitles;
    private LoginResponse loginResponse;
    private DashBoardServiceViewPagerAdapter mAdapter;
    private ChangePassUtils mChangePassUtils;
    private View fundRequestView, commissionSlabView, callBackReqView, packageUpgradeView;
    private AppCompatImageView refreshOperator;
    private CustomLoader loader;
    private RecyclerView balanceRecyclerView;
    private ArrayList<BalanceType> mBalanceTypes = new ArrayList<>();
    private WalletBalanceAdapter walletBalanceAdapter;
    private CustomAlertDialog customAlertDialog;
    private WrapWidthTabLayout servicesTbl;
    /**
     * The add-money, gateway, UPI and DMT flags are set in onCreateView from UtilMethods.
     * isRechargeViewEnable is set by setDashBoardData and is true only for role "3".
     * isPaymentGatway and isUPI go to the add-money screen, and isDMTWithPipe decides how form 14
     * opens.
     */
    private boolean isRechargeViewEnable, isAddMoneyEnable, isPaymentGatway, isUPI, isDMTWithPipe;
    /**
     * Filled from the onboarding response in hitCallOnboarding for form 22. The SDK type picks
     * which AEPS screen opens; for type 3, the outlet and partner ids are parsed from sdkDetail
     * strings into these ints before being sent as extras.
     */
    private int sDKType;
    private int outletID, apiPartnerID;
    /**
     * opID holds the operator id found by gettingOperatorID and is sent to CallOnboarding. It is
     * not cleared between calls. If no operator matches, the id from an earlier lookup is sent, or
     * the initial empty string if there was none.
     */
    private String opID = "", ApiOutletMob = "", pin = "", IMEI = "", aPIStatus = "";
    private SdkDetail sdkDetail;
    /**
     * Sent as PARTNER_ID to the type-3 AEPS login; it keeps its initial 0 in the code here.
     */
    private int parentID = 0;
    /**
     * Copied from the first BC response in showBCDetail; several of them become extras of the AEPS
     * dashboard intent.
     */
    private String mobileno = "", secretKey = "", saltKey = "", cpid = "", aepsOutletId = "", emailId = "", userId = "", bcid = "", merchantId = "", password = "";
    private Preferences pref;
    private ArrayList<MiniStatements> miniStatements;
    /**
     * Request codes for startActivityForResult. onActivityResult compares the returned code with
     * each one to decide which extras to read, so every value must differ from the others.
     */
    private final Integer REQUEST_CODE_ROUNDPAY_AEPS = 101;
    private final Integer INTENT_UPGRADE_PACKAGE = 102;
    private final Integer INTENT_CODE_APES = 103;
    private final Integer REQUEST_CODE_MINI_ATM = 104;
    /**
     * Shown only for role "3" in onCreateView; every other role gets GONE, so it takes no space in
     * the layout.
     */
    private View quickLinksView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((Dashboard_new)context).mRefreshCallBack = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.home_fragment, container, false);
        pref = new Preferences(getActivity());
        // The saved login JSON is parsed on each view creation. The role id in getData() drives
        // the quick-links visibility below and the tab list in setDashBoardData, so the preference
        // must hold a login with data.
        loginResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(getActivity()), LoginResponse.class);
        customAlertDialog = new CustomAlertDialog(getActivity(), true);
        mChangePassUtils = new ChangePassUtils(getActivity());
        initViews();
        if (loginResponse.getData().getRoleID().equalsIgnoreCase("3")) {
            quickLinksView.setVisibility(View.VISIBLE);
        } else {
            quickLinksView.setVisibility(View.GONE);
        }
        // Asks for finalization and garbage collection before the tabs are built; the VM treats
        // both calls as hints.
        freeMemory();
        isAddMoneyEnable = UtilMethods.INSTANCE.isAddMoneyEnable(getActivity());
        isPaymentGatway = UtilMethods.INSTANCE.isPaymentGatwayEnable(getActivity());
        isUPI = UtilMethods.INSTANCE.isUPIEnable(getActivity());
        isDMTWithPipe = UtilMethods.INSTANCE.isDMTWithPipe(getActivity());
        // The adapter must exist before setDashBoardData, because setupViewPager adds fragments to
        // it. It uses the child fragment manager, so the tab fragments belong to this fragment
        // rather than to the activity.
        mAdapter = new DashBoardServiceViewPagerAdapter(getChildFragmentManager());
        // Binding the tab layout to the pager here lets the tab titles follow whatever adapter
        // setupViewPager later sets on it.
        servicesTbl.setupWithViewPager(mViewPager);
        setDashBoardData(new Gson().fromJson(UtilMethods.INSTANCE.getOPTypeResponse(getActivity()), CustomAllTypeService.class));
        // Runs once after the first layout pass. With at least one tab, it measures the pager to
        // the first tab's container and sets the header to 50 dp, the same as onPageSelected does
        // for position 0. It then removes itself so later layouts do not repeat the work.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getItem returns the fragment already stored in mFragments, so this reads the
                // instance that holds the tab's view rather than a new one.
                if (mAdapter.getCount() > 0) {
                    serviceTypeFragment = (DashBoardServiceTypeFragment) mAdapter.getItem(0);
                }
                if (mViewPager != null && serviceTypeFragment != null && mHeader != null) {
                    mViewPager.measuredCurrentView(serviceTypeFragment.getContainer());
                    ViewGroup.LayoutParams layoutParams = mHeader.getLayoutParams();
                    layoutParams.height = (int) ViewUtils.dp2px(getActivity(), 50);
                    mHeader.setLayoutParams(layoutParams);
                }
                if (mViewPager != null && mViewPager.getViewTreeObserver() != null) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        return homeView;
    }

    private void initViews() {
        // Every view lookup and listener binding happens here, so initViews must run right after
        // inflation and before anything touches these fields. The loader uses a translucent theme
        // and is shared by the balance, wallet-type, commission and onboarding calls.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent);
        servicesTbl = homeView.findViewById(R.id.tabLayout_services);
        mViewPager = homeView.findViewById(R.id.content_view_pager);
        quickLinksView = homeView.findViewById(R.id.quickLinksView);
        mHeader = homeView.findViewById(R.id.head_view);
        newsWeb = homeView.findViewById(R.id.newsWebView);
        dotsLayout = homeView.findViewById(R.id.image_count);
        mBannerViewPager = homeView.findViewById(R.id.pager);
        refreshOperator = homeView.findViewById(R.id.refreshOperator);
        balanceRecyclerView = homeView.findViewById(R.id.balanceRecyclerView);
        moveBalanceTv = homeView.findViewById(R.id.moveBalanceTv);
        fundRequestView = homeView.findViewById(R.id.fundRequestView);
        commissionSlabView = homeView.findViewById(R.id.commissionSlabView);
        callBackReqView = homeView.findViewById(R.id.callBackReqView);
        packageUpgradeView = homeView.findViewById(R.id.packageUpgradeView);
        // JavaScript is enabled on the news view, which newsAPi fills with a marquee page.
        newsWeb.getSettings().setJavaScriptEnabled(true);
        // The adapter holds mBalanceTypes. showBalanceData refills that same list in place and
        // then calls notifyDataSetChanged, so the field must never be reassigned.
        walletBalanceAdapter = new WalletBalanceAdapter(getActivity(), mBalanceTypes);
        balanceRecyclerView.setAdapter(walletBalanceAdapter);
        // All six views share this fragment as their listener; onClick(View) tells them apart by
        // identity.
        refreshOperator.setOnClickListener(this);
        callBackReqView.setOnClickListener(this);
        packageUpgradeView.setOnClickListener(this);
        fundRequestView.setOnClickListener(this);
        commissionSlabView.setOnClickListener(this);
        moveBalanceTv.setOnClickListener(this);
    }

    private void newsAPi() {
        // The placeholder marquee loads first so the strip shows text while NewsApi runs. On
        // success the callback loads the same welcome marquee again, using the summary string it
        // captured.
        String msg = "Welcome To " + getString(R.string.app_name);
        String summary = "<html><body>" + "<MARQUEE>" + msg + "</MARQUEE>" + "</body></html>";
        newsWeb.loadData(summary, "text/html", "utf-8");
        UtilMethods.INSTANCE.NewsApi(getActivity(), false, newsWeb, new UtilMethods.ApiCallBack() {
            @Override
            public void onSucess(Object data) {
                newsWeb.loadData(summary, "text/html", "utf-8");
            }
        });
    }

    /**
     * On a response with at least one banner, this replaces bannerList, attaches a new adapter,
     * adds one grey dot per banner and may start auto-scroll. Empty or failed responses, and those
     * that come after the fragment was removed, leave the carousel untouched.
     */
    private void bannerApi() {
        try {
            UtilMethods.INSTANCE.BannerApi(getActivity(), null, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object data) {
                    // On rotation the restored fragment is replaced while its request runs.
                    if (!isAdded()) {
                        return;
                    }
                    if (data != null && data instanceof AppUserListResponse) {
                        AppUserListResponse appUserListResponse = (AppUserListResponse) data;
                        if (appUserListResponse != null && appUserListResponse.getBanners() != null && appUserListResponse.getBanners().size() > 0) {
                            // The list is cleared and refilled in place rather than reassigned,
                            // and the adapter built below receives it.
                            bannerList.clear();
                            bannerList.addAll(appUserListResponse.getBanners());
                            if (bannerList != null && bannerList.size() > 0) {
                                mCustomPagerAdapter = new CustomPagerAdapter(bannerList, getActivity());
                                mBannerViewPager.setAdapter(mCustomPagerAdapter);
                                // The offscreen limit equals the banner count, so every banner
                                // page stays attached once created; with 4 banners the pager keeps
                                // up to 4 pages on each side of the current one.
                                mBannerViewPager.setOffscreenPageLimit(mCustomPagerAdapter.getCount());
                                // The dot count is read back from the adapter, so the dot array
                                // and the page positions come from one number.
                                mDotsCount = mBannerViewPager.getAdapter().getCount();
                                mDotsText = new TextView[mDotsCount];
                                // Each dot is a bold "." at text size 50 in grey. They are
                                // appended to dotsLayout in page order, so dot i stands for banner
                                // i.
                                for (int i = 0; i < mDotsCount; i++) {
                                    mDotsText[i] = new TextView(getActivity());
                                    mDotsText[i].setText(".");
                                    mDotsText[i].setTextSize(50);
                                    mDotsText[i].setTypeface(null, Typeface.BOLD);
                                    mDotsText[i].setTextColor(getResources().getColor(R.color.grey));
                                    dotsLayout.addView(mDotsText[i]);
                                }
                                // setOnPageChangeListener replaces any listener set earlier in
                                // this way. Colouring happens in onPageScrolled, which fires on
                                // every scroll step: all dots turn grey, then the dot at position,
                                // the leftmost visible page, takes colorPrimary. When swiping from
                                // page 1 to page 2, dot 1 stays lit until the scroll settles on 2.
                                mBannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        for (int i = 0; i < mDotsCount; i++) {
                                            mDotsText[i].setTextColor(getResources().getColor(R.color.grey));
                                        }
                                        mDotsText[position].setTextColor(getResources().getColor(R.color.colorPrimary));
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });


                                // Auto-scroll starts only when slideAnimate finds the number from
                                // getMemorySize above 2. With "5.75" it starts; with "1.86" the
                                // banners move only when swiped.
                                slideAnimate(getMemorySize());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while the request is being started are only printed, and the
            // carousel stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Returns total device RAM as a number in the largest unit whose value exceeds 1, formatted
     * with at most two decimals and a point, whatever the device's locale, so that slideAnimate
     * can parse it. The unit itself is not returned. For example, 3,221,225,472 bytes
     * gives gbSize 3.0 and returns "3".
     */
    public String getMemorySize() {
        // Total RAM comes from ActivityManager.MemoryInfo.totalMem, in bytes.
        ActivityManager actManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        final DecimalFormat formatSize = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        long totalMemorySize = memInfo.totalMem;
        double kbSize = (double) totalMemorySize / 1024;
        double mbSize = (double) totalMemorySize / (1024 * 1024);
        double gbSize = (double) totalMemorySize / (1024 * 1024 * 1024);
        // The terabyte divisor uses 1024.0 because 1024 to the fourth power does not fit in an
        // int; the gigabyte divisor, 1,073,741,824, still does.
        double tbSize = (double) totalMemorySize / (1024.0 * 1024 * 1024 * 1024);
        // Tests run from the largest unit down, and the first quotient above 1 wins. For
        // 6,174,015,488 bytes, tbSize is about 0.0056 and fails, then gbSize is 5.75 and "5.75" is
        // returned.
        if (tbSize > 1) return formatSize.format(tbSize);
        if (gbSize > 1) return formatSize.format(gbSize);
        if (mbSize > 1) return formatSize.format(mbSize);
        if (kbSize > 1) return formatSize.format(mbSize);
        return formatSize.format(totalMemorySize);
    }

    private void slideAnimate(String db) {
        // Float.compare(f, 2.0f) > 0 means strictly greater, so a value of exactly "2" does not
        // start the loop; "2.01" does.
        float f = Float.parseFloat(db);
        if (Float.compare(f, 2.0f) > 0) {
            postDelayedScrollNext();
        }
    }

    /**
     * Every 2000 ms this advances one banner, wrapping from the last page to the first, and then
     * reposts itself. With 3 banners the sequence is 0, 1, 2, 0 and so on. The loop stops when
     * the pager has no adapter or the view is destroyed.
     */
    private void postDelayedScrollNext() {
        // Each call posts exactly one runnable, and that runnable posts the next only after moving
        // the page. So each call to this method runs its own loop until the handler's callbacks
        // are removed.
        bannerHandler.postDelayed(new Runnable() {
            public void run() {
                if (mBannerViewPager.getAdapter() != null) {
                    // On the last page, index count - 1, the next page is 0; otherwise it is the
                    // current index plus one.
                    if (mBannerViewPager.getCurrentItem() == mBannerViewPager.getAdapter().getCount() - 1) {
                        mBannerViewPager.setCurrentItem(0);
                        postDelayedScrollNext();
                    } else {
                        mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
                        postDelayedScrollNext();
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the screen once the view exists: cached op types rebuild the tabs and the cached
        // balance fills the wallets, then the news strip and banner requests start.
        // setDashBoardData already ran in onCreateView, so the tabs are rebuilt here from the same
        // cache into fresh lists.
        super.onViewCreated(view, savedInstanceState);
        setDashBoardData(new Gson().fromJson(UtilMethods.INSTANCE.getOPTypeResponse(getActivity()), CustomAllTypeService.class));
        showBalanceData(new Gson().fromJson(UtilMethods.INSTANCE.getBalanceCheck(getActivity()), BalanceResponse.class));
        newsAPi();
        bannerApi();
    }

    private void setDashBoardData(CustomAllTypeService customAllTypeService) {
        if (customAllTypeService != null) {
            // Role ids are compared as strings, ignoring case. Role "8" uses getFosList, "3"
            // getRetailerList, "2" getReportList, and every other role getOtherList. Only role "3"
            // turns isRechargeViewEnable on; the others fill mReportCustomList.
            if (loginResponse.getData().getRoleID().equalsIgnoreCase("8")) {
                isRechargeViewEnable = false;
                mReportCustomList = customAllTypeService.getFosList();
            } else if (loginResponse.getData().getRoleID().equalsIgnoreCase("3")) {
                isRechargeViewEnable = true;
                mRetailerCustomList = customAllTypeService.getRetailerList();
            } else if (loginResponse.getData().getRoleID().equalsIgnoreCase("2")) {
                isRechargeViewEnable = false;
                mReportCustomList = customAllTypeService.getReportList();
            } else {
                isRechargeViewEnable = false;
                mReportCustomList = customAllTypeService.getOtherList();
            }
            // The list setupViewPager takes for this role must be non-null; even an empty one
            // builds the pager. getActiveService runs only when that list is null.
            if ((isRechargeViewEnable ? mRetailerCustomList : mReportCustomList) != null) {
                setupViewPager();
            } else {
                getActiveService();
            }
        } else {
            // A null service object, which Gson returns when the cached string is empty, falls
            // back to fetching op types from the server; a non-null answer comes back into this
            // method.
            getActiveService();
        }
    }

    private void showBalanceData(BalanceResponse body) {
        // Clearing first means each call shows only the wallets in this response; the adapter
        // reads this same list.
        mBalanceTypes.clear();

        if (body != null && body.getData() != null) {
            // Each wallet flag adds one entry, in a fixed order: Prepaid, Utility, Bank, Card,
            // Registration, Package. The amount becomes text through string concatenation, so it
            // shows exactly as its getter returns it.
            if (body.getData().isBalance()) {
                mBalanceTypes.add(new BalanceType("Prepaid Wallet", "" + body.getData().getBalance()));
            }
            if (body.getData().isUBalance()) {
                mBalanceTypes.add(new BalanceType("Utility Wallet", "" + body.getData().getuBalance()));
            }
            if (body.getData().isBBalance()) {
                mBalanceTypes.add(new BalanceType("Bank Wallet", "" + body.getData().getbBalance()));
            }
            if (body.getData().isCBalance()) {
                mBalanceTypes.add(new BalanceType("Card Wallet", "" + body.getData().getcBalance()));
            }
            if (body.getData().isIDBalance()) {
                mBalanceTypes.add(new BalanceType("Registration Wallet", "" + body.getData().getIdBalnace()));
            }
            if (body.getData().isPacakgeBalance()) {
                mBalanceTypes.add(new BalanceType("Package Wallet", "" + body.getData().getPacakgeBalance()));
            }
            // Layout follows the count. More than 3 wallets scroll horizontally in one row, 3 fill
            // a 3-column grid, 2 a 2-column grid, and 0 or 1 a single column. The move-balance
            // link is enabled with 2 or more wallets and disabled otherwise. For example, with
            // only the Prepaid and Utility flags set, size 2 gives a 2-column grid with the link
            // enabled.
            if (mBalanceTypes.size() > 3) {
                moveBalanceTv.setEnabled(true);
                balanceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            } else if (mBalanceTypes.size() > 2) {
                moveBalanceTv.setEnabled(true);
                balanceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            } else if (mBalanceTypes.size() > 1) {
                moveBalanceTv.setEnabled(true);
                balanceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            } else {
                balanceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                moveBalanceTv.setEnabled(false);
            }

            walletBalanceAdapter.notifyDataSetChanged();
        } else {
            // With no usable body, the cached balance JSON is tried next; a cached response with
            // data re-enters this method once and fills the list. Only when the cache gives
            // nothing usable either is the server asked, and its answer is passed back in here.
            String balancePrefJson = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).getString(ApplicationConstant.INSTANCE.balancePref, "");
            BalanceResponse response = new Gson().fromJson(balancePrefJson, BalanceResponse.class);
            if (response != null && response.getData() != null) {
                showBalanceData(response);
            } else {
                UtilMethods.INSTANCE.BalancecheckNew(getActivity(), loader, customAlertDialog, mChangePassUtils, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        showBalanceData((BalanceResponse) data);
                    }
                });
            }
        }
    }

    private void setupViewPager() {
        // Fresh title and fragment lists are made on every call, so tabs from an earlier build are
        // dropped rather than appended to. The adapter reads these fields directly.
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        List<CustomServiceTypeData> customServiceTypeDataList = isRechargeViewEnable ? mRetailerCustomList : mReportCustomList;
        for (CustomServiceTypeData opTypesBean : customServiceTypeDataList) {
            // One DashBoardServiceTypeFragment is built per service group, with this fragment as
            // its click target and the group's assigned op types under the "response" key. The
            // cast throws ClassCastException if the returned list is not Serializable.
            serviceTypeFragment = new DashBoardServiceTypeFragment(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", (Serializable) opTypesBean.getAssignedOpTypes());
            serviceTypeFragment.setArguments(bundle);
            // The tab title is the group's parent title turned to text with "" +, so a null title
            // shows as "null".
            mAdapter.addFragment(serviceTypeFragment, "" + opTypesBean.getParentServiceTitle());
        }
        // The pager must learn of the new tabs before anything repopulates it.
        mAdapter.notifyDataSetChanged();
        // Keeping every tab attached leaves each tab's container available when onPageSelected
        // resizes the pager for it; with 4 groups, up to 4 pages on each side stay alive.
        mViewPager.setOffscreenPageLimit(customServiceTypeDataList.size());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // On each tab change, serviceTypeFragment points to the selected tab and the pager
                // is resized to that tab's container. The header becomes 50 dp for the first tab
                // and 20 dp for the rest; selecting tab 2 gives 20 dp, converted to pixels by
                // ViewUtils.dp2px.
                if (position <= mAdapter.getCount() && mViewPager != null && mHeader != null) {
                    int height = position == 0 ? 50 : 20;
                    serviceTypeFragment = (DashBoardServiceTypeFragment) mAdapter.getItem(position);
                    mViewPager.measuredCurrentView(serviceTypeFragment.getContainer());
                    ViewGroup.LayoutParams layoutParams = mHeader.getLayoutParams();
                    layoutParams.height = (int) ViewUtils.dp2px(getActivity(), height);
                    mHeader.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void getActiveService() {
        // Fetches op types from the server. A non-null answer goes through setDashBoardData and
        // rebuilds the tabs; a null answer leaves the current tabs as they are.
        UtilMethods.INSTANCE.GetOpTypes(getActivity(), null, new UtilMethods.ApiCallBack() {
            @Override
            public void onSucess(Object data) {
                if (data != null) {
                    setDashBoardData((CustomAllTypeService) data);
                }
            }

        }, null);
    }

    @Override
    public void onClick(int formId, String ServiceName, int parentId, String title, ArrayList<AssignedOpType> opTypesBeanList) {
        // A service with sub-operators opens a chooser dialog, and the id of the icon picked there
        // becomes the form id. A service with none, or a null list, opens its own formId directly.
        // Either way ServiceName is passed along for the onboarding call.
        if (opTypesBeanList != null && opTypesBeanList.size() > 0) {
            customAlertDialog.serviceListDialog(parentId, title, opTypesBeanList, new CustomAlertDialog.DialogServiceListCallBack() {
                @Override
                public void onIconClick(int serviceId) {
                    openNewScreen(serviceId, ServiceName);
                }
            });
        } else {
            openNewScreen(formId, ServiceName);
        }
    }

    @Override
    public void onPackageUpgradeClick() {
        // Starts the upgrade screen for a result, so onActivityResult can refetch the tabs when it
        // returns OK. The user id, a "name (role)" label and the mobile number are sent as
        // strings; the packageUpgradeView click builds the same intent.
        startActivityForResult(new Intent(getActivity(), UpgradePackage.class).
                putExtra("UID", "" + loginResponse.getData().getUserID()).
                putExtra("BENE_NAME",
                        loginResponse.getData().getName() + " (" + loginResponse.getData().getRoleName() + ")").
                putExtra("BENE_MOBILE", "" + loginResponse.getData().getMobileNo()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
    }

    private void openNewScreen(int formId, String ServiceName) {
        // Each form id is tested in its own if, with no else. All listed ids are distinct, so at
        // most one screen opens, and an id not listed here does nothing.
        if (formId == 1) {
            // Form 1 opens the recharge screen directly, with no operator check, labelled
            // "Prepaid" and carrying fromId 1.
            startActivity(new Intent(getActivity(), RechargeActivity.class)
                    .putExtra("from", "Prepaid").putExtra("fromId", formId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        if (formId == 2) {
            // Most bill types follow one pattern: CheckActiveOperator for this form id, then
            // RechargeProviderActivity with a "from" label and the id as "fromId"; otherwise the
            // NotAuthorized error is shown. Only the label and the id differ between these blocks;
            // form 3, for example, sends "dth" with fromId 3.
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Postpaid");
                i.putExtra("fromId", formId);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 3) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "dth");
                i.putExtra("fromId", formId);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 4) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "landline");
                i.putExtra("fromId", formId);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 5) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "electricity");
                i.putExtra("fromId", formId);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 6) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "gas");
                i.putExtra("fromId", formId);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 14) {
            // Form 14 has two routes. With DMT-with-pipe on, the saved DMT operator list decides:
            // more than one entry opens a picker, exactly one opens DMRLoginNew with its type and
            // id, and a null or empty list opens it with OpType 0 and OID "0". With it off, an
            // active operator is required and the onboarding answer picks the screen.
            if (isDMTWithPipe) {
                ArrayList<OperatorList> dmtOperatorList = UtilMethods.INSTANCE.getDMTOperatorList(getActivity());
                if (dmtOperatorList != null && dmtOperatorList.size() > 0) {
                    if (dmtOperatorList.size() > 1) {
                        // The lambda runs when the user picks an entry, so the intent carries the
                        // chosen entry's type and id.
                        customAlertDialog.dmtListDialog("Select DMT", dmtOperatorList, operatorList -> {
                            Intent intent = new Intent(getActivity(), DMRLoginNew.class);
                            intent.putExtra("OpType", operatorList.getOpType());
                            intent.putExtra("OID", operatorList.getOid());
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), DMRLoginNew.class);
                        intent.putExtra("OpType", dmtOperatorList.get(0).getOpType());
                        intent.putExtra("OID", dmtOperatorList.get(0).getOid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), DMRLoginNew.class);
                    intent.putExtra("OpType", 0);
                    intent.putExtra("OID", "0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } else {
                if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                    hitCallOnboarding("" + formId, ServiceName);
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
                }
            }
        }
        if (formId == 16) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "broadband");
                i.putExtra("fromId", formId);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 18) {
            // Form 18 hands a fixed web page to whichever app handles ACTION_VIEW, instead of
            // opening an in-app screen.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.irctc.co.in/nget/train-search")));
        }
        // Forms 17 and 20 open the provider screen without an operator check, unlike the checked
        // bill types.
        if (formId == 17) {
            Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
            i.putExtra("from", "water");
            i.putExtra("fromId", formId);
            startActivity(i);
        }
        if (formId == 20) {

            Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
            i.putExtra("from", "PES");
            i.putExtra("fromId", formId);
            startActivity(i);
        }
        // Forms 22 and 44, like 24, 28 and 29 below, need an active operator and then go through
        // hitCallOnboarding, whose response decides what happens next.
        if (formId == 22 || formId == 44) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                hitCallOnboarding("" + formId, ServiceName);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 24) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                hitCallOnboarding("" + formId, ServiceName);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 25) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Loan Repayment");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 26) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Gas cylinder Booking");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }


        if (formId == 27) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "LifeInsurancePremium");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 28) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                hitCallOnboarding("" + formId, ServiceName);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 29) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                hitCallOnboarding("" + formId, ServiceName);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 35) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "HD BOX");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        if (formId == 36) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "SD BOX");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }
        // Form 37 opens add money with the gateway and UPI flags read in onCreateView, and does
        // not check for an active operator.
        if (formId == 37) {
            Intent i = new Intent(getActivity(), AddMoneyScreen.class);
            i.putExtra("isPayment", isPaymentGatway);
            i.putExtra("isUPI", isUPI);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
        if (formId == 38) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "FASTag");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 39) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Cable TV");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 46) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Municipal Taxes");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 47) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Education Fees");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 48) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Housing Society");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }



        if (formId == 49) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Health Insurance");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        // Forms 50, 62 and 63 open their payment screens directly, each with SINGLE_TOP.
        if (formId == 50) {
            Intent i = new Intent(getActivity(), QRCodePaymentActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
        if (formId == 52) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), formId)) {
                Intent i = new Intent(getActivity(), RechargeProviderActivity.class);
                i.putExtra("from", "Hospital");
                i.putExtra("fromId", formId);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        }

        if (formId == 62) {
            startActivity(new Intent(getActivity(), UPIPayActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        if (formId == 63) {
            startActivity(new Intent(getActivity(), QRScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Ids from 100 up open report, fund and user-management screens without an operator check,
        // each with SINGLE_TOP.
        if (formId == 100) {
            Intent intent = new Intent(getActivity(), PaymentRequestNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
        if (formId == 101) {
            Intent intent = new Intent(getActivity(), RechargeHistory.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 102) {
            Intent intent = new Intent(getActivity(), LedgerReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 103) {
            Intent intent = new Intent(getActivity(), FundReqReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 104) {
            Intent intent = new Intent(getActivity(), DisputeReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 105) {
            Intent intent = new Intent(getActivity(), DMRReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 107) {
            Intent intent = new Intent(getActivity(), FundRecReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 108) {
            Intent intent = new Intent(getActivity(), FundOrderPendingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
        if (formId == 109) {
            Intent intent = new Intent(getActivity(), UserDayBookActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 110) {
            Intent intent = new Intent(getActivity(), CommissionScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 111) {
            Intent intent = new Intent(getActivity(), W2RHistory.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (formId == 112) {
            Intent intent = new Intent(getActivity(), AEPSReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Forms 121 and 122 open the same create-user screen and differ only in the "KeyFor"
        // extra, "User" or "FOS".
        if (formId == 121) {
            Intent intent = new Intent(getActivity(), CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KeyFor", "User");
            getActivity().startActivity(intent);
        }
        if (formId == 122) {
            Intent intent = new Intent(getActivity(), CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KeyFor", "FOS");
            getActivity().startActivity(intent);
        }
        if (formId == 123) {
            Intent intent = new Intent(getActivity(), AppUserListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
        if (formId == 127) {
            Intent intent = new Intent(getActivity(), FosUserList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }

    }

    private void hitCallOnboarding(String formId, String ServiceName) {
        // With no network nothing is sent and a network error is shown. With a network, the
        // operator id is resolved first because CallOnboarding is passed opID, and the loader is
        // shown before the request starts.
        if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
            gettingOperatorID(formId, ServiceName);
            loader.show();
            try {
                UtilMethods.INSTANCE.CallOnboarding(getActivity(), "", loader, "" + opID, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        if (data != null && data instanceof OnboardingResponse) {
                            OnboardingResponse body = (OnboardingResponse) data;
                            // The form id, kept as a string, chooses how the response is used.
                            // Form 44 only stores the SDK type and detail, 22 branches on the SDK
                            // type, 24 needs a PAN id, and 14 opens DMRLoginActivity. Any other id
                            // gets no action here.
                            if (!formId.isEmpty()) {
                                if (formId.equalsIgnoreCase("44")) {
                                    sDKType = body.getSdkType();
                                    sdkDetail = body.getSdkDetail();
                                    if (sDKType == 1) {
                                        body.getSdkDetail();
                                    }
                                } else if (formId.equalsIgnoreCase("22")) {
                                    sDKType = body.getSdkType();
                                    // For form 22, type 1 opens the AEPS dashboard with
                                    // InterfaceType 1, and type 3 logs in to the AEPS SDK with ids
                                    // taken from sdkDetail. Types 2 and 4 need a first BC entry
                                    // with error code 0. Any other type shows the SDK type error.
                                    if (sDKType == 1) {
                                        startActivity(new Intent(getActivity(), FingPayAEPSDashBoardActivity.class).putExtra("InterfaceType", sDKType).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else if (sDKType == 3) {
                                        sdkDetail = body.getSdkDetail();
                                        if (sdkDetail != null) {
                                            // The outlet and partner ids arrive as strings and are
                                            // parsed to int here; a non-numeric value throws
                                            // NumberFormatException.
                                            outletID = Integer.parseInt(sdkDetail.getApiOutletID());
                                            apiPartnerID = Integer.parseInt(sdkDetail.getApiPartnerID());
                                            pin = sdkDetail.getApiOutletPassword();
                                            ApiOutletMob = sdkDetail.getApiOutletMob();
                                            // Started for a result under its own request code, so
                                            // the transaction outcome comes back to the matching
                                            // branch of onActivityResult with TRANS_STATUS, TYPE
                                            // and related extras. IS_BALANCE_OUTSIDE and
                                            // SERVICE_TYPE 22 are fixed values.
                                            startActivityForResult(new Intent(getActivity(), EMoneyLoginActivity.class)
                                                    .putExtra("USER_ID", apiPartnerID)
                                                    .putExtra("OUTLET_ID", outletID)
                                                    .putExtra("PARTNER_ID", parentID)
                                                    .putExtra("PIN", pin)
                                                    .putExtra("IS_BALANCE_OUTSIDE", true)
                                                    .putExtra("SERVICE_TYPE", 22), REQUEST_CODE_ROUNDPAY_AEPS);

                                        } else {
                                            UtilMethods.INSTANCE.Error(getActivity(), " Required Data not found !! ");
                                        }

                                    } else if (sDKType == 4 || sDKType == 2) {
                                        // A null or empty BC list shows nothing. Only the first
                                        // entry is read, and a non-zero error code on it shows the
                                        // BC details error.
                                        if (body.getBcResponse() != null && body.getBcResponse().size() > 0) {
                                            if (body.getBcResponse().get(0).getErrorCode() == 0) {
                                                showBCDetail(body.getBcResponse().get(0));
                                            } else {
                                                UtilMethods.INSTANCE.Error(getActivity(), " BC Details Data not found !! ");
                                            }
                                        }
                                    } else {
                                        UtilMethods.INSTANCE.Error(getActivity(), "SDK Type Error !! ");
                                    }
                                } else if (formId.equalsIgnoreCase("24")) {
                                    // Form 24 needs a non-empty PAN id in the response, which is
                                    // handed to the PAN application screen under "PANID".
                                    if (body.getPanid() != null && body.getPanid().length() > 0) {

                                        Intent i = new Intent(getActivity(), PanApplicationActivity.class);
                                        i.putExtra("PANID", body.getPanid());
                                        startActivity(i);
                                    } else {
                                        UtilMethods.INSTANCE.Error(getActivity(), " Required Data not found !! ");
                                    }

                                } else if (formId.equalsIgnoreCase("14")) {
                                    startActivity(new Intent(getActivity(), DMRLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                }
                            } else {
                                UtilMethods.INSTANCE.Error(getActivity(), " Required Data not found !! ");
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // Exceptions thrown while the request is being sent are shown through the failure
                // message dialog.
                UtilMethods.INSTANCE.displayingOnFailuireMessage(getActivity(), ex.getMessage());
            }

        } else {
            UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
        }
    }

    private void gettingOperatorID(String formId, String ServiceName) {
        // The saved number list JSON is parsed again on each lookup. An empty string makes Gson
        // return null, and the lookup ends with opID unchanged. Once the list parses, getData()
        // must be non-null.
        String numberListPref = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).getString(ApplicationConstant.INSTANCE.numberListPref, "");
        NumberListResponse numberListPrefe = new Gson().fromJson(numberListPref, NumberListResponse.class);
        if (numberListPrefe != null) {
            ArrayList<OperatorList> operators = numberListPrefe.getData().getOperators();
            if (operators != null && operators.size() > 0) {
                for (OperatorList operatorList : operators) {
                    // For AEPS the cash withdrawal operator is remembered but the search goes on
                    if (formId.trim().equalsIgnoreCase("22") && operatorList.getOpType().equalsIgnoreCase(formId) && operatorList.getName().equals("Aeps Cash Withdrawal") && operatorList.isActive()) {
                        opID = operatorList.getOid();
                        continue;
                    }
                    // For any form id, the first active operator whose type equals it sets opID
                    // and ends the search. For form 22 with [cash withdrawal, active, id "5"] then
                    // [another type-22 operator, active, id "7"], the first sets "5" and
                    // continues, the second sets "7" and breaks, so "7" is sent. If the cash
                    // withdrawal operator is the only match, "5" stays.
                    if (operatorList.getOpType().equalsIgnoreCase(formId) && operatorList.isActive()) {
                        opID = operatorList.getOid();
                        break;
                    }
                }
            }
        }
    }

    private void showBCDetail(BcResponse body) {
        try {
            // Every BC field is copied into the fragment's fields first. Only a non-empty bcid
            // lets the AEPS dashboard start; otherwise the not-approved message is shown.
            mobileno = body.getMobileno();
            secretKey = body.getSecretKey();
            saltKey = body.getSaltKey();
            bcid = body.getBcid();
            userId = body.getUserId();
            // A null or empty cpid becomes the empty string, so that extra is never null.
            cpid = body.getCpid() != null && body.getCpid().length() > 0 ? body.getCpid() : "";
            emailId = body.getEmailId();
            aepsOutletId = body.getAepsOutletId();
            password = body.getPassword();
            merchantId = body.getMerchantId();
            if (bcid != null && bcid.length() > 0) {
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                intent.putExtra("saltKey", saltKey);
                intent.putExtra("secretKey", secretKey);
                intent.putExtra("BcId", bcid);
                intent.putExtra("UserId", userId);
                intent.putExtra("bcEmailId", emailId);
                intent.putExtra("Phone1", mobileno);
                intent.putExtra("cpid", cpid);
                // Started for a result with INTENT_CODE_APES, whose branch in onActivityResult
                // parses the returned JSON response.
                startActivityForResult(intent, INTENT_CODE_APES);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.AepsNotApproved));
            }
        } catch (Exception ex) {
            // Any exception from reading the response or starting the screen is reported with the
            // some_thing_error text, then "due to", then its message.
            UtilMethods.INSTANCE.Error(getActivity(), getActivity().getResources().getString(R.string.some_thing_error) + "due to " + ex.getMessage());
        }
    }

    @Override
    public void onRefresh(Object obj) {
        // The host passes either a balance object or a service object. Anything that is not a
        // BalanceResponse, including null, is cast to CustomAllTypeService. A null then makes
        // setDashBoardData fetch op types, and any other type throws ClassCastException.
        if (obj != null && obj instanceof BalanceResponse) {
            showBalanceData((BalanceResponse) obj);
        } else {
            setDashBoardData((CustomAllTypeService) obj);
        }

    }

    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The banner loop holds the pager, so it ends with the view. A new view's banners start it
     * again.
     */
    @Override
    public void onDestroyView() {
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The wallets now shown are passed to the move screen as one JSON string under "items",
        // serialized with the list's generic type so each entry keeps its BalanceType fields.
        if (v == moveBalanceTv) {
            Intent intent = new Intent(getActivity(), MoveToWallet.class);
            intent.putExtra("items", "" + new Gson().toJson(mBalanceTypes, new TypeToken<ArrayList<BalanceType>>() {
            }.getType()));
            getActivity().startActivity(intent);
        }
        if (v == refreshOperator) {
            // The refresh icon spins without end, 180 degrees every 500 ms about its centre, while
            // DashboardApi(true) fetches data. A separate handler stops the spin after 5000 ms,
            // whether or not the requests have answered.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            refreshOperator.startAnimation(rotateAnimation);
            DashboardApi(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshOperator.clearAnimation();
                }
            }, 5000);
        } else if (v == fundRequestView) {
            Intent intent = new Intent(getActivity(), PaymentRequestNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        } else if (v == commissionSlabView) {
            Intent intent = new Intent(getActivity(), CommissionScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (v == callBackReqView) {
            callBack();
        } else if (v == packageUpgradeView) {
            startActivityForResult(new Intent(getActivity(), UpgradePackage.class).
                    putExtra("UID", "" + loginResponse.getData().getUserID()).
                    putExtra("BENE_NAME", loginResponse.getData().getName() + " (" + loginResponse.getData().getRoleName() + ")")
                    .putExtra("BENE_MOBILE", "" + loginResponse.getData().getMobileNo()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
        }
    }

    private void callBack() {
        if (customAlertDialog != null) {
            // The report dialog opens with type 3 and the login's mobile number; the number
            // confirmed in the dialog is sent with GetCallMeUserReq using the shared loader.
            customAlertDialog.sendReportDialog(3, loginResponse.getData().getMobileNo(), new CustomAlertDialog.DialogSingleCallBack() {
                @Override
                public void onPositiveClick(String mobileNo, String type) {
                    UtilMethods.INSTANCE.GetCallMeUserReq(getActivity(), mobileNo, loader);
                }
            });
        }
    }

    public void DashboardApi(boolean isFarshAPI) {
        // With false nothing runs. With true, six requests start one after another without waiting
        // for each other. Op types and balance have callbacks that rebuild the tabs and the
        // wallets; number list, wallet types, company profile and commission are sent with no
        // callback here.
        if (isFarshAPI) {
            try {
                UtilMethods.INSTANCE.GetOpTypes(getActivity(), null, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        // Unlike getActiveService, this passes the answer on unchecked, so a null
                        // answer also reaches setDashBoardData, which then calls getActiveService.
                        setDashBoardData((CustomAllTypeService) data);
                    }

                }, null);
                UtilMethods.INSTANCE.BalancecheckNew(getActivity(), loader, customAlertDialog, mChangePassUtils, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        showBalanceData((BalanceResponse) data);
                    }
                });
                UtilMethods.INSTANCE.NumberList(getActivity(), null, 1);
                UtilMethods.INSTANCE.WalletType(getActivity(), loader, null);
                UtilMethods.INSTANCE.GetCompanyProfile(getActivity(), null, null);
                UtilMethods.INSTANCE.MyCommission(getActivity(), loader, null);
            } catch (Exception ex) {
                // An exception while one request is being started skips the requests after it in
                // the block; it is only printed.
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three result flows plus the upgrade refresh; each branch reads only the extras that its
        // own launcher sends back.
        if (requestCode == INTENT_CODE_APES) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the message, transaction type and raw response are toasted first.
                // Response is then parsed as a JSON array, with up to one dialog per item.
                String TransactionType = data.getStringExtra("TransactionType");
                String Response = data.getStringExtra("Response");
                String StatusCode = data.getStringExtra("StatusCode");
                String Message = data.getStringExtra("Message");
                Toast.makeText(getActivity(), Message + "\n" + TransactionType + "\n" + Response, Toast.LENGTH_LONG).show();
                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws JSONException for a missing key, which ends the whole
                        // loop at the catch below. Every item must therefore carry Message,
                        // StatusCode, RRN, CustNo, bankmessage and Stan_no.
                        String itemMessage = jsonObject.getString("Message");
                        String itemStatusCode = jsonObject.getString("StatusCode");
                        String RRN = jsonObject.getString("RRN");
                        String CustNo = jsonObject.getString("CustNo");
                        String bankmessage = jsonObject.getString("bankmessage");
                        String stan_no = jsonObject.getString("Stan_no");
                        // Here the outer StatusCode is used for every item. "001" shows a success
                        // dialog, using Balance_Details for a balance enquiry and Amount
                        // otherwise, and skipping the item when that key is absent. "009" shows an
                        // error dialog; any other code shows nothing.
                        if (StatusCode.equalsIgnoreCase("001")) {
                            if (TransactionType.equalsIgnoreCase("BalanceInquiryActivity")) {
                                if (jsonObject.has("Balance_Details")) {
                                    String Amount = jsonObject.getString("Balance_Details");
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setContentText("RRN :" + RRN + "\nCustNo :" + CustNo + "\nBalance :" + Amount + "\nStan_no :" + stan_no + "\nbankmessage :" + bankmessage)
                                            .setTitleText(itemMessage)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            }).show();

                                }
                            } else {
                                if (jsonObject.has("Amount")) {
                                    String Amount = jsonObject.getString("Amount");
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setContentText("RRN :" + RRN + "\nCustNo :" + CustNo + "\nAmount :" + Amount + "\nStan_no :" + stan_no + "\nbankmessage :" + bankmessage)
                                            .setTitleText(itemMessage)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            }).show();
                                }
                            }
                        } else if (StatusCode.equalsIgnoreCase("009")) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setContentText("RRN :" + RRN + "\nCustNo :" + CustNo + "\nStan_no :" + stan_no + "\nbankmessage :" + bankmessage)
                                    .setTitleText(itemMessage)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }).show();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Any other result code logs the returned status code and message, then shows the
                // message as an error.
                String StatusCode = data.getStringExtra("StatusCode");
                String Message = data.getStringExtra("Message");
                Log.e("datamessage", StatusCode + " , " + Message);
                UtilMethods.INSTANCE.Error(getActivity(),
                        Message
                );
            }
        } else if (requestCode == REQUEST_CODE_MINI_ATM) {
            // Parsed like the branch above, except that each item's own StatusCode chooses its
            // dialog.
            if (resultCode == Activity.RESULT_OK) {
                String TransactionType = data.getStringExtra("TransactionType");
                String Response = data.getStringExtra("Response");
                String Message = data.getStringExtra("Message");
                Toast.makeText(getActivity(), Message + "\n" + TransactionType + "\n" + Response, Toast.LENGTH_LONG).show();


                try {
                    JSONArray jsonArray = new JSONArray(Response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String itemMessage = jsonObject.getString("Message");
                        String itemStatusCode = jsonObject.getString("StatusCode");
                        String RRN = jsonObject.getString("RRN");
                        String CustNo = jsonObject.getString("CustNo");
                        String bankmessage = jsonObject.getString("bankmessage");
                        String stan_no = jsonObject.getString("Stan_no");
                        if (itemStatusCode.equalsIgnoreCase("001")) {
                            if (TransactionType.equalsIgnoreCase("BalanceInquiryActivity")) {
                                if (jsonObject.has("Balance_Details")) {
                                    String Amount = jsonObject.getString("Balance_Details");
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setContentText("RRN :" + RRN + "\nCustNo :" + CustNo + "\nBalance :" + Amount + "\nStan_no :" + stan_no + "\nbankmessage :" + bankmessage)
                                            .setTitleText(itemMessage)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            }).show();

                                }
                            } else {
                                if (jsonObject.has("Amount")) {
                                    String Amount = jsonObject.getString("Amount");
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setContentText("RRN :" + RRN + "\nCustNo :" + CustNo + "\nAmount :" + Amount + "\nStan_no :" + stan_no + "\nbankmessage :" + bankmessage)
                                            .setTitleText(itemMessage)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            }).show();
                                }
                            }
                        } else if (itemStatusCode.equalsIgnoreCase("009")) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setContentText("RRN :" + RRN + "\nCustNo :" + CustNo + "\nStan_no :" + stan_no + "\nbankmessage :" + bankmessage)
                                    .setTitleText(itemMessage)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }).show();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // A result other than OK shows the returned status code and message together in
                // one error.
                String StatusCode = data.getStringExtra("StatusCode");
                String Message = data.getStringExtra("Message");
                UtilMethods.INSTANCE.Error(getActivity(), "Error Code: " + StatusCode + " \n Error Message: " + Message);
            }
        } else if (requestCode == REQUEST_CODE_ROUNDPAY_AEPS) {
            if (resultCode == Activity.RESULT_OK) {
                // All extras are read up front. When an extra is missing, booleans default to
                // false, ints to 0, doubles to 0.0, and strings come back null.
                boolean transStatus = data.getBooleanExtra("TRANS_STATUS", false);
                String message = data.getStringExtra("MESSAGE");
                String bankMsg = data.getStringExtra("BANK_MESSAGE");
                String transType = data.getStringExtra("TRANS_TYPE");
                String aadharNum = data.getStringExtra("AADHAR_NUM");
                String bankName = data.getStringExtra("BANK_NAME");
                String stanNo = data.getStringExtra("STAN_NO");
                String deviceName = data.getStringExtra("DEVICE_NAME");
                String bankRRN = data.getStringExtra("RRN");

                String time = data.getStringExtra("TRANS_TIME");
                String customerNum = data.getStringExtra("CUSTOMER_NUM");
                String bcLoc = data.getStringExtra("BC_LOC");
                String bcCode = data.getStringExtra("BC_CODE");
                String bcName = data.getStringExtra("BC_NAME");
                String statusCode = data.getStringExtra("STATUS_CODE");
                String uidLCode = data.getStringExtra("UIDAL_CODE");
                int type = data.getIntExtra("TYPE", 0);
                int errorCode = data.getIntExtra("ERROR_CODE", 0);
                String errorMsg = data.getStringExtra("ERROR_MSG");
                int txnStatus = data.getIntExtra("TXN_STATUS", 0);
                double balanceAmount = data.getDoubleExtra("BALANCE_AMOUNT", 0.0);

                // A successful transaction is shown according to TYPE. Type 2 opens the cash
                // withdrawal receipt with the transaction extras, 7 opens the mini statement when
                // its list is non-empty, and 4 shows the balance amount. Other types, including
                // the default 0, show nothing. A failed transaction shows the error code and
                // message.
                if (transStatus) {
                    if (type == 2) {
                        String rnpLiveId = data.getStringExtra("RNP_LIVE_ID");
                        String rnpTrsId = data.getStringExtra("RNP_TRANS_ID");
                        String transId = data.getStringExtra("TRANS_ID");
                        double transAmount = data.getDoubleExtra("TRANS_AMOUNT", 0.0);

                        Intent intent = new Intent(getActivity(), AepsCashWithDrawlAtivity.class);
                        intent.putExtra("time", time);
                        intent.putExtra("rnpLiveId", rnpLiveId);
                        intent.putExtra("rnpTransactionId", rnpTrsId);
                        intent.putExtra("transId", transId);
                        intent.putExtra("transAmount", transAmount);
                        intent.putExtra("balAmount", balanceAmount);
                        intent.putExtra("bankMsg", bankMsg);
                        intent.putExtra("customerNum", customerNum);
                        intent.putExtra("bcLoc", bcLoc);
                        intent.putExtra("bcCode", bcCode);
                        intent.putExtra("bcName", bcName);
                        intent.putExtra("bankRrn", bankRRN);
                        intent.putExtra("deviceName", deviceName);
                        intent.putExtra("bankName", bankName);
                        intent.putExtra("aadharNum", aadharNum);
                        intent.putExtra("stanNo", stanNo);
                        intent.putExtra("transType", transType);
                        intent.putExtra("uidlcode", uidLCode);
                        intent.putExtra("txn_status", txnStatus);
                        startActivity(intent);

                    } else if (type == 7) {
                        // The list is kept in the miniStatements field and passed on to the mini
                        // statement screen as a serializable extra.
                        miniStatements = (ArrayList<MiniStatements>) data.getSerializableExtra("MINI_STATEMENT_LIST");
                        if (miniStatements != null && miniStatements.size() > 0) {
                            Intent intent = new Intent(getActivity(), MiniStatementActivity.class);
                            intent.putExtra("MINI_STATEMENT", miniStatements);
                            startActivity(intent);
                        }

                    } else if (type == 4) {
                        UtilMethods.INSTANCE.Successful(getActivity(), "Your Balance Amount is : \n " + balanceAmount);
                    }

                } else {
                    UtilMethods.INSTANCE.Failed(getActivity(), errorCode + "\n" + errorMsg);
                }
            }
        } else if (requestCode == INTENT_UPGRADE_PACKAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // After an upgrade returns OK, the op types are fetched from the server and the
                // tabs are rebuilt from the answer.
                getActiveService();
            }
        }

    }

    /**
     * Pages come from the outer fragment's mFragments and titles from mTitles, so this adapter
     * serves whichever lists setupViewPager assigned last. As a state adapter it saves state for,
     * and may destroy, fragments that leave the offscreen window.
     */
    public class DashBoardServiceViewPagerAdapter extends FragmentStatePagerAdapter {

        public DashBoardServiceViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so callers such as
            // onPageSelected get the fragment that is actually shown.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        public void addFragment(DashBoardServiceTypeFragment fragment, String title) {
            // The title and the fragment are appended together, so index i of both lists always
            // belongs to the same tab. mTitles must be non-null first, which setupViewPager
            // ensures before calling this.
            mTitles.add(title);
            mFragments.add(fragment);
        }
    }

}
