/*
 * Shows a list of AssignedOpType entries as rows inflated from a layout resource chosen by the
 * caller, each with a label and a service icon. onBindViewHolder fills the row and attaches a
 * click handler. The handler checks two flags on the item in turn. If the service flag is off, a
 * toast appears. If only the item flag is off, an upgrade dialog with contact details appears.
 * Otherwise the item's fields go to the caller's ClickView.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.DashBoard.ServiceIcon;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.AssignedOpType;
import com.melvevia.ambikamultiservicesgeneral.Util.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DashboardOptionListAdapter extends RecyclerView.Adapter<DashboardOptionListAdapter.MyViewHolder> {
    /**
     * Held by reference as passed in, and read again on every bind and count.
     */
    private List<AssignedOpType> assignedOpTypes;
    private Context mContext;
    ClickView mClickView;
    CustomAlertDialog mCustomAlertDialog;
    /**
     * Layout resource inflated for every row; onBindViewHolder also compares it with the grid and
     * list layouts to pick the label text.
     */
    int layout;

    public DashboardOptionListAdapter(List<AssignedOpType> assignedOpTypes, Context context, ClickView mClickView, int layout) {
        this.assignedOpTypes = assignedOpTypes;
        this.mContext = context;
        this.mClickView = mClickView;
        this.layout = layout;
        // One dialog helper per adapter, shared by the click handlers of all rows.
        mCustomAlertDialog = new CustomAlertDialog(context, true);
    }

    @Override
    public DashboardOptionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AssignedOpType OpType = assignedOpTypes.get(position);

        // Default label is the name with newlines turned into spaces, e.g. "Money\nTransfer"
        // becomes "Money Transfer".
        holder.serviceName.setText(OpType.getName().replaceAll("\n"," "));
        ServiceIcon.INSTANCE.serviceIcon(OpType.getServiceID(), mContext, holder.bgView);

        // Items with a non-empty sub-type list show the service string instead. Only the grid
        // layout flattens its newlines; other layouts keep them as line breaks.
        if (OpType.getSubOpTypeList() != null && OpType.getSubOpTypeList().size() > 0) {
            holder.serviceName.setText(layout == R.layout.adapter_dashboard_option_grid ? OpType.getService().replaceAll("\n", " ") : OpType.getService());

        } else {
            if (layout == R.layout.adapter_dashboard_option) {
                holder.serviceName.setText(OpType.getName().replaceAll("\n", " "));
                ServiceIcon.INSTANCE.serviceIcon(OpType.getServiceID(), mContext, holder.bgView);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: a service that is off always shows the toast, even when the item
                // flag is off too.
                if (!OpType.getIsServiceActive())
                    Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show();
                else if (!OpType.getIsActive()) {
                    Toast.makeText(mContext, "IsActive", Toast.LENGTH_SHORT).show();
                    // Upline text is added only when both name and mobile are non-empty. Customer
                    // care is appended after a newline, so "A", "98" and "C1" give "A :
                    // 98\nCustomer Care : C1".
                    String details = "";
                    if (OpType.getUpline() != null && !OpType.getUpline().isEmpty() &&
                            OpType.getUplineMobile() != null && !OpType.getUplineMobile().isEmpty())
                        details = OpType.getUpline() + " : " + OpType.getUplineMobile();
                    if (OpType.getCcContact() != null && !OpType.getCcContact().isEmpty())
                        details += "\n" + "Customer Care : " + OpType.getCcContact();
                    mCustomAlertDialog.upgradePackageDialog(details, new CustomAlertDialog.DialogSingleCallBack() {
                        @Override
                        public void onPositiveClick(String value, String Rid) {
                            // A null listener makes the positive button do nothing beyond what the
                            // dialog does.
                            if (mClickView != null) {
                                mClickView.onPackageUpgradeClick();
                            }
                        }
                    });

                } else if (mClickView != null) {
                    // The sub-type list is passed as stored and may be null or empty.
                    mClickView.onClick(OpType.getServiceID(), OpType.getName(), OpType.getParentID(), OpType.getService(), OpType.getSubOpTypeList());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return assignedOpTypes.size();
    }

    /**
     * Callback contract: onClick gets the fields of an active item, and onPackageUpgradeClick gets
     * the upgrade dialog's positive button.
     */
    public interface ClickView {
        void onClick(int serviceId, String serviceName, int parentId, String service, ArrayList<AssignedOpType> subOpTypes);

        void onPackageUpgradeClick();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serviceName;
        public ImageView bgView;
        RelativeLayout imageContainer;
        View itemView;

        /**
         * Every layout given to the adapter needs views with ids name and icon. Otherwise
         * findViewById returns null and binding throws NullPointerException on setText.
         */
        public MyViewHolder(View view) {
            super(view);
            serviceName = view.findViewById(R.id.name);
            bgView = view.findViewById(R.id.icon);
            imageContainer = view.findViewById(R.id.imageContainer);
            this.itemView = view;
        }
    }
}
