/*
 * Lists notes from Realm results, one row each, and supports a multi-select mode and search. Rows
 * are filled from the current RealmResults, and search and sort go through filterNotes, which
 * swaps in a new result set from the NoteRepository and refreshes every row. The selected-notes
 * map is shared with the caller and keyed by note id; bind reads it to tick checkboxes, and it is
 * cleared when selection mode ends. Clicks and long presses hand the note and its position to a
 * NoteItemListener, and clicks add the selection mode.
 */
package com.alsalor.supernote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alsalor.supernote.R;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.listener.NoteItemListener;
import com.alsalor.supernote.util.DateFormatter;

import io.realm.RealmResults;

import java.util.HashMap;

public class NoteAdapter
  extends RecyclerView.Adapter<NoteAdapter.NoteHolder>
{
  private Context context;
  private boolean selectionMode = false;
  private LayoutInflater inflater;
  private RealmResults<Note> notes;
  private NoteItemListener listener;
  private NoteRepository repository;
  private HashMap<Integer, Note> selectedNotes;
  /**
   * Read by createFilter when the filter is made; a filter created earlier keeps its own copy.
   */
  private int sortType = 0;
  
  public NoteAdapter(Context context, RealmResults<Note> notes, NoteItemListener listener, HashMap<Integer, Note> selectedNotes, NoteRepository repository)
  {
    this.context = context;
    this.notes = notes;
    this.listener = listener;
    this.repository = repository;
    this.selectionMode = false;
    this.selectedNotes = selectedNotes;
    this.inflater = LayoutInflater.from(context);
  }
  
  private void setNoteColor(NoteHolder holder, int color)
  {
    switch (color)
    {
    // Any color besides the five constants leaves the circle's background as it was.
    default: 
      return;
    case Color.WHITE:
      holder.imgNoteColor.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
      return;
    case Color.YELLOW:
      holder.imgNoteColor.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_yellow_color));
      return;
    case Color.RED:
      holder.imgNoteColor.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_red_color));
      return;
    case Color.GREEN:
      holder.imgNoteColor.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_green_color));
      return;
    case Color.BLUE:
      holder.imgNoteColor.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_blue_color));
    }
  }
  
  /**
   * The returned filter copies sortType now, so call setSortType before createFilter for a new
   * sort to take effect.
   */
  public Filter createFilter()
  {
    return new NoteFilter(this, this.sortType);
  }
  
  public void filterNotes(String text, int type)
  {
    String query;
    if (text == null) {
      query = null;
    } else {
      // Lowercasing and trimming turn "  Work " into "work"; a whitespace-only text becomes "" and
      // loads the unsearched list for the type.
      query = text.toLowerCase().trim();
    }
    // Type 0 uses the repository's plain methods, type 1 its title methods and type 2 its color
    // methods, each with a search variant for a non-empty query. Any other type keeps the current
    // notes but still refreshes.
    if (type == 0) {
      if ((query != null) && (!"".equals(query))) {
        this.notes = this.repository.searchNotes(query);
      } else {
        this.notes = this.repository.getAllNotes();
      }
    } else if (type == 1) {
      if ((query != null) && (!"".equals(query))) {
        this.notes = this.repository.searchNotesByTitle(query);
      } else {
        this.notes = this.repository.getNotesByTitle();
      }
    } else if (type == 2) {
      if ((query != null) && (!"".equals(query))) {
        this.notes = this.repository.searchNotesByColor(query);
      } else {
        this.notes = this.repository.getNotesByColor();
      }
    }
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    // A null result set counts as zero rows, so no bind runs against it.
    RealmResults<Note> currentNotes = this.notes;
    if (currentNotes == null) {
      return 0;
    }
    return currentNotes.size();
  }
  
  @Override
  public void onBindViewHolder(NoteHolder holder, int position)
  {
    Note note = this.notes.get(position);
    holder.tvTitle.setText(note.getTitle());
    // TextUtils.isEmpty treats null and "" alike, hiding the content line in both cases.
    if (TextUtils.isEmpty(note.getContent()))
    {
      holder.tvContent.setVisibility(View.GONE);
    }
    else
    {
      holder.tvContent.setVisibility(View.VISIBLE);
      holder.tvContent.setText(note.getContent());
    }
    if (note.isReminder()) {
      holder.imgReminder.setVisibility(View.VISIBLE);
    } else {
      holder.imgReminder.setVisibility(View.GONE);
    }
    holder.tvTime.setText(DateFormatter.formatRelativeTime(note.getModifiedTime(), this.context));
    // Only the first image becomes the thumbnail; the view is hidden when the note has none.
    if (!note.getImages().isEmpty())
    {
      Glide.with(this.context).load(note.getImages().get(0)).into(holder.ivThumb);
      holder.ivThumb.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.ivThumb.setVisibility(View.GONE);
    }
    if (note.getLocked()) {
      holder.imgLock.setVisibility(View.VISIBLE);
    } else {
      holder.imgLock.setVisibility(View.GONE);
    }
    if (this.selectionMode)
    {
      holder.cbSelectNote.setVisibility(View.VISIBLE);
      // Checked state is keyed by note id, not position, so ticks stay with the same notes after a
      // re-query changes their order.
      if (this.selectedNotes.containsKey(note.getId())) {
        holder.cbSelectNote.setChecked(true);
      } else {
        holder.cbSelectNote.setChecked(false);
      }
    }
    else
    {
      holder.cbSelectNote.setVisibility(View.GONE);
    }
    setNoteColor(holder, note.getColor());
  }
  
  @Override
  public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = this.inflater.inflate(R.layout.row_note, parent, false);
    return new NoteHolder(view);
  }
  
  public void setNotes(RealmResults<Note> notes)
  {
    this.notes = notes;
    notifyDataSetChanged();
  }
  
  /**
   * Replaces only the map reference; rows pick it up on their next bind.
   */
  public void setSelectedNotes(HashMap<Integer, Note> selectedNotes)
  {
    this.selectedNotes = selectedNotes;
  }
  
  /**
   * Turning selection off clears the shared map in place, so the caller's map empties too. Rows
   * are not refreshed here, so checkbox visibility changes only on the next bind or notify.
   */
  public void setSelectionMode(boolean selectionMode)
  {
    this.selectionMode = selectionMode;
    if (!selectionMode) {
      this.selectedNotes.clear();
    }
  }
  
  public void setSortType(int sortType)
  {
    this.sortType = sortType;
  }
  
  /**
   * performFiltering does no work and returns empty results; the repository query happens in
   * publishResults through filterNotes, on the thread Filter publishes to, the UI thread.
   */
  private class NoteFilter
    extends Filter
  {
    private final NoteAdapter adapter;
    private int sortType;
    
    private NoteFilter(NoteAdapter adapter, int sortType)
    {
      this.adapter = adapter;
      this.sortType = sortType;
    }
    
    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint)
    {
      return new Filter.FilterResults();
    }
    
    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results)
    {
      // A null constraint passes on as null, which filterNotes treats like an empty query.
      this.adapter.filterNotes(constraint == null ? null : constraint.toString(), this.sortType);
    }
  }
  
  public class NoteHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener, View.OnLongClickListener
  {
    @BindView(R.id.cbSelectNote)
    CheckBox cbSelectNote;
    @BindView(R.id.imgLock)
    ImageView imgLock;
    @BindView(R.id.imgNoteColor)
    ImageView imgNoteColor;
    @BindView(R.id.imgReminder)
    ImageView imgReminder;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    
    public NoteHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this);
      view.setOnLongClickListener(this);
    }
    
    @Override
    public void onClick(View view)
    {
      // The current selection mode is passed so the listener can choose between toggling the note
      // and opening it. A row whose position is not known yet (right after a refresh) is ignored.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      NoteAdapter.this.listener.onNoteClicked(NoteAdapter.this.notes.get(getAdapterPosition()), getAdapterPosition(), NoteAdapter.this.selectionMode);
    }
    
    @Override
    public boolean onLongClick(View view)
    {
      // Returning true consumes the long press even when the position is unknown, so no ordinary
      // click follows it.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
      NoteAdapter.this.listener.onNoteLongPressed(NoteAdapter.this.notes.get(getAdapterPosition()), getAdapterPosition());
      return true;
    }
  }
}
