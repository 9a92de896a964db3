/*
 * Holds one app row: bind stores the App and fills the icon, name and description views, and the
 * click listener set in the constructor passes the stored App to the callback.
 */
package com.seldetor.vinsdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.data.model.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind, so a click before then is ignored.
     */
    private App currentApp;

    protected Function1<? super App, Unit> onItemClickListener;

    public AppViewHolder(View view) {
        super(view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                App app = currentApp;
                if (app != null) {
                    // The callback must be set before a bound row is clicked; only the App is
                    // null-checked here.
                    getOnItemClick().invoke(app);
                }
            }
        });

    }


    public final void bind(App app) {
        this.currentApp = app;
        // Glide loads the icon into the image view asynchronously; the view ids come from
        // ResourceIds and must exist in the inflated row layout.
        Glide.with(this.itemView.getContext()).load(app.getIcon()).into((ImageView) this.itemView.findViewById(ResourceIds.imageViewAppItem));
        TextView textViewNameAppItem = this.itemView.findViewById(ResourceIds.textViewNameAppItem);
        textViewNameAppItem.setText(app.getName());
        TextView textViewDescriptionAppItem = this.itemView.findViewById(ResourceIds.textViewDescriptionAppItem);
        textViewDescriptionAppItem.setText(app.getDescription());
    }

    protected final Function1<App, Unit> getOnItemClick() {
        Function1<? super App, Unit> it = this.onItemClickListener;
        // The cast drops the wildcard so invoke can take an App; it is unchecked and does no
        // runtime test.
        return (Function1<App, Unit>) it;
    }

    public final void setOnItemClick(Function1<? super App, Unit> onItemClick) {
        this.onItemClickListener = onItemClick;
    }
}
