/*
 * Keeps the rows in a single list and leaves three hooks to a subclass: the layout for a view
 * type, the holder for an inflated row, and the binding of a position. Every mutator changes the
 * list first and then redraws all rows.
 */
package com.nordatec.bw.iam.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items: a subclass names the row layout, makes the view holder and
 * binds a row.
 */
public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> dataList = new ArrayList<>();

    public abstract int getRowLayoutId(int viewType);

    public abstract RecyclerView.ViewHolder getViewHolder(View view, int viewType);

    public abstract void bind(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout parameters used for inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(getRowLayoutId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void clearAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item. If nothing matches, the list is unchanged
        // but the rows are still redrawn.
        dataList.remove(item);
        notifyDataSetChanged();
    }
}
