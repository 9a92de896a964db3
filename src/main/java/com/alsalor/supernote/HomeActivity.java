/*
 * Runs the main note-list screen. It places a ListNoteFragment in homeContainer and passes it the
 * search text, the sort choice, select-all and delete confirmations. The fragment reports
 * selection changes back through setSelectMode and setSelectAll, which rebuild the toolbar. Moving
 * and restoring notes change the folder and deleted flags of Note records and keep each Folder's
 * note counter in step, with folders 1 and 2 created on start if absent. When the lock preference
 * is set and no bundle arrives, a d_2 view covers the screen until passwordListener reveals the
 * home layout. Non-premium users get a banner and an interstitial that is shown as soon as it
 * loads.
 */
package com.alsalor.supernote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.alsalor.supernote.activity.BillingActivity;
import com.alsalor.supernote.activity.FolderNoteActivity;
import com.alsalor.supernote.activity.SettingNoteActivity;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.util.AppUtils;
import com.alsalor.supernote.util.PreferenceStore;
import com.alsalor.supernote.util.RateManager;
import com.alsalor.supernote.listener.ItemSwipeListener;
import com.alsalor.supernote.fragment.ListNoteFragment;
import com.alsalor.supernote.fragment.dialog.CreateFolderDialog;
import com.alsalor.supernote.fragment.dialog.DeleteMessageDialog;
import com.alsalor.supernote.fragment.dialog.DragNoteDialog;
import com.alsalor.supernote.fragment.dialog.FilterNoteDialog;
import com.alsalor.supernote.listener.NoteCheckListener;

import e.b.a.i.d_2;

import java.util.Arrays;
import java.util.HashMap;

public class HomeActivity extends BillingActivity implements NoteCheckListener, ItemSwipeListener {

