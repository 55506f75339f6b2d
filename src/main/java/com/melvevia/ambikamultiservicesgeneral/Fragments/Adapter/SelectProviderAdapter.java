package com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Activities.RechargeProviderActivity;
import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.OperatorList;

import java.util.ArrayList;

public class SelectProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SelectProviderAdapter(ArrayList<OperatorList> items, RechargeProviderActivity context) {
    }

    public void filter(ArrayList<OperatorList> items) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
