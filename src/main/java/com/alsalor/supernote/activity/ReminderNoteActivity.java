package com.alsalor.supernote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.alsalor.supernote.R;
import com.alsalor.supernote.broadcast.MyAlarmReceiver;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.fragment.dialog.ConfirmDialog;
import com.alsalor.supernote.listener.FolderSelectionListener;
import com.alsalor.supernote.util.AlarmScheduler;

import java.util.Calendar;

/**
 * Sets, changes or deletes the reminder of the note named by the "intent_note_id" extra. The
 * reminder is kept on the note and armed as an alarm for MyAlarmReceiver.
 */
public class ReminderNoteActivity extends BillingActivity implements FolderSelectionListener {

    /**
     * Repeat intervals in the order of the radio buttons. 1 means once; the others are the
     * periods in millis that WriteNoteActivity.updateReminderLabel reads.
     */
    private static final long[] REPEAT_INTERVALS = {1L, 3600000L, 86400000L, 604800000L, 2592000000L,
            31536000000L};
    private static final int[] REPEAT_BUTTONS = {R.id.rbOnce, R.id.rbHour, R.id.rbDay, R.id.rbWeek, R.id.rbMonth,
            R.id.rbYear};

    private DatePicker dpReminder;
    private TimePicker tpReminder;
    private RadioGroup rgRepeat;
    private NoteRepository noteRepository;
    private Note currentNote;
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_note);
        noteRepository = new NoteRepository();
        currentNote = noteRepository.getNoteById(getIntent().getIntExtra("intent_note_id", -1));
        // The editor saves the note before opening this screen, so a missing note has nothing to
        // remind of.
        if (currentNote == null) {
            finish();
            return;
        }
        setupBackToolbar(R.string.dialog_title_reminder);
        dpReminder = findViewById(R.id.dpReminder);
        tpReminder = findViewById(R.id.tpReminder);
        rgRepeat = findViewById(R.id.rgRepeat);
        Button btnDeleteReminder = findViewById(R.id.btnDeleteReminder);
        Button btnSaveReminder = findViewById(R.id.btnSaveReminder);

        // A note without a reminder starts at the current time, once.
        Calendar calendar = Calendar.getInstance();
        int repeatButton = R.id.rbOnce;
        if (currentNote.isReminder()) {
            calendar.setTimeInMillis(currentNote.getReminderTime());
            for (int i = 0; i < REPEAT_INTERVALS.length; i++) {
                if (REPEAT_INTERVALS[i] == currentNote.getRepeatInterval()) {
                    repeatButton = REPEAT_BUTTONS[i];
                }
            }
        }
        // The current-hour calls, unlike setHour, also exist below API 23 (minSdk is 21).
        tpReminder.setIs24HourView(true);
        tpReminder.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        tpReminder.setCurrentMinute(calendar.get(Calendar.MINUTE));
        rgRepeat.check(repeatButton);
        btnDeleteReminder.setVisibility(currentNote.isReminder() ? View.VISIBLE : View.GONE);

        // The listeners are set after the stored values, so only the user's picks count as
        // changes.
        dpReminder.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        changed = true;
                    }
                });
        tpReminder.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                changed = true;
            }
        });
        rgRepeat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changed = true;
            }
        });
        btnSaveReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveReminder();
            }
        });
        btnDeleteReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(2);
            }
        });
    }

    /**
     * Asks before leaving when the picks differ from what is saved.
     */
    @Override
    public void onBackPressed() {
        if (changed) {
            showConfirmDialog(1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @param actionType 1 asks about leaving without saving, 2 about deleting the reminder
     */
    private void showConfirmDialog(int actionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type_action_reminder", actionType);
        ConfirmDialog.newInstance(bundle).show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    /**
     * The ConfirmDialog's OK: leave without saving (1) or delete the reminder (other types).
     */
    @Override
    public void onActionConfirmed(int actionType) {
        if (actionType != 1) {
            deleteReminder();
        }
        finish();
    }

    /**
     * Stores the picked time and repeat on the note and arms the alarm for it. A time already
     * past is kept too; the editor then shows it as out of date.
     */
    private void saveReminder() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(dpReminder.getYear(), dpReminder.getMonth(), dpReminder.getDayOfMonth(),
                tpReminder.getCurrentHour(), tpReminder.getCurrentMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTimeInMillis();
        long repeat = 1L;
        for (int i = 0; i < REPEAT_BUTTONS.length; i++) {
            if (REPEAT_BUTTONS[i] == rgRepeat.getCheckedRadioButtonId()) {
                repeat = REPEAT_INTERVALS[i];
            }
        }

        noteRepository.getRealm().beginTransaction();
        currentNote.setReminder(true);
        currentNote.setReminderTime(time);
        currentNote.setRepeatInterval(repeat);
        noteRepository.getRealm().commitTransaction();

        // The note id is the request code, so a new time replaces the note's earlier alarm.
        new AlarmScheduler(this).schedule(createAlarmIntent(), currentNote.getId(), time, repeat);
        finish();
    }

    /**
     * Clears the reminder on the note and cancels its alarm. The time is cleared as well, since
     * BootCompleteReceiver re-arms every note whose time is still ahead.
     */
    private void deleteReminder() {
        noteRepository.getRealm().beginTransaction();
        currentNote.setReminder(false);
        currentNote.setReminderTime(0);
        currentNote.setRepeatInterval(0);
        noteRepository.getRealm().commitTransaction();

        new AlarmScheduler(this).cancelAlarm(createAlarmIntent(), currentNote.getId());
    }

    /**
     * The intent the alarm delivers, built as BootCompleteReceiver builds it.
     */
    private Intent createAlarmIntent() {
        Intent alarmIntent = new Intent(this, MyAlarmReceiver.class);
        alarmIntent.putExtra("intent_note_id", currentNote.getId());
        alarmIntent.putExtra("bundle_note_title", currentNote.getTitle());
        return alarmIntent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        noteRepository.close();
    }
}
