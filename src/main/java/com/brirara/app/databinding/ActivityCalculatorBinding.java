/*
 * Holds typed references to the views of the calculator layout, so callers reach them without
 * looking up ids themselves. Either inflate overload loads R.layout.activity_calculator and hands
 * the new root to bind. bind finds twelve child views by id and stops at the first one that is
 * absent, throwing a NullPointerException that names it; otherwise it builds the object through
 * the private constructor. btnBack, btnSwapCurrency, convertedAmount, exchangeRateText,
 * fromAmountInput and both spinners use the same R.id constants that
 * ActivityCurrencyConverterBinding looks up, so this layout carries its own copy of those
 * converter views.
 */
package com.brirara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirara.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityCalculatorBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; bind casts it to LinearLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnCurrencyConverter;

  @NonNull
  public final ImageButton btnSwapCurrency;

  @NonNull
  public final ConstraintLayout calcButtonGrid;

  @NonNull
  public final TextView calcDisplayExpression;

  @NonNull
  public final TextView calcDisplayResult;

  @NonNull
  public final TextView convertedAmount;

  @NonNull
  public final LinearLayout currencyPanel;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final EditText fromAmountInput;

  @NonNull
  public final Spinner fromCurrencySpinner;

  @NonNull
  public final Spinner toCurrencySpinner;

  private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnCurrencyConverter, @NonNull ImageButton btnSwapCurrency,
      @NonNull ConstraintLayout calcButtonGrid, @NonNull TextView calcDisplayExpression,
      @NonNull TextView calcDisplayResult, @NonNull TextView convertedAmount,
      @NonNull LinearLayout currencyPanel, @NonNull TextView exchangeRateText,
      @NonNull EditText fromAmountInput, @NonNull Spinner fromCurrencySpinner,
      @NonNull Spinner toCurrencySpinner) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCurrencyConverter = btnCurrencyConverter;
    this.btnSwapCurrency = btnSwapCurrency;
    this.calcButtonGrid = calcButtonGrid;
    this.calcDisplayExpression = calcDisplayExpression;
    this.calcDisplayResult = calcDisplayResult;
    this.convertedAmount = convertedAmount;
    this.currencyPanel = currencyPanel;
    this.exchangeRateText = exchangeRateText;
    this.fromAmountInput = fromAmountInput;
    this.fromCurrencySpinner = fromCurrencySpinner;
    this.toCurrencySpinner = toCurrencySpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until whoever adds
   * it supplies them.
   */
  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true LayoutInflater.inflate returns the
    // parent instead of the new root, and bind would then search and cast the wrong view. Passing
    // parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs every required view to already sit in the tree under rootView, whether that tree came
   * from inflate or was inflated elsewhere from the same layout.
   */
  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both btnBack and
      // calcDisplayResult are absent, the exception names btnBack, since the first null ends the
      // block.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCurrencyConverter;
      MaterialButton btnCurrencyConverter = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrencyConverter == null) {
        break missingId;
      }

      id = R.id.btnSwapCurrency;
      ImageButton btnSwapCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapCurrency == null) {
        break missingId;
      }

      id = R.id.calcButtonGrid;
      ConstraintLayout calcButtonGrid = ViewBindings.findChildViewById(rootView, id);
      if (calcButtonGrid == null) {
        break missingId;
      }

      id = R.id.calcDisplayExpression;
      TextView calcDisplayExpression = ViewBindings.findChildViewById(rootView, id);
      if (calcDisplayExpression == null) {
        break missingId;
      }

      id = R.id.calcDisplayResult;
      TextView calcDisplayResult = ViewBindings.findChildViewById(rootView, id);
      if (calcDisplayResult == null) {
        break missingId;
      }

      id = R.id.convertedAmount;
      TextView convertedAmount = ViewBindings.findChildViewById(rootView, id);
      if (convertedAmount == null) {
        break missingId;
      }

      id = R.id.currencyPanel;
      LinearLayout currencyPanel = ViewBindings.findChildViewById(rootView, id);
      if (currencyPanel == null) {
        break missingId;
      }

      id = R.id.exchangeRateText;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.fromAmountInput;
      EditText fromAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (fromAmountInput == null) {
        break missingId;
      }

      id = R.id.fromCurrencySpinner;
      Spinner fromCurrencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (fromCurrencySpinner == null) {
        break missingId;
      }

      id = R.id.toCurrencySpinner;
      Spinner toCurrencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (toCurrencySpinner == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast last, so a missing child
      // is reported before a wrong root type would be.
      return new ActivityCalculatorBinding((LinearLayout) rootView, btnBack, btnCurrencyConverter,
          btnSwapCurrency, calcButtonGrid, calcDisplayExpression, calcDisplayResult,
          convertedAmount, currencyPanel, exchangeRateText, fromAmountInput, fromCurrencySpinner,
          toCurrencySpinner);
    }
    // Reached only by a break, so id still holds the id of the failed lookup; getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
