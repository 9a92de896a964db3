/*
 * Fills in the ten view fields of a MenuNoteAdapter.MenuColorHolder, five color images and five
 * selection frames, by looking up each id in the row view.
 */
package com.alsalor.supernote.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class MenuNoteAdapter$MenuColorHolder_ViewBinding
  implements Unbinder
{
  /**
   * Each lookup finds the view by id and casts it to the stated type, and the quoted field name
   * appears in ButterKnife's error when a required view is missing. All ten ids must therefore
   * exist in the inflated color row, with matching widget types.
   */
  public MenuNoteAdapter$MenuColorHolder_ViewBinding(MenuNoteAdapter.MenuColorHolder holder, View view)
  {
    holder.imgWhiteColor = Utils.findRequiredViewAsType(view, R.id.imgWhiteColor, "field 'imgWhiteColor'", ImageView.class);
    holder.vSelectWhite = Utils.findRequiredViewAsType(view, R.id.vSelectWhite, "field 'vSelectWhite'", FrameLayout.class);
    holder.imgBlueYellow = Utils.findRequiredViewAsType(view, R.id.imgBlueYellow, "field 'imgBlueYellow'", ImageView.class);
    holder.vSelectYellow = Utils.findRequiredViewAsType(view, R.id.vSelectYellow, "field 'vSelectYellow'", FrameLayout.class);
    holder.imgRedColor = Utils.findRequiredViewAsType(view, R.id.imgRedColor, "field 'imgRedColor'", ImageView.class);
    holder.vSelectRed = Utils.findRequiredViewAsType(view, R.id.vSelectRed, "field 'vSelectRed'", FrameLayout.class);
    holder.imgGreenColor = Utils.findRequiredViewAsType(view, R.id.imgGreenColor, "field 'imgGreenColor'", ImageView.class);
    holder.vSelectGreen = Utils.findRequiredViewAsType(view, R.id.vSelectGreen, "field 'vSelectGreen'", FrameLayout.class);
    holder.imgBlueColor = Utils.findRequiredViewAsType(view, R.id.imgBlueColor, "field 'imgBlueColor'", ImageView.class);
    holder.vSelectBlue = Utils.findRequiredViewAsType(view, R.id.vSelectBlue, "field 'vSelectBlue'", FrameLayout.class);
  }

  /**
   * No fields are cleared here, so the holder keeps its views after unbind.
   */
  @Override
  public void unbind() {
  }
}
