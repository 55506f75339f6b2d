package com.melvevia.ambikamultiservicesgeneral.Fragments.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Fragments.dto.SupportDataItem;

import java.util.ArrayList;

public class SupportDataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SupportDataListAdapter(Activity context, ArrayList<SupportDataItem> items) {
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
