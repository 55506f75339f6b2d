/*
 * Turns a list of CustomServiceTypeData into one RecyclerView item per entry, each a three-column
 * grid of that entry's AssignedOpType list. The item layout matches DashBoardServiceAdapter's;
 * each bind looks up the entry by position and wraps its list in a new DashboardOptionListAdapter
 * that forwards clicks through the stored ClickView.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter.DashboardOptionListAdapter;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;

import java.util.ArrayList;
import java.util.List;

public class DashBoardServicePagerAdapter extends RecyclerView.Adapter<DashBoardServicePagerAdapter.ViewHolder> {
    /**
     * Overwritten on each bind with the list of the entry bound last, so it does not track any one
     * item.
     */
    private List<AssignedOpType> assignedOpTypes = new ArrayList<>();
    List<CustomServiceTypeData> dashBoardList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    DashboardOptionListAdapter optionListAdapter;
    DashboardOptionListAdapter.ClickView clickView;

    public DashBoardServicePagerAdapter(Context context, List<CustomServiceTypeData> dashBoardList, DashboardOptionListAdapter.ClickView clickView) {
        this.mInflater = LayoutInflater.from(context);
        this.dashBoardList = dashBoardList;
        this.context = context;
        this.clickView = clickView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dashboard_service_vp_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes dashBoardList directly: with three entries, binding position 2 shows
        // the third entry's options. A null assignedOpTypes in that entry is passed to the option
        // adapter as is.
        assignedOpTypes = dashBoardList.get(position).getAssignedOpTypes();
        optionListAdapter = new DashboardOptionListAdapter(assignedOpTypes, context, clickView, R.layout.adapter_dashboard_option);
        holder.dashBoardService.setLayoutManager(new GridLayoutManager(context, 3));
        holder.dashBoardService.setAdapter(optionListAdapter);
        holder.dashBoardService.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        // A null dashBoardList throws here; an empty one shows no items.
        return dashBoardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView dashBoardService;

        public ViewHolder(View itemView) {
            super(itemView);
            dashBoardService = itemView.findViewById(R.id.rv_serviceDashboard);
        }
    }
}
