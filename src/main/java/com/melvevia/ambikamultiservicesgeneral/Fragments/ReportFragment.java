/*
 * Shows the user's report entries as a vertical list and opens the matching report screen when one
 * is tapped. onCreateView marks the dashboard status and sets up the RecyclerView. It then parses
 * the cached operator-type JSON and binds the first report list through
 * DashboardOptionListAdapter. When that list is absent or empty and the network is up, GetOpTypes
 * fetches the data and the result goes through the same binding method. The fragment registers
 * itself as the host activity's refresh callback, so onRefresh rebuilds the list from the cache.
 * Each tap passes only the service ID to openNewScreen, which maps the ID to an activity.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.ambikamultiservicesgeneral.Activities.AppUserListActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.CreateUserActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.DMRReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.DisputeReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.FundOrderPendingActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.FundRecReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.FundReqReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.LedgerReport;
import com.melvevia.ambikamultiservicesgeneral.Activities.PaymentRequestNew;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeHistory;
import com.melvevia.ambikamultiservicesgeneral.Activities.UserDayBookActivity;
import com.melvevia.ambikamultiservicesgeneral.Activities.W2RRequest.report.W2RHistory;
import com.melvevia.ambikamultiservicesgeneral.Aeps.UI.AEPSReportActivity;
import com.melvevia.ambikamultiservicesgeneral.CommissionSlab.ui.CommissionScreen;
import com.melvevia.ambikamultiservicesgeneral.DashBoard.CustomAllTypeService;
import com.melvevia.ambikamultiservicesgeneral.Dashboard_new;
import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.DashboardOptionListAdapter;
import com.melvevia.ambikamultiservicesgeneral.Login.dto.LoginResponse;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;
import com.melvevia.ambikamultiservicesgeneral.Util.RefreshCallBack;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import java.util.ArrayList;

/**
 * Implements RefreshCallBack so the host can make this fragment reload its list.
 */
public class ReportFragment extends Fragment implements RefreshCallBack {
    private String loginPref;
    LoginResponse LoginPrefResponse;
    SharedPreferences myPrefs;
    LinearLayout btnuserDayBook, btnfundRqReport, btnfundTranReport, btncommisionSlab,
            btnfundRecReport, btnLadgerReport, btnDmrReport, ll_RechargeReport,ll_w2rReport,
            btnDisputeReport;
    View view;
    RecyclerView reportRecyclerView;
    DashboardOptionListAdapter mDashboardOptionListAdapter;
    private boolean isRechargeViewEnable =false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework attaches the returned view.
        view= inflater.inflate(R.layout.cell_report_fragment,container,false);
        UtilMethods.INSTANCE.setDashboardStatus(getActivity(), false);
        // Must run before setDashboardData, which sets an adapter on the RecyclerView found here.
        getIds();
        String detail = UtilMethods.INSTANCE.GetOperatortypes(getActivity());
        // A null parse result sends setDashboardData to its network branch instead of binding.
        setDashboardData(new Gson().fromJson(detail, CustomAllTypeService.class));
        myPrefs = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
        loginPref = myPrefs.getString(ApplicationConstant.INSTANCE.LoginPref, "");
        // Saved login JSON from private preferences, parsed into a LoginResponse after the list is
        // set up.
        LoginPrefResponse = new Gson().fromJson(loginPref, LoginResponse.class);
        return view;
    }

    private void getIds() {
        reportRecyclerView = view.findViewById(R.id.reportRecyclerView);
        // Rows are stacked vertically in a single column.
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setDashboardData(CustomAllTypeService service) {
        try {
            // Only the first report list is read. An empty report list makes get(0) throw
            // IndexOutOfBoundsException, which the outer catch prints, and no adapter is set.
            if (service != null && service.getReportList().get(0).getAssignedOpTypes().size() > 0) {
                // The report_adapter layout matches neither layout the adapter checks, so rows
                // keep the name label or, for items with sub-types, the raw service string.
                mDashboardOptionListAdapter = new DashboardOptionListAdapter(service.getReportList().get(0).getAssignedOpTypes(), getActivity(), new DashboardOptionListAdapter.ClickView() {
                    @Override
                    public void onClick(int serviceId, String name, int parentId, String service, ArrayList<AssignedOpType> subOpTypes) {
                        // Routing needs only the service ID; the name, parent ID and sub-types are
                        // ignored.
                        openNewScreen(serviceId);
                    }

                    // Upgrade clicks are ignored on this screen.
                    @Override
                    public void onPackageUpgradeClick() {

                    }
                }, R.layout.report_adapter);
                reportRecyclerView.setAdapter(mDashboardOptionListAdapter);
            } else {
                // No cached report list: fetch the operator types and retry
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity()))
                    try {
                        // The fetched result passes through setDashboardData, so it gets the same
                        // emptiness checks as cached data.
                        UtilMethods.INSTANCE.GetOpTypes(getActivity(), null, new UtilMethods.ApiCallBack() {
                            @Override
                            public void onSucess(Object data) {
                                setDashboardData((CustomAllTypeService) data);
                            }
                        }, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((Dashboard_new) context).mRefreshCallBack = this;
    }

    /**
     * Each ID is checked in its own if. The IDs are distinct, so at most one screen opens, and an
     * ID with no match, such as 106, does nothing.
     */
    private void openNewScreen(int serviceId) {
        // FLAG_ACTIVITY_SINGLE_TOP on every launch reuses the target activity when it is already
        // on top of its task instead of stacking a copy.
        if (serviceId == 101) {
            Intent intent = new Intent(getActivity(), RechargeHistory.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 102) {
            Intent intent = new Intent(getActivity(), LedgerReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 103) {
            Intent intent = new Intent(getActivity(), FundReqReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 104) {
            Intent intent = new Intent(getActivity(), DisputeReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 105) {
            Intent intent = new Intent(getActivity(), DMRReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 107) {
            Intent intent = new Intent(getActivity(), FundRecReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 108) {
            Intent intent = new Intent(getActivity(), UserDayBookActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 109) {
            Intent intent = new Intent(getActivity(), FundOrderPendingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Launched through the host activity rather than the fragment; both start the same
            // screen.
            getActivity().startActivity(intent);
        }
        if (serviceId == 110){
            Intent intent = new Intent(getActivity(), PaymentRequestNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }

        if (serviceId == 111) {
            Intent intent = new Intent(getActivity(), CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // IDs 111 and 116 open the same CreateUserActivity and differ only in the KeyFor
            // extra, "User" here and "FOS" below.
            intent.putExtra("KeyFor", "User");
            getActivity().startActivity(intent);
        }
        if (serviceId == 116) {
            Intent intent = new Intent(getActivity(), CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KeyFor", "FOS");
            getActivity().startActivity(intent);
        }
        if (serviceId == 112) {
            Intent intent = new Intent(getActivity(), AppUserListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
        if (serviceId == 113) {
            // 113 opens the commission slab screen, 114 the W2RHistory report and 115 the AEPS
            // report.
            Intent intent = new Intent(getActivity(), CommissionScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 114) {
            Intent intent = new Intent(getActivity(), W2RHistory.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 115) {
            Intent intent = new Intent(getActivity(), AEPSReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    @Override
    public void onRefresh(Object data) {
        // The payload only triggers the reload. The list is rebuilt from the cached JSON, so the
        // cache must already hold the new data when this is called.
        if (data != null && data instanceof CustomAllTypeService) {
            String detail = UtilMethods.INSTANCE.GetOperatortypes(getActivity());
            setDashboardData(new Gson().fromJson(detail, CustomAllTypeService.class));
        }
    }
}
