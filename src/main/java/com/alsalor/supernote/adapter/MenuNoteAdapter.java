/*
 * Backs the note-writing menu: position 0 is a single color-picker row and every other position is
 * a text row, two of which also show a switch. getItemViewType maps positions to view types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the state
 * given to the constructor: the selected color and the reminder and lock flags. Taps in either
 * kind of row go to one ViewClickListener with the clicked view and the adapter position, so the
 * listener tells color circles and menu rows apart by view and position.
 */
package com.alsalor.supernote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.ViewClickListener;

import java.util.List;

public class MenuNoteAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private Context context;
  /**
   * Shown by the switch on row 1. Like lockChecked and selectedColor, it is assigned only in the
   * constructor, so showing a new value needs a new adapter.
   */
  private boolean reminderChecked;
  private boolean lockChecked;
  /**
   * Compared against the five Color constants in updateColorSelection; any other value highlights
   * no circle.
   */
  private int selectedColor;
  private LayoutInflater inflater;
  /**
   * Entry 0 is counted as a row but never shown as text, because position 0 binds the color row;
   * text rows read entries 1 onward.
   */
  private List<String> items;
  private ViewClickListener listener;
  
  public MenuNoteAdapter(Context context, List<String> items, ViewClickListener listener, int selectedColor, boolean reminderChecked, boolean lockChecked)
  {
    this.reminderChecked = reminderChecked;
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.selectedColor = selectedColor;
    this.lockChecked = lockChecked;
    this.inflater = LayoutInflater.from(context);
  }
  
  // Marks the circle of the selected color gray
  private void updateColorSelection(RecyclerView.ViewHolder viewHolder, int color)
  {
    // Each case sets all five frames so that exactly one is gray; for example, Color.RED gives
    // vSelectRed the gray circle and the other four white. The cast sits inside the cases, so a
    // color outside the five hits default and returns without touching the holder.
    MenuColorHolder holder;
    switch (color)
    {
      default: 
        return;
      case Color.WHITE:
        holder = (MenuColorHolder)viewHolder;
        holder.vSelectWhite.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_gray_color));
        holder.vSelectYellow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectRed.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectGreen.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectBlue.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        return;
      case Color.YELLOW:
        holder = (MenuColorHolder)viewHolder;
        holder.vSelectWhite.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectYellow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_gray_color));
        holder.vSelectRed.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectGreen.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectBlue.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        return;
      case Color.RED:
        holder = (MenuColorHolder)viewHolder;
        holder.vSelectWhite.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectYellow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectRed.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_gray_color));
        holder.vSelectGreen.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectBlue.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        return;
      case Color.GREEN:
        holder = (MenuColorHolder)viewHolder;
        holder.vSelectWhite.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectYellow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectRed.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectGreen.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_gray_color));
        holder.vSelectBlue.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        return;
      case Color.BLUE:
        holder = (MenuColorHolder)viewHolder;
        holder.vSelectWhite.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectYellow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectRed.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectGreen.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_white_color));
        holder.vSelectBlue.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_gray_color));
        return;
    }
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // Position 0 is type 1, the color row, and all others are type 2; onCreateViewHolder must
    // agree by building a MenuColorHolder only for type 1.
    if (position == 0) {
      return 1;
    }
    return 2;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // The holder's class, not the position, picks the branch; with the mapping above, position 0
    // lands in the color branch.
    if (viewHolder instanceof MenuHolder)
    {
      MenuHolder holder = (MenuHolder)viewHolder;
      holder.tvMenu.setText(this.items.get(position));
      // Only the rows at positions 1 and 4 show a switch
      if (position == 1)
      {
        // Visibility is set on every bind because holders are recycled between positions.
        holder.swMenu.setVisibility(View.VISIBLE);
        holder.swMenu.setChecked(this.reminderChecked);
      }
      else if (position == 4)
      {
        holder.swMenu.setVisibility(View.VISIBLE);
        holder.swMenu.setChecked(this.lockChecked);
      }
      else
      {
        holder.swMenu.setVisibility(View.GONE);
        // Rows without a switch return here, before the clickable setting below.
        return;
      }
      // With the switch not clickable, its touches are left to the row view, whose click listener
      // reports the tap; the switch only mirrors the flag from bind time.
      holder.swMenu.setClickable(false);
    }
    else if (viewHolder instanceof MenuColorHolder)
    {
      updateColorSelection(viewHolder, this.selectedColor);
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Any type other than 1 gets a text row.
    if (viewType != 1)
    {
      View view = this.inflater.inflate(R.layout.row_menu_write_note, parent, false);
      return new MenuHolder(view);
    }
    View view = this.inflater.inflate(R.layout.row_menu_write_note_color, parent, false);
    return new MenuColorHolder(view);
  }
  
  /**
   * Holds the color row; only the five selection frames, not the color images, get this holder as
   * their click listener.
   */
  public class MenuColorHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener
  {
    @BindView(R.id.imgBlueColor)
    ImageView imgBlueColor;
    @BindView(R.id.imgBlueYellow)
    ImageView imgBlueYellow;
    @BindView(R.id.imgGreenColor)
    ImageView imgGreenColor;
    @BindView(R.id.imgRedColor)
    ImageView imgRedColor;
    @BindView(R.id.imgWhiteColor)
    ImageView imgWhiteColor;
    @BindView(R.id.vSelectBlue)
    FrameLayout vSelectBlue;
    @BindView(R.id.vSelectGreen)
    FrameLayout vSelectGreen;
    @BindView(R.id.vSelectRed)
    FrameLayout vSelectRed;
    @BindView(R.id.vSelectWhite)
    FrameLayout vSelectWhite;
    @BindView(R.id.vSelectYellow)
    FrameLayout vSelectYellow;
    
    public MenuColorHolder(View view)
    {
      super(view);
      // Binding must come first, because the frames are null until ButterKnife fills them.
      ButterKnife.bind(this, view);
      this.vSelectWhite.setOnClickListener(this);
      this.vSelectYellow.setOnClickListener(this);
      this.vSelectRed.setOnClickListener(this);
      this.vSelectGreen.setOnClickListener(this);
      this.vSelectBlue.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view)
    {
      // The clicked view is one of the five frames and the position is that of the color row, so
      // the view is what tells one color from another.
      MenuNoteAdapter.this.listener.onViewClicked(view, getAdapterPosition());
    }
  }
  
  /**
   * Holds a text row; the whole row view gets the click listener, so a tap anywhere on it,
   * including over the switch, reaches onClick.
   */
  public class MenuHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener
  {
    @BindView(R.id.swMenu)
    Switch swMenu;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    
    public MenuHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view)
    {
      // Reports the row view with its current adapter position, e.g. 4 for the row bound to
      // lockChecked.
      MenuNoteAdapter.this.listener.onViewClicked(view, getAdapterPosition());
    }
  }
}
