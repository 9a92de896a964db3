/*
 * Binds SettingNoteActivity's views for ButterKnife. The constructor finds each view by id in
 * source, casts it to its field's type and assigns it to the activity. For the ten views that
 * trigger onClick, it also keeps a private reference and attaches a DebouncingOnClickListener that
 * passes the tapped view to target.onClick. unbind reverses this by clearing the activity's fields
 * and each listener, and it may run only once per binding.
 */
package com.alsalor.supernote.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class SettingNoteActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private SettingNoteActivity target;

    /**
     * References kept only so that unbind can detach the click listeners after the activity's
     * fields are nulled.
     */
    private View imgMenuLeftView;
    private View vFontSizeView;
    private View vSortView;
    private View tvPrivacyView;
    private View tvRateView;
    private View tvSuggestView;
    private View tvMoreAppView;
    private View vAboutView;
    private View rlChangePassView;
    private View imgPremiumView;

    /**
     * target is a final parameter so that the anonymous listeners can capture it; they call it
     * directly, not through this.target.
     */
    public SettingNoteActivity_ViewBinding(final SettingNoteActivity target, View source) {
        this.target = target;

        // If the id is absent from the layout or the view has another class,
        // findRequiredViewAsType throws IllegalStateException naming the field. The mismatch
        // therefore fails here rather than later as a NullPointerException.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // For clickable views the lookup and the cast are separate steps, because the untyped View
        // is also needed for the listener and for unbind. The description names both the field and
        // the method for the error message.
        view = Utils.findRequiredView(source, R.id.imgMenuLeft, "field 'imgMenuLeft' and method 'onClick'");
        target.imgMenuLeft = Utils.castView(view, R.id.imgMenuLeft, "field 'imgMenuLeft'", ImageButton.class);
        imgMenuLeftView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread message, and that flag is shared by all such listeners. So two rapid taps,
        // even on different rows, call onClick once. doClick passes the tapped view, whose id
        // picks the branch in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageButton.class);
        target.imgMenuRight = Utils.findRequiredViewAsType(source, R.id.imgMenuRight, "field 'imgMenuRight'", ImageButton.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // Same steps as for imgMenuLeft, using a local variable of its own.
        View vFontSizeSource = Utils.findRequiredView(source, R.id.vFontSize, "field 'vFontSize' and method 'onClick'");
        target.vFontSize = Utils.castView(vFontSizeSource, R.id.vFontSize, "field 'vFontSize'", RelativeLayout.class);
        vFontSizeView = vFontSizeSource;
        vFontSizeSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View vSortSource = Utils.findRequiredView(source, R.id.vSort, "field 'vSort' and method 'onClick'");
        target.vSort = Utils.castView(vSortSource, R.id.vSort, "field 'vSort'", RelativeLayout.class);
        vSortView = vSortSource;
        vSortSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views such as tvFontSize and tvOrder get no listener and no private
        // reference, so unbind only nulls their fields.
        target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tvFontSize, "field 'tvFontSize'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
        View tvPrivacySource = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onClick'");
        target.tvPrivacy = Utils.castView(tvPrivacySource, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        tvPrivacyView = tvPrivacySource;
        tvPrivacySource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvRateSource = Utils.findRequiredView(source, R.id.tvRate, "field 'tvRate' and method 'onClick'");
        target.tvRate = Utils.castView(tvRateSource, R.id.tvRate, "field 'tvRate'", TextView.class);
        tvRateView = tvRateSource;
        tvRateSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvSuggestSource = Utils.findRequiredView(source, R.id.tvSuggest, "field 'tvSuggest' and method 'onClick'");
        target.tvSuggest = Utils.castView(tvSuggestSource, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
        tvSuggestView = tvSuggestSource;
        tvSuggestSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvDev = Utils.findRequiredViewAsType(source, R.id.tvDev, "field 'tvDev'", TextView.class);
        View tvMoreAppSource = Utils.findRequiredView(source, R.id.tvMoreApp, "field 'tvMoreApp' and method 'onClick'");
        target.tvMoreApp = Utils.castView(tvMoreAppSource, R.id.tvMoreApp, "field 'tvMoreApp'", TextView.class);
        tvMoreAppView = tvMoreAppSource;
        tvMoreAppSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View vAboutSource = Utils.findRequiredView(source, R.id.vAbout, "field 'vAbout' and method 'onClick'");
        target.vAbout = Utils.castView(vAboutSource, R.id.vAbout, "field 'vAbout'", LinearLayout.class);
        vAboutView = vAboutSource;
        vAboutSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlPassCode = Utils.findRequiredViewAsType(source, R.id.rlPassCode, "field 'rlPassCode'", RelativeLayout.class);
        View rlChangePassSource = Utils.findRequiredView(source, R.id.rlChangePass, "field 'rlChangePass' and method 'onClick'");
        target.rlChangePass = Utils.castView(rlChangePassSource, R.id.rlChangePass, "field 'rlChangePass'", RelativeLayout.class);
        rlChangePassView = rlChangePassSource;
        rlChangePassSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No click listener is attached to swRequitePass here; SettingNoteActivity attaches its
        // own checked-change listener in initPassCodeSwitch.
        target.swRequitePass = Utils.findRequiredViewAsType(source, R.id.swRequitePass, "field 'swRequitePass'", SwitchCompat.class);
        // container and llSet are the two views the activity swaps when a passcode fragment is
        // shown.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
        // imgPremium is bound last, but the whole constructor runs inside ButterKnife.bind, so the
        // field is set before onCreate passes it to initBilling.
        View imgPremiumSource = Utils.findRequiredView(source, R.id.imgPremium, "field 'imgPremium' and method 'onClick'");
        target.imgPremium = Utils.castView(imgPremiumSource, R.id.imgPremium, "field 'imgPremium'", ImageButton.class);
        imgPremiumView = imgPremiumSource;
        imgPremiumSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingNoteActivity target = this.target;
        // this.target is read into a local and then nulled, so a second unbind throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all twenty-two fields drops the activity's references to its views.
        target.tvTitle = null;
        target.imgMenuLeft = null;
        target.imgFilter = null;
        target.imgMenuRight = null;
        target.toolBar = null;
        target.vFontSize = null;
        target.vSort = null;
        target.tvFontSize = null;
        target.tvOrder = null;
        target.tvPrivacy = null;
        target.tvRate = null;
        target.tvSuggest = null;
        target.tvVersion = null;
        target.tvDev = null;
        target.tvMoreApp = null;
        target.vAbout = null;
        target.rlPassCode = null;
        target.rlChangePass = null;
        target.swRequitePass = null;
        target.container = null;
        target.llSet = null;
        target.imgPremium = null;

        // Removing each listener cuts the link from the views back to the target that the
        // anonymous listeners captured, and the private references are then nulled.
        imgMenuLeftView.setOnClickListener(null);
        imgMenuLeftView = null;
        vFontSizeView.setOnClickListener(null);
        vFontSizeView = null;
        vSortView.setOnClickListener(null);
        vSortView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        tvRateView.setOnClickListener(null);
        tvRateView = null;
        tvSuggestView.setOnClickListener(null);
        tvSuggestView = null;
        tvMoreAppView.setOnClickListener(null);
        tvMoreAppView = null;
        vAboutView.setOnClickListener(null);
        vAboutView = null;
        rlChangePassView.setOnClickListener(null);
        rlChangePassView = null;
        imgPremiumView.setOnClickListener(null);
        imgPremiumView = null;
    }
}
