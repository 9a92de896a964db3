/* Stand-in for the rich-text editor library's quote span (obfuscated name "c_2"): a coloured stripe with a gap; the library itself is not available here. */
package f.a.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.QuoteSpan;

public class c_2 extends QuoteSpan {
    private final int quoteColor;
    private final int stripeWidth;
    private final int gapWidth;

    public c_2(int quoteColor, int stripeWidth, int gapWidth) {
        super(quoteColor);
        this.quoteColor = quoteColor;
        this.stripeWidth = stripeWidth;
        this.gapWidth = gapWidth;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return stripeWidth + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
            int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style oldStyle = p.getStyle();
        int oldColor = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(quoteColor);
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);
        p.setColor(oldColor);
        p.setStyle(oldStyle);
    }
}
