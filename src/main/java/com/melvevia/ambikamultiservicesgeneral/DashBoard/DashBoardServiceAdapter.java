/*
 * Shows one flat list of AssignedOpType entries as a single RecyclerView row that wraps a
 * three-column grid. The constructor stores the list and the click callback, getItemCount exposes
 * at most one row, and onBindViewHolder builds a DashboardOptionListAdapter over that list,
 * passing the callback on to the grid cells.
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

/**
 * One row, holding the grid of the whole assignedOpTypes list, when the list has any entry. The
 * position argument is not read.
 */
public class DashBoardServiceAdapter extends RecyclerView.Adapter<DashBoardServiceAdapter.ViewHolder> {
    private List<AssignedOpType> assignedOpTypes = new ArrayList<>();
    List<CustomServiceTypeData> dashBoardList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    DashboardOptionListAdapter optionListAdapter;
    DashboardOptionListAdapter.ClickView clickView;

    /**
     * The list is kept by reference. getItemCount calls isEmpty() on it, so a null list throws when
     * the RecyclerView asks for the count.
     */
    public DashBoardServiceAdapter(Context context, List<AssignedOpType> assignedOpTypes, DashboardOptionListAdapter.ClickView clickView) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.assignedOpTypes = assignedOpTypes;
        this.clickView = clickView;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dashboard_service_vp_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new option adapter is built on every bind, so a rebind after the list changes shows
        // its current entries; clickView is handed on unchanged to receive the cells' clicks.
        optionListAdapter = new DashboardOptionListAdapter(assignedOpTypes, context, clickView, R.layout.adapter_dashboard_option);
        // Three columns: with seven entries the grid fills rows of 3, 3 and 1.
        holder.dashBoardService.setLayoutManager(new GridLayoutManager(context, 3));
        holder.dashBoardService.setAdapter(optionListAdapter);
        // Keeps the inner grid out of nested scrolling, so scroll gestures are handled by the
        // enclosing scrolling view instead.
        holder.dashBoardService.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        // The list is checked on every count request, so a list that goes from empty to non-empty
        // gains its row once the adapter is notified; with 50 entries the count is still 1.
        return assignedOpTypes.isEmpty() ? 0 : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView dashBoardService;

        public ViewHolder(View itemView) {
            super(itemView);
            dashBoardService = itemView.findViewById(R.id.rv_serviceDashboard);
        }
    }
}
