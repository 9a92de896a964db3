/* Stand-in for the rich-text editor library's HTML tag handler (obfuscated name "d_2"): adds bullets for ul/li and strikethrough for strike/del/s; the library itself is not available here. */
package f.a.a.a;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class d_2 implements Html.TagHandler {

    /** Marks where an open li began. */
    private static final class Li {
    }

    /** Marks where an open strike/del/s began. */
    private static final class Strike {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String t = tag.toLowerCase(java.util.Locale.ROOT);
        if (t.equals("ul")) {
            endLine(output);
        } else if (t.equals("li")) {
            if (opening) {
                endLine(output);
                mark(output, new Li());
            } else {
                endLine(output);
                close(output, Li.class, new BulletSpan());
            }
        } else if (t.equals("strike") || t.equals("del") || t.equals("s")) {
            if (opening) {
                mark(output, new Strike());
            } else {
                close(output, Strike.class, new StrikethroughSpan());
            }
        }
    }

    /** Starts a new line unless the text is empty or already ends with one. */
    private static void endLine(Editable output) {
        int len = output.length();
        if (len > 0 && output.charAt(len - 1) != '\n') {
            output.append('\n');
        }
    }

    private static void mark(Editable output, Object marker) {
        int len = output.length();
        output.setSpan(marker, len, len, Spanned.SPAN_MARK_MARK);
    }

    /** Replaces the latest marker of the given kind with the real span up to the current end. */
    private static void close(Editable output, Class<?> kind, Object replacement) {
        Object[] markers = output.getSpans(0, output.length(), kind);
        if (markers.length == 0) {
            return;
        }
        Object marker = markers[markers.length - 1];
        int start = output.getSpanStart(marker);
        int end = output.length();
        output.removeSpan(marker);
        if (start >= 0 && start < end) {
            output.setSpan(replacement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
