/*
 * Links HomeActivity's fields and callbacks to the inflated layout. The constructor looks up each
 * required view by id, casts it into the matching activity field, and adds a text watcher and
 * click listeners that call back into the activity. The views that carry listeners are also kept
 * here, so unbind can detach their listeners after it has nulled the activity's fields. A second
 * unbind throws.
 */
package com.alsalor.supernote;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private HomeActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those fields first and still
     * needs these views to remove their listeners.
     */
    private View viewImgMenuLeft;
    private View viewEtSearch;
    private TextWatcher etSearchTextWatcher;
    private View viewTvSelect;
    private View viewTvCancel;
    private View viewImgPremium;
    private View viewImgMenuRight;
    private View viewImgFilter;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the description string is used in that message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        viewEtSearch = view;
        // Only afterTextChanged forwards to the activity, so onTextChanged runs once per edit,
        // after the text has changed.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        target.vHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'vHome'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgMenuLeft, "field 'imgMenuLeft' and method 'onClick'");
        target.imgMenuLeft = Utils.castView(view, R.id.imgMenuLeft, "field 'imgMenuLeft'", ImageButton.class);
        viewImgMenuLeft = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All six buttons route to the same
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMenuRight, "field 'imgMenuRight' and method 'onClick'");
        target.imgMenuRight = Utils.castView(view, R.id.imgMenuRight, "field 'imgMenuRight'", ImageButton.class);
        viewImgMenuRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        viewTvSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // adView and container get no listener, so they are only cast and assigned.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'onClick'");
        target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageButton.class);
        viewImgFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.imgPremium, "field 'imgPremium' and method 'onClick'");
        target.imgPremium = Utils.castView(view, R.id.imgPremium, "field 'imgPremium'", ImageButton.class);
        viewImgPremium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.etSearch = null;
        target.vHome = null;
        target.tvTitle = null;
        target.imgMenuLeft = null;
        target.imgMenuRight = null;
        target.tvCancel = null;
        target.tvSelect = null;
        target.adView = null;
        target.imgFilter = null;
        target.container = null;
        target.imgPremium = null;

        ((TextView) viewEtSearch).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        viewEtSearch = null;
        // Each click listener is cleared before its reference is dropped, so a click arriving
        // afterwards does not call into the activity.
        viewImgMenuLeft.setOnClickListener(null);
        viewImgMenuLeft = null;
        viewImgMenuRight.setOnClickListener(null);
        viewImgMenuRight = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSelect.setOnClickListener(null);
        viewTvSelect = null;
        viewImgFilter.setOnClickListener(null);
        viewImgFilter = null;
        viewImgPremium.setOnClickListener(null);
        viewImgPremium = null;
    }
}
