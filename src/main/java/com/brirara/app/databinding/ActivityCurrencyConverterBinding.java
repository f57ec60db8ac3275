/*
 * Gives direct, typed access to the views of the currency converter layout. inflate loads
 * R.layout.activity_currency_converter and passes the new root to bind. bind looks up seven child
 * views by id in the order the fields are declared. It either returns an instance with all fields
 * set or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirara.app.R;

public final class ActivityCurrencyConverterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSwapCurrency;

  @NonNull
  public final TextView convertedAmount;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final EditText fromAmountInput;

  @NonNull
  public final Spinner fromCurrencySpinner;

  @NonNull
  public final Spinner toCurrencySpinner;

  /**
   * Called only from bind once every lookup has returned a view, so none of these arguments is
   * null.
   */
  private ActivityCurrencyConverterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnSwapCurrency,
      @NonNull TextView convertedAmount, @NonNull TextView exchangeRateText,
      @NonNull EditText fromAmountInput, @NonNull Spinner fromCurrencySpinner,
      @NonNull Spinner toCurrencySpinner) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSwapCurrency = btnSwapCurrency;
    this.convertedAmount = convertedAmount;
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

  @NonNull
  public static ActivityCurrencyConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand, because inflating with attach set
    // to true returns the parent, and bind would then wrap the wrong view.
    View root = inflater.inflate(R.layout.activity_currency_converter, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyConverterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Null here means no view with this id was found under rootView; the result is assigned to
      // an ImageButton, so a view of another class with this id throws a ClassCastException
      // instead.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSwapCurrency;
      ImageButton btnSwapCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapCurrency == null) {
        break missingId;
      }

      id = R.id.convertedAmount;
      TextView convertedAmount = ViewBindings.findChildViewById(rootView, id);
      if (convertedAmount == null) {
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

      // The root is cast only now, after all seven children were found; a layout whose root is not
      // a LinearLayout gets past the lookups and fails on this cast.
      return new ActivityCurrencyConverterBinding((LinearLayout) rootView, btnBack, btnSwapCurrency,
          convertedAmount, exchangeRateText, fromAmountInput, fromCurrencySpinner,
          toCurrencySpinner);
    }
    // id is whatever was assigned just before the failing break, e.g. R.id.fromAmountInput when
    // the first four lookups succeed and the fifth returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
