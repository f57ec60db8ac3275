/*
 * Maps the settings layout, rooted in a ScrollView, to final fields for eight child views: a back
 * button, three LinearLayout option groups and four SwitchMaterial toggles. inflate loads
 * R.layout.activity_settings and passes the root to bind. bind looks up each id in turn and throws
 * a NullPointerException with the name of the first missing id; otherwise it returns an instance
 * whose fields are all set.
 */
package com.brirara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirara.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout gradientOptions;

  @NonNull
  public final LinearLayout keyStyleOptions;

  @NonNull
  public final SwitchMaterial switchAnimation;

  @NonNull
  public final SwitchMaterial switchHaptic;

  @NonNull
  public final SwitchMaterial switchInlineCalc;

  @NonNull
  public final SwitchMaterial switchSound;

  @NonNull
  public final LinearLayout themeOptions;

  /**
   * Only bind calls this, after each of the eight lookups returned non-null.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout gradientOptions, @NonNull LinearLayout keyStyleOptions,
      @NonNull SwitchMaterial switchAnimation, @NonNull SwitchMaterial switchHaptic,
      @NonNull SwitchMaterial switchInlineCalc, @NonNull SwitchMaterial switchSound,
      @NonNull LinearLayout themeOptions) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gradientOptions = gradientOptions;
    this.keyStyleOptions = keyStyleOptions;
    this.switchAnimation = switchAnimation;
    this.switchHaptic = switchHaptic;
    this.switchInlineCalc = switchInlineCalc;
    this.switchSound = switchSound;
    this.themeOptions = themeOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated ScrollView; with true the inflater
    // would return parent, and bind would cast that instead.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree lacking any one of the ids is rejected whole, since no instance is built until every
   * lookup succeeds.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gradientOptions;
      LinearLayout gradientOptions = ViewBindings.findChildViewById(rootView, id);
      if (gradientOptions == null) {
        break missingId;
      }

      id = R.id.keyStyleOptions;
      LinearLayout keyStyleOptions = ViewBindings.findChildViewById(rootView, id);
      if (keyStyleOptions == null) {
        break missingId;
      }

      id = R.id.switchAnimation;
      // The result is cast to SwitchMaterial on assignment, so a view of another class with this
      // id throws a ClassCastException rather than being bound.
      SwitchMaterial switchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimation == null) {
        break missingId;
      }

      id = R.id.switchHaptic;
      SwitchMaterial switchHaptic = ViewBindings.findChildViewById(rootView, id);
      if (switchHaptic == null) {
        break missingId;
      }

      id = R.id.switchInlineCalc;
      SwitchMaterial switchInlineCalc = ViewBindings.findChildViewById(rootView, id);
      if (switchInlineCalc == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchMaterial switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.themeOptions;
      LinearLayout themeOptions = ViewBindings.findChildViewById(rootView, id);
      if (themeOptions == null) {
        break missingId;
      }

      // Only now is the root cast to ScrollView; a different root type passes all eight lookups
      // and then fails here.
      return new ActivitySettingsBinding((ScrollView) rootView, btnBack, gradientOptions,
          keyStyleOptions, switchAnimation, switchHaptic, switchInlineCalc, switchSound,
          themeOptions);
    }
    // id holds the last value assigned before the break, e.g. R.id.switchHaptic when the first
    // four lookups succeed; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
