/*
 * Displays the AssignedOpType list passed in its arguments as a four-column grid, or a no-data
 * label when the list is null or empty. onCreateView reads the list, fills the grid through a
 * DashboardOptionListAdapter that reports taps to the clickView given at construction, and keeps
 * the root view for getContainer. The arguments must be set before the view is created.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.DashboardOptionListAdapter;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;

import java.util.ArrayList;
import java.util.List;

public class DashBoardServiceTypeFragment extends Fragment {
    private List<AssignedOpType> assignedOpTypes;
    private RecyclerView serviceListRv;
    private TextView noData;
    private ViewGroup mContainer;
    /**
     * Null when the no-argument constructor was used; that null is handed to the option adapter as
     * is.
     */
    DashboardOptionListAdapter.ClickView clickView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Used by the system to recreate the fragment. Dashboard_new replaces the restored
     * HomeFragment, so a recreated one is never shown.
     */
    public DashBoardServiceTypeFragment() {
    }

    public DashBoardServiceTypeFragment(DashboardOptionListAdapter.ClickView clickView) {
        this.clickView = clickView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recharge_plan_fragment, container, false);
        mContainer = (ViewGroup) root;
        try {
            // The list must be stored under the key "response". Missing arguments or a value that
            // is not a List throw here, the catch prints the trace, and the root is returned with
            // the grid unset and the noData label at its layout default.
            assignedOpTypes = (List<AssignedOpType>) getArguments().getSerializable("response");
            serviceListRv = root.findViewById(R.id.recycler_view);
            noData = root.findViewById(R.id.noData);
            // A list with zero entries takes the same branch as a null one.
            if (assignedOpTypes != null && assignedOpTypes.size() > 0) {
                noData.setVisibility(View.GONE);
                DashboardOptionListAdapter optionListAdapter = new DashboardOptionListAdapter(assignedOpTypes, getActivity(), clickView, R.layout.adapter_dashboard_option);
                serviceListRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                serviceListRv.setItemAnimator(new DefaultItemAnimator());
                serviceListRv.setNestedScrollingEnabled(false);
                serviceListRv.setAdapter(optionListAdapter);

            } else {
                noData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Returns the root from the latest onCreateView, or null before the first one.
     */
    public ViewGroup getContainer() {
        return mContainer ;
    }

    public interface ClickView {
        void onClick(int superAdminServiceId, int serviceId,  String services, ArrayList<AssignedOpType> assignedOpTypes);
        void onPackageUpgradeClick();

    }
}
