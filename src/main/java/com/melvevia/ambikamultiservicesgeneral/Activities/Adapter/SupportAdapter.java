/*
 * Binds a list of SupportListItem entries to RecyclerView rows. onCreateViewHolder inflates
 * adapter_support for each new row, and MyViewHolder looks up the name, tollFree and icon views
 * once per row. onBindViewHolder then fills those views for the item at the given position. The
 * adapter keeps the caller's list reference rather than a copy, so getItemCount follows later
 * changes to that list, but rows are only redrawn after a RecyclerView notify call.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.SupportListItem;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;

import java.util.ArrayList;

/**
 * Each operator's name, icon and toll-free numbers.
 */
public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.MyViewHolder> {
    private final Activity context;
    private final ArrayList<SupportListItem> items;

    public SupportAdapter(Activity context, ArrayList<SupportListItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets the parent's layout params.
        return new MyViewHolder(context.getLayoutInflater().inflate(R.layout.adapter_support, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SupportListItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.tollFree.setText(item.getTollFree());
        // The icon URL is baseIconUrl followed directly by the image name, with no separator
        // added. The placeholder shows while the image loads, and defaultlogo shows if the load
        // fails.
        Glide.with(context).load(ApplicationConstant.INSTANCE.baseIconUrl + item.getImage())
                .placeholder(R.drawable.app_placeholder).error(R.drawable.defaultlogo).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, tollFree;
        ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            tollFree = view.findViewById(R.id.tollFree);
            icon = view.findViewById(R.id.icon);
        }
    }
}
