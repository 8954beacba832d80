/*
 * Builds a help screen whose body is a layout named by the launching intent. onCreate inflates
 * activity_help and checks, in order, for the app bar, help frame, toolbar and scroll view. The
 * first one missing is reported through Check.fail with its resource name. When all four are
 * found, the root becomes the content view, window insets are handled on the app bar, the toolbar
 * becomes the action bar with an up button, the title comes from the "help_name" extra, and the
 * frame's content is replaced by the layout in the "help_layout" extra.
 */
package com.garlelor.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.savedstate.Check;

import com.bumptech.glide.f;
import com.google.android.material.appbar.AppBarLayout;
import com.garlelor.base.view.SafeNestedScrollView;
import com.garlelor.signal.R;

import y6.InsetsPaddingListener;

import app.ui.ClickDispatcher;

public final class HelpActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /** @noinspection RedundantCast*/
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, so the app draws behind the system bars
        // and the insets listener set below has to supply the padding.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        View lastUpdateActivity;
        int i;
        // Inflated without a parent so each required child can be checked before anything is
        // shown.
        lastUpdateActivity = getLayoutInflater().inflate(R.layout.activity_help, null, false);
        if ((AppBarLayout) f.l(lastUpdateActivity, R.id.appbar) != null) {
            if ((FrameLayout) f.l(lastUpdateActivity, R.id.help_frame) != null) {
                if ((Toolbar) f.l(lastUpdateActivity, R.id.help_tool_bar) != null) {
                    final SafeNestedScrollView safeNestedScrollView = (SafeNestedScrollView) f.l(lastUpdateActivity, R.id.scrollView_help);
                    if (safeNestedScrollView != null) {
                        // The root of activity_help must be a LinearLayoutCompat, otherwise this
                        // cast throws.
                        setContentView((LinearLayoutCompat) lastUpdateActivity);
                        /// @noinspection DataFlowIssue
                        View findViewById = findViewById(R.id.appbar);
                        final View view = (View) findViewById;
                        findViewById = findViewById(R.id.scrollView_help);
                        if (findViewById != null) {
                            // Clip-to-padding is turned off so that content can scroll through the
                            // padding added for insets instead of being cut off at it.
                            if (findViewById instanceof RecyclerView) {
                                ((RecyclerView) findViewById).setClipToPadding(false);
                            }
                            if (findViewById instanceof NestedScrollView) {
                                ((NestedScrollView) findViewById).setClipToPadding(false);
                            }
                            InsetsPaddingListener insetsListener = new InsetsPaddingListener(findViewById, true);
                            // The listener is attached to the app bar, but it was given the scroll
                            // view, so insets delivered to the app bar drive the scroll view's
                            // padding.
                            ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
                        }
                        /// @noinspection DataFlowIssue
                        Toolbar toolBar = (Toolbar) findViewById(R.id.help_tool_bar);
                        setSupportActionBar(toolBar);
                        final ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        toolBar.setNavigationOnClickListener(new ClickDispatcher(12, this));
                        // With no "help_name" extra the title is set to null.
                        setTitle(getIntent().getStringExtra("help_name"));
                        final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.help_frame);
                        if (viewGroup != null) {
                            // Existing children of the frame are removed first, so only the
                            // requested help layout is left inside it.
                            viewGroup.removeAllViews();
                        }
                        // Without a "help_layout" extra the default is activity_help itself, so
                        // that layout gets nested inside its own frame.
                        final int intExtra = getIntent().getIntExtra("help_layout", R.layout.activity_help);
                        if (viewGroup != null) {
                            // Inflating with a null root drops the layout parameters set on the
                            // inflated root, so the frame's defaults apply to it.
                            viewGroup.addView(LayoutInflater.from(this).inflate(intExtra, null));
                        }
                        return;
                    }
                    // Each else branch records the id of the first required view that is missing;
                    // the checks run in the order app bar, frame, toolbar, scroll view.
                    i = R.id.scrollView_help;
                } else {
                    i = R.id.help_tool_bar;
                }
            } else {
                i = R.id.help_frame;
            }
        } else {
            i = R.id.appbar;
        }
        Check.fail("Missing required view with ID: ".concat(lastUpdateActivity.getResources().getResourceName(i)));
    }
}
