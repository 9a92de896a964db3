/*
 * Sets the text label and switch of a MenuNoteAdapter.MenuHolder from the row view;
 * findRequiredViewAsType fails if either id is absent, and unbind leaves both fields in place.
 */
package com.alsalor.supernote.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class MenuNoteAdapter$MenuHolder_ViewBinding
  implements Unbinder
{
  public MenuNoteAdapter$MenuHolder_ViewBinding(MenuNoteAdapter.MenuHolder holder, View view)
  {
    holder.tvMenu = Utils.findRequiredViewAsType(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    holder.swMenu = Utils.findRequiredViewAsType(view, R.id.swMenu, "field 'swMenu'", Switch.class);
  }

  @Override
  public void unbind() {
  }
}
