/*
 * Validates a view tree rooted at a NestedScrollView and exposes twenty of its children as typed
 * fields: two lists, several cards with their texts, an icon, and the custom signal, trend and
 * diagnosis views. bind looks each child up by id in a fixed order and builds the binding only
 * when all are found; otherwise it hands the first missing id's name to a_2.k and returns null.
 * The NestedScrollView passed in is both the scrollView field and what getRoot returns.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.a_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.phone.PhoneSignalView;
import com.garlelor.signal.ui.phone.PhoneTrendView;
import com.garlelor.signal.view.DiagnosisLevelView;

public final class FragmentMobileBinding implements ViewBinding {
  /**
   * Root of the layout: getRoot returns this field, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView neighborRecyclerView;

  @NonNull
  public final MaterialCardView cardSignal;

  @NonNull
  public final TextView textSignalTitle;

  @NonNull
  public final TextView textSignalValue;

  @NonNull
  public final TextView textSignalUnit;

  @NonNull
  public final MaterialCardView cardSignalDetail;

  @NonNull
  public final TextView textSignalDetail;

  @NonNull
  public final MaterialCardView cardTrend;

  @NonNull
  public final TextView textTrend;

  @NonNull
  public final DiagnosisLevelView diagnosisLevelView;

  @NonNull
  public final TextView textDiagnosis;

  @NonNull
  public final PhoneSignalView phoneSignalView;

  @NonNull
  public final MaterialCardView cardCell;

  @NonNull
  public final MaterialCardView cardNetwork;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textNetwork;

  @NonNull
  public final TextView textOperator;

  @NonNull
  public final TextView textCarrier;

  @NonNull
  public final PhoneTrendView phoneTrendView;

  /**
   * Public, so a caller may assemble a binding from views it already holds; it stores the root and
   * the twenty children in the same order bind checks them, with no null checks.
   */
  public FragmentMobileBinding(@NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView neighborRecyclerView, @NonNull MaterialCardView cardSignal,
      @NonNull TextView textSignalTitle, @NonNull TextView textSignalValue,
      @NonNull TextView textSignalUnit, @NonNull MaterialCardView cardSignalDetail,
      @NonNull TextView textSignalDetail, @NonNull MaterialCardView cardTrend,
      @NonNull TextView textTrend, @NonNull DiagnosisLevelView diagnosisLevelView,
      @NonNull TextView textDiagnosis, @NonNull PhoneSignalView phoneSignalView,
      @NonNull MaterialCardView cardCell, @NonNull MaterialCardView cardNetwork,
      @NonNull AppCompatImageView imageIcon, @NonNull TextView textNetwork,
      @NonNull TextView textOperator, @NonNull TextView textCarrier,
      @NonNull PhoneTrendView phoneTrendView) {
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.neighborRecyclerView = neighborRecyclerView;
    this.cardSignal = cardSignal;
    this.textSignalTitle = textSignalTitle;
    this.textSignalValue = textSignalValue;
    this.textSignalUnit = textSignalUnit;
    this.cardSignalDetail = cardSignalDetail;
    this.textSignalDetail = textSignalDetail;
    this.cardTrend = cardTrend;
    this.textTrend = textTrend;
    this.diagnosisLevelView = diagnosisLevelView;
    this.textDiagnosis = textDiagnosis;
    this.phoneSignalView = phoneSignalView;
    this.cardCell = cardCell;
    this.cardNetwork = cardNetwork;
    this.imageIcon = imageIcon;
    this.textNetwork = textNetwork;
    this.textOperator = textOperator;
    this.textCarrier = textCarrier;
    this.phoneTrendView = phoneTrendView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return scrollView;
  }

  /**
   * When a required child is missing, bind hands the error text to a_2.k and then returns null
   * instead of a binding, so callers check the result.
   */
  public static FragmentMobileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with break;
    // because id is assigned before each lookup, it still names the failed one afterwards.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id or rootView is not a ViewGroup.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The two lists are separate lookups: if recyclerView exists but neighborRecyclerView does
      // not, bind fails here and names neighborRecyclerView.
      id = R.id.neighborRecyclerView;
      RecyclerView neighborRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (neighborRecyclerView == null) {
        break missingId;
      }

      // The target type comes from the variable, so a view with this id that is not a
      // MaterialCardView throws ClassCastException here instead of being reported as missing.
      id = R.id.card_signal;
      MaterialCardView cardSignal = ViewBindings.findChildViewById(rootView, id);
      if (cardSignal == null) {
        break missingId;
      }

      // If text_signal_title and card_trend are both absent, this fourth lookup fails first, so
      // the message names text_signal_title and no later view is searched.
      id = R.id.text_signal_title;
      TextView textSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSignalTitle == null) {
        break missingId;
      }

      id = R.id.text_signal_value;
      TextView textSignalValue = ViewBindings.findChildViewById(rootView, id);
      if (textSignalValue == null) {
        break missingId;
      }

      id = R.id.text_signal_unit;
      TextView textSignalUnit = ViewBindings.findChildViewById(rootView, id);
      if (textSignalUnit == null) {
        break missingId;
      }

      id = R.id.card_signal_detail;
      MaterialCardView cardSignalDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardSignalDetail == null) {
        break missingId;
      }

      id = R.id.text_signal_detail;
      TextView textSignalDetail = ViewBindings.findChildViewById(rootView, id);
      if (textSignalDetail == null) {
        break missingId;
      }

      id = R.id.card_trend;
      MaterialCardView cardTrend = ViewBindings.findChildViewById(rootView, id);
      if (cardTrend == null) {
        break missingId;
      }

      id = R.id.text_trend;
      TextView textTrend = ViewBindings.findChildViewById(rootView, id);
      if (textTrend == null) {
        break missingId;
      }

      // DiagnosisLevelView, and later PhoneSignalView and PhoneTrendView, are custom classes; the
      // layout must declare these ids with exactly these types for the implicit casts to pass.
      id = R.id.diagnosisLevelView;
      DiagnosisLevelView diagnosisLevelView = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisLevelView == null) {
        break missingId;
      }

      id = R.id.text_diagnosis;
      TextView textDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (textDiagnosis == null) {
        break missingId;
      }

      id = R.id.phoneSignalView;
      PhoneSignalView phoneSignalView = ViewBindings.findChildViewById(rootView, id);
      if (phoneSignalView == null) {
        break missingId;
      }

      id = R.id.card_cell;
      MaterialCardView cardCell = ViewBindings.findChildViewById(rootView, id);
      if (cardCell == null) {
        break missingId;
      }

      id = R.id.card_network;
      MaterialCardView cardNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cardNetwork == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_network;
      TextView textNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textNetwork == null) {
        break missingId;
      }

      id = R.id.text_operator;
      TextView textOperator = ViewBindings.findChildViewById(rootView, id);
      if (textOperator == null) {
        break missingId;
      }

      id = R.id.text_carrier;
      TextView textCarrier = ViewBindings.findChildViewById(rootView, id);
      if (textCarrier == null) {
        break missingId;
      }

      // Twentieth and last lookup; only when it succeeds does control reach the constructor call
      // below.
      id = R.id.phoneTrendView;
      PhoneTrendView phoneTrendView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTrendView == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; the arguments follow the
      // constructor's parameter order exactly.
      return new FragmentMobileBinding((NestedScrollView) rootView, recyclerView,
          neighborRecyclerView, cardSignal, textSignalTitle, textSignalValue, textSignalUnit,
          cardSignalDetail, textSignalDetail, cardTrend, textTrend, diagnosisLevelView,
          textDiagnosis, phoneSignalView, cardCell, cardNetwork, imageIcon, textNetwork,
          textOperator, textCarrier, phoneTrendView);
    }
    // Reached only through break; getResourceName gives the full name, such as
    // com.garlelor.signal:id/card_trend when card_trend was the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
