/* Stand-in for the rich-text editor library's link span (obfuscated name "e_2"): a URLSpan with a chosen colour and underline; the library itself is not available here. */
package f.a.a.a;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class e_2 extends URLSpan {
    private final int linkColor;
    private final boolean linkUnderline;

    public e_2(String url, int linkColor, boolean linkUnderline) {
        super(url);
        this.linkColor = linkColor;
        this.linkUnderline = linkUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor != 0 ? linkColor : ds.linkColor);
        ds.setUnderlineText(linkUnderline);
    }
}
