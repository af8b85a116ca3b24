package com.drarovel.all_in_one.common.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of {@link ListItemViewModel} rows, each inflated from its own layout. A layout whose root view is an
 * {@link ItemView} is handed its row to show; a tap on any row reaches the {@link OnItemClickListener}.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ListItemViewModel item);
    }

    /**
     * The root view of a row layout that shows its row itself.
     */
    public interface ItemView {
        void bind(ListItemViewModel item, OnItemClickListener listener);
    }

    private final OnItemClickListener listener;
    private final List<ListItemViewModel> items = new ArrayList<>();

    public RecyclerViewAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void swapItemsAndNotify(List<ListItemViewModel> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPosition(i);
        }
        notifyDataSetChanged();
    }

    public void refreshByPosition(int position, ListItemViewModel item) {
        item.setPosition(position);
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).layout();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListItemViewModel item = items.get(position);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        if (holder.itemView instanceof ItemView) {
            ((ItemView) holder.itemView).bind(item, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
