package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.network.webSpeed.CircularProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds activity_website_speed: the address field and buttons, and the empty, testing and result
 * panels.
 */
public final class ActivityWebsiteSpeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayoutCompat breakdownContainer;

  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayoutCompat detailContainer;

  @NonNull
  public final AppCompatImageView imageEmpty;

  @NonNull
  public final LinearLayoutCompat layoutEmpty;

  @NonNull
  public final NestedScrollView layoutResult;

  @NonNull
  public final LinearLayoutCompat layoutTesting;

  @NonNull
  public final MaterialButton startTest;

  @NonNull
  public final AppCompatTextView textEmpty;

  @NonNull
  public final AppCompatTextView textEmptyTitle;

  @NonNull
  public final AppCompatTextView textErrorDetail;

  @NonNull
  public final TextView textRedirectsValue;

  @NonNull
  public final TextView textScoreLabel;

  @NonNull
  public final TextView textSizeValue;

  @NonNull
  public final TextView textStatusValue;

  @NonNull
  public final AppCompatAutoCompleteTextView urlEdit;

  @NonNull
  public final TextInputLayout urlInputLayout;

  @NonNull
  public final MaterialButton webHistory;

  @NonNull
  public final Toolbar websiteSpeedToolbar;

  public ActivityWebsiteSpeedBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayoutCompat breakdownContainer, @NonNull CircularProgressView circularProgress, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat detailContainer, @NonNull AppCompatImageView imageEmpty, @NonNull LinearLayoutCompat layoutEmpty, @NonNull NestedScrollView layoutResult, @NonNull LinearLayoutCompat layoutTesting, @NonNull MaterialButton startTest, @NonNull AppCompatTextView textEmpty, @NonNull AppCompatTextView textEmptyTitle, @NonNull AppCompatTextView textErrorDetail, @NonNull TextView textRedirectsValue, @NonNull TextView textScoreLabel, @NonNull TextView textSizeValue, @NonNull TextView textStatusValue, @NonNull AppCompatAutoCompleteTextView urlEdit, @NonNull TextInputLayout urlInputLayout, @NonNull MaterialButton webHistory, @NonNull Toolbar websiteSpeedToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.breakdownContainer = breakdownContainer;
    this.circularProgress = circularProgress;
    this.constraintLayout = constraintLayout;
    this.detailContainer = detailContainer;
    this.imageEmpty = imageEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutResult = layoutResult;
    this.layoutTesting = layoutTesting;
    this.startTest = startTest;
    this.textEmpty = textEmpty;
    this.textEmptyTitle = textEmptyTitle;
    this.textErrorDetail = textErrorDetail;
    this.textRedirectsValue = textRedirectsValue;
    this.textScoreLabel = textScoreLabel;
    this.textSizeValue = textSizeValue;
    this.textStatusValue = textStatusValue;
    this.urlEdit = urlEdit;
    this.urlInputLayout = urlInputLayout;
    this.webHistory = webHistory;
    this.websiteSpeedToolbar = websiteSpeedToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
