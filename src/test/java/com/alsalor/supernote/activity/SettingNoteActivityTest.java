/*
 * Exercises the settings screen by tapping its rows and answering the dialog fragment each row
 * shows. It then checks the row label, that the dialog is gone, and the value written to the
 * pref_setting shared preferences. The font test imitates a restart by resetting the static
 * setting and calling the application's onCreate before building the editor. The order test builds
 * the home screen to see the order applied. The last test inspects only the intents the rows start
 * and the about screen one of them opens.
 */
package com.alsalor.supernote.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.HomeActivity;
import com.alsalor.supernote.R;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (without the passcode): font size, order, rate, feedback, privacy.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingNoteActivityTest {

    private SettingNoteActivity openSettings() {
        // Built through setup, then the looper is drained so labels filled by posted work are
        // current.
        SettingNoteActivity activity = Robolectric.buildActivity(SettingNoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps a settings row and returns the dialog it opened under the given tag. */
    private DialogFragment openDialog(SettingNoteActivity activity, int rowId, String tag) {
        activity.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        // executePendingTransactions makes the just-shown dialog fragment findable by tag at once;
        // the result is null if the row showed nothing.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void tapInDialog(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void largeFontIsShownSavedAndUsedByTheEditorAfterARestart() {
        SettingNoteActivity activity = openSettings();
        TextView tvFontSize = activity.findViewById(R.id.tvFontSize);
        // Medium is the label of the default size.
        assertEquals("Medium", tvFontSize.getText().toString());

        DialogFragment dialog = openDialog(activity, R.id.vFontSize, "SettingFontSizeDialog");
        assertTrue(((RadioButton) dialog.getDialog().findViewById(R.id.rbMedium)).isChecked());
        // Picking a size in the dialog applies it and closes the dialog in the same click.
        tapInDialog(dialog, R.id.rbLarge);

        assertEquals("Large", tvFontSize.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SettingFontSizeDialog"));
        Application app = RuntimeEnvironment.getApplication();
        // Large is stored as 4 under pref_setting_font_size; the default 0 would only come back if
        // nothing had been written.
        assertEquals(4, app.getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
                .getInt("pref_setting_font_size", 0));

        // A restart: a new process starts with the defaults, and the application reads the saved
        // settings again.
        AppSettings.fontSize = 2;
        // After the static value is forced to 2, only reloading the stored preferences can give
        // the large size measured next.
        app.onCreate();
        EditText etContent = Robolectric.buildActivity(WriteNoteActivity.class).setup().get()
                .findViewById(R.id.etContent);
        // The editor's text size must equal the large dimension in pixels, compared within 0.01
        // because both are floats.
        assertEquals(app.getResources().getDimension(R.dimen.setting_text_size_large),
                etContent.getTextSize(), 0.01f);
        assertEquals("Large", ((TextView) openSettings().findViewById(R.id.tvFontSize))
                .getText().toString());
    }

    @Test
    public void createdDateOrderShowsItsLabelAndOrdersTheHomeList() {
        NoteRepository repository = new NoteRepository();
        // Note 1 was created first but modified last, so the two orders disagree: newest modified
        // puts note 1 on top, newest created (2000 > 1000) puts note 2 on top.
        repository.addNote(note(1, "Created first, modified last", 1000L, 4000L));
        repository.addNote(note(2, "Created last", 2000L, 3000L));
        // The repository is closed before any activity opens its own.
        repository.close();

        SettingNoteActivity activity = openSettings();
        TextView tvOrder = activity.findViewById(R.id.tvOrder);
        // The label shows the saved order from the start, not only after a change.
        assertEquals("Modified date", tvOrder.getText().toString());
        DialogFragment dialog = openDialog(activity, R.id.vSort, "OrderNoteDialog");
        // The dialog opens with the current order already checked.
        assertTrue(((RadioButton) dialog.getDialog().findViewById(R.id.rbModifiedDate)).isChecked());
        tapInDialog(dialog, R.id.rbCreatedDate);

        assertEquals("Created date", tvOrder.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OrderNoteDialog"));
        // Created date is stored as 1 under pref_setting_order.
        assertEquals(1, activity.getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
                .getInt("pref_setting_order", 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView revNotes = home.findViewById(R.id.revNotes);
        assertEquals(2, revNotes.getAdapter().getItemCount());
        // findViewByPosition needs the row laid out, which the drained looper ensured; position 0
        // is the top of the list.
        TextView firstTitle = revNotes.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvTitle);
        assertEquals("Created last", firstTitle.getText().toString());
    }

    /**
     * Builds an unsaved note in folder 1 whose title, plain content and HTML content are the same
     * text, with explicit created and modified times.
     */
    private static Note note(int id, String title, long created, long modified) {
        Note note = new Note();
        note.setId(id);
        note.setTitle(title);
        note.setContent(title);
        note.setHtmlContent(title);
        note.setFolderId(1);
        note.setCreatedTime(created);
        note.setModifiedTime(modified);
        return note;
    }

    @Test
    public void rateFeedbackAndPrivacyRowsOpenTheirScreens() {
        SettingNoteActivity activity = openSettings();
        ShadowActivity shadow = shadowOf(activity);

        // Rate starts a VIEW intent for this package's store page.
        activity.findViewById(R.id.tvRate).performClick();
        ShadowLooper.idleMainLooper();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.alsalor.supernote", rate.getDataString());

        // Feedback wraps a SEND intent in a chooser; the inner mail intent is read from
        // EXTRA_INTENT.
        activity.findViewById(R.id.tvSuggest).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Privacy opens the in-app about screen, which is then built from that same intent.
        activity.findViewById(R.id.tvPrivacy).performClick();
        ShadowLooper.idleMainLooper();
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), privacy.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, privacy).setup().get();
        assertEquals(about.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
        assertFalse(about.isFinishing());
        // The about screen's left menu button finishes it.
        about.findViewById(R.id.imgMenuLeft).performClick();
        assertTrue(about.isFinishing());
    }
}
