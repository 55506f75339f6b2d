/*
 * Binds wallet balances to rows showing each wallet's name and amount. The adapter holds the very
 * list object the caller owns, not a copy. After refilling that list, the caller must notify this
 * adapter so the rows match the new contents.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Api.Object.BalanceType;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;

/**
 * The dashboard's wallet row: each wallet's name and amount. It keeps the caller's list, which
 * the caller refills.
 */
public class WalletBalanceAdapter extends RecyclerView.Adapter<WalletBalanceAdapter.MyViewHolder> {
    private final Activity context;
    /**
     * The reference is final, so the list's contents may change but this adapter never points at
     * another list.
     */
    private final ArrayList<BalanceType> balanceTypes;

    public WalletBalanceAdapter(Activity context, ArrayList<BalanceType> balanceTypes) {
        this.context = context;
        this.balanceTypes = balanceTypes;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(context.getLayoutInflater().inflate(R.layout.adapter_wallet_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.walletName.setText(balanceTypes.get(position).getWalletName());
        // The amount is prefixed by the rupiya string and a space, so an amount of 250.0 shows as
        // that string, a space, then 250.0.
        holder.amount.setText(context.getString(R.string.rupiya) + " " + balanceTypes.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return balanceTypes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView walletName, amount;

        public MyViewHolder(View view) {
            super(view);
            walletName = view.findViewById(R.id.tv_walletName);
            amount = view.findViewById(R.id.tv_amount);
        }
    }
}
