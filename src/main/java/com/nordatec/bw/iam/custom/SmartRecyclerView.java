/*
 * The three constructors only pass their arguments through to RecyclerView. No layout manager
 * exists until setRecyclerViewType is called.
 */
package com.nordatec.bw.iam.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that sets its own layout manager from a list type.
 */
public class SmartRecyclerView extends RecyclerView {

    public enum RecyclerViewType {
        VERTICAL
    }

    public SmartRecyclerView(Context context) {
        super(context);
    }

    public SmartRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRecyclerViewType(RecyclerViewType recyclerViewType) {
        // Installs a top-to-bottom, non-reversed linear layout on the view's own context; VERTICAL
        // is the enum's only value.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
}
