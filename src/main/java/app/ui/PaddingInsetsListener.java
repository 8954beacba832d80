/*
 * Turns incoming window insets into padding on a view. The mode chooses which edges take insets
 * and how orientation and text direction change that. Each branch reads the same inset set from
 * the insets object and keeps some of the view's existing padding. It then returns the insets
 * object it was given, unchanged.
 */
package app.ui;

import android.view.View;

import com.garlelor.signal.MainActivity;

import app.signal.cell.a2_2;
import app.signal.cell.v_2;

/** Applies window insets to a view as padding; the mode selects which edges are padded. */
public final class PaddingInsetsListener implements v_2 {
    /**
     * Used only to read the current configuration: its orientation and its layout direction.
     */
    public final MainActivity activity;

    public PaddingInsetsListener(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Modes 0 and 1 depend on orientation; 2 and any other value depend only on layout direction.
     */
    public final int mode;

    @Override
    public final a2_2 i(final View view, final a2_2 insetsCompat) {
        switch (mode) {
            case 0: {
                view.getClass();
                final f0.c_2 insets = insetsCompat.a.f(647);
                insets.getClass();
                final int top = insets.b;
                final int left = insets.a;
                final int right = insets.c;
                // In landscape the end padding is left as it is.
                if (this.activity.getResources().getConfiguration().orientation == 2) {
                    // Layout direction 1 is right-to-left, where the start edge is on the right,
                    // so the right inset becomes the start padding.
                    final boolean rtl = this.activity.getResources().getConfiguration().getLayoutDirection() == 1;
                    final int paddingEnd = view.getPaddingEnd();
                    view.setPaddingRelative(rtl ? right : left, top, paddingEnd, view.getPaddingBottom());
                } else {
                    view.setPadding(left, top, right, view.getPaddingBottom());
                }
                return insetsCompat;
            }
            case 1: {
                view.getClass();
                final f0.c_2 insets2 = insetsCompat.a.f(647);
                insets2.getClass();
                final int left2 = insets2.a;
                final int right2 = insets2.c;
                // In landscape the bottom inset is added and the existing end padding is kept. In
                // portrait only the side insets are applied.
                if (this.activity.getResources().getConfiguration().orientation == 2) {
                    final boolean rtl2 = this.activity.getResources().getConfiguration().getLayoutDirection() == 1;
                    final int paddingTop = view.getPaddingTop();
                    final int paddingEnd2 = view.getPaddingEnd();
                    view.setPaddingRelative(rtl2 ? right2 : left2, paddingTop, paddingEnd2, insets2.d);
                } else {
                    view.setPadding(left2, view.getPaddingTop(), right2, view.getPaddingBottom());
                }
                return insetsCompat;
            }
            case 2: {
                view.getClass();
                final f0.c_2 insets3 = insetsCompat.a.f(647);
                insets3.getClass();
                final int bottom = insets3.d;
                final int top3 = insets3.b;
                // Start padding is kept, and the end edge takes the inset of its own physical
                // side. Under right-to-left, a left inset of 48 becomes end padding 48.
                if (this.activity.getResources().getConfiguration().getLayoutDirection() == 1) {
                    view.setPaddingRelative(view.getPaddingStart(), top3, insets3.a, bottom);
                } else {
                    view.setPaddingRelative(view.getPaddingStart(), top3, insets3.c, bottom);
                }
                return insetsCompat;
            }
            default: {
                view.getClass();
                final f0.c_2 insets4 = insetsCompat.a.f(647);
                insets4.getClass();
                final int bottom4 = insets4.d;
                final int top4 = insets4.b;
                // Mirror of mode 2: start takes the inset on its physical side, and the end
                // padding is kept.
                if (this.activity.getResources().getConfiguration().getLayoutDirection() == 1) {
                    view.setPaddingRelative(insets4.c, top4, view.getPaddingEnd(), bottom4);
                } else {
                    view.setPaddingRelative(insets4.a, top4, view.getPaddingEnd(), bottom4);
                }
                return insetsCompat;
            }
        }
    }
}
