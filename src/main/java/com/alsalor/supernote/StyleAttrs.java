package com.alsalor.supernote;

/**
 * The editor's styleable attributes. EditorEdittext reads them by index: 0 bulletColor,
 * 1 bulletRadius, 2 bulletGapWidth, 3 historyEnable, 4 historySize, 5 linkColor,
 * 6 linkUnderline, 7 quoteGapWidth, 8 quoteColor, 9 quoteStripeWidth (res/values/attrs.xml).
 */
public final class StyleAttrs {
    public static final int[] KnifeText = R.styleable.KnifeText;
}
