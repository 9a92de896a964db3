/*
 * Binds WriteNoteActivity's views for ButterKnife. The constructor looks up twenty-one views by
 * id, casts each one to its field's type and stores it in the activity. Twelve of them, including
 * the toolbar and the bold, underline and italic buttons, also get a DebouncingOnClickListener
 * that passes the tapped view to target.onClick, and the binding keeps a private reference to each
 * for cleanup. unbind clears the activity's fields, removes those listeners and refuses to run a
 * second time.
 */
package com.alsalor.supernote.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;
import com.alsalor.supernote.view.EditorEdittext;

public class WriteNoteActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the binding has been released.
     */
    private WriteNoteActivity target;

    /**
     * One reference per clickable view, held so that unbind can remove its click listener.
     */
    private View imgMenuLeftView;
    private View imgMenuRightView;
    private View imgPremiumView;
    private View toolBarView;
    private View imgPreviousActionView;
    private View imgNextActionView;
    private View imgInsertPhotoView;
    private View imgCheckBoxView;
    private View imgDeleteNoteView;
    private View imgBoldView;
    private View imgUnderlineView;
    private View imgItalicView;

    /**
     * If an id is absent from the layout or its view has the wrong class, findRequiredView or
     * castView throws IllegalStateException with the given description. A layout mismatch
     * therefore fails as soon as the binding is built.
     */
    public WriteNoteActivity_ViewBinding(final WriteNoteActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View imgMenuLeftSource = Utils.findRequiredView(source, R.id.imgMenuLeft, "field 'imgMenuLeft' and method 'onClick'");
        target.imgMenuLeft = Utils.castView(imgMenuLeftSource, R.id.imgMenuLeft, "field 'imgMenuLeft'", ImageButton.class);
        imgMenuLeftView = imgMenuLeftSource;
        // Every clickable view routes to the single target.onClick, which tells the sources apart
        // only by the view it receives.
        imgMenuLeftSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgMenuRightSource = Utils.findRequiredView(source, R.id.imgMenuRight, "field 'imgMenuRight' and method 'onClick'");
        target.imgMenuRight = Utils.castView(imgMenuRightSource, R.id.imgMenuRight, "field 'imgMenuRight'", ImageButton.class);
        imgMenuRightView = imgMenuRightSource;
        imgMenuRightSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgPremiumSource = Utils.findRequiredView(source, R.id.imgPremium, "field 'imgPremium' and method 'onClick'");
        target.imgPremium = Utils.castView(imgPremiumSource, R.id.imgPremium, "field 'imgPremium'", ImageButton.class);
        imgPremiumView = imgPremiumSource;
        imgPremiumSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageButton.class);
        // toolBar is clickable too, so a tap on the toolbar itself also reaches onClick, with the
        // Toolbar as the view.
        View toolBarSource = Utils.findRequiredView(source, R.id.toolBar, "field 'toolBar' and method 'onClick'");
        target.toolBar = Utils.castView(toolBarSource, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        toolBarView = toolBarSource;
        toolBarSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view in the layout must be an EditorEdittext, because castView rejects any other
        // class with IllegalStateException.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditorEdittext.class);
        View imgPreviousActionSource = Utils.findRequiredView(source, R.id.imgPreviousAction, "field 'imgPreviousAction' and method 'onClick'");
        target.imgPreviousAction = Utils.castView(imgPreviousActionSource, R.id.imgPreviousAction, "field 'imgPreviousAction'", ImageButton.class);
        imgPreviousActionView = imgPreviousActionSource;
        // Each of these listeners passes the click on only after the shared debounce check, so a
        // fast second tap on any bound button is dropped until the check re-enables.
        imgPreviousActionSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgNextActionSource = Utils.findRequiredView(source, R.id.imgNextAction, "field 'imgNextAction' and method 'onClick'");
        target.imgNextAction = Utils.castView(imgNextActionSource, R.id.imgNextAction, "field 'imgNextAction'", ImageButton.class);
        imgNextActionView = imgNextActionSource;
        imgNextActionSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgInsertPhotoSource = Utils.findRequiredView(source, R.id.imgInsertPhoto, "field 'imgInsertPhoto' and method 'onClick'");
        target.imgInsertPhoto = Utils.castView(imgInsertPhotoSource, R.id.imgInsertPhoto, "field 'imgInsertPhoto'", ImageButton.class);
        imgInsertPhotoView = imgInsertPhotoSource;
        imgInsertPhotoSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgCheckBoxSource = Utils.findRequiredView(source, R.id.imgCheckBox, "field 'imgCheckBox' and method 'onClick'");
        target.imgCheckBox = Utils.castView(imgCheckBoxSource, R.id.imgCheckBox, "field 'imgCheckBox'", ImageButton.class);
        imgCheckBoxView = imgCheckBoxSource;
        imgCheckBoxSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgDeleteNoteSource = Utils.findRequiredView(source, R.id.imgDeleteNote, "field 'imgDeleteNote' and method 'onClick'");
        target.imgDeleteNote = Utils.castView(imgDeleteNoteSource, R.id.imgDeleteNote, "field 'imgDeleteNote'", ImageButton.class);
        imgDeleteNoteView = imgDeleteNoteSource;
        imgDeleteNoteSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The background and reminder views get no listener, so unbind only nulls their fields.
        target.vNoteBackground = Utils.findRequiredViewAsType(source, R.id.vNoteBackground, "field 'vNoteBackground'", LinearLayout.class);
        target.vMenuBackground = Utils.findRequiredViewAsType(source, R.id.vMenuBackground, "field 'vMenuBackground'", LinearLayout.class);
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
        View imgBoldSource = Utils.findRequiredView(source, R.id.imgBold, "field 'imgBold' and method 'onClick'");
        target.imgBold = Utils.castView(imgBoldSource, R.id.imgBold, "field 'imgBold'", ImageButton.class);
        imgBoldView = imgBoldSource;
        // Bold, underline and italic each have their own listener, so onClick can tell which of
        // the three was tapped from its view.
        imgBoldSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgUnderlineSource = Utils.findRequiredView(source, R.id.imgUnderline, "field 'imgUnderline' and method 'onClick'");
        target.imgUnderline = Utils.castView(imgUnderlineSource, R.id.imgUnderline, "field 'imgUnderline'", ImageButton.class);
        imgUnderlineView = imgUnderlineSource;
        imgUnderlineSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View imgItalicSource = Utils.findRequiredView(source, R.id.imgItalic, "field 'imgItalic' and method 'onClick'");
        target.imgItalic = Utils.castView(imgItalicSource, R.id.imgItalic, "field 'imgItalic'", ImageButton.class);
        imgItalicView = imgItalicSource;
        imgItalicSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rvImage and llRv are bound without listeners.
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
        target.llRv = Utils.findRequiredViewAsType(source, R.id.llRv, "field 'llRv'", LinearLayout.class);
        // The field is named lockContainer while the layout id is lock_container, so renaming
        // either one means changing this lookup.
        target.lockContainer = Utils.findRequiredViewAsType(source, R.id.lock_container, "field 'lockContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WriteNoteActivity target = this.target;
        // A second unbind finds this.target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-one fields are nulled, so the activity no longer holds its views after
        // unbind.
        target.tvTitle = null;
        target.imgMenuLeft = null;
        target.imgMenuRight = null;
        target.imgPremium = null;
        target.imgFilter = null;
        target.toolBar = null;
        target.etContent = null;
        target.imgPreviousAction = null;
        target.imgNextAction = null;
        target.imgInsertPhoto = null;
        target.imgCheckBox = null;
        target.imgDeleteNote = null;
        target.vNoteBackground = null;
        target.vMenuBackground = null;
        target.tvReminder = null;
        target.imgBold = null;
        target.imgUnderline = null;
        target.imgItalic = null;
        target.rvImage = null;
        target.llRv = null;
        target.lockContainer = null;

        // Listeners are detached after the fields are cleared, and each private reference is
        // nulled right after, so the binding keeps no view either.
        imgMenuLeftView.setOnClickListener(null);
        imgMenuLeftView = null;
        this.imgMenuRightView.setOnClickListener(null);
        imgMenuRightView = null;
        imgPremiumView.setOnClickListener(null);
        imgPremiumView = null;
        toolBarView.setOnClickListener(null);
        toolBarView = null;
        imgPreviousActionView.setOnClickListener(null);
        imgPreviousActionView = null;
        imgNextActionView.setOnClickListener(null);
        imgNextActionView = null;
        imgInsertPhotoView.setOnClickListener(null);
        imgInsertPhotoView = null;
        imgCheckBoxView.setOnClickListener(null);
        imgCheckBoxView = null;
        imgDeleteNoteView.setOnClickListener(null);
        imgDeleteNoteView = null;
        imgBoldView.setOnClickListener(null);
        imgBoldView = null;
        imgUnderlineView.setOnClickListener(null);
        imgUnderlineView = null;
        imgItalicView.setOnClickListener(null);
        imgItalicView = null;
    }
}
