package altitude;

import android.widget.TextView;

import app.splitinstall.DebugFlags;
import app.ui.ValueAction;
import kotlin.jvm.internal.Ref;

/**
 * Shows an altitude in metres as metres, or in feet when the shared unit holder is false. The
 * holder is the one the altitude row's click toggles. Kind 7 is the only kind.
 */
public final class AltitudeFormatter implements ValueAction {
    public final Ref.BooleanRef metres;
    public final int kind;
    public final TextView textView;

    public AltitudeFormatter(Ref.BooleanRef metres, int kind, TextView textView) {
        this.metres = metres;
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        if (obj != null) {
            double altitude = ((Number) obj).doubleValue();
            textView.setText(metres.element ? DebugFlags.format(altitude, "%.1f m") : DebugFlags.format(altitude / 0.3048, "%.1f ft"));
        }
        return kotlin.Unit.INSTANCE;
    }
}
