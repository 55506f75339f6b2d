/*
 * Shows a list of contact entries, one row each, with the entry's value as text and its own icon
 * resource. The adapter uses the list as given and never changes it, so the row count always
 * equals the list's size.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.SupportDataItem;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;

/**
 * The company's numbers and emails, each with the icon of its kind.
 */
public class SupportDataListAdapter extends RecyclerView.Adapter<SupportDataListAdapter.MyViewHolder> {
    private final Activity context;
    /**
     * Held by reference and never reassigned.
     */
    private final ArrayList<SupportDataItem> items;

    public SupportDataListAdapter(Activity context, ArrayList<SupportDataItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(context.getLayoutInflater().inflate(R.layout.adapter_support, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The value goes into the view with id name, which is the only text view the row uses.
        holder.value.setText(items.get(position).getValue());
        holder.icon.setImageResource(items.get(position).getIconDrawableRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView value;
        ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            value = view.findViewById(R.id.name);
            icon = view.findViewById(R.id.icon);
            // The row layout also has a tollFree view. Hiding it once per created holder means
            // recycled rows never show it.
            view.findViewById(R.id.tollFree).setVisibility(View.GONE);
        }
    }
}
