/*
 * Shows the web speed screen: a list of sites in a RecyclerView, a toolbar with an up arrow, and a
 * menu action that opens a dialog for adding a site. onCreate inflates the layout and looks up the
 * app bar, the list and the toolbar in that order. If any of them is absent, it stops and reports
 * the first missing ID. Otherwise it wires the insets, toolbar and adapter listeners, builds an
 * empty-state view, and starts a load task in the activity's lifecycle scope, which receives that
 * empty view.
 */
package com.garlelor.signal.network.webSpeed;

import app.binding.ListToolbarBinding;
import app.coroutine.Launcher;
import app.listview.ObserverWrapper;
import app.savedstate.Check;
import app.savedstate.LazyProvider;
import app.speedlist.WebSpeedAdapter;
import app.tasks.ActivityCallback;
import app.tasks.ActivityClickListener;
import app.tasks.AdapterClickListener;
import app.tasks.LoadTask;
import app.tasks.WebSpeedDialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.google.android.material.appbar.AppBarLayout;
import com.garlelor.signal.R;

import runtime.LazyValue;

import y6.InsetsPaddingListener;

public final class WebSpeedActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned once in onCreate, and only after all three views are found, so it is null before
     * onCreate and also when a view is missing.
     */
    public ListToolbarBinding binding;

    public final WebSpeedAdapter adapter;

    public final LazyValue viewModel = new LazyValue(new LazyProvider(7, this));

    /**
     * The adapter is built and prepared here, before onCreate runs, so it is ready when onCreate
     * attaches it to the list.
     */
    public WebSpeedActivity() {
        WebSpeedAdapter webSpeedAdapter = new WebSpeedAdapter(0, 2);
        webSpeedAdapter.prepare();
        adapter = webSpeedAdapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window is set to draw behind the system bars from
        // the start; the insets listener below then handles the overlap.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_web_speed, null, false);
        // Tracks the ID being looked up at each step so the failure below names the first missing
        // view; for example, if the app bar is found but the list is not, it holds
        // web_speed_recycler.
        int missingId = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) f.l(view, R.id.app_bar);
        if (appBarLayout != null) {
            missingId = R.id.web_speed_recycler;
            RecyclerView recyclerView = (RecyclerView) f.l(view, R.id.web_speed_recycler);
            if (recyclerView != null) {
                missingId = R.id.web_speed_toolbar;
                Toolbar webSpeedToolbar = (Toolbar) f.l(view, R.id.web_speed_toolbar);
                if (webSpeedToolbar != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    this.binding = new ListToolbarBinding(root, appBarLayout, recyclerView, webSpeedToolbar);
                    setContentView(root);
                    ListToolbarBinding listToolbarBinding = this.binding;
                    AppBarLayout appBar = listToolbarBinding.appBar;
                    ListToolbarBinding listToolbarBinding2 = this.binding;
                    RecyclerView list = listToolbarBinding2.list;
                    // With clipping to padding off, list items still draw inside any padding the
                    // list has instead of being cut off at its edge.
                    list.setClipToPadding(false);
                    ViewCompat.setOnApplyWindowInsetsListener(appBar, new InsetsPaddingListener(list, true));
                    ListToolbarBinding listToolbarBinding3 = this.binding;
                    RecyclerView list2 = listToolbarBinding3.list;
                    ListToolbarBinding listToolbarBinding4 = this.binding;
                    Toolbar toolbar = listToolbarBinding4.toolbar;
                    // The toolbar must be installed as the action bar before getSupportActionBar
                    // can return it; the up arrow is enabled only when one is returned.
                    setSupportActionBar(toolbar);
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));
                    list2.addItemDecoration(new ObserverWrapper(this));
                    list2.setAdapter(this.adapter);
                    final WebSpeedAdapter speedAdapter = this.adapter;
                    // The same listener type is set for taps on a whole row and for taps on a
                    // child view inside it.
                    speedAdapter.itemClickListener = new AdapterClickListener(this);
                    speedAdapter.itemChildClickListener = new AdapterClickListener(this);
                    // A throwaway FrameLayout is passed as parent with attachToRoot false, so the
                    // empty view's layout parameters are resolved without attaching it anywhere.
                    View emptyView = getLayoutInflater().inflate(R.layout.empty_network_speed, new FrameLayout(this), false);
                    ((Button) emptyView.findViewById(R.id.empty_add)).setOnClickListener(new ActivityClickListener(this, 1));
                    // Launched in the lifecycle scope, so the task is cancelled when the activity
                    // is destroyed.
                    Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new LoadTask(this, emptyView, null, 0), 3);
                    // Returning here keeps the success path from falling through to the
                    // missing-view failure below.
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message holds the full
        // resource name of that ID.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_speed_add_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the add action is handled here; super is still called for every item, including
        // add, and the up arrow is handled by the toolbar's own listener.
        if (item.getItemId() == R.id.action_add) {
            WebSpeedDialog dialog = new WebSpeedDialog();
            dialog.onAddListener = new ActivityCallback(this, 1);
            // The dialog is shown under the tag web_speed_show, and its add callback is set before
            // it is shown.
            dialog.show(getSupportFragmentManager(), "web_speed_show");
        }
        return super.onOptionsItemSelected(item);
    }
}
