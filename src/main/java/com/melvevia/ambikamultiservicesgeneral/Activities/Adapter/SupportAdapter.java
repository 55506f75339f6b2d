package com.melvevia.ambikamultiservicesgeneral.Activities.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ambikamultiservicesgeneral.Api.Object.SupportListItem;

import java.util.ArrayList;

public class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SupportAdapter(Activity context, ArrayList<SupportListItem> items) {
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
