/*
 * Screen that tests how fast a typed website loads. onCreate inflates the layout, checks that
 * every required view exists and builds the binding. It then wires the toolbar, the URL
 * autocomplete backed by a history list, the start button and the keyboard action, and starts
 * loading history on the IO dispatcher. startSpeedTest normalises the URL, clears the state
 * fields, shows the testing panel and launches SpeedTestTask on the lifecycle scope.
 * updateResultState reads isTesting, result, errorMessage and errorDetail to pick between hiding
 * the empty panel, showing an error and showing the default prompt. Every method here reads
 * binding, so it must be called only after onCreate has set it; otherwise the null check throws an
 * uninitialized-property exception.
 */
package com.garlelor.signal.network.webSpeed;

import adapter.UrlHistoryAdapter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.garlelor.signal.R;

import databinding.ActivityWebsiteSpeedBinding;

import app.coroutine.Launcher;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

import speedtest.LoadHistoryTask;
import speedtest.SpeedTestResult;
import speedtest.SpeedTestTask;
import speedtest.StartTestClickListener;
import speedtest.UrlClickListener;
import speedtest.UrlEditorActionListener;
import speedtest.UrlFocusChangeListener;
import speedtest.WebsiteSpeedClickListener;

import text.StringUtils;

import y6.InsetsPaddingListener;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class WebsiteSpeedActivity extends AppCompatActivity {

    /**
     * Null until onCreate finishes building it; every access below checks it and throws the
     * uninitialized-property exception rather than a plain NullPointerException.
     */
    public ActivityWebsiteSpeedBinding binding;
    /**
     * Set true by startSpeedTest; while true, further start requests do nothing, the start button
     * is disabled through setTestingState, and updateResultState hides the empty panel.
     */
    public boolean isTesting = false;
    /**
     * Any non-null result makes updateResultState hide the empty panel; startSpeedTest clears it
     * before each run.
     */
    public SpeedTestResult result;
    /**
     * When non-null, and with no test running and no result, updateResultState shows this text in
     * the empty panel with the failure image.
     */
    public String errorMessage;
    public String errorDetail;
    /**
     * The same list instance is handed to UrlHistoryAdapter in onCreate, so the adapter and this
     * activity share it.
     */
    public final ArrayList<String> history = new ArrayList<>();
    public UrlHistoryAdapter historyAdapter;
    public static final int ZERO_VALUE = 0;

    /**
     * Disables the start button while a test runs and swaps its label between the testing and
     * start strings; passing false re-enables it.
     */
    public final void setTestingState(boolean testing) {
        ActivityWebsiteSpeedBinding enableBinding = this.binding;
        if (enableBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) enableBinding.startTest).setEnabled(!testing);
        if (testing) {
            ActivityWebsiteSpeedBinding testingBinding = this.binding;
            if (testingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialButton) testingBinding.startTest).setText(R.string.speed_testing);
        } else {
            ActivityWebsiteSpeedBinding idleBinding = this.binding;
            if (idleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialButton) idleBinding.startTest).setText(R.string.speed_start);
        }
    }

    /**
     * Three outcomes. If a test is running or a result exists, the empty panel is hidden and
     * nothing else changes. If neither holds and errorMessage is set, the empty panel shows the
     * failure image and the message, plus a detail line when errorDetail has text. Otherwise it
     * shows the no-result image, the default subtitle and no detail line.
     */
    public final void updateResultState() {
        if (this.isTesting || this.result != null) {
            ActivityWebsiteSpeedBinding hideBinding = this.binding;
            if (hideBinding != null) {
                hideBinding.layoutEmpty.setVisibility(View.GONE);
                // Returns early so the empty panel's image and texts keep whatever they showed
                // before.
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ActivityWebsiteSpeedBinding emptyBinding = this.binding;
        if (emptyBinding != null) {
            emptyBinding.layoutEmpty.setVisibility(View.VISIBLE);
            // The error branch is chosen by errorMessage alone; errorDetail only decides whether
            // the extra detail line appears.
            String message = this.errorMessage;
            if (message != null) {
                ActivityWebsiteSpeedBinding imageBinding = this.binding;
                if (imageBinding != null) {
                    imageBinding.imageEmpty.setImageResource(R.drawable.ic_failed);
                    ActivityWebsiteSpeedBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        ((AppCompatTextView) titleBinding.textEmptyTitle).setText(R.string.speed_empty_title);
                        ActivityWebsiteSpeedBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            ((AppCompatTextView) messageBinding.textEmpty).setText(this.errorMessage);
                            ActivityWebsiteSpeedBinding colorBinding = this.binding;
                            if (colorBinding != null) {
                                ((AppCompatTextView) colorBinding.textEmpty).setTextColor(-65536);
                                boolean hasDetail = false;
                                // isBlank treats empty and whitespace-only strings as blank, so a
                                // detail of only spaces hides the detail line just as null does.
                                boolean isBlank = this.errorDetail == null || StringsKt.isBlank(this.errorDetail);
                                ActivityWebsiteSpeedBinding detailVisibilityBinding = this.binding;
                                if (detailVisibilityBinding != null) {
                                    if (!isBlank) {
                                        hasDetail = true;
                                    }
                                    // 0 and 8 are View.VISIBLE and View.GONE, so a detail with
                                    // text shows the line and a blank one removes it from layout.
                                    int visibility = hasDetail ? 0 : 8;

                                    ((AppCompatTextView) detailVisibilityBinding.textErrorDetail).setVisibility(visibility);
                                    ActivityWebsiteSpeedBinding detailBinding = this.binding;
                                    if (detailBinding != null) {
                                        ((AppCompatTextView) detailBinding.textErrorDetail).setText(this.errorDetail);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ActivityWebsiteSpeedBinding imageBinding = this.binding;
                if (imageBinding != null) {
                    // The image, title, subtitle colour and detail visibility are all reset here,
                    // so an earlier error display does not carry over into the default prompt.
                    imageBinding.imageEmpty.setImageResource(R.drawable.ic_no_result);
                    ActivityWebsiteSpeedBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        ((AppCompatTextView) titleBinding.textEmptyTitle).setText(R.string.speed_empty_title);
                        ActivityWebsiteSpeedBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            ((AppCompatTextView) messageBinding.textEmpty).setText(R.string.speed_empty_sub);
                            ActivityWebsiteSpeedBinding colorBinding = this.binding;
                            if (colorBinding != null) {
                                TextView subtitle = (AppCompatTextView) colorBinding.textEmpty;
                                TypedValue value = new TypedValue();
                                // Resolves the theme's secondary text colour so the subtitle loses
                                // the error colour the other branch may have set; the true flag
                                // follows references to get the final value.
                                getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true);
                                subtitle.setTextColor(value.data);
                                ActivityWebsiteSpeedBinding detailBinding = this.binding;
                                if (detailBinding != null) {
                                    detailBinding.textErrorDetail.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so the window is set up before any content
        // is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is later used as a CoordinatorLayout and passed to
        // setContentView.
        View firstChild = getLayoutInflater().inflate(R.layout.activity_website_speed, null, false);
        // i always holds the id being looked up, so when a lookup returns null the exception at
        // the end names that first missing view.
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) com.bumptech.glide.e_2.e(firstChild, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.breakdown_container;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) com.bumptech.glide.e_2.e(firstChild, R.id.breakdown_container);
            if (linearLayoutCompat != null) {
                i = R.id.circular_progress;
                CircularProgressView circularProgressView = (CircularProgressView) com.bumptech.glide.e_2.e(firstChild, R.id.circular_progress);
                if (circularProgressView != null) {
                    i = R.id.constraint_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) com.bumptech.glide.e_2.e(firstChild, R.id.constraint_layout);
                    if (constraintLayout != null) {
                        i = R.id.detail_container;
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) com.bumptech.glide.e_2.e(firstChild, R.id.detail_container);
                        if (linearLayoutCompat2 != null) {
                            i = R.id.image_empty;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) com.bumptech.glide.e_2.e(firstChild, R.id.image_empty);
                            if (appCompatImageView != null) {
                                i = R.id.layout_empty;
                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) com.bumptech.glide.e_2.e(firstChild, R.id.layout_empty);
                                if (linearLayoutCompat3 != null) {
                                    i = R.id.layout_result;
                                    NestedScrollView nestedScrollView = (NestedScrollView) com.bumptech.glide.e_2.e(firstChild, R.id.layout_result);
                                    if (nestedScrollView != null) {
                                        i = R.id.layout_testing;
                                        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) com.bumptech.glide.e_2.e(firstChild, R.id.layout_testing);
                                        if (linearLayoutCompat4 != null) {
                                            i = R.id.layout_website_button;
                                            // The website-button row, the testing progress bar and
                                            // the result card are only checked to exist; they are
                                            // not passed into the binding.
                                            if ((LinearLayoutCompat) com.bumptech.glide.e_2.e(firstChild, R.id.layout_website_button) != null) {
                                                i = R.id.progress_testing;
                                                if ((ProgressBar) com.bumptech.glide.e_2.e(firstChild, R.id.progress_testing) != null) {
                                                    i = R.id.result_card;
                                                    if ((ConstraintLayout) com.bumptech.glide.e_2.e(firstChild, R.id.result_card) != null) {
                                                        i = R.id.start_test;
                                                        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.e_2.e(firstChild, R.id.start_test);
                                                        if (materialButton != null) {
                                                            i = R.id.text_empty;
                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_empty);
                                                            if (appCompatTextView != null) {
                                                                i = R.id.text_empty_title;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_empty_title);
                                                                if (appCompatTextView2 != null) {
                                                                    i = R.id.text_error_detail;
                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_error_detail);
                                                                    if (appCompatTextView3 != null) {
                                                                        i = R.id.text_redirects_value;
                                                                        TextView textView = (TextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_redirects_value);
                                                                        if (textView != null) {
                                                                            i = R.id.text_score_label;
                                                                            TextView textView2 = (TextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_score_label);
                                                                            if (textView2 != null) {
                                                                                i = R.id.text_size_value;
                                                                                TextView textView3 = (TextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_size_value);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.text_status_value;
                                                                                    TextView textView4 = (TextView) com.bumptech.glide.e_2.e(firstChild, R.id.text_status_value);
                                                                                    if (textView4 != null) {
                                                                                        i = R.id.url_edit;
                                                                                        AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) com.bumptech.glide.e_2.e(firstChild, R.id.url_edit);
                                                                                        if (appCompatAutoCompleteTextView != null) {
                                                                                            i = R.id.url_input_layout;
                                                                                            TextInputLayout textInputLayout = (TextInputLayout) com.bumptech.glide.e_2.e(firstChild, R.id.url_input_layout);
                                                                                            if (textInputLayout != null) {
                                                                                                i = R.id.web_history;
                                                                                                MaterialButton materialButton2 = (MaterialButton) com.bumptech.glide.e_2.e(firstChild, R.id.web_history);
                                                                                                if (materialButton2 != null) {
                                                                                                    i = R.id.website_speed_toolbar;
                                                                                                    Toolbar toolbar = (Toolbar) com.bumptech.glide.e_2.e(firstChild, R.id.website_speed_toolbar);
                                                                                                    if (toolbar != null) {
                                                                                                        // Built only after every lookup has returned a view,
                                                                                                        // so each field of the binding is non-null here.
                                                                                                        this.binding = new ActivityWebsiteSpeedBinding((CoordinatorLayout) firstChild, appBarLayout, linearLayoutCompat, circularProgressView, constraintLayout, linearLayoutCompat2, appCompatImageView, linearLayoutCompat3, nestedScrollView, linearLayoutCompat4, materialButton, appCompatTextView, appCompatTextView2, appCompatTextView3, textView, textView2, textView3, textView4, appCompatAutoCompleteTextView, textInputLayout, materialButton2, toolbar);
                                                                                                        setContentView((CoordinatorLayout) firstChild);
                                                                                                        ActivityWebsiteSpeedBinding appBarBinding = this.binding;
                                                                                                        if (appBarBinding != null) {
                                                                                                            View ivTopBar = appBarBinding.appBar;
                                                                                                            ActivityWebsiteSpeedBinding rootBinding = this.binding;
                                                                                                            if (rootBinding != null) {
                                                                                                                ConstraintLayout rootView = (ConstraintLayout) rootBinding.constraintLayout;
                                                                                                                // The listener is built with the constraint layout
                                                                                                                // and true, then registered on the app bar, so
                                                                                                                // window insets sent to the app bar are handled by
                                                                                                                // it.
                                                                                                                final InsetsPaddingListener insetsListener = new InsetsPaddingListener(rootView, true);
                                                                                                                                                                                                                                ViewCompat.setOnApplyWindowInsetsListener(ivTopBar, (insetsListener));
                                                                                                                ActivityWebsiteSpeedBinding toolbarBinding = this.binding;
                                                                                                                if (toolbarBinding != null) {
                                                                                                                    Toolbar toolbar2 = (Toolbar) toolbarBinding.websiteSpeedToolbar;
                                                                                                                    setSupportActionBar(toolbar2);
                                                                                                                    // getSupportActionBar can be null, so the up arrow
                                                                                                                    // is enabled only when an action bar exists; the
                                                                                                                    // navigation click listener is set on the toolbar
                                                                                                                    // either way.
                                                                                                                    ActionBar supportActionBar = getSupportActionBar();
                                                                                                                    if (supportActionBar != null) {
                                                                                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                                    }
                                                                                                                    // The same listener class is used again below for
                                                                                                                    // the history button with the argument 1 instead of
                                                                                                                    // 0.
                                                                                                                    toolbar2.setNavigationOnClickListener(new WebsiteSpeedClickListener(this, 0));
                                                                                                                    ActivityWebsiteSpeedBinding inputBinding = this.binding;
                                                                                                                    if (inputBinding != null) {
                                                                                                                        final TextInputLayout urlInput = (TextInputLayout) inputBinding.urlInputLayout;
                                                                                                                        ActivityWebsiteSpeedBinding editBinding = this.binding;
                                                                                                                        if (editBinding != null) {
                                                                                                                            final AppCompatAutoCompleteTextView autoUrlEdit = (AppCompatAutoCompleteTextView) editBinding.urlEdit;
                                                                                                                            // The adapter wraps the shared history list that the
                                                                                                                            // history task and this activity see.
                                                                                                                            UrlHistoryAdapter adapter = new UrlHistoryAdapter(this, this.history);
                                                                                                                            this.historyAdapter = adapter;
                                                                                                                            autoUrlEdit.setAdapter(adapter);
                                                                                                                            autoUrlEdit.setOnFocusChangeListener(new UrlFocusChangeListener());
                                                                                                                            autoUrlEdit.setOnClickListener(new UrlClickListener(0));
                                                                                                                            // History loads on the IO dispatcher inside the
                                                                                                                            // lifecycle scope, so the work is cancelled when the
                                                                                                                            // activity is destroyed.
                                                                                                                            Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), new LoadHistoryTask(this, null, 2), 2);
                                                                                                                            ActivityWebsiteSpeedBinding startBinding = this.binding;
                                                                                                                            if (startBinding != null) {
                                                                                                                                ((MaterialButton) startBinding.startTest).setOnClickListener(new StartTestClickListener(this, urlInput, autoUrlEdit, 0));
                                                                                                                                autoUrlEdit.setOnEditorActionListener(new UrlEditorActionListener(urlInput, autoUrlEdit, this));
                                                                                                                                // On first creation isTesting is false and result
                                                                                                                                // and errorMessage are null, so this takes the
                                                                                                                                // default branch: no-result image, default subtitle
                                                                                                                                // and no detail line.
                                                                                                                                updateResultState();
                                                                                                                                ActivityWebsiteSpeedBinding historyBinding = this.binding;
                                                                                                                                if (historyBinding != null) {
                                                                                                                                    ((MaterialButton) historyBinding.webHistory).setOnClickListener(new WebsiteSpeedClickListener(this, 1));
                                                                                                                                    // Normal exit; the throws below run only when
                                                                                                                                    // binding is somehow null after being assigned.
                                                                                                                                    return;
                                                                                                                                }
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; i then holds that view's id,
        // which is turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(firstChild.getResources().getResourceName(i)));
    }

    /**
     * Builds a thin, faint full-width line for callers to insert between rows; it is not added to
     * any layout here.
     */
    public final View createDivider() {
        View view = new View(this);
        // -1 is MATCH_PARENT for the width. The height is 1 dp and the top margin is 6 dp, both
        // cut to whole pixels: at density 2.75 that is 2 px high with a 16 px margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) (1 * view.getResources().getDisplayMetrics().density));
        params.topMargin = (int) (6 * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(params);
        view.setAlpha(0.15f);
        view.setBackgroundColor(-7829368);
        return view;
    }

    /**
     * Hides the keyboard and clears focus on every call, even when a test is already running.
     * After that, only when idle, it turns the typed text into a URL and launches a test. Empty
     * input does nothing beyond the keyboard and focus steps.
     */
    public final void startSpeedTest() {
        CharSequence trimmed;

        InputMethodManager inputMethodManager;
        Object systemService;

        // "input_method" is the input method service name; the cast assumes the service is always
        // returned.
        systemService = getSystemService("input_method");

        inputMethodManager = (InputMethodManager) systemService;

        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        View currentFocus2 = getCurrentFocus();
        if (currentFocus2 != null) {
            currentFocus2.clearFocus();
        }
        if (!this.isTesting) {
            // The URL is kept in a shared reference holder so SpeedTestTask gets the same holder
            // instance as this method.
            Ref.ObjectRef fullUrl = new Ref.ObjectRef();
            ActivityWebsiteSpeedBinding urlBinding = this.binding;
            if (urlBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            trimmed = StringUtils.trim(((AppCompatAutoCompleteTextView) urlBinding.urlEdit).getText().toString());

            fullUrl.element = trimmed.toString();
            // Whitespace-only input trims to empty and returns here with no state change, so no
            // test starts and the button stays enabled.
            if (((String) fullUrl.element).length() == 0) {
                return;
            }
            // Prepend a scheme when the input has none
            if (!StringsKt.startsWith((String) fullUrl.element, "http://", false) && !StringsKt.startsWith((String) fullUrl.element, "https://", false)) {
                String withScheme = "https://" + fullUrl.element;
                fullUrl.element = withScheme;
                ActivityWebsiteSpeedBinding schemeBinding = this.binding;
                if (schemeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatAutoCompleteTextView) schemeBinding.urlEdit).setText(withScheme);
            }
            // State is reset before the panels change: with isTesting true, updateResultState
            // keeps the empty panel hidden, and old result and error values cannot show during the
            // new run.
            this.isTesting = true;
            this.result = null;
            this.errorMessage = null;
            this.errorDetail = null;
            // Disables the start button and shows the testing label, so only one test can be
            // started at a time from the button.
            setTestingState(true);
            ActivityWebsiteSpeedBinding resultBinding = this.binding;
            if (resultBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The result and empty panels are hidden and the testing panel shown, so only the
            // in-progress view is visible while the task runs.
            resultBinding.layoutResult.setVisibility(View.GONE);
            ActivityWebsiteSpeedBinding emptyBinding = this.binding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            emptyBinding.layoutEmpty.setVisibility(View.GONE);
            ActivityWebsiteSpeedBinding testingBinding = this.binding;
            if (testingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            testingBinding.layoutTesting.setVisibility(View.VISIBLE);
            // The test runs in the lifecycle scope, so it is cancelled when the activity is
            // destroyed; the holder carries the normalised URL.
            Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new SpeedTestTask(this, fullUrl, null, 3), 3);
        }
    }
}
