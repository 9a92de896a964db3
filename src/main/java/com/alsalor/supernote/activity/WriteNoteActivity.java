/*
 * Edits a single note stored through Realm repositories. The note is found by widget id or note id
 * from the launching intent, and its text, images, color, font size and reminder label are shown.
 * It is written back whenever the screen stops. onCreate must build the image list, adapter and
 * repositories before loadNoteFromIntent and refreshView run, because both query the repositories
 * and refill the adapter's list. The imagePaths list is one shared instance: the adapter shows it,
 * the gallery result and image removal change it, and saveNote hands it to the note. Callbacks
 * from the menu dialog, delete dialog, image list and lock fragments drive widget linking,
 * sharing, locking, reminders, color and deletion.
 */
package com.alsalor.supernote.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalor.supernote.R;
import com.alsalor.supernote.adapter.ImageAdapter;
import com.alsalor.supernote.broadcast.MyAlarmReceiver;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.fragment.PhotoFragment;
import com.alsalor.supernote.fragment.dialog.DeleteMessageDialog;
import com.alsalor.supernote.fragment.dialog.MenuWriteNoteDialog;
import com.alsalor.supernote.listener.ModeChangeListener;
import com.alsalor.supernote.listener.NoteActionListener;
import com.alsalor.supernote.listener.NoteCheckListener;
import com.alsalor.supernote.provider.NoteWidget;
import com.alsalor.supernote.util.AlarmScheduler;
import com.alsalor.supernote.util.AppSettings;
import com.alsalor.supernote.util.AppUtils;
import com.alsalor.supernote.util.DateFormatter;
import com.alsalor.supernote.util.PreferenceStore;
import com.alsalor.supernote.view.EditorEdittext;

import e.b.a.i.d_2;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for writing and editing a note: content, images, color, reminder and lock.
 */
