/*
 * Feeds the wallet popup's list. Each row shows a wallet's name and its amount after the rupee
 * sign from the string resources. Rows reuse convertView when the list offers one, and an item's
 * id is its position.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvevia.ambikamultiservicesgeneral.Api.Object.BalanceType;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;

/**
 * The wallets, name and amount, in the dashboard's wallet popup.
 */
public class ListPopupWindowAdapter extends BaseAdapter {
    private final ArrayList<BalanceType> balanceTypes;
    private final Activity context;

    public ListPopupWindowAdapter(ArrayList<BalanceType> balanceTypes, Activity context, boolean isBankWalletActive) {
        this.balanceTypes = balanceTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return balanceTypes.size();
    }

    @Override
    public BalanceType getItem(int position) {
        return balanceTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rewritten in full below, so it never keeps text from an earlier
        // wallet.
        View view = convertView != null ? convertView : context.getLayoutInflater().inflate(R.layout.adapter_wallet_balance, parent, false);
        ((TextView) view.findViewById(R.id.tv_walletName)).setText(getItem(position).getWalletName());
        ((TextView) view.findViewById(R.id.tv_amount)).setText(context.getString(R.string.rupiya) + " " + getItem(position).getAmount());
        return view;
    }
}
