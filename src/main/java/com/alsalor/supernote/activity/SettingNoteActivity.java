/*
 * Settings screen for notes. After ButterKnife binds the views, onCreate fills the font-size and
 * order labels from AppSettings and wires the passcode switch. onClick then routes each tapped row
 * to a dialog, an external intent or another activity. Passcode steps run as fragments placed in
 * container: showCreatePinDialog and showUnlockDialog replace whatever is there and hide llSet,
 * and pinListener stores the entered code through PreferenceStore and shows llSet again. The
 * passcode switch and the change-passcode row act only when PreferenceStore.isPremium is true, and
 * otherwise call showPremiumDialog.
 */
package com.alsalor.supernote.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalor.supernote.R;
import com.alsalor.supernote.util.AppSettings;
import com.alsalor.supernote.util.PreferenceStore;
import com.alsalor.supernote.listener.TabSelectionListener;
import com.alsalor.supernote.fragment.dialog.OrderNoteDialog;
import com.alsalor.supernote.fragment.dialog.SettingFontSizeDialog;
import com.seldetor.vinsdk.AppsActivity;

import e.b.a.a.b;
import e.b.a.i.d_2;
import e.b.a.k.a;

public class SettingNoteActivity extends BillingActivity implements TabSelectionListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgMenuLeft)
    ImageButton imgMenuLeft;
    @BindView(R.id.imgFilter)
    ImageButton imgFilter;
    @BindView(R.id.imgMenuRight)
    ImageButton imgMenuRight;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.vFontSize)
    RelativeLayout vFontSize;
    @BindView(R.id.vSort)
    RelativeLayout vSort;
    @BindView(R.id.tvFontSize)
    TextView tvFontSize;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvSuggest)
    TextView tvSuggest;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvDev)
    TextView tvDev;
    @BindView(R.id.tvMoreApp)
    TextView tvMoreApp;
    @BindView(R.id.vAbout)
    LinearLayout vAbout;
    @BindView(R.id.rlPassCode)
    RelativeLayout rlPassCode;
    @BindView(R.id.rlChangePass)
    RelativeLayout rlChangePass;
    @BindView(R.id.swRequitePass)
    SwitchCompat swRequitePass;
    /**
     * Holds the fragment put in by showCreatePinDialog or showUnlockDialog, and is shown or hidden
     * together with llSet.
     */
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * The settings list. It is set INVISIBLE rather than GONE while a fragment sits in container,
     * so it keeps its space in the layout, and it is made VISIBLE again once a code is saved.
     */
    @BindView(R.id.llSet)
    LinearLayout llSet;

    // [START] check auth listener
    private final d_2.j_2 authListener = new d_2.j_2() {
        // Shows the finger_failer string as a toast and changes nothing else, so the fragment
        // stays in container.
        @Override
        public void a() {
            Toast.makeText(SettingNoteActivity.this, getString(R.string.finger_failer), Toast
                    .LENGTH_SHORT).show();
        }

        // b() and d() both lead to the same step: showCreatePinDialog puts a fresh create-code
        // fragment in container in place of the current one.
        @Override
        public void b() {
            showCreatePinDialog();
        }

        // Like a(), this only shows a toast, here with the pin_failer string.
        @Override
        public void c() {
            Toast.makeText(SettingNoteActivity.this, getString(R.string.pin_failer), Toast
                    .LENGTH_SHORT).show();
        }

        @Override
        public void d() {
            showCreatePinDialog();
        }
    };
    // [END] check auth listener
    @BindView(R.id.imgPremium)
    ImageButton imgPremium;

    // [START] create pin listener
    private final d_2.i_2 pinListener = new d_2.i_2() {
        // The code is saved before the views are swapped, so a later showUnlockDialog reads it
        // back through PreferenceStore.getCode. Setting container GONE hides the fragment but does
        // not remove it from the fragment manager.
        @Override
        public void a(String code) {
            PreferenceStore.setCode(SettingNoteActivity.this, code);
            llSet.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }

        // Only shows the validate_code string as a toast; the fragment, llSet and container keep
        // their current state.
        @Override
        public void b() {
            Toast.makeText(SettingNoteActivity.this, getString(R.string.validate_code), Toast
                    .LENGTH_SHORT).show();
        }
    };
    // [END] create pin listener

    private void showCreatePinDialog() {

        // The builder setup is the same as in showUnlockDialog except for the title string and the
        // p() value. Its m() result is handed to the fragment through e2.
        b lockBuilder = new b(SettingNoteActivity.this);
        lockBuilder.s(getString(R.string.title_creat_pin));
        lockBuilder.n(6);
        lockBuilder.o(getString(R.string.cant_remember_pass));
        lockBuilder.q(true);
        lockBuilder.r(getString(R.string.input_code_again));
        lockBuilder.t(true);
        d_2 createPinDialog = new d_2();
        // 0: create a new code
        lockBuilder.p(0);
        createPinDialog.e2(lockBuilder.m());
        createPinDialog.d2(pinListener);
        // replace() removes any fragment already in container, so each call leaves only the new
        // fragment there.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, createPinDialog);
        transaction.commit();
        // INVISIBLE hides the settings list but keeps its space in the layout.
        llSet.setVisibility(View.INVISIBLE);
    }

    private void checkPinCode() {
        // A new a is created on every call. What g() returns is observed with this activity as
        // lifecycle owner, so the observer is dropped when the activity is destroyed.
        a pinCodeViewModel = new a();
        pinCodeViewModel.g().observe(this, new Observer<e.b.a.j.d_2<Boolean>>() {
            @Override
            public void onChanged(e.b.a.j.d_2<Boolean> result) {
                // A null value is ignored, and a non-null result.a() ends with a toast. So a false
                // result.b() reaches showCreatePinDialog only when result.a() is null.
                if (result == null) return;
                if (result.a() != null) {
                    Toast.makeText(SettingNoteActivity.this, "Can not get pin code info", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!result.b()) {
                    showCreatePinDialog();
                }
            }
        });
    }

    /**
     * show dialog unlock code
     */
    private void showUnlockDialog() {
        // Same builder calls as showCreatePinDialog except the title and p(1). The stored code
        // goes in through f2 and authListener through g2.
        b lockBuilder = new b(SettingNoteActivity.this);
        lockBuilder.s(getString(R.string.unlock));
        lockBuilder.n(6);
        lockBuilder.o(getString(R.string.cant_remember_pass));
        lockBuilder.q(true);
        lockBuilder.r(getString(R.string.input_code_again));
        lockBuilder.t(true);
        d_2 unlockDialog = new d_2();
        // The handler given through h2 opens an AlertDialog. Its positive button starts
        // sendFeedbackEmail and its negative button only dismisses the dialog.
        unlockDialog.h2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingNoteActivity.this);
                alertDialogBuilder.setMessage(getString(R.string.get_pass));
                alertDialogBuilder.setTitle(getString(R.string.retrive_pass));
                alertDialogBuilder.setPositiveButton(getString(R.string.contact),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                sendFeedbackEmail();
                            }
                        });

                alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        // 1: unlock with the stored code
        lockBuilder.p(1);
        unlockDialog.f2(PreferenceStore.getCode(SettingNoteActivity.this));
        unlockDialog.g2(authListener);
        unlockDialog.e2(lockBuilder.m());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, unlockDialog);
        transaction.commit();
        // Unlike the create path, this also sets container VISIBLE, which matters once
        // pinListener.a() has set it GONE.
        llSet.setVisibility(View.INVISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    private void initPassCodeSwitch() {
        // The saved state is applied before the listener is attached, so restoring it does not run
        // the premium check or checkPinCode.
        swRequitePass.setChecked(PreferenceStore.isLocked(this));
        swRequitePass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For premium users the new state is saved first. Turning the switch on then calls
                // checkPinCode, while turning it off only saves false.
                if (PreferenceStore.isPremium(SettingNoteActivity.this)) {
                    PreferenceStore.setLocked(SettingNoteActivity.this, isChecked);
                    if (isChecked) {
                        checkPinCode();
                    }
                } else {
                    // Without premium nothing is saved, and the switch is set back to off after
                    // the dialog is shown.
                    showPremiumDialog(SettingNoteActivity.this);
                    swRequitePass.setChecked(false);
                }
            }
        });
        if (swRequitePass.isChecked()) {
            Log.d("TAG", "initView: ////////////////////");
        }
    }

    private void sendFeedbackEmail() {
        String[] TO = {"feedback@app.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Feedback] Quick Note issues");
        // EXTRA_EMAIL expects a String array of recipients, which is why TO is an array even with
        // one entry.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        // If no installed app can take the chooser intent, ActivityNotFoundException is caught and
        // a toast is shown, so the activity does not crash.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void rateApp() {
        final String packageName = getPackageName();
        // The market: URI is tried first. When no app handles it, the catch opens the store's web
        // page with the same package name as the id parameter.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks views up in the inflated
        // layout, and every later step here reads bound fields.
        setContentView(R.layout.activity_setting_note);
        ButterKnife.bind(this);
        setupToolbar();
        // imgPremium is already bound at this point, so it can be passed to initBilling.
        initBilling(this, imgPremium, 0);
        initPassCodeSwitch();
        // Fills the font-size label through the same method the font-size callback uses, so the
        // label is set before any dialog opens.
        onFontSizeSelected(AppSettings.fontSize);
        // Likewise for the order label, which the layout leaves empty.
        setOrder(AppSettings.order);
    }

    protected void setupToolbar() {
        // This must run first, because getSupportActionBar below returns the action bar this call
        // installs.
        setSupportActionBar(toolBar);
        tvTitle.setText(R.string.setting_title_toolbar);
        setupMenuIcons();
        // setDisplayShowTitleEnabled() is called only when setSupportActionBar() produced a non-null action bar.
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupMenuIcons() {
        // Only the left icon stays, as a back arrow whose click finishes the activity in onClick;
        // the right menu and filter buttons are hidden.
        imgMenuLeft.setImageResource(R.drawable.ic_keyboard_arrow_left_grey_600_24dp);
        imgMenuRight.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
    }

    @OnClick({R.id.vFontSize, R.id.vSort, R.id.imgMenuLeft, R.id.rlChangePass, R.id.imgPremium,
            R.id.tvRate, R.id.vAbout, R.id.tvPrivacy, R.id.tvSuggest, R.id.tvMoreApp})
    public void onClick(View v) {
        Intent intent;
        // One handler serves all ten ids listed in @OnClick. The binding attaches it to each of
        // those views, and the id of the tapped view selects the branch.
        switch (v.getId()) {
            case R.id.vFontSize:
                // The dialog gets the current AppSettings.fontSize, and the class's simple name is
                // used as the fragment tag.
                DialogFragment fontSizeDialog = SettingFontSizeDialog.newInstance(AppSettings.fontSize);
                fontSizeDialog.show(getSupportFragmentManager(), SettingFontSizeDialog.class.getSimpleName());
                break;
            case R.id.vSort:
                // Unlike the font-size dialog, this one is created with null rather than with the
                // current order.
                DialogFragment orderNoteDialog = OrderNoteDialog.newInstance(null);
                orderNoteDialog.show(getSupportFragmentManager(), OrderNoteDialog.class.getSimpleName());
                break;
            case R.id.rlChangePass:
                // Changing the code is gated on premium in the same way as the passcode switch.
                if (PreferenceStore.isPremium(SettingNoteActivity.this)) {
                    showUnlockDialog();
                } else {
                    showPremiumDialog(this);
                }
                break;
            case R.id.tvRate:
            case R.id.vAbout:
                rateApp();
                break;
            case R.id.tvSuggest:
                sendFeedbackEmail();
                break;
            case R.id.tvPrivacy:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.imgMenuLeft:
                finish();
                break;
            case R.id.imgPremium:
                showPremiumDialog(this);
                break;
            case R.id.tvMoreApp:
                // The package string is passed as a literal here rather than taken from
                // getPackageName().
                intent = AppsActivity.newIntent(this, "com.alsalor.supernote");
                startActivity(intent);
                break;
        }
    }

    /**
     * Change order note
     */
    public void setOrder(final int order) {
        // Writes the order to the pref_setting file under pref_setting_order. apply() updates
        // memory at once and writes to disk in the background, so the call returns without
        // waiting. When onCreate calls this, it stores again the value already in
        // AppSettings.order.
        SharedPreferences.Editor editor = getSharedPreferences("pref_setting", MODE_PRIVATE).edit();
        editor.putInt("pref_setting_order", order);

        editor.apply();
        // update order
        AppSettings.order = order;
        String label;
        // Only order 2 gets the modified-date label, and every other value, including 0 or an
        // unknown one, gets the created-date label. For example, setOrder(2) shows
        // by-modified-date and setOrder(1) shows by-created-date.
        if (order == 2) {
            label = getResources().getString(R.string.setting_order_by_modified_date);
        } else {
            label = getResources().getString(R.string.setting_order_by_created_date);
        }
        tvOrder.setText(label);
    }

    /**
     * Called from onCreate with AppSettings.fontSize as well as through the override. It only sets
     * the label and stores nothing.
     */
    @Override
    public void onFontSizeSelected(int fontSize) {
        // Sizes 1 to 4 map to small, medium, big and large, and any other size leaves the
        // label empty.
        String text = "";
        switch (fontSize) {
            case 1:
                text = getString(R.string.dialog_msg_text_small);
                break;
            case 2:
                text = getString(R.string.dialog_msg_text_medium);
                break;
            case 3:
                text = getString(R.string.dialog_msg_text_big);
                break;
            case 4:
                text = getString(R.string.dialog_msg_text_large);
                break;
        }
        tvFontSize.setText(text);
    }
}