public class WriteNoteActivity extends BillingActivity implements NoteCheckListener, ModeChangeListener,
        Html.ImageGetter, NoteActionListener {
    @BindView(R.id.imgCheckBox)
    ImageButton imgCheckBox;
    @BindView(R.id.imgMenuLeft)
    ImageButton imgMenuLeft;
    @BindView(R.id.imgMenuRight)
    ImageButton imgMenuRight;
    @BindView(R.id.imgPremium)
    ImageButton imgPremium;
    @BindView(R.id.imgPreviousAction)
    ImageButton imgPreviousAction;
    @BindView(R.id.imgNextAction)
    ImageButton imgNextAction;
    @BindView(R.id.imgUnderline)
    ImageButton imgUnderline;
    @BindView(R.id.imgBold)
    ImageButton imgBold;
    @BindView(R.id.imgItalic)
    ImageButton imgItalic;
    @BindView(R.id.imgInsertPhoto)
    ImageButton imgInsertPhoto;
    @BindView(R.id.imgDeleteNote)
    ImageButton imgDeleteNote;
    @BindView(R.id.imgFilter)
    ImageButton imgFilter;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.llRv)
    LinearLayout llRv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReminder)
    TextView tvReminder;
    @BindView(R.id.vMenuBackground)
    LinearLayout vMenuBackground;
    @BindView(R.id.vNoteBackground)
    LinearLayout vNoteBackground;
    @BindView(R.id.lock_container)
    FrameLayout lockContainer;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.etContent)
    EditorEdittext etContent;

    /**
     * Created once in onCreate and handed to the adapter, so loadNote clears and refills it
     * instead of replacing it. saveNote passes this same instance to the note, which makes the
     * adapter's list and the saved image list the same object.
     */
    private RealmList<String> imagePaths;
    /**
     * Holds the img tags found in the note's HTML content. Only loadNote fills it, and the tags
     * are used to pull out image paths before the HTML is shown without them.
     */
    private RealmList<String> imageTags;
    private Activity hostActivity;
    private NoteRepository noteRepository;
    private Note currentNote;
    /**
     * Used when the intent carries no folder id. New notes are created in this folder, and
     * saveNote raises that folder's note count.
     */
    private int folderId = 1;
    /**
     * Stays -1 until the intent gives a note id. When saveNote creates a note it replaces this
     * with the repository's next id, so later onStart lookups find the new note.
     */
    private int noteId = -1;
    /**
     * A value above 0 makes onStart and loadNoteFromIntent look the note up by widget instead of
     * by id. saveNote writes it into a new note, and updateWidget redraws this widget.
     */
    private int widgetId = 0;
    /**
     * onDeleteConfirmed clears this before finishing. The onStop that follows then calls saveNote,
     * which writes nothing, so the trashed note is not saved back.
     */
    private boolean autoSaveEnabled = true;
    /**
     * Loaded from the note in loadNote, flipped by onLockSelected and written by both branches of
     * saveNote.
     */
    private Boolean isNoteLocked = false;
    /**
     * Only the five colors handled in applyNoteColor change the views; any other value leaves them
     * as they are. The value comes from the stored note or the menu's color pick, and saveNote
     * stores it.
     */
    private int noteColor = Color.WHITE;
    private FolderRepository folderRepository;
    private ImageAdapter imageAdapter;

    /**
     * Initializes the views and the repositories and loads the note.
     *
     * @param savedInstanceState saved state of the activity, or null
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_note);
        ButterKnife.bind(this);
        this.hostActivity = this;
        initBilling(this, imgPremium, 0);
        // Both lists must exist before the adapter is built on the next lines, because the adapter
        // receives the imagePaths instance itself.
        this.imagePaths = new RealmList<>();
        this.imageTags = new RealmList<>();

        imageAdapter = new ImageAdapter(this, imagePaths, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(linearLayoutManager);
        rvImage.setHasFixedSize(true);
        rvImage.setAdapter(imageAdapter);

        // Repositories are created before loadNoteFromIntent, which queries them, and before
        // refreshView, whose loadNote reads the note they return.
        this.noteRepository = new NoteRepository();
        this.folderRepository = new FolderRepository();
        loadNoteFromIntent(getIntent());
        setupToolbar();
        // Runs after the adapter is attached, because loadNote calls notifyDataSetChanged on it.
        refreshView();
        // A new edit can be undone, so it turns the undo button on again after undoEdit turned it
        // off. An undo also passes here, and undoEdit then turns the button off when nothing is left.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgPreviousAction.setEnabled(true);
            }
        });
    }

    /**
     * Reloads the note and refreshes the reminder label.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // currentNote is fetched again on every start, so the reminder label matches the stored
        // note after returning from another screen such as the reminder screen opened by
        // onReminderSelected. Only the label is refreshed here, not the editor content.
        if (widgetId > 0) {
            this.currentNote = noteRepository.getNoteByWidgetId(widgetId);
        } else {
            this.currentNote = noteRepository.getNoteById(noteId);
        }
        updateReminderLabel();
    }

    /**
     * Loads the note of the new intent and refreshes the screen.
     *
     * @param intent The new intent being received.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadNoteFromIntent(intent);
        refreshView();
    }

    /**
     * Saves the note when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including after finish and when another screen opens on top.
        // saveNote itself skips empty notes and notes already deleted.
        saveNote();
    }

    /**
     * Loads an image of the note content.
     *
     * @param source image path
     * @return the drawable, or null if the image can't be loaded
     */
    @Override
    public Drawable getDrawable(String source) {
        // loadNote passes this activity as the image getter to etContent.setHtml. The drawable's
        // bounds are set to the bitmap's own pixel size. If loading throws an IOException, null is
        // returned.
        Drawable drawable = null;
        try {
            Bitmap bitmap = AppUtils.loadBitmap(this, source);
            drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Sets up the toolbar.
     */
    public void setupToolbar() {
        setSupportActionBar(this.toolBar);
        toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setupToolbarIcons();

        // Without a support action bar the title flag can't be set, so setup ends after the icons.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Sets the back and menu icons and hides the filter button.
     */
    private void setupToolbarIcons() {
        imgMenuLeft.setImageResource(R.drawable.ic_keyboard_arrow_left_grey_600_24dp);
        imgMenuRight.setImageResource(R.drawable.ic_more_vert_grey_600_24dp);
        imgFilter.setVisibility(View.GONE);
    }

    /**
     * Handles clicks on the toolbar and the editor buttons.
     *
     * @param view View
     */
    @OnClick({R.id.imgCheckBox, R.id.imgPreviousAction, R.id.imgNextAction, R.id.imgMenuLeft, R.id.imgMenuRight,
            R.id.toolBar, R.id.imgUnderline, R.id.imgBold, R.id.imgItalic, R.id.imgInsertPhoto, R.id
            .imgDeleteNote, R.id.imgPremium})
    public void onClick(View view) {
        // format codes: 1 bold, 2 italic, 3 underline, 5 check box
        switch (view.getId()) {
            case R.id.imgCheckBox:
                // Each format button checks whether its format is on and then sets the opposite,
                // so one tap turns the format on and the next turns it off.
                if (etContent.isFormatActive(5)) {
                    etContent.setBullets(false);
                } else {
                    etContent.setBullets(true);
                }
                break;
            case R.id.imgPreviousAction:
                undoEdit();
                break;
            case R.id.imgNextAction:
                redoEdit();
                break;
            case R.id.imgMenuLeft:
                onBackPressed();
                break;
            case R.id.imgMenuRight:
                // Focus leaves the editor before the menu dialog opens over it.
                this.etContent.clearFocus();
                showMenuDialog();
                break;
            case R.id.toolBar:
                AppUtils.hideKeyboard(hostActivity);
                break;
            case R.id.imgUnderline:
                if (etContent.isFormatActive(3)) {
                    etContent.setUnderline(false);
                } else {
                    etContent.setUnderline(true);
                }
                break;
            case R.id.imgBold:
                if (etContent.isFormatActive(1)) {
                    etContent.setBold(false);
                } else {
                    etContent.setBold(true);
                }
                break;
            case R.id.imgItalic:
                if (etContent.isFormatActive(2)) {
                    etContent.setItalic(false);
                } else {
                    etContent.setItalic(true);
                }
                break;
            case R.id.imgInsertPhoto:
                // If the permission is missing, hasReadPermission asks for it and returns false.
                // onRequestPermissionsResult then calls pickImage once the user grants it.
                if (hasReadPermission()) {
                    pickImage();
                }
                break;
            case R.id.imgDeleteNote:
                showDeleteDialog();
                break;
            case R.id.imgPremium:
                showPremiumDialog(hostActivity);
                break;
        }
    }

    /**
     * Show delete dialog
     */
    private void showDeleteDialog() {
        Bundle bundle = new Bundle();
        // This screen always passes 0 as the selection size to the dialog.
        int selected = 0;

        bundle.putInt("bundle_note_select_size", selected);

        DeleteMessageDialog dialog = DeleteMessageDialog.newInstance(bundle, folderRepository);
        dialog.show(getSupportFragmentManager(), DeleteMessageDialog.class.getSimpleName());
    }

    /**
     * Undo 1 edit
     */
    private void undoEdit() {
        etContent.undo();

        // Undo and redo buttons are set here and in redoEdit from the history left after the step;
        // the watcher set in onCreate turns undo on again after a new edit.
        if (!etContent.canUndo()) {
            imgPreviousAction.setEnabled(false);
        }

        if (etContent.canRedo()) {
            imgNextAction.setEnabled(true);
        }
    }

    /**
     * Redo 1 undo
     */
    private void redoEdit() {
        // This is the mirror of undoEdit: after a redo, the redo button turns off when nothing is
        // left to redo, and undo turns on when there is history to undo.
        etContent.redo();

        if (!etContent.canRedo()) {
            imgNextAction.setEnabled(false);
        }

        if (etContent.canUndo()) {
            imgPreviousAction.setEnabled(true);
        }
    }

    /**
     * Adds the picture picked in the gallery.
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the gallery request started in pickImage. The permission requests also
        // use 1, but they arrive in onRequestPermissionsResult, not here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The gallery returns the picked path in the "pathPicture" extra. Adding it to
                    // the shared imagePaths list shows it in the adapter at once, and the next
                    // saveNote stores it.
                    imagePaths.add(data.getStringExtra("pathPicture"));
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Saves the note for the widget.
     */
    @Override
    public void onWidgetSelected() {
        // saveNote runs first so that currentNote exists before linkNoteToWidget writes a widget
        // id into it.
        if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            saveNote();
            linkNoteToWidget(this, etContent.getText().toString().trim());
        } else {
            AppUtils.showMessage(this, getString(R.string.write_screen_error_add_widget));
        }
    }

    /**
     * Shares a screenshot of the note.
     */
    @Override
    public void onScreenshotSelected() {
        if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            // Without the write permission a request is made, and onRequestPermissionsResult calls
            // shareScreenshot once it is granted.
            if (hasWritePermission()) {
                shareScreenshot();
            }
        } else {
            AppUtils.showMessage(this, getString(R.string.capture_screen_error));
        }
    }

    /**
     * Turns the note lock on or off, for premium users only.
     */
    @Override
    public void onLockSelected() {
        // A note with neither text nor images can't be locked. Images alone are enough, unlike the
        // widget, reminder and send actions, which need text.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && imagePaths.isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.write_screen_error_set_reminder));
        } else {
            if (PreferenceStore.isPremium(hostActivity)) {
                // The flag is flipped and then saved at once, so the stored note matches the
                // toast. For example, false becomes true, saveNote writes true, and checkPinCode
                // then asks for a PIN if none exists.
                isNoteLocked = !isNoteLocked;

                saveNote();
                if (isNoteLocked) {
                    checkPinCode();
                }
                Toast.makeText(this, getString(isNoteLocked ? R.string.turn_on_lock : R
                        .string.turn_off_lock), Toast.LENGTH_SHORT).show();
            } else {
                showPremiumDialog(hostActivity);
            }
        }
    }

    /**
     * Saves the note and opens the reminder screen for it.
     */
    @Override
    public void onReminderSelected() {
        if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            // The text is not empty, so saveNote stores the note while auto save is on, creating
            // it if it is new. That gives currentNote an id to pass to the reminder screen.
            saveNote();
            Intent reminderIntent = new Intent(this, ReminderNoteActivity.class);
            reminderIntent.putExtra("intent_note_id", currentNote.getId());
            startActivity(reminderIntent);
        } else {
            AppUtils.showMessage(this, getString(R.string.write_screen_error_set_reminder));
        }
    }

    /**
     * Sends the note text to another app.
     */
    @Override
    public void onSendSelected() {
        if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            // Only the trimmed plain text is sent; the note's images are not attached.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, etContent.getText().toString().trim());
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send)));
        } else {
            AppUtils.showMessage(this, getString(R.string.send_text_error));
        }
    }

    /**
     * Opens the photo viewer at the clicked image.
     *
     * @param holder    holder
     * @param position  position of the clicked image
     * @param listImage images of the note
     */
    @Override
    public void onImageClicked(ImageAdapter.ImageHolder holder, int position, RealmList<String> listImage) {
        AppUtils.hideKeyboard(hostActivity);
        Fragment photoFragment = PhotoFragment.newInstance(listImage, position, this);

        // The fade transitions are set only from Lollipop on, where fragment transitions are
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            photoFragment.setEnterTransition(new Fade());
            photoFragment.setExitTransition(new Fade());
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The viewer is added over R.id.container and put on the back stack, so back removes the
        // viewer before it leaves this screen.
        fragmentTransaction.add(R.id.container, photoFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Open gallery; non-premium users can add one image only
     */
    private void pickImage() {
        if (!PreferenceStore.isPremium(hostActivity)) {
            // Free users get one image. For example, with 0 images the gallery opens, and with 1
            // or more the premium dialog appears instead.
            if (imagePaths.size() >= 1) {
                showPremiumDialog(hostActivity);
            } else {
                startActivityForResult(new Intent(this, GalaryActivity.class), 1);
            }
        } else {
            startActivityForResult(new Intent(this, GalaryActivity.class), 1);
        }
    }

    /**
     * Check for read permissions. If permission was not granted, ask for it.
     */
    public boolean hasReadPermission() {
        boolean hasReadPermission;
        // Runtime permissions exist only from M on. The request uses code 1, the same code as the
        // write request, and onRequestPermissionsResult tells the two apart by permission name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Have read permission
            hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED;
            if (hasReadPermission) {
                return true;
            } else {
                //If you don't have permission, then ask permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
                return false;
            }
        } else {
            //Below the M version, permissions are granted at installation.
            return true;
        }
    }

    /**
     * Check for write permissions. If permission was not granted, ask for it.
     *
     * @return {@link Boolean}
     */
    public boolean hasWritePermission() {
        boolean hasWritePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Have write permission
            hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED;
            if (hasWritePermission) {
                return true;
            } else {
                //If you don't have permission, then ask permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            //Below the M version, permissions are granted at installation.
            return true;
        }
    }

    /**
     * Closes the repositories.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The repositories are closed only when the activity is destroyed, because every lifecycle
        // step before this one reads or writes through them.
        noteRepository.close();
        folderRepository.close();
    }

    /**
     * Continues the action that needed the permission once it is granted.
     *
     * @param requestCode  int
     * @param permissions  permission
     * @param grantResults result status of user
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request made here asks for one permission, so only the first entry is checked. A
        // denial does nothing further.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                shareScreenshot();
            } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickImage();
            }
        }
    }

    /**
     * Applies the picked note color
     *
     * @param color int
     */
    @Override
    public void onColorSelected(int color) {
        // The pick is kept in noteColor so that the next saveNote writes it to the note.
        noteColor = color;

        applyNoteColor(color);
    }

    @Override
    public void onSelectionCleared() {

    }

    /**
     * Deletes the note, cancels its reminder and closes the screen
     *
     * @param folder        Folder
     * @param deleteForever Boolean
     */
    @Override
    public void onDeleteConfirmed(Folder folder, boolean deleteForever) {
        autoSaveEnabled = false;

        if (currentNote != null) {
            // The note's notification and alarm are removed before it moves to the trash, using
            // its id while currentNote is still at hand.
            cancelNotification(currentNote);
            cancelReminder(currentNote);

            noteRepository.moveNoteToTrash(currentNote.getId());
            // folder 2 counts the deleted notes
            Folder deletedFolder = folderRepository.getFolderById(2);
            // The note leaves its folder's count, as the home list's delete does, since restore
            // adds it back there.
            Folder noteFolder = folderRepository.getFolderById(currentNote.getFolderId());

            // Both count changes are made in one transaction on the folder repository's Realm. If
            // the note's own folder is not found, only the deleted folder's count rises.
            folderRepository.getRealm().beginTransaction();
            deletedFolder.setNoteCount(deletedFolder.getNoteCount() + 1);
            if (noteFolder != null) {
                noteFolder.setNoteCount(noteFolder.getNoteCount() - 1);
            }
            folderRepository.getRealm().commitTransaction();
        }

        // finish leads to onStop. Since autoSaveEnabled is now false, the saveNote called there
        // stores nothing.
        finish();
    }

    @Override
    public void onImageRemoved(int position) {
        // The image is removed from the shared list, so the adapter and the next saveNote both
        // drop it.
        imagePaths.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the note content and images into the editor
     */
    private void loadNote() {
        // Resets the images, their tags and the lock flag so a note loaded through onNewIntent does
        // not keep the previous note's images or lock state.
        imagePaths.clear();
        imageTags.clear();
        imageAdapter.notifyDataSetChanged();
        isNoteLocked = false;

        // With no note, which is the case for a new one, the editor starts empty and the image
        // list stays cleared.
        if (currentNote == null) {
            etContent.setText("");
            return;
        }

        //Check if note is locked
        if (currentNote.getLocked() != null) {
            // The lock flag comes from the note. The unlock screen is shown only when the note is
            // locked and the user is premium; otherwise the content is shown directly.
            isNoteLocked = currentNote.getLocked();
            if (currentNote.getLocked() && PreferenceStore.isPremium(hostActivity)) {
                showUnlockDialog();
            }
        }

        imagePaths.clear();
        //Load note content and note image
        if (currentNote.getHtmlContent() != null) {
            // Every tag that starts with <img and ends with "> is collected. For example, <img
            // src="/a.png"> is stored whole, and extractImageSource then returns /a.png as the
            // path.
            Pattern p = Pattern.compile("<img.*?src=\"(.*?)\">");
            Matcher m = p.matcher(currentNote.getHtmlContent());
            while (m.find()) {
                imageTags.add(m.group(0));
            }
            for (int i = 0; i < imageTags.size(); i++) {
                String path = extractImageSource(imageTags.get(i));
                imagePaths.add(path);
            }

            // The same pattern removes the tags, and the rest is shown as HTML. Images then appear
            // only in the horizontal list, not inline in the text.
            String contentWithoutImage = currentNote.getHtmlContent().replaceAll("<img.*?src=\"(.*?)\">", "");
            etContent.setHtml(contentWithoutImage.trim(), this);
        } else {
            // This is the plain branch. saveNote always stores null HTML, so a note saved from
            // this screen loads from its content and images list.
            imagePaths.addAll(currentNote.getImages());
            String content = currentNote.getContent();
            etContent.setText(content);
        }
        imageAdapter.notifyDataSetChanged();

        // The caret goes to the end of the trimmed text. For example, "abc\n" trims to length 3,
        // which puts the caret right after c.
        etContent.setSelection(etContent.getEditableText()
                .toString()
                .trim()
                .length());
    }

    /**
     * this method is used to show unlock dialog
     */
    private void showUnlockDialog() {
        // The builder is configured and its result is handed to the fragment at the end. The
        // fragment then replaces whatever lock_container held.
        e.b.a.a.b lockBuilder = new e.b.a.a.b(this);
        lockBuilder.s(getString(R.string.unlock));
        lockBuilder.n(6);
        lockBuilder.o(getString(R.string.cant_remember_pass));
        lockBuilder.q(true);
        lockBuilder.r(getString(R.string.input_code_again));
        lockBuilder.t(true);
        lockBuilder.p(1);

        d_2 fragment = new d_2();
        // The click listener handed to the fragment opens an alert. Its positive button calls
        // sendFeedbackEmail and its negative button dismisses the alert.
        fragment.h2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(hostActivity);
                alertDialog.setMessage(getString(R.string.get_pass));
                alertDialog.setTitle(getString(R.string.retrive_pass));
                alertDialog.setPositiveButton(getString(R.string.contact), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendFeedbackEmail();
                    }
                });

                alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();
            }
        });
        // The stored PIN from PreferenceStore and unlockListener are given to the fragment before
        // the transaction commits.
        fragment.f2(PreferenceStore.getCode(this));
        fragment.g2(unlockListener);
        fragment.e2(lockBuilder.m());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.lock_container, fragment);
        fragmentTransaction.commit();
        // INVISIBLE keeps the note's layout space while the lock fragment covers it.
        // unlockListener's b and d make the note visible again.
        vNoteBackground.setVisibility(View.INVISIBLE);
        lockContainer.setVisibility(View.VISIBLE);
    }

    /**
     * this method is use to show menu dialog
     */
    private void showMenuDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_note_color", noteColor);
        // The reminder flag is added only when a note exists, so for a new note the dialog gets no
        // such key.
        if (currentNote != null) {
            boolean isNoteReminder = currentNote.isReminder();

            bundle.putBoolean("bundle_is_note_reminder", isNoteReminder);
        }
        bundle.putBoolean("bundle_is_note_lock", isNoteLocked);
        MenuWriteNoteDialog.newInstance(bundle)
                .show(getSupportFragmentManager(), MenuWriteNoteDialog.class.getSimpleName());
    }

    /**
     * Links the saved note to the first note widget on the home screen that shows no note yet,
     * and shows it there. Without such a widget the user is asked to add one.
     */
    private void linkNoteToWidget(Context context, String noteContent) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Every placed NoteWidget is scanned, and the first one with no linked note is taken. For
        // example, with widgets 5 and 7 where 5 already shows a note, the note gets widget 7.
        for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, NoteWidget.class))) {
            if (noteRepository.getNoteByWidgetId(id) == null) {
                // The new widget id is written inside a transaction on the note repository's
                // Realm.
                noteRepository.getRealm().beginTransaction();
                currentNote.setWidgetId(id);
                noteRepository.getRealm().commitTransaction();
                // The field is updated too, so that updateWidget and later saves redraw this
                // widget.
                widgetId = id;
                updateWidget();
                AppUtils.showMessage(context, getString(R.string.write_screen_widget_added));
                return;
            }
        }
        AppUtils.showMessage(context, getString(R.string.write_screen_error_no_widget));
    }

    /**
     * Handles the results of unlocking the note
     */
    private final d_2.j_2 unlockListener = new d_2
            .j_2() {
        @Override
        public void a() {
            // a and c show the fingerprint failure and PIN failure toasts. Neither reveals the
            // note.
            Toast.makeText(WriteNoteActivity.this, getString(R.string.finger_failer), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void b() {
            // b and d both hide the lock container and show the note again, undoing what
            // showUnlockDialog did.
            vNoteBackground.setVisibility(View.VISIBLE);
            lockContainer.setVisibility(View.GONE);
        }

        @Override
        public void c() {
            Toast.makeText(WriteNoteActivity.this, getString(R.string.pin_failer), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void d() {
            lockContainer.setVisibility(View.GONE);
            vNoteBackground.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Send feedback email
     */
    private void sendFeedbackEmail() {
        String[] TO = new String[]{"feedback@mail.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

        try {
            // A chooser lets the user pick a mail app. If no app can handle it, the
            // ActivityNotFoundException is caught and a toast is shown.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Shares a screenshot of the note content
     */
    private void shareScreenshot() {
        // Only the editor view is captured, so images in the separate list are not part of the
        // picture.
        Bitmap bitmap = AppUtils.captureView(etContent);
        // The authority is the package name plus ".provider", which must match the FileProvider
        // declared for the app. The PNG is named after the current time in milliseconds.
        Uri screenshotUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
                AppUtils.saveBitmapToFile(bitmap, System.currentTimeMillis() + ".png"));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // If no app accepts the image share, a toast is shown instead of crashing.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the content, images, color and lock of the note and updates its widget
     */
    private void saveNote() {
        String noteContent = etContent.getText().toString().trim();

        // A save happens only while auto save is on and the note has text or at least one image.
        // For example, empty text with one image is still saved, with the default title.
        if ((!TextUtils.isEmpty(noteContent) && autoSaveEnabled) || !imagePaths.isEmpty() && autoSaveEnabled) {
            int endTitleIndex = noteContent.length();
            // The title is the first line of the content
            if (noteContent.contains("\n")) {
                // For example, "Shopping\nmilk" gives an end index of 8 and the title "Shopping".
                // Text without a newline becomes the title whole.
                endTitleIndex = noteContent.indexOf("\n");
            }
            String initialTitle = noteContent.substring(0, endTitleIndex);
            if (etContent.getText().toString().trim().isEmpty()) {
                initialTitle = getResources().getString(R.string.title_default);
            }
            if (this.currentNote == null) {
                // New note path: it takes the repository's next id, stamps the created and
                // modified times with now, and is added to its folder. That folder's count then
                // rises by one inside a folder repository transaction.
                noteId = noteRepository.getNextId();

                currentNote = new Note();
                currentNote.setId(noteId);
                currentNote.setWidgetId(widgetId);
                currentNote.setReminder(false);
                currentNote.setColor(this.noteColor);
                currentNote.setTitle(initialTitle);
                currentNote.setContent(noteContent);
                currentNote.setHtmlContent(null);
                // The shared imagePaths instance is handed to the note here.
                currentNote.setImages(imagePaths);
                currentNote.setCreatedTime(System.currentTimeMillis());
                currentNote.setModifiedTime(System.currentTimeMillis());
                currentNote.setFolderId(this.folderId);
                currentNote.setLocked(this.isNoteLocked);

                noteRepository.addNote(currentNote);

                Folder currentFolder = folderRepository.getFolderById(this.folderId);

                folderRepository.getRealm().beginTransaction();
                if (currentFolder != null) {
                    currentFolder.setNoteCount(currentFolder.getNoteCount() + 1);
                }
                folderRepository.getRealm().commitTransaction();
                // A new note without a widget has nothing to redraw, so the method ends here.
                if (widgetId <= 0) {
                    return;
                }
            } else {
                // Existing note path: every field is updated inside one transaction on the note
                // repository's Realm. The HTML is set to null, so the next load takes the plain
                // branch of loadNote.
                noteRepository.getRealm().beginTransaction();
                currentNote.setTitle(initialTitle);
                currentNote.setContent(noteContent.trim());
                currentNote.setColor(this.noteColor);
                currentNote.setModifiedTime(System.currentTimeMillis());
                currentNote.setFolderId(this.folderId);
                currentNote.setHtmlContent(null);
                currentNote.setLocked(this.isNoteLocked);
                currentNote.setImages(imagePaths);
                noteRepository.getRealm().commitTransaction();
                // Only notes linked to a widget go on to updateWidget.
                if (currentNote.getWidgetId() <= 0) {
                    return;
                }
            }
            // Update widget
            updateWidget();
        }
    }

    /**
     * Update widget
     */
    private void updateWidget() {
        NoteWidget noteWidget = new NoteWidget();
        // The widget drawn is the one in the widgetId field, which loadNoteFromIntent sets from
        // the stored note and linkNoteToWidget sets when linking.
        noteWidget.updateWidget(this, AppWidgetManager.getInstance(this), widgetId);
    }

    /**
     * Shows the create-PIN screen when no PIN code is set yet
     */
    private void checkPinCode() {
        e.b.a.k.a pinCodeViewModel = new e.b.a.k.a();
        // The observer is tied to this activity's lifecycle. A null result is ignored. A non-null
        // a() gives an error toast. Otherwise a false b() opens the create-PIN screen.
        pinCodeViewModel.g().observe(this, new Observer<e.b.a.j.d_2<Boolean>>() {
            @Override
            public void onChanged(e.b.a.j.d_2<Boolean> result) {
                if (result == null) {
                    return;
                }
                if (result.a() != null) {
                    Toast.makeText(WriteNoteActivity.this, "Can not get pin code info", Toast
                            .LENGTH_SHORT).show();
                } else {
                    boolean isAddedCode = result.b();
                    if (!isAddedCode) {
                        showCreatePinDialog();
                    }
                }
            }
        });
    }

    /**
     * this method is use to show create pin dialog
     */
    private void showCreatePinDialog() {
        e.b.a.a.b lockBuilder = new e.b.a.a.b(this);
        lockBuilder.s(getString(R.string.title_creat_pin));
        lockBuilder.n(6);
        lockBuilder.o(getString(R.string.cant_remember_pass));
        lockBuilder.q(true);
        lockBuilder.r(getString(R.string.input_code_again));
        lockBuilder.t(true);
        lockBuilder.p(0);

        d_2 fragment = new d_2();
        // As with the unlock screen, the builder result is handed to the fragment, and the
        // fragment replaces the content of lock_container. pinListener receives the outcome.
        fragment.e2(lockBuilder.m());
        fragment.d2(pinListener);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.lock_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Get create password result
     */
    private final d_2.i_2
            pinListener = new d_2
            .i_2() {
        @Override
        public void a(String code) {
            // The entered code is stored through PreferenceStore, which is also what
            // showUnlockDialog later reads, and the lock container is hidden.
            PreferenceStore.setCode(WriteNoteActivity.this, code);
            lockContainer.setVisibility(View.GONE);
        }

        @Override
        public void b() {
            Toast.makeText(WriteNoteActivity.this, getString(R.string.validate_code), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows the reminder info of the note
     */
    private void updateReminderLabel() {
        // When there is no note, the label is left as it is.
        if (currentNote != null) {
            String reminderText = "";
            int labelColor = Color.BLACK;

            if (currentNote.isReminder()) {
                tvReminder.setVisibility(View.VISIBLE);
                // 1 means a one-time reminder, other values are repeat intervals in milliseconds
                long repeatInterval = currentNote.getRepeatInterval();
                if (repeatInterval == 1L) {
                    // A one-time reminder in the future shows a countdown to its time. Once the
                    // time has passed, the label shows the out-of-date text in red.
                    if (currentNote.getReminderTime() > System.currentTimeMillis()) {
                        reminderText = getResources().getString(R.string
                                .reminder_single_after_a_few_minutes, DateFormatter.formatCountdown(this, currentNote
                                .getReminderTime()));
                    } else {
                        reminderText = getResources().getString(R.string.reminder_out_of_date);
                        labelColor = Color.RED;
                    }
                } else if (repeatInterval == 3600000L) {
                    reminderText = getResources().getString(R.string.reminder_hour_repitition);
                } else if (repeatInterval == 86400000L) {
                    reminderText = getResources().getString(R.string.reminder_date_repitition);
                } else if (repeatInterval == 604800000L) {
                    reminderText = getResources().getString(R.string.reminder_week_repitition);
                } else if (repeatInterval == 2592000000L) {
                    reminderText = getResources().getString(R.string.reminder_month_repitition);
                } else if (repeatInterval == 31536000000L) {
                    reminderText = getResources().getString(R.string.reminder_year_repitition);
                }

                tvReminder.setText(reminderText);
                tvReminder.setTextColor(labelColor);
            } else {
                tvReminder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Apply the note color to the text, the toolbar, the editor, the menu, the reminder label and the image list
     *
     * @param color Int
     */
    private void applyNoteColor(int color) {
        switch (color) {
            // White is the only case with black text; each other color pairs a colored text with
            // its lighter background resource. A color outside these five, such as Color.CYAN,
            // falls to default and changes nothing.
            case Color.WHITE:
                setTextColors(ContextCompat.getColor(this, R.color.black));
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvReminder.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                etContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                vMenuBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                llRv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;

            case Color.YELLOW:
                setTextColors(ContextCompat.getColor(this, R.color.yellow));
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_background));
                etContent.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_background));
                vMenuBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_background));
                tvReminder.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_background));
                llRv.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_background));
                break;
            case Color.RED:
                setTextColors(ContextCompat.getColor(this, R.color.red));
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_background));
                vMenuBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.red_background));
                etContent.setBackgroundColor(ContextCompat.getColor(this, R.color.red_background));
                tvReminder.setBackgroundColor(ContextCompat.getColor(this, R.color.red_background));
                llRv.setBackgroundColor(ContextCompat.getColor(this, R.color.red_background));
                break;
            case Color.GREEN:
                setTextColors(ContextCompat.getColor(this, R.color.green));
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background));
                etContent.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background));
                vMenuBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background));
                tvReminder.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background));
                llRv.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background));
                break;
            case Color.BLUE:
                setTextColors(ContextCompat.getColor(this, R.color.blue));
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_background));
                vMenuBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_background));
                etContent.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_background));
                tvReminder.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_background));
                llRv.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_background));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the color of the title and the content text
     */
    private void setTextColors(int textColor) {
        tvTitle.setTextColor(textColor);
        etContent.setTextColor(textColor);
    }

    /**
     * Returns the first quoted value of the tag, or the input if it has none
     *
     * @param input String
     */
    private String extractImageSource(String input) {
        // The non-greedy group stops at the next quote. For example, <img src="/a.png"> gives
        // /a.png, and a string without quotes comes back unchanged.
        Pattern p = Pattern.compile("\"(.*?)\"");
        Matcher m = p.matcher(input);
        String result = input;
        if (m.find()) {
            result = m.group(1);
        }
        return result;
    }

    /**
     * Reads the folder, note and widget ids from the intent and loads the note
     */
    private void loadNoteFromIntent(Intent intent) {
        // Values are read only when the "bundle" extra exists. The defaults are folder 1, note -1
        // and INVALID_APPWIDGET_ID, which is 0. An intent without the bundle, such as one received
        // by onNewIntent, keeps the previous ids.
        Bundle bundleOutput = intent.getBundleExtra("bundle");
        if (bundleOutput != null) {
            folderId = bundleOutput.getInt("bundle_folder_id", 1);
            noteId = bundleOutput.getInt("intent_note_id", -1);
            widgetId = bundleOutput.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager
                    .INVALID_APPWIDGET_ID);
        }

        // A widget id above 0 wins over the note id, so a launch from a widget opens the note
        // linked to that widget.
        if (widgetId > 0) {
            this.currentNote = noteRepository.getNoteByWidgetId(widgetId);
        } else {
            this.currentNote = noteRepository.getNoteById(noteId);
        }
        if (this.currentNote != null) {
            // Widget id, folder and color come from the stored note. If no note is found, noteColor
            // keeps its previous value, which starts as white.
            this.widgetId = this.currentNote.getWidgetId();
            this.folderId = this.currentNote.getFolderId();
            this.noteColor = this.currentNote.getColor();
        }
    }

    /**
     * Update title date of the note
     *
     * @param note Note
     */
    private void updateTitleDate(Note note) {
        // A new note shows the current time and a stored note shows its last modified time, both
        // as hours:minutes - day short-month, year.
        if (note == null) {
            String dateTime = AppUtils.formatDate(new Date().getTime(), "HH:mm - dd MMM, yyyy");
            tvTitle.setText(dateTime);
        } else {
            tvTitle.setText(AppUtils.formatDate(note.getModifiedTime(), "HH:mm - dd MMM, yyyy"));
        }
    }

    /**
     * this method is use to refresh UI
     */
    private void refreshView() {
        // loadNote runs first because it resets the lock flag and fills the images. The title then
        // reads currentNote, and the color uses the noteColor that loadNoteFromIntent set.
        this.loadNote();
        this.updateTitleDate(this.currentNote);
        this.applyTextSize();
        this.applyNoteColor(noteColor);
    }

    /**
     * Applies the font size from the settings
     */
    private void applyTextSize() {
        float textModeSize = 0;
        // Settings values 1 to 4 map to the small, medium, big and large dimensions. getDimension
        // returns pixels, so the size is applied in PX units.
        switch (AppSettings.fontSize) {
            case 1:
                textModeSize = getResources().getDimension(R.dimen.setting_text_size_small);
                break;
            case 2:
                textModeSize = getResources().getDimension(R.dimen.setting_text_size_medium);
                break;
            case 3:
                textModeSize = getResources().getDimension(R.dimen.setting_text_size_big);
                break;
            case 4:
                textModeSize = getResources().getDimension(R.dimen.setting_text_size_large);
                break;
        }
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textModeSize);
    }

    /**
     * Cancels the notification of the note
     */
    private void cancelNotification(Note note) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        // The notification is cancelled by the note id, which serves as its notification id.
        notificationManager.cancel(note.getId());
    }

    /**
     * Cancels the reminder alarm of the note
     */
    private void cancelReminder(Note note) {
        AlarmScheduler alarmScheduler = new AlarmScheduler(this);
        Intent myAlarmIntent = new Intent(this, MyAlarmReceiver.class);

        // The alarm is cancelled only when the note's reminder flag is set. It is matched by an
        // intent to MyAlarmReceiver together with the note id.
        if (note.isReminder()) {
            alarmScheduler.cancelAlarm(myAlarmIntent, note.getId());
        }
    }
}
