/*
 * Bundles a main activity, a shared Ref.BooleanRef and a switch, all stored once by the
 * constructor; the class declares no methods of its own.
 */
package app.ui;

import a5.b0_2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlelor.signal.MainActivity;

import kotlin.jvm.internal.Ref;

public final class SwitchHolder implements b0_2 {
    public final MainActivity activity;
    public final Ref.BooleanRef viewModel;
    public final SwitchMaterial switchView;

    public SwitchHolder(final MainActivity activity, final Ref.BooleanRef viewModel, final SwitchMaterial switchView) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.switchView = switchView;
    }
}
