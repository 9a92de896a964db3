/*
 * Rich-text EditText that applies and queries formatting as spans over the current selection and
 * keeps its own undo/redo history. Bold, italic and underline are added as
 * SPAN_EXCLUSIVE_EXCLUSIVE spans and removed by cutting spans at the selection edges; bullets and
 * quotes work per line, using offsets rebuilt from the text split on newlines. While attached the
 * view is its own TextWatcher: beforeTextChanged snapshots the text, afterTextChanged pushes that
 * snapshot into historyList, and undo/redo replay entries with isUndoing set so their own setText
 * calls are not recorded. setHtml loads parsed HTML and swaps framework spans for ones built from
 * the styled attributes.
 */
package com.alsalor.supernote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alsalor.supernote.StyleAttrs;

import f.a.a.a.a;
import f.a.a.a.b;
import f.a.a.a.c_2;
import f.a.a.a.e_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EditorEdittext extends EditText implements TextWatcher {

    private int bulletColor = 0;
    private int bulletGapWidth = 0;
    private int bulletRadius = 0;
    private boolean historyEnabled = true;
    /**
     * Maximum number of snapshots kept; readAttributes rejects a value of 0 or less while history
     * is enabled.
     */
    private int historySize = 100;
    private int linkColor = 0;
    private boolean linkUnderline = true;
    private int quoteColor = 0;
    private int quoteStripeWidth = 0;
    private int quoteGapWidth = 0;
    /**
     * Snapshots of earlier text, oldest first. historyIndex equal to the list size means the live
     * text is the newest state; undo steps the index down and loads that entry.
     */
    private List<Editable> historyList = new LinkedList<Editable>();
    /**
     * Set during undo and redo so the TextWatcher callbacks skip the setText those methods
     * trigger.
     */
    private boolean isUndoing = false;
    private int historyIndex = 0;
    /**
     * Text after the latest recorded edit, or as taken at the first undo; redo returns to it once
     * it passes the last history entry.
     */
    private Editable currentText;
    /**
     * Snapshot taken in beforeTextChanged and pushed into the history by afterTextChanged.
     */
    private SpannableStringBuilder previousText;

    public EditorEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The indices passed to the getters below are positions within StyleAttrs.KnifeText; an
        // attribute that is not set keeps the field's current value or the literal default.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleAttrs.KnifeText);

        this.bulletColor = typedArray.getColor(0, bulletColor);

        this.bulletGapWidth = typedArray.getDimensionPixelSize(2,
                bulletGapWidth);

        this.bulletRadius = typedArray.getDimensionPixelSize(1,
                bulletRadius);

        this.historyEnabled = typedArray.getBoolean(3, true);

        this.historySize = typedArray.getInt(4, 100);

        this.linkColor = typedArray.getColor(5, linkColor);

        this.linkUnderline = typedArray.getBoolean(6, true);

        this.quoteColor = typedArray.getColor(8, quoteColor);

        this.quoteStripeWidth = typedArray.getDimensionPixelSize(9,
                quoteStripeWidth);

        this.quoteGapWidth = typedArray.getDimensionPixelSize(7,
                quoteGapWidth);

        // The TypedArray goes back to the pool here and must not be read afterwards.
        typedArray.recycle();

        if (this.historyEnabled && this.historySize <= 0) {
            throw new IllegalArgumentException("historySize must > 0");
        }
    }

    /**
     * With a caret (start equal to end) nothing changes, because applyStyle and removeStyle both
     * return when start >= end.
     */
    public void setBold(boolean bold) {
        if (bold) {
            this.applyStyle(Typeface.BOLD, this.getSelectionStart(), this.getSelectionEnd());
        } else {
            this.removeStyle(Typeface.BOLD, this.getSelectionStart(), this.getSelectionEnd());
        }
    }

    public void setBullets(boolean bullets) {
        if (bullets) {
            this.applyBullets();
        } else {
            this.removeBullets();
        }
    }

    /**
     * Bullet state of the selection: a non-empty line is checked when it lies inside the selection
     * or contains it, and every checked line must be bulleted. Empty lines are never checked, and
     * when no line is checked the result is true.
     */
    protected boolean allLinesBulleted() {

        String[] lines = TextUtils.split(this.getEditableText().toString(), "\n");

        List<Integer> linesToCheck = new ArrayList<Integer>();

        int start;
        int end;

        for (int idx = 0; idx < lines.length; idx++) {
            start = 0;
            end = 0;

            for (int position = 0; position < idx; position++) {
                start += lines[position].length() + 1;
            }

            end = start + lines[idx].length();

            if (start < end) {

                // A line that only partly overlaps the selection is not checked, e.g. selection 1
                // to 4 in "ab\ncde" matches neither line.
                if (start <= this.getSelectionStart() && this.getSelectionEnd() <= end
                        || this.getSelectionStart() <= start && end <= this.getSelectionEnd()) {
                    linesToCheck.add(idx);
                }
            }
        }

        for (Integer line : linesToCheck) {
            if (!this.isBulletLine(line)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the same line selection rules as allLinesBulleted, but tests each line for a QuoteSpan.
     */
    protected boolean allLinesQuoted() {

        String[] lines = TextUtils.split(this.getEditableText().toString(), "\n");

        List<Integer> linesToCheck = new ArrayList<>();

        int start;
        int end;

        for (int idx = 0; idx < lines.length; idx++) {
            start = 0;
            end = 0;

            for (int position = 0; position < idx; position++) {
                start += lines[position].length() + 1;
            }

            end = start + lines[idx].length();

            if (start < end) {

                if (start <= this.getSelectionStart() && this.getSelectionEnd() <= end
                        || this.getSelectionStart() <= start && end <= this.getSelectionEnd()) {
                    linesToCheck.add(idx);
                }
            }
        }

        for (Integer line : linesToCheck) {
            if (!this.isQuoteLine(line)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Record the text as it was before this edit in the undo history
        if (this.historyEnabled && !this.isUndoing) {
            // Stored for redo even when the check below stops the push.
            currentText = new SpannableStringBuilder(s);
            // Only the characters are compared, so a change that leaves the string the same adds
            // no history entry.
            if (s != null && s.toString().equals(previousText.toString())) {
                return;
            }
            // At capacity the oldest snapshot is dropped first, e.g. with historySize 100 and 100
            // entries the list stays at 100.
            if (this.historyList.size() >= this.historySize) {
                this.historyList.remove(0);
            }
            this.historyList.add(previousText);
            // Setting the index to the size marks the live text as newest, so the next undo loads
            // the entry just added.
            this.historyIndex = this.historyList.size();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.historyEnabled && !this.isUndoing) {
            // Copied because s is the live text that is about to change.
            previousText = new SpannableStringBuilder(s);
        }
    }

    /**
     * Drops every BulletSpan on bulleted lines that lie inside or around the selection, using the
     * same line test as allLinesBulleted.
     */
    protected void removeBullets() {
        String[] lines = TextUtils.split(this.getEditableText().toString(), "\n");

        int start;
        int end;

        for (int idx = 0; idx < lines.length; idx++) {
            if (this.isBulletLine(idx)) {
                start = 0;
                end = 0;

                for (int idx2 = 0; idx2 < idx; idx2++) {
                    start += lines[idx2].length() + 1;
                }

                end = start + lines[idx].length();

                if (start < end) {

                    if (start <= this.getSelectionStart() && this.getSelectionEnd() <= end
                            || this.getSelectionStart() <= start && end <= this.getSelectionEnd()) {
                        BulletSpan[] spans = this.getEditableText().getSpans(start, end, BulletSpan.class);
                        for (BulletSpan span : spans) {
                            this.getEditableText().removeSpan(span);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds an a span, built from the bullet colour, gap width and radius, to each non-empty
     * unbulleted line inside or around the selection; lines that already have a bullet are left
     * alone.
     */
    protected void applyBullets() {
        String[] lines = TextUtils.split(this.getEditableText().toString(), "\n");

        int start;
        int end;

        for (int idx = 0; idx < lines.length; idx++) {
            if (!this.isBulletLine(idx)) {
                start = 0;
                end = 0;

                for (int idx2 = 0; idx2 < idx; idx2++) {
                    start += lines[idx2].length() + 1;
                }

                end = start + lines[idx].length();

                if (start < end) {

                    if (start <= this.getSelectionStart() && this.getSelectionEnd() <= end
                            || this.getSelectionStart() <= start && end <= this.getSelectionEnd()) {
                        this.getEditableText().setSpan(new a(
                                this.bulletColor,
                                this.bulletGapWidth,
                                this.bulletRadius
                        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * True when the given line is non-empty and some BulletSpan overlaps its offsets; out-of-range
     * and empty lines give false.
     */
    protected boolean isBulletLine(int line) {

        String[] lines = TextUtils.split(this.getEditableText().toString(), "\n");

        int start;
        int end;
        boolean result = false;

        if (line >= 0 && line < lines.length) {
            start = 0;
            end = 0;

            for (int idx = 0; idx < line; idx++) {
                start += lines[idx].length() + 1;
            }

            end = start + lines[line].length();

            if (start < end) {

                BulletSpan[] span = this.getEditableText().getSpans(start, end, BulletSpan.class);

                result = (span.length > 0);
            }

        }

        return result;
    }

    /**
     * Link state of a selection. At a caret, a link must cover both the character before it and
     * the one after it, so a caret at 0 or at the end gives false. For a range, every character
     * must be under a URLSpan: the covered characters are collected and compared with the whole
     * selected text, e.g. a link over 0 to 3 in "hello" with selection 0 to 5 gives "hel" against
     * "hello", so false.
     */
    protected boolean isLinkSelected(int start, int end) {
        boolean result = false;

        if (start > end) {
            return false;
        }

        if (start == end) {

            if (start - 1 >= 0 && start + 1 <= this.getEditableText().length()) {
                URLSpan[] before = this.getEditableText().getSpans(start - 1, start, URLSpan.class);
                URLSpan[] after = this.getEditableText().getSpans(start, start + 1, URLSpan.class);

                result = before.length > 0 && after.length > 0;
            }

            return result;
        } else {
            StringBuilder linkBuilder = new StringBuilder();

            for (int idx = start; idx < end; idx++) {

                if (this.getEditableText().getSpans(idx, idx + 1, URLSpan.class).length > 0) {
                    linkBuilder.append(this.getEditableText().subSequence(idx, idx + 1).toString());
                }
            }

            result = this.getEditableText().subSequence(start, end).toString()
                    .equals(linkBuilder.toString());
        }

        return result;
    }

    /**
     * Same offset rules as isBulletLine, testing for a QuoteSpan.
     */
    protected boolean isQuoteLine(int line) {

        String[] lines = TextUtils.split(this.getEditableText().toString(), "\n");

        int start;
        int end;
        boolean result = false;

        if (line >= 0 && line < lines.length) {
            start = 0;
            end = 0;

            for (int idx = 0; idx < line; idx++) {
                start += lines[idx].length() + 1;
            }

            end = start + lines[line].length();

            if (start < end) {

                QuoteSpan[] span = this.getEditableText().getSpans(start, end, QuoteSpan.class);

                result = (span.length > 0);
            }

        }

        return result;
    }

    /**
     * Same caret and range rules as isLinkSelected, applied to StrikethroughSpan.
     */
    protected boolean isStrikethroughSelected(int start, int end) {
        boolean result = false;

        if (start > end) {
            return false;
        }

        if (start == end) {

            if (start - 1 >= 0 && start + 1 <= this.getEditableText().length()) {
                StrikethroughSpan[] before = this.getEditableText().getSpans(start - 1, start,
                        StrikethroughSpan.class);

                StrikethroughSpan[] after = this.getEditableText().getSpans(start, start + 1,
                        StrikethroughSpan.class);

                result = before.length > 0 && after.length > 0;
            }

            return result;
        } else {
            StringBuilder strikethroughBuilder = new StringBuilder();

            for (int idx = start; idx < end; idx++) {

                if (this.getEditableText().getSpans(idx, idx + 1, StrikethroughSpan.class).length > 0) {
                    strikethroughBuilder.append(this.getEditableText().subSequence(idx, idx + 1).toString());
                }
            }

            result = this.getEditableText().subSequence(start, end).toString()
                    .equals(strikethroughBuilder.toString());
        }

        return result;
    }

    /**
     * Like isLinkSelected, but a span only counts if it has the requested style, and types other
     * than the four Typeface constants give false. At a caret only the first StyleSpan returned on
     * each side is compared with type.
     */
    protected boolean isStyleSelected(final int type, int start, int end) {
        boolean result = false;

        switch (type) {
            case Typeface.NORMAL:
            case Typeface.BOLD:
            case Typeface.ITALIC:
            case Typeface.BOLD_ITALIC:
                break;
            default:
                return false;
        }

        if (start > end) {
            return false;
        }

        if (start == end) {

            if (start - 1 >= 0 && start + 1 <= this.getEditableText().length()) {
                StyleSpan[] before = this.getEditableText().getSpans(start - 1, start, StyleSpan.class);
                StyleSpan[] after = this.getEditableText().getSpans(start, start + 1, StyleSpan.class);

                result = before.length > 0 && after.length > 0 && before[0].getStyle() == type
                        && after[0].getStyle() == type;
            }

        } else {
            StringBuilder styleBuilder = new StringBuilder();

            for (int idx = start; idx < end; idx++) {

                StyleSpan[] span = this.getEditableText().getSpans(idx, idx + 1, StyleSpan.class);

                // In range mode any span of the style on a character is enough; the break keeps
                // that character from being appended twice.
                for (StyleSpan spani : span) {
                    if (spani.getStyle() == type) {
                        styleBuilder.append(this.getEditableText().subSequence(idx, idx + 1).toString());
                        break;
                    }
                }

            }

            result = this.getEditableText().subSequence(start, end).toString()
                    .equals(styleBuilder.toString());
        }

        return result;
    }

    /**
     * Same caret and range rules as isLinkSelected, applied to UnderlineSpan.
     */
    protected boolean isUnderlineSelected(int start, int end) {
        boolean result = false;

        if (start > end) {
            return false;
        }

        if (start == end) {

            if (start - 1 >= 0 && start + 1 <= this.getEditableText().length()) {
                UnderlineSpan[] before = this.getEditableText().getSpans(start - 1, start,
                        UnderlineSpan.class);
                UnderlineSpan[] after = this.getEditableText().getSpans(start, start + 1,
                        UnderlineSpan.class);

                result = before.length > 0 && after.length > 0;
            }

            return result;
        } else {
            StringBuilder stylebuilder = new StringBuilder();

            for (int idx = start; idx < end; idx++) {

                if (this.getEditableText().getSpans(idx, idx + 1, UnderlineSpan.class).length > 0) {
                    stylebuilder.append(this.getEditableText().subSequence(idx, idx + 1).toString());
                }
            }

            result = this.getEditableText().subSequence(start, end).toString()
                    .equals(stylebuilder.toString());
        }

        return result;
    }

    // Formats: 1 bold, 2 italic, 3 underline, 4 strikethrough, 5 bullet, 6 quote, 7 link
    public boolean isFormatActive(int format) {
        // Format codes outside 1 to 7 leave the result false.
        boolean result = false;

        switch (format) {
            case 1:
                result = this.isStyleSelected(Typeface.BOLD, this.getSelectionStart(),
                        this.getSelectionEnd());
                break;
            case 2:
                result = this.isStyleSelected(Typeface.ITALIC, this.getSelectionStart(),
                        this.getSelectionEnd());
                break;
            case 3:
                result = this.isUnderlineSelected(this.getSelectionStart(), this.getSelectionEnd());
                break;
            case 4:
                result = this.isStrikethroughSelected(this.getSelectionStart(),
                        this.getSelectionEnd());
                break;
            case 5:
                result = this.allLinesBulleted();
                break;
            case 6:
                result = this.allLinesQuoted();
                break;
            case 7:
                result = this.isLinkSelected(this.getSelectionStart(), this.getSelectionEnd());
                break;
        }

        return result;
    }

    public void setHtml(String source, Html.ImageGetter imageGetter) {
        // The parsed result is copied into a new builder so convertSpans can rewrite its spans
        // before setText; when the view is attached, that setText also goes through the history
        // watcher.
        SpannableStringBuilder tempSsb = new SpannableStringBuilder();
        tempSsb.append(HtmlParser.parseHtml(source, imageGetter));
        this.convertSpans(tempSsb, 0, tempSsb.length());
        this.setText(tempSsb);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view watches its own text only while attached, so edits made while detached are not
        // recorded in the history.
        this.addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void setItalic(boolean italic) {
        if (italic) {
            this.applyStyle(Typeface.ITALIC, this.getSelectionStart(), this.getSelectionEnd());
        } else {
            this.removeStyle(Typeface.ITALIC, this.getSelectionStart(), this.getSelectionEnd());
        }
    }

    /**
     * Moves one step forward. From the last entry or beyond, it restores currentText and sets
     * historyIndex to the list size; otherwise it loads the next entry. isUndoing stays true
     * during setText so the watcher does not record the jump, and the caret moves to the end.
     */
    public void redo() {
        if (!this.canRedo()) {
            return;
        }

        this.isUndoing = true;
        Editable editable;
        if (historyIndex >= historyList.size() - 1) {
            historyIndex = historyList.size();
            editable = currentText;
        } else {
            editable = historyList.get(++historyIndex);
        }
        this.setText(editable);
        this.setSelection(this.getEditableText().length());
        this.isUndoing = false;
    }

    /**
     * Redo is allowed when a later history entry exists or, from the last entry onward, when
     * currentText is set.
     */
    public boolean canRedo() {
        return this.historyEnabled && this.historySize > 0 && this.historyList.size() > 0
                && !this.isUndoing && (historyIndex < historyList.size() - 1 || (historyIndex >= historyList.size() - 1 && currentText != null));
    }

    /**
     * Removes style type only within start to end. Each overlapping span of that type is removed
     * whole and its bounds are stored in a b object; the loop below then calls applyStyle from b()
     * up to start and from end up to a() wherever c() holds.
     */
    protected void removeStyle(final int type, int start, int end) {

        switch (type) {
            case Typeface.NORMAL:
            case Typeface.BOLD:
            case Typeface.ITALIC:
            case Typeface.BOLD_ITALIC:
                break;
            default:
                return;
        }

        // A caret or a reversed range is ignored.
        if (start >= end) {
            return;
        }

        StyleSpan[] spans = this.getEditableText().getSpans(start, end, StyleSpan.class);

        List<b> rangesToReapply = new ArrayList<b>();

        for (StyleSpan span : spans) {
            if (span.getStyle() == type) {
                rangesToReapply.add(new b(this.getEditableText()
                        .getSpanStart(span), this.getEditableText().getSpanEnd(span)));
                this.getEditableText().removeSpan(span);
            }
        }

        for (b rangeToReapply : rangesToReapply) {
            if (rangeToReapply.c()) {
                if (rangeToReapply.b() < start) {
                    this.applyStyle(type, rangeToReapply.b(), start);
                }

                if (rangeToReapply.a() > end) {
                    this.applyStyle(type, end, rangeToReapply.a());
                }
            }
        }
    }

    /**
     * Adds a new StyleSpan even if the range already has one; EXCLUSIVE_EXCLUSIVE keeps text typed
     * at either edge outside the span.
     */
    protected void applyStyle(final int type, int start, int end) {

        switch (type) {
            case Typeface.NORMAL:
            case Typeface.BOLD:
            case Typeface.ITALIC:
            case Typeface.BOLD_ITALIC:
                break;
            default:
                return;
        }

        if (start >= end) {
            return;
        }

        this.getEditableText().setSpan(new StyleSpan(type), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Replaces each BulletSpan, QuoteSpan and URLSpan found between start and end with spans built
     * from this view's attributes: bullets get an a with the bullet colour, gap and radius, quotes
     * get a c_2 with the quote colour, stripe and gap widths, and links get an e_2 with the same
     * URL, the link colour and the underline flag.
     */
    protected void convertSpans(Editable editable, int start, int end) {
        BulletSpan[] bulletSpans = editable.getSpans(start, end, BulletSpan.class);

        for (BulletSpan bulletSpan : bulletSpans) {
            int spanStart = editable.getSpanStart(bulletSpan);
            int spanEnd = editable.getSpanEnd(bulletSpan);
            // When the character at the span's end is a newline, the end moves back by one, e.g.
            // span end 4 in "item\nnext" becomes 3.
            if (spanEnd > 0 && spanEnd < editable.length()
                    && editable.charAt(spanEnd) == '\n') {
                spanEnd -= 1;
            }
            editable.removeSpan(bulletSpan);
            editable.setSpan(new a(
                            this.bulletColor,
                            this.bulletGapWidth,
                            this.bulletRadius),
                    spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        QuoteSpan[] quoteSpans = editable.getSpans(start, end, QuoteSpan.class);

        for (QuoteSpan quoteSpan : quoteSpans) {
            int spanStart = editable.getSpanStart(quoteSpan);
            int spanEnd = editable.getSpanEnd(quoteSpan);
            if (spanEnd > 0 && spanEnd < editable.length() && editable.charAt(spanEnd) == '\n') {
                spanEnd -= 1;
            }
            editable.removeSpan(quoteSpan);
            editable.setSpan(new c_2(
                            this.quoteColor,
                            this.quoteStripeWidth,
                            this.quoteGapWidth),
                    spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        URLSpan[] urlSpans = editable.getSpans(start, end, URLSpan.class);

        // Links keep their exact bounds; only bullets and quotes are trimmed.
        for (URLSpan urlSpan : urlSpans) {
            int spanStart = editable.getSpanStart(urlSpan);
            int spanEnd = editable.getSpanEnd(urlSpan);
            editable.removeSpan(urlSpan);
            editable.setSpan(new e_2(urlSpan.getURL(), this.linkColor,
                            this.linkUnderline),
                    spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setUnderline(boolean underline) {
        if (underline) {
            this.applyUnderline(this.getSelectionStart(), this.getSelectionEnd());
        } else {
            this.removeUnderline(this.getSelectionStart(), this.getSelectionEnd());
        }
    }

    /**
     * Same split-and-reapply scheme as removeStyle, but every overlapping UnderlineSpan is taken,
     * since there is no style type to match.
     */
    protected void removeUnderline(int start, int end) {

        if (start >= end) {
            return;
        }

        UnderlineSpan[] spans = this.getEditableText().getSpans(start, end, UnderlineSpan.class);

        List<b> rangesToReapply = new ArrayList<b>();

        for (UnderlineSpan span : spans) {
            rangesToReapply.add(new b(this.getEditableText()
                    .getSpanStart(span), this.getEditableText().getSpanEnd(span)));
            this.getEditableText().removeSpan(span);
        }

        for (b rangeToReapply : rangesToReapply) {
            if (rangeToReapply.c()) {
                if (rangeToReapply.b() < start) {
                    this.applyUnderline(rangeToReapply.b(), start);
                }

                if (rangeToReapply.a() > end) {
                    this.applyUnderline(end, rangeToReapply.a());
                }
            }
        }
    }

    protected void applyUnderline(int start, int end) {

        if (start >= end) {
            return;
        }

        this.getEditableText().setSpan(new UnderlineSpan(), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Steps back one entry: historyIndex is decremented and that snapshot replaces the text.
     * isUndoing is set so the watcher skips the change, and the caret moves to the end.
     */
    public void undo() {
        if (!this.canUndo()) {
            return;
        }

        this.isUndoing = true;
        // Leaving the newest state: spans set since the last text edit (bold, ...) are not in
        // currentText, so it is taken again here for redo to bring back.
        if (this.historyIndex == this.historyList.size()) {
            currentText = new SpannableStringBuilder(this.getText());
        }
        Editable editable = this.historyList.get(--this.historyIndex);
        this.setText(editable);
        this.setSelection(this.getEditableText().length());
        this.isUndoing = false;
    }

    /**
     * Undo needs an entry below historyIndex, so this returns false once undo has reached index 0.
     */
    public boolean canUndo() {
        return this.historyEnabled && this.historySize > 0 && !this.isUndoing
                && this.historyList.size() > 0 && this.historyIndex > 0;
    }
}
