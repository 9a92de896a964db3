package com.seldetor.vinsdk;

import androidx.recyclerview.widget.DiffUtil;

import app.data.model.App;

import java.util.Objects;

/**
 * Both comparisons use Objects.equals, which treats two nulls as equal and never throws on
 * null.
 */
public final class AppDiffCallback extends DiffUtil.ItemCallback<App> {

    @Override
    public boolean areItemsTheSame(App oldItem, App newItem) {

        return Objects.equals(oldItem.getName(), newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(App oldItem, App newItem) {

        return Objects.equals(oldItem.getIcon(), newItem.getIcon())
                && Objects.equals(oldItem.getDescription(), newItem.getDescription());
    }
}
