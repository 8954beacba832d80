package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/** Binds item_sensor: a sensor's icon and name. The last argument is R8's kind and is not kept. */
public final class SensorItemBinding {
    public final LinearLayoutCompat root;
    public final View icon;
    public final View label;

    public SensorItemBinding(LinearLayoutCompat root, AppCompatImageView icon, AppCompatTextView label, int kind) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
