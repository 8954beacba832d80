/*
 * One click listener shared by three screens, where kind picks the action. Kind 0 closes a
 * TraceRouteActivity, kind 1 closes a PdfReadActivity, and any other kind hands a
 * CopyVerLinerLayout's context, title text and value text to a helper. The stored target must be
 * the type that matches kind, or the cast in onClick throws ClassCastException.
 */
package app.wifi;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garlelor.base.pdf.PdfReadActivity;
import com.garlelor.signal.ui.wifi.TraceRouteActivity;
import com.garlelor.signal.view.CopyVerLinerLayout;

public final class CopyOrFinishClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CopyOrFinishClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                TraceRouteActivity traceRouteActivity = (TraceRouteActivity) callback;
                int i = TraceRouteActivity.INIT_MARKER;
                traceRouteActivity.finish();
                return;
            case 1:
                PdfReadActivity pdfReadActivity = (PdfReadActivity) callback;
                int i2 = PdfReadActivity.INIT_MARKER;
                pdfReadActivity.finish();
                return;
            default:
                CopyVerLinerLayout copyVerLinerLayout = (CopyVerLinerLayout) callback;
                int copyFlag = CopyVerLinerLayout.INIT_MARKER;
                Context context = copyVerLinerLayout.getContext();
                TextView titleView = copyVerLinerLayout.titleView;
                // A missing title view does not become an empty string: String.valueOf of a null
                // CharSequence gives the four letters "null", and that text is what gets passed
                // on. The value view below is treated the same way.
                String valueOf = String.valueOf(titleView != null ? titleView.getText() : null);
                TextView valueView = copyVerLinerLayout.valueView;
                com.bumptech.glide.d_2.N(context, valueOf, String.valueOf(valueView != null ? valueView.getText() : null));
                return;
        }
    }
}
