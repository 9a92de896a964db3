/*
 * Shows a list of App rows, diffing updates with AppDiffCallback and binding each row through an
 * AppViewHolder that passes clicks to one shared callback.
 */
package com.seldetor.vinsdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.data.model.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppListAdapter extends ListAdapter<App, AppViewHolder> {

    /**
     * Read only when a holder is created, so a listener set after rows exist does not reach those
     * holders; set it before the list is shown.
     */
    private Function1<? super App, Unit> onItemClick;

    public AppListAdapter() {
        super(new AppDiffCallback());
    }

    public final void setOnItemClickListener(Function1<? super App, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // getItem reads from the list last submitted to this ListAdapter, after the
        // AppDiffCallback diff has been applied.
        holder.bind(getItem(position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        holder.setOnItemClick(this.onItemClick);
        return holder;
    }
}
