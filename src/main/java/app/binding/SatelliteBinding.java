package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** The satellite screen's root and the content that hides when the device has no GPS. */
public final class SatelliteBinding {
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final View contentLayout;

    public SatelliteBinding(@NonNull ViewGroup root, @NonNull View contentLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
    }
}
