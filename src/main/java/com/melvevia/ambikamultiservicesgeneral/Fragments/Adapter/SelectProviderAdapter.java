/*
 * Binds a list of operators to rows that show each operator's name and icon. A tap forwards that
 * row's fields to the hosting provider screen through its ItemClick method. filter swaps in
 * another list and redraws every row. Each icon loads from the shared icon address followed by the
 * operator's image name.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeProviderActivity;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;

import java.util.ArrayList;

/**
 * The operators to choose from, name and icon; a tap hands the operator to the provider screen.
 */
public class SelectProviderAdapter extends RecyclerView.Adapter<SelectProviderAdapter.MyViewHolder> {
    /**
     * Not final, because filter replaces it with a new list.
     */
    private ArrayList<OperatorList> operators;
    private final RechargeProviderActivity context;

    public SelectProviderAdapter(ArrayList<OperatorList> operators, RechargeProviderActivity context) {
        this.operators = operators;
        this.context = context;
    }

    /**
     * Replaces the list reference rather than editing its contents, so the caller must pass a
     * ready-filtered list. notifyDataSetChanged then rebinds all rows, since no per-item change is
     * reported.
     */
    public void filter(ArrayList<OperatorList> operators) {
        this.operators = operators;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OperatorList operator = operators.get(position);
        holder.name.setText(operator.getName());
        // For an image named "op1.png", the request goes to baseIconUrl followed by "op1.png". The
        // placeholder shows while the image loads, and the default logo shows if the load fails.
        Glide.with(context).load(ApplicationConstant.INSTANCE.baseIconUrl + operator.getImage())
                .placeholder(R.drawable.app_placeholder).error(R.drawable.defaultlogo).into(holder.icon);
        // The oid is parsed on every tap, so it must hold a decimal integer. length and lengthMax
        // are turned into strings, so 10 becomes "10". The whole operator object goes along as the
        // last argument.
        holder.itemView.setOnClickListener(v -> context.ItemClick(operator.getName(), Integer.parseInt(operator.getOid()),
                operator.getMax(), operator.getMin(), "" + operator.getLength(), operator.getIsPartial(), operator.getBBPS(),
                operator.getAccountName(), operator.getAccountRemak(), operator.getImage(), operator.getIsBilling(),
                operator.getStartWith(), operator.isAccountNumeric(), "" + operator.getLengthMax(), operator));
    }

    @Override
    public int getItemCount() {
        // Reads whichever list filter last set.
        return operators.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            icon = view.findViewById(R.id.icon);
        }
    }
}
