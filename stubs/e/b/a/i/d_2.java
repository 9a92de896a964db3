/* Stand-in for the PIN lock-screen library's lock-screen fragment (obfuscated as e.b.a.i.d_2); no registry serves the library. */
package e.b.a.i;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A PIN pad built in code: title, one "•" per entered digit, and a 3x4 keypad
 * (1-9, then the left button, 0 and delete). Mode 0 creates a code, mode 1 checks the stored one.
 */
public class d_2 extends Fragment {

    /** Create-mode callbacks. */
    public interface i_2 {
        /** The code was created (entered twice and matching, or once when validation is off). */
        void a(String code);

        /** The second entry did not match the first; entry starts again. */
        void b();
    }

    /**
     * Unlock-mode callbacks. This stand-in has no fingerprint support, so only c() and d() are
     * ever called; a() (fingerprint failed) and b() (fingerprint accepted) are never called.
     */
    public interface j_2 {
        void a();

        void b();

        /** The entered PIN is wrong. */
        void c();

        /** The entered PIN is right. */
        void d();
    }

    private static final int BACKGROUND = Color.rgb(0xF5, 0xF5, 0xF5);
    private static final int TEXT = Color.rgb(0x21, 0x21, 0x21);

    private e.b.a.a.a config;
    private String storedCode;
    private j_2 unlockListener;
    private i_2 createListener;
    private View.OnClickListener leftClick;

    private final StringBuilder entered = new StringBuilder();
    private String firstEntry;
    private TextView titleView;
    private TextView dotsView;

    public d_2() {
    }

    /** Sets the configuration built by e.b.a.a.b.m(). */
    public void e2(e.b.a.a.a config) { this.config = config; }

    /** Sets the stored code to compare with in unlock mode; a non-empty one marks that a code exists. */
    public void f2(String code) {
        this.storedCode = code;
        if (code != null && !code.isEmpty()) {
            e.b.a.k.a.setCodeExists(true);
        }
    }

    /** Sets the unlock-mode listener. */
    public void g2(j_2 listener) { this.unlockListener = listener; }

    /** Sets the create-mode listener. */
    public void d2(i_2 listener) { this.createListener = listener; }

    /** Sets the left button's click; without it the left button is not shown. */
    public void h2(View.OnClickListener listener) { this.leftClick = listener; }

    private e.b.a.a.a cfg() {
        if (config == null) {
            config = new e.b.a.a.b(getContext()).m();
        }
        return config;
    }

    private boolean isCreateMode() { return cfg().getMode() == e.b.a.a.a.MODE_CREATE; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        float dp = ctx.getResources().getDisplayMetrics().density;
        entered.setLength(0);
        firstEntry = null;

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(BACKGROUND);
        root.setClickable(true); // keep touches from reaching views underneath
        int pad = (int) (24 * dp);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(ctx);
        titleView.setTag("pin_title");
        titleView.setTextColor(TEXT);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dotsView = new TextView(ctx);
        dotsView.setTag("pin_dots");
        dotsView.setTextColor(TEXT);
        dotsView.setTextSize(28);
        dotsView.setLetterSpacing(0.5f);
        dotsView.setGravity(Gravity.CENTER);
        dotsView.setMinHeight((int) (48 * dp));
        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotsParams.setMargins(0, (int) (16 * dp), 0, (int) (16 * dp));
        root.addView(dotsView, dotsParams);

        LinearLayout row = null;
        for (int i = 1; i <= 9; i++) {
            if ((i - 1) % 3 == 0) {
                row = addRow(ctx, root);
            }
            addDigit(ctx, row, i);
        }
        row = addRow(ctx, root);
        if (!isCreateMode() && leftClick != null) {
            Button left = addButton(ctx, row, cfg().getLeftButtonText(), "pin_left");
            left.setTextSize(12);
            left.setOnClickListener(leftClick);
        } else {
            row.addView(new View(ctx), cellParams()); // empty cell keeps the grid shape
        }
        addDigit(ctx, row, 0);
        Button delete = addButton(ctx, row, "\u232B", "pin_delete");
        delete.setOnClickListener(v -> {
            if (entered.length() > 0) {
                entered.setLength(entered.length() - 1);
                refresh();
            }
        });

        refresh();
        return root;
    }

    private LinearLayout addRow(Context ctx, LinearLayout root) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private Button addButton(Context ctx, LinearLayout row, String text, String tag) {
        Button button = new Button(ctx);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(TEXT);
        button.setTextSize(22);
        button.setAllCaps(false);
        row.addView(button, cellParams());
        return button;
    }

    private void addDigit(Context ctx, LinearLayout row, int digit) {
        Button button = addButton(ctx, row, String.valueOf(digit), "pin_digit_" + digit);
        button.setOnClickListener(v -> onDigit(digit));
    }

    private void onDigit(int digit) {
        int length = cfg().getCodeLength();
        if (entered.length() >= length) {
            return;
        }
        entered.append(digit);
        refresh();
        if (entered.length() == length) {
            String code = entered.toString();
            entered.setLength(0);
            onComplete(code);
            refresh();
        }
    }

    private void onComplete(String code) {
        if (!isCreateMode()) {
            if (code.equals(storedCode)) {
                if (unlockListener != null) unlockListener.d();
            } else {
                if (unlockListener != null) unlockListener.c();
            }
            return;
        }
        if (!cfg().isUseValidation()) {
            created(code);
        } else if (firstEntry == null) {
            firstEntry = code;
        } else if (firstEntry.equals(code)) {
            firstEntry = null;
            created(code);
        } else {
            firstEntry = null;
            if (createListener != null) createListener.b();
        }
    }

    private void created(String code) {
        e.b.a.k.a.setCodeExists(true);
        if (createListener != null) createListener.a(code);
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        boolean confirming = isCreateMode() && firstEntry != null;
        titleView.setText(confirming ? cfg().getValidationTitle() : cfg().getTitle());
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < entered.length(); i++) {
            dots.append('\u2022');
        }
        dotsView.setText(dots);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        dotsView = null;
    }
}
