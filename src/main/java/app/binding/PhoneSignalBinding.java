/*
 * Builds a binding for a screen whose root is a SafeNestedScrollView, holding twenty child views.
 * They are two RecyclerViews, location and phone tip cards with their texts and buttons, SIM info
 * views, and level, signal and trend views. bind is the entry point: it resolves each child by its
 * R.id in a fixed order and stops at the first that comes back null. Only when all twenty are
 * present does it call the constructor. On a miss it passes the missing id's resource name to
 * Check.fail, and callers must be ready for a null result.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.garlelor.base.view.SafeNestedScrollView;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.phone.PhoneSignalView;
import com.garlelor.signal.ui.phone.PhoneTrendView;
import com.garlelor.signal.view.DiagnosisLevelView;

import app.savedstate.Check;

public final class PhoneSignalBinding {
    /**
     * scrollView is the view given to bind, cast rather than resolved by id; the other twenty
     * fields come from the id lookups.
     */
    @NonNull
    public final SafeNestedScrollView scrollView;
    @NonNull
    public final PhoneTrendView phoneTrendView;
    @NonNull
    public final MaterialCardView locationTipCard;
    @NonNull
    public final MaterialCardView phoneNoSimCard;
    @NonNull
    public final TextView phoneNoSimButton;
    @NonNull
    public final TextView phoneRequestButton;
    @NonNull
    public final MaterialCardView phoneReadTipCard;
    @NonNull
    public final AppCompatImageView simLogo;
    @NonNull
    public final TextView signalValue;
    @NonNull
    public final TextView noSimText;
    /**
     * cellList and nearList are distinct RecyclerViews under cell_recycler and cell_near_recycler;
     * nearList is resolved first.
     */
    @NonNull
    public final RecyclerView cellList;
    @NonNull
    public final MaterialCardView signalCard;
    /**
     * phoneState is filled from the view with id sim_sate, passed in as the simState argument.
     */
    @NonNull
    public final TextView phoneState;
    @NonNull
    public final DiagnosisLevelView levelView;
    @NonNull
    public final TextView simNetwork;
    @NonNull
    public final PhoneSignalView phoneSignalView;
    @NonNull
    public final TextView locationRequestButton;
    @NonNull
    public final TextView simName;
    @NonNull
    public final MaterialCardView simInfoCard;
    @NonNull
    public final TextView locationTipText;
    @NonNull
    public final RecyclerView nearList;

    /**
     * Parameter order follows bind's lookup order with scrollView first; each argument goes to the
     * field of the same name except simState, which is stored in phoneState.
     */
    public PhoneSignalBinding(@NonNull SafeNestedScrollView scrollView, @NonNull RecyclerView nearList,
            @NonNull RecyclerView cellList,
            @NonNull MaterialCardView locationTipCard, @NonNull TextView locationTipText,
            @NonNull TextView locationRequestButton, @NonNull TextView noSimText,
            @NonNull MaterialCardView phoneNoSimCard, @NonNull TextView phoneNoSimButton,
            @NonNull MaterialCardView phoneReadTipCard, @NonNull TextView phoneRequestButton,
            @NonNull DiagnosisLevelView levelView, @NonNull TextView signalValue,
            @NonNull PhoneSignalView phoneSignalView, @NonNull MaterialCardView signalCard,
            @NonNull MaterialCardView simInfoCard,
            @NonNull AppCompatImageView simLogo, @NonNull TextView simName, @NonNull TextView simNetwork,
            @NonNull TextView simState, @NonNull PhoneTrendView phoneTrendView) {
        this.scrollView = scrollView;
        this.nearList = nearList;
        this.cellList = cellList;
        this.locationTipCard = locationTipCard;
        this.locationTipText = locationTipText;
        this.locationRequestButton = locationRequestButton;
        this.noSimText = noSimText;
        this.phoneNoSimCard = phoneNoSimCard;
        this.phoneNoSimButton = phoneNoSimButton;
        this.phoneReadTipCard = phoneReadTipCard;
        this.phoneRequestButton = phoneRequestButton;
        this.levelView = levelView;
        this.signalValue = signalValue;
        this.phoneSignalView = phoneSignalView;
        this.signalCard = signalCard;
        this.simInfoCard = simInfoCard;
        this.simLogo = simLogo;
        this.simName = simName;
        this.simNetwork = simNetwork;
        this.phoneState = simState;
        this.phoneTrendView = phoneTrendView;
    }

    /**
     * Looks up every child view by id; reports the first missing one and returns null.
     */
    public static PhoneSignalBinding bind(View view) {
        // id is set to the id about to be resolved before each lookup, so when the chain stops it
        // names the first child that came back null. Starting it at cell_near_recycler covers a
        // miss on the very first lookup.
        int id = R.id.cell_near_recycler;
        // Each result is cast to its expected widget type before the null check, so a view of
        // another class under this id throws ClassCastException instead of reaching the report
        // below.
        RecyclerView nearList = (RecyclerView) com.bumptech.glide.f.l(view, R.id.cell_near_recycler);
        // Each nested if passes only when its lookup was non-null, and the next id is assigned
        // inside it; a null at any depth skips every deeper branch and drops straight to the
        // report after the chain.
        if (nearList != null) {
            // Example: if cell_near_recycler resolves but cell_recycler does not, id holds
            // R.id.cell_recycler when control leaves the chain, and the message names that id.
            id = R.id.cell_recycler;
            RecyclerView cellList = (RecyclerView) com.bumptech.glide.f.l(view, R.id.cell_recycler);
            if (cellList != null) {
                id = R.id.location_perm_tip;
                MaterialCardView locationTipCard = (MaterialCardView) com.bumptech.glide.f.l(view, R.id.location_perm_tip);
                // Every step repeats one pattern: assign id, resolve, cast, test for non-null.
                // Adding a view means one more such level inside the innermost branch, plus a
                // matching constructor parameter.
                if (locationTipCard != null) {
                    id = R.id.location_perm_tip_text;
                    TextView locationTipText = (TextView) com.bumptech.glide.f.l(view, R.id.location_perm_tip_text);
                    if (locationTipText != null) {
                        id = R.id.location_request_btn;
                        TextView locationRequestButton = (TextView) com.bumptech.glide.f.l(view, R.id.location_request_btn);
                        if (locationRequestButton != null) {
                            id = R.id.no_sim_tip;
                            TextView noSimText = (TextView) com.bumptech.glide.f.l(view, R.id.no_sim_tip);
                            if (noSimText != null) {
                                id = R.id.phone_no_sim;
                                MaterialCardView phoneNoSimCard = (MaterialCardView) com.bumptech.glide.f.l(view,
                                        R.id.phone_no_sim);
                                if (phoneNoSimCard != null) {
                                    id = R.id.phone_no_sim_btn;
                                    TextView phoneNoSimButton = (TextView) com.bumptech.glide.f.l(view, R.id.phone_no_sim_btn);
                                    if (phoneNoSimButton != null) {
                                        id = R.id.phone_read_tip;
                                        MaterialCardView phoneReadTipCard = (MaterialCardView) com.bumptech.glide.f.l(view,
                                                R.id.phone_read_tip);
                                        if (phoneReadTipCard != null) {
                                            id = R.id.phone_request_btn;
                                            TextView phoneRequestButton = (TextView) com.bumptech.glide.f.l(view,
                                                    R.id.phone_request_btn);
                                            if (phoneRequestButton != null) {
                                                id = R.id.signal_level_view;
                                                DiagnosisLevelView levelView = (DiagnosisLevelView) com.bumptech.glide.f.l(view,
                                                        R.id.signal_level_view);
                                                // levelView is a DiagnosisLevelView, the same class
                                                // DiagnosisBinding's third constructor takes as
                                                // detailView.
                                                if (levelView != null) {
                                                    id = R.id.signal_val;
                                                    TextView signalValue = (TextView) com.bumptech.glide.f.l(view,
                                                            R.id.signal_val);
                                                    if (signalValue != null) {
                                                        id = R.id.signal_view;
                                                        PhoneSignalView phoneSignalView = (PhoneSignalView) com.bumptech.glide.f.l(view,
                                                                R.id.signal_view);
                                                        if (phoneSignalView != null) {
                                                            id = R.id.signal_view_card;
                                                            MaterialCardView signalCard = (MaterialCardView) com.bumptech.glide.f.l(view,
                                                                    R.id.signal_view_card);
                                                            if (signalCard != null) {
                                                                id = R.id.sim_info_card;
                                                                MaterialCardView simInfoCard = (MaterialCardView) com.bumptech.glide.f.l(view,
                                                                        R.id.sim_info_card);
                                                                if (simInfoCard != null) {
                                                                    id = R.id.sim_logo;
                                                                    AppCompatImageView simLogo = (AppCompatImageView) com.bumptech.glide.f.l(view,
                                                                            R.id.sim_logo);
                                                                    if (simLogo != null) {
                                                                        id = R.id.sim_name;
                                                                        TextView simName = (TextView) com.bumptech.glide.f.l(view,
                                                                                R.id.sim_name);
                                                                        if (simName != null) {
                                                                            id = R.id.sim_network;
                                                                            TextView simNetwork = (TextView) com.bumptech.glide.f.l(view,
                                                                                    R.id.sim_network);
                                                                            if (simNetwork != null) {
                                                                                id = R.id.sim_sate;
                                                                                TextView simState = (TextView) com.bumptech.glide.f.l(view,
                                                                                        R.id.sim_sate);
                                                                                // simState is the nineteenth child; only
                                                                                // phoneTrendView remains to be resolved after it.
                                                                                if (simState != null) {
                                                                                    id = R.id.trend_view;
                                                                                    PhoneTrendView phoneTrendView = (PhoneTrendView) com.bumptech.glide.f.l(view,
                                                                                            R.id.trend_view);
                                                                                    // Reaching this point means all twenty lookups were
                                                                                    // non-null; this is the only path that builds a
                                                                                    // binding.
                                                                                    if (phoneTrendView != null) {
                                                                                        // The root itself is cast to SafeNestedScrollView,
                                                                                        // so a root of another type throws
                                                                                        // ClassCastException here, even after every child
                                                                                        // was found.
                                                                                        return new PhoneSignalBinding((SafeNestedScrollView) view,
                                                                                                nearList, cellList, locationTipCard, locationTipText, locationRequestButton,
                                                                                                noSimText, phoneNoSimCard, phoneNoSimButton, phoneReadTipCard, phoneRequestButton,
                                                                                                levelView, signalValue, phoneSignalView, signalCard, simInfoCard,
                                                                                                simLogo, simName, simNetwork, simState, phoneTrendView);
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
        // getResourceName turns the numeric id into its package:type/entry form, so a miss on
        // signal_val gives a message ending in ":id/signal_val". The id used is whatever the chain
        // assigned last.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only if Check.fail returns; the caller then gets null instead of a binding.
        return null;
    }

}
