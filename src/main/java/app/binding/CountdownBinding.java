/*
 * Gathers a screen's app bar, toolbar, SafeNestedScrollView, title, AdFreeCountDownTextClock and
 * two MaterialButtons into final fields that the single constructor sets once, so screen code
 * reads them directly.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.garlelor.base.view.AdFreeCountDownTextClock;
import com.garlelor.base.view.SafeNestedScrollView;

public final class CountdownBinding {
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final SafeNestedScrollView scrollView;
    @NonNull
    public final AdFreeCountDownTextClock countdownClock;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final Toolbar toolbar;

    public CountdownBinding(@NonNull LinearLayoutCompat root, @NonNull AdFreeCountDownTextClock countdownClock,
            @NonNull AppBarLayout appBar,
            @NonNull SafeNestedScrollView scrollView, @NonNull AppCompatTextView title,
            @NonNull MaterialButton primaryButton, @NonNull Toolbar toolbar,
            @NonNull MaterialButton secondaryButton) {
        this.countdownClock = countdownClock;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.title = title;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.secondaryButton = secondaryButton;
    }
}
