package com.seldetor.vinsdk;

import androidx.recyclerview.widget.DiffUtil;

import app.data.model.App;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both comparisons use Intrinsics.areEqual, which treats two nulls as equal and never throws on
 * null.
 */
public final class AppDiffCallback extends DiffUtil.ItemCallback<App> {

    @Override
    public boolean areItemsTheSame(App oldItem, App newItem) {

        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(App oldItem, App newItem) {

        return Intrinsics.areEqual(oldItem.getIcon(), newItem.getIcon())
                && Intrinsics.areEqual(oldItem.getDescription(), newItem.getDescription());
    }
}