    @BindView(R.id.toolBar) Toolbar toolBar;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.adView) AdView adView;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.activity_home) LinearLayout vHome;
    @BindView(R.id.imgMenuLeft) ImageButton imgMenuLeft;
    @BindView(R.id.imgMenuRight) ImageButton imgMenuRight;
    @BindView(R.id.tvCancel) TextView tvCancel;
    @BindView(R.id.tvSelect) TextView tvSelect;
    @BindView(R.id.imgFilter) ImageButton imgFilter;
    @BindView(R.id.container) FrameLayout container;
    @BindView(R.id.imgPremium) ImageButton imgPremium;

    private FolderRepository folderManager;
    /**
     * Null means the all-notes view. It is set only when the intent carries a bundle, and it
     * drives the toolbar icons, the title text and what the left button does.
     */
    private Folder currentFolder;
    private Activity activity;
    private NoteRepository database;
    private boolean selectMode = false;
    private int selectedCount;
    /**
     * Last position reported by onFilterSelected, handed back to the next FilterNoteDialog as
     * bundle_type_filter.
     */
    private int filterType = 0;
    /**
     * Starts at 1 and is incremented before the test in onStart, so starts 1, 2, 3 give 2, 3, 4.
     * The interstitial is requested at values 3, 6, 9, that is on the 2nd, 5th and 8th start of
     * this instance.
     */
    private int startCount = 1;
    private InterstitialAd mInterstitialAd;
    private AdRequest mAdRequest;

    /**
     * Methods a and c only show failure toasts. Methods b and d do the same thing: they show
     * vHome, hide the container that holds the lock view, and redraw the premium button.
     */
    private final d_2.j_2 passwordListener = new d_2.j_2() {
        @Override
        public void a() {
            Toast.makeText(activity, activity.getString(R.string.finger_failer), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void b() {
            vHome.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            setupPremiumButton(activity, imgPremium, 1);
        }

        @Override
        public void c() {
            Toast.makeText(activity, activity.getString(R.string.pin_failer), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void d() {
            vHome.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            setupPremiumButton(activity, imgPremium, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        this.activity = this;
        // A bundle means the screen was opened for one folder. The lock screen is then skipped and
        // the search field hidden.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        folderManager = new FolderRepository();
        database = new NoteRepository();
        if (PreferenceStore.isLocked(activity) && bundle == null) {
            showLockScreen();
        }
        if (bundle != null) {
            // Falls back to folder 1 when the bundle lacks the key.
            int folderId = bundle.getInt("bundle_folder_id", 1);
            currentFolder = folderManager.getFolderById(folderId);
            etSearch.setVisibility(View.GONE);
        }
        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would stack a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.homeContainer) == null) {
            Fragment listNoteFragment = new ListNoteFragment();
            // The bundle may be null, in which case the fragment gets no arguments and shows the
            // unfiltered list.
            listNoteFragment.setArguments(bundle);
            replaceFragment(listNoteFragment, R.id.homeContainer);
        }
        setupToolbar();
        initBilling(this, imgPremium, 1);
        createDefaultFolders();
        if (!PreferenceStore.isPremium(activity)) {
            loadAd(this, adView);
            setupAds();
        }
        // Returning true consumes every editor action, so the search field only hides the keyboard
        // and never moves focus.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            AppUtils.hideKeyboard(activity);
            return true;
        });
        RateManager.recordLaunch(this);
        RateManager.showRatingIfNeeded(this);
    }

    @OnClick({
            R.id.imgMenuLeft,
            R.id.imgMenuRight,
            R.id.tvCancel,
            R.id.tvSelect,
            R.id.imgFilter,
            R.id.imgPremium
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMenuLeft:
                // Inside a folder the left button acts as back and finishes this screen. In the
                // all-notes view it opens the folder list.
                if (currentFolder != null) {
                    onBackPressed();
                } else {
                    openFolderNote();
                }
                break;
            case R.id.imgMenuRight:
                openActivityWithBundle(activity, SettingNoteActivity.class, null);
                break;
            case R.id.tvCancel:
                exitSelectMode();
                break;
            case R.id.tvSelect:
                // The current label decides the direction. While it reads select_all the click
                // selects everything, and otherwise it clears the selection.
                boolean selectAll = tvSelect.getText().equals(getString(R.string.select_all));
                Fragment listNoteFragment = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
                if (listNoteFragment != null) {
                    ((ListNoteFragment) listNoteFragment).selectAll(selectAll);
                }
                break;
            case R.id.imgFilter:
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_type_filter", filterType);
                FilterNoteDialog.newInstance(bundle).show(getSupportFragmentManager(), FilterNoteDialog.class.getSimpleName());
                break;
            case R.id.imgPremium:
                showPremiumDialog(activity);
                break;
        }
    }

    /**
     * Each moved note is rewritten to the new folder id, and each note whose old folder exists and
     * differs from the target lowers that folder's counter and adds one to count. Example: notes A
     * and B in folder 5 and C already in 7, moved to 7. Folder 5 drops by 2, count is 2, folder 7
     * rises by 2, and C is rewritten to 7 without changing any counter.
     */
    public void moveNotesToFolder(int newFolderId, HashMap<Integer, Note> selectedNotes) {
        int count = 0;
        for (int noteId : selectedNotes.keySet()) {
            Note note = selectedNotes.get(noteId);
            if (note != null) {
                Folder folder = folderManager.getFolderById(note.getFolderId());
                if (folder != null && newFolderId != folder.getId()) {
                    // Folder and note objects are written only between beginTransaction and
                    // commitTransaction on their repository's Realm.
                    folderManager.getRealm().beginTransaction();
                    folder.setNoteCount(folder.getNoteCount() - 1);
                    folderManager.getRealm().commitTransaction();
                    count++;
                }
                database.getRealm().beginTransaction();
                note.setFolderId(newFolderId);
                database.getRealm().commitTransaction();
            }
        }
        Folder newFolder = folderManager.getFolderById(newFolderId);
        folderManager.getRealm().beginTransaction();
        newFolder.setNoteCount(newFolder.getNoteCount() + count);
        folderManager.getRealm().commitTransaction();
        exitSelectMode();
    }

    public void showCreateFolderDialog(final HashMap<Integer, Note> selectedNotes) {
        CreateFolderDialog
                .newInstance(folderManager, null)
                .show(getSupportFragmentManager(), CreateFolderDialog.class.getSimpleName());
    }

    public void showDragDialog(final HashMap<Integer, Note> selectedNotes) {
        DragNoteDialog
                .newInstance(null, folderManager, selectedNotes)
                .show(getSupportFragmentManager(), DragNoteDialog.class.getSimpleName());
    }

    public void showDeleteDialog(int selectedNoteCount, boolean isDeleteMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_note_select_size", selectedNoteCount);
        bundle.putBoolean("bundle_is_delete_note_forever", isDeleteMode);
        DeleteMessageDialog.newInstance(bundle, null)
                .show(getSupportFragmentManager(), DeleteMessageDialog.class.getSimpleName());
    }

    /**
     * Each restored note clears its deleted flag and adds to its old folder's counter. A deleted
     * folder is revived at 1, so two notes from the same deleted folder give 1 then 2. The trash
     * folder, id 2, then drops by the number of map entries.
     */
    public void restoreNotes(final HashMap<Integer, Note> selectedNotes) {
        for (int noteId : selectedNotes.keySet()) {
            Note note = selectedNotes.get(noteId);
            if (note != null) {
                Folder oldFolder = folderManager.getFolderById(note.getFolderId());
                if (oldFolder != null && oldFolder.isDeleted()) {
                    // A deleted folder comes back holding the restored note
                    folderManager.getRealm().beginTransaction();
                    oldFolder.setDeleted(false);
                    oldFolder.setNoteCount(1);
                    folderManager.getRealm().commitTransaction();
                } else if (oldFolder != null && !oldFolder.isDeleted()) {
                    folderManager.getRealm().beginTransaction();
                    oldFolder.setNoteCount(oldFolder.getNoteCount() + 1);
                    folderManager.getRealm().commitTransaction();
                }
                database.getRealm().beginTransaction();
                note.setDeleted(false);
                database.getRealm().commitTransaction();
            }
        }
        Folder trashFolder = folderManager.getFolderById(2);
        folderManager.getRealm().beginTransaction();
        trashFolder.setNoteCount(trashFolder.getNoteCount() - selectedNotes.size());
        folderManager.getRealm().commitTransaction();
        exitSelectMode();
    }

    /**
     * Folder ids 1 and 2 are relied on elsewhere here: 1 is the intent's default folder and 2 is
     * the trash that restoreNotes decrements.
     */
    private void createDefaultFolders() {
        Folder quickNote = folderManager.getFolderById(1);
        if (quickNote == null) {
            quickNote = new Folder(getResources().getString(R.string.folder_quick_note), 0);
            folderManager.addFolder(quickNote);
        }
        Folder trashFolder = folderManager.getFolderById(2);
        if (trashFolder == null) {
            trashFolder = new Folder(getResources().getString(R.string.folder_trash), 0);
            folderManager.addFolder(trashFolder);
        }
    }

    /**
     * Runs only for non-premium users, so mInterstitialAd stays null for premium users and onStart
     * never loads an ad for them.
     */
    private void setupAds() {
        MobileAds.initialize(this);
        mAdRequest = new AdRequest.Builder().build();
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(Arrays.asList("D3EC46AD33BBA3C1FB0E9BDED070A01B"));
        RequestConfiguration requestConfiguration = builder.build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        // Shows the interstitial the moment loading finishes, so every loadAd from onStart that
        // succeeds ends in a display.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });

    }

    /**
     * Called by the list to enter or leave selection mode. On leaving, the right menu comes back
     * only in the all-notes view, because updateToolbarIcons hides it inside a folder.
     */
    public void setSelectMode(int selectedCount, boolean selectMode, boolean allSelected) {
        this.selectMode = selectMode;
        this.selectedCount = selectedCount;
        if (selectMode) {
            imgMenuLeft.setVisibility(View.GONE);
            imgMenuRight.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
        } else {
            imgMenuLeft.setVisibility(View.VISIBLE);
            if (currentFolder == null) {
                imgMenuRight.setVisibility(View.VISIBLE);
            }
            tvCancel.setVisibility(View.GONE);
            tvSelect.setVisibility(View.GONE);
            tvSelect.setText(R.string.select_all);
        }
        updateTitle(selectMode);
        // Sets the select button's label again from allSelected and refreshes the title with the
        // new count, overriding the select_all text set just above.
        setSelectAll(selectedCount, allSelected);
    }

    public void setSelectAll(int selectedCount, boolean isSelectAll) {
        this.selectedCount = selectedCount;
        tvSelect.setText(isSelectAll ? R.string.unselect_all : R.string.select_all);
        updateTitle(selectMode);
    }

    /**
     * In selection mode the title shows a prompt at count 0, or the formatted selected_number_note
     * string with the count, for example 4. Otherwise it shows the folder name or the home title.
     */
    private void updateTitle(boolean selectMode) {
        if (selectMode) {
            if (selectedCount == 0) {
                tvTitle.setText(R.string.please_select_item);
            } else {
                tvTitle.setText(getString(R.string.selected_number_note, selectedCount));
            }
        } else if (currentFolder != null) {
            tvTitle.setText(currentFolder.getName());
        } else {
            tvTitle.setText(R.string.home_title_toolbar);
        }
    }

    @Override
    public void onSelectionCleared() {
    }

    /**
     * Fields are reset first so that the list fragment and the toolbar both see an empty, inactive
     * selection.
     */
    private void exitSelectMode() {
        selectedCount = 0;
        selectMode = false;
        Fragment listNoteFragment = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        if (listNoteFragment != null) {
            ((ListNoteFragment) listNoteFragment).setSelectionMode(selectMode);
        }
        setSelectMode(selectedCount, false, false);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so this screen closes even when the fragment
        // back stack holds entries.
        finish();
    }

    private void openFolderNote() {
        openActivityWithBundle(activity, FolderNoteActivity.class, null);
    }

    /**
     * Runs after onCreate has set currentFolder, because the title and the icons both depend on
     * it. The action bar's own title is turned off because tvTitle shows it.
     */
    public void setupToolbar() {
        setSupportActionBar(toolBar);
        updateTitle(selectMode);
        updateToolbarIcons();
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void updateToolbarIcons() {
        if (currentFolder == null) {
            imgMenuLeft.setImageResource(R.drawable.ic_folder_open_grey_600_24dp);
            imgMenuRight.setImageResource(R.drawable.ic_settings_grey_700_24dp);
            imgFilter.setVisibility(View.VISIBLE);
        } else {
            imgMenuLeft.setImageResource(R.drawable.ic_keyboard_arrow_left_grey_600_24dp);
            imgMenuRight.setVisibility(View.GONE);
            imgFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    AppUtils.hideKeyboard(this);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCount++;
        // Load an interstitial on every third start
        if (mInterstitialAd != null) {
            if (startCount % 3 == 0) {
                mInterstitialAd.loadAd(mAdRequest);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both repositories are closed here, so their Realm instances must not be used after the
        // activity is destroyed.
        folderManager.close();
        database.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged() {
        Fragment listNoteFragment = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        if (listNoteFragment instanceof ListNoteFragment) {
            ((ListNoteFragment) listNoteFragment).setSearchQuery(etSearch.getText().toString().trim());
        }
    }

    @Override
    public void onDeleteConfirmed(Folder folder, boolean deleteForever) {
        Fragment listNoteFragment = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        if (listNoteFragment instanceof ListNoteFragment) {
            ((ListNoteFragment) listNoteFragment).deleteSelectedNotes(deleteForever);
        }
    }

    @Override
    public void onFilterSelected(int position) {
        // Stored before forwarding so the next filter dialog opens with this position.
        filterType = position;
        Fragment listNoteFragment = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        if (listNoteFragment instanceof ListNoteFragment) {
            ((ListNoteFragment) listNoteFragment).applySortOrder(position);
        }
    }

    /**
     * The builder and the d_2 instance receive the strings, numbers and flags shown, plus the
     * stored code from PreferenceStore and passwordListener. The d_2 view replaces the container's
     * contents and vHome is hidden, so only that view is visible until b or d in passwordListener
     * restores the layout.
     */
    private void showLockScreen() {
        e.b.a.a.b builder = new e.b.a.a.b(this);
        builder.s(getString(R.string.unlock));
        builder.n(6);
        builder.o(getString(R.string.cant_remember_pass));
        builder.q(true);
        builder.r(getString(R.string.input_code_again));
        builder.t(true);
        d_2 lockFragment = new d_2();
        // The click listener given to h2 opens an alert whose positive button calls sendEmail and
        // whose negative button only dismisses it.
        lockFragment.h2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(getString(R.string.get_pass));
                builder.setTitle(getString(R.string.retrive_pass));
                builder.setPositiveButton(getString(R.string.contact), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendEmail();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        builder.p(1);
        lockFragment.f2(PreferenceStore.getCode(this));
        lockFragment.g2(passwordListener);
        lockFragment.e2(builder.m());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, lockFragment);
        transaction.commit();
        vHome.setVisibility(View.GONE);
    }

    /**
     * Builds an ACTION_SEND plain-text intent with the support address as recipient and shows it
     * through a chooser. If no activity can handle it, a toast is shown.
     */
    private void sendEmail() {
        String email = "support@notes.example";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
