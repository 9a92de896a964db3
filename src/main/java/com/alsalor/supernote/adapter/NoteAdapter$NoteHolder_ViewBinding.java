/*
 * Fills the eight view fields of a NoteAdapter.NoteHolder (title, content and time texts, the
 * selection checkbox and four images) from one note row.
 */
package com.alsalor.supernote.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class NoteAdapter$NoteHolder_ViewBinding
  implements Unbinder
{
  /**
   * Every id must be present in the row layout with the widget type named here, since
   * findRequiredViewAsType fails with the quoted field name when a view is missing or of another
   * type; unbind below clears nothing.
   */
  public NoteAdapter$NoteHolder_ViewBinding(NoteAdapter.NoteHolder holder, View view)
  {
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    holder.cbSelectNote = Utils.findRequiredViewAsType(view, R.id.cbSelectNote, "field 'cbSelectNote'", CheckBox.class);
    holder.imgNoteColor = Utils.findRequiredViewAsType(view, R.id.imgNoteColor, "field 'imgNoteColor'", ImageView.class);
    holder.imgReminder = Utils.findRequiredViewAsType(view, R.id.imgReminder, "field 'imgReminder'", ImageView.class);
    holder.ivThumb = Utils.findRequiredViewAsType(view, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    holder.imgLock = Utils.findRequiredViewAsType(view, R.id.imgLock, "field 'imgLock'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
