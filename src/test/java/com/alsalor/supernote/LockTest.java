/*
 * Robolectric tests of the PIN lock: turning the passcode on in SettingNoteActivity, changing it,
 * the premium gate on both settings, the forgotten-code mail on the home lock screen, and locking
 * a single note in WriteNoteActivity. A PIN pad is driven by clicking the views tagged pin_digit_N
 * for each digit. The stored code and lock flag are read back through PreferenceStore on the
 * application context. Tests that need premium, a code or the lock set them through
 * PreferenceStore before building a screen.
 */
package com.alsalor.supernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alsalor.supernote.activity.SettingNoteActivity;
import com.alsalor.supernote.activity.WriteNoteActivity;
import com.alsalor.supernote.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The PIN lock and the passcode settings, through the screens' own views.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * The application context, so values written through PreferenceStore here are the ones the
     * activities read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A new process: the lock library has not seen a code yet. */
    @Before
    public void setUp() {
        e.b.a.k.a.setCodeExists(false);
    }

    /** Types the code on the PIN pad shown in the activity. */
    private static void type(Activity activity, String code) {
        // Searching from the decor view finds the pad anywhere in the window; a missing key fails
        // the test with "no PIN pad" rather than a null pointer.
        View root = activity.getWindow().getDecorView();
        for (char digit : code.toCharArray()) {
            View key = root.findViewWithTag("pin_digit_" + digit);
            assertNotNull("no PIN pad", key);
            key.performClick();
        }
        // Idling after the last digit lets the pad's result, such as a toast or the move to the
        // confirm entry, run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private SettingNoteActivity settings() {
        SettingNoteActivity activity = Robolectric.buildActivity(SettingNoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void passcodeSwitchCreatesCodeAndHomeAsksForIt() {
        PreferenceStore.setPremium(context, true);
        // Premium is set first, since a free user gets a dialog instead of the pad.
        SettingNoteActivity settings = settings();
        ((SwitchCompat) settings.findViewById(R.id.swRequitePass)).performClick();
        ShadowLooper.idleMainLooper();
        // The code is entered twice; a mismatch, 123456 then 654321, shows the validate toast and
        // stores nothing, so the code stays empty.
        type(settings, "123456");
        type(settings, "654321");
        assertEquals(settings.getString(R.string.validate_code), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceStore.getCode(context));
        // A matching pair stores the code, turns the lock flag on and shows the llSet section.
        type(settings, "123456");
        type(settings, "123456");
        assertEquals("123456", PreferenceStore.getCode(context));
        assertTrue(PreferenceStore.isLocked(context));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llSet).getVisibility());

        // A new home screen now asks for the code: the main layout stays hidden after a wrong PIN
        // and shows once 123456 is typed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.findViewById(R.id.activity_home).getVisibility());
        type(home, "111111");
        assertEquals(home.getString(R.string.pin_failer), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.activity_home).getVisibility());
        type(home, "123456");
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_home).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void changePasscodeAsksOldThenNew() {
        PreferenceStore.setPremium(context, true);
        PreferenceStore.setCode(context, "123456");
        SettingNoteActivity settings = settings();
        // Changing the code checks the old one first: 000000 is rejected with a toast, then 123456
        // passes and 777777, typed twice, becomes the new code.
        settings.findViewById(R.id.rlChangePass).performClick();
        ShadowLooper.idleMainLooper();
        type(settings, "000000");
        assertEquals(settings.getString(R.string.pin_failer), ShadowToast.getTextOfLatestToast());
        type(settings, "123456");
        type(settings, "777777");
        type(settings, "777777");
        assertEquals("777777", PreferenceStore.getCode(context));
    }

    @Test
    public void freeUserGetsPremiumDialogAndSwitchStaysOff() {
        SettingNoteActivity settings = settings();
        SwitchCompat passcode = settings.findViewById(R.id.swRequitePass);
        // Without premium the click leaves the switch off and the lock flag false, and a dialog
        // shows instead.
        passcode.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(passcode.isChecked());
        assertFalse(PreferenceStore.isLocked(context));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.rlChangePass).performClick();
        ShadowLooper.idleMainLooper();
        // The change-passcode row also opens no pad for a free user, since no pin_digit_1 view is
        // found.
        assertEquals(null, settings.getWindow().getDecorView().findViewWithTag("pin_digit_1"));
    }

    @Test
    public void forgottenCodeOffersSupportMail() {
        // With the lock on and a known code, the home screen opens on the PIN pad.
        PreferenceStore.setLocked(context, true);
        PreferenceStore.setCode(context, "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The view tagged pin_left opens a dialog whose positive button starts a chooser.
        home.getWindow().getDecorView().findViewWithTag("pin_left").performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        // The chooser holds the real intent under EXTRA_INTENT; it must be a send action addressed
        // to the support mailbox as its first recipient.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@notes.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void lockedNoteAsksForThePinBeforeItsTextShows() {
        PreferenceStore.setPremium(context, true);
        // Home is started first, and its first start makes the welcome note, so the note saved
        // from the editor is expected to get id 2.
        Robolectric.buildActivity(HomeActivity.class).setup();
        org.robolectric.android.controller.ActivityController<WriteNoteActivity> editor =
                Robolectric.buildActivity(WriteNoteActivity.class).setup();
        WriteNoteActivity activity = editor.get();
        ((TextView) activity.findViewById(R.id.etContent)).setText("Bank PIN 1234");
        activity.findViewById(R.id.imgMenuRight).performClick();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("MenuWriteNoteDialog")).getDialog()
                .findViewById(R.id.rvMenu);
        // Menu row 4 locks the note; with no code yet, the pad asks for a new one twice and stores
        // 246810.
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper();
        type(activity, "246810");
        type(activity, "246810");
        assertEquals("246810", PreferenceStore.getCode(context));
        // The reopen below expects the text typed here, so the editor is taken through pause, stop
        // and destroy first.
        editor.pause().stop().destroy();

        Bundle bundle = new Bundle();
        // Opens note 2 through the same "bundle" extra that HomeListTest uses for its folder id.
        bundle.putInt("intent_note_id", 2);
        WriteNoteActivity reopened = Robolectric.buildActivity(WriteNoteActivity.class,
                new Intent(context, WriteNoteActivity.class).putExtra("bundle", bundle)).setup().get();
        ShadowLooper.idleMainLooper();
        // The note background stays invisible until the right PIN: 000000 leaves it hidden, and
        // 246810 shows it with the saved text.
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.vNoteBackground).getVisibility());
        type(reopened, "000000");
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.vNoteBackground).getVisibility());
        type(reopened, "246810");
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.vNoteBackground).getVisibility());
        assertEquals("Bank PIN 1234", ((TextView) reopened.findViewById(R.id.etContent)).getText().toString());
    }
}
