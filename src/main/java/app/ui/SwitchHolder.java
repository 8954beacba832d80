package app.ui;

import a5.b0_2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlelor.signal.MainActivity;

import v8.l_2;

/**
 * This only carries the activity, view model and switch for b0_2, and it declares no methods.
 */
public final class SwitchHolder implements b0_2 {
    public final MainActivity activity;
    public final l_2 viewModel;
    public final SwitchMaterial switchView;

    public SwitchHolder(final MainActivity activity, final l_2 viewModel, final SwitchMaterial switchView) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.switchView = switchView;
    }
}
