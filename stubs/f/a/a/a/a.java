/* Stand-in for the rich-text editor library's bullet span (obfuscated name "a"): draws a plain round bullet; the library itself is not available here. */
package f.a.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class a extends BulletSpan {
    private final int bulletColor;
    private final int bulletGapWidth;
    private final int bulletRadius;

    public a(int bulletColor, int bulletGapWidth, int bulletRadius) {
        this.bulletColor = bulletColor;
        this.bulletGapWidth = bulletGapWidth;
        this.bulletRadius = bulletRadius;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 2 * bulletRadius + bulletGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
            int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        // Only the first line of the span gets a bullet.
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style oldStyle = p.getStyle();
        int oldColor = p.getColor();
        if (bulletColor != 0) {
            p.setColor(bulletColor);
        }
        p.setStyle(Paint.Style.FILL);
        c.drawCircle(x + dir * bulletRadius, (top + bottom) / 2f, bulletRadius, p);
        p.setColor(oldColor);
        p.setStyle(oldStyle);
    }
}
