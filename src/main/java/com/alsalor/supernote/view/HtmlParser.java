/*
 * Turns HTML into a Spanned through Html.fromHtml, with the caller's image getter and a new d_2 on
 * each call.
 */
package com.alsalor.supernote.view;

import android.text.Html;
import android.text.Spanned;

import f.a.a.a.d_2;

public class HtmlParser {
    public static Spanned parseHtml(String stringHTML, Html.ImageGetter imageGetter) {
        return Html.fromHtml(stringHTML, imageGetter, new d_2());
    }
}
