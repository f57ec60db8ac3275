/*
 * Binds the main screen layout, whose root is a ScrollView, to typed fields for its ten child
 * views. inflate loads R.layout.activity_main and calls bind. bind resolves each id below the root
 * and stops at the first missing one, reporting it by resource name in a NullPointerException;
 * otherwise it constructs the object with every field filled. Nothing here attaches listeners or
 * changes the views; it only locates them.
 */
package com.brirara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirara.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the LinearLayout roots of the calculator, converter and keyboard
   * bindings, because bind casts this layout's root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activeKeyboardLabel;

  @NonNull
  public final MaterialButton btnEnableKeyboard;

  @NonNull
  public final MaterialButton btnOpenCalculator;

  @NonNull
  public final MaterialButton btnOpenDeviceKeyboardSettings;

  @NonNull
  public final MaterialButton btnOpenErp;

  @NonNull
  public final MaterialButton btnOpenSettings;

  @NonNull
  public final ImageButton btnRefreshKeyboards;

  @NonNull
  public final MaterialButton btnSelectKeyboard;

  @NonNull
  public final LinearLayout keyboardListContainer;

  @NonNull
  public final EditText testInput;

  /**
   * Private; bind is the only caller and passes the root first, then the children in the same
   * order they were looked up.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView,
      @NonNull TextView activeKeyboardLabel, @NonNull MaterialButton btnEnableKeyboard,
      @NonNull MaterialButton btnOpenCalculator,
      @NonNull MaterialButton btnOpenDeviceKeyboardSettings, @NonNull MaterialButton btnOpenErp,
      @NonNull MaterialButton btnOpenSettings, @NonNull ImageButton btnRefreshKeyboards,
      @NonNull MaterialButton btnSelectKeyboard, @NonNull LinearLayout keyboardListContainer,
      @NonNull EditText testInput) {
    this.rootView = rootView;
    this.activeKeyboardLabel = activeKeyboardLabel;
    this.btnEnableKeyboard = btnEnableKeyboard;
    this.btnOpenCalculator = btnOpenCalculator;
    this.btnOpenDeviceKeyboardSettings = btnOpenDeviceKeyboardSettings;
    this.btnOpenErp = btnOpenErp;
    this.btnOpenSettings = btnOpenSettings;
    this.btnRefreshKeyboards = btnRefreshKeyboards;
    this.btnSelectKeyboard = btnSelectKeyboard;
    this.keyboardListContainer = keyboardListContainer;
    this.testInput = testInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot derive layout params, so the root keeps none until a
    // container sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new ScrollView root rather than the
    // parent; attaching, if asked for, is done next with addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, as long as all ten ids are present below
   * rootView.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so with activeKeyboardLabel and testInput both missing, the
      // message names activeKeyboardLabel only.
      id = R.id.activeKeyboardLabel;
      TextView activeKeyboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeKeyboardLabel == null) {
        break missingId;
      }

      id = R.id.btnEnableKeyboard;
      MaterialButton btnEnableKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableKeyboard == null) {
        break missingId;
      }

      id = R.id.btnOpenCalculator;
      MaterialButton btnOpenCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCalculator == null) {
        break missingId;
      }

      id = R.id.btnOpenDeviceKeyboardSettings;
      MaterialButton btnOpenDeviceKeyboardSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDeviceKeyboardSettings == null) {
        break missingId;
      }

      id = R.id.btnOpenErp;
      MaterialButton btnOpenErp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenErp == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      MaterialButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.btnRefreshKeyboards;
      ImageButton btnRefreshKeyboards = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshKeyboards == null) {
        break missingId;
      }

      id = R.id.btnSelectKeyboard;
      MaterialButton btnSelectKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboardListContainer;
      LinearLayout keyboardListContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardListContainer == null) {
        break missingId;
      }

      id = R.id.testInput;
      EditText testInput = ViewBindings.findChildViewById(rootView, id);
      if (testInput == null) {
        break missingId;
      }

      // All ten children were found; a root that is not a ScrollView throws a ClassCastException
      // at this cast, after the lookups.
      return new ActivityMainBinding((ScrollView) rootView, activeKeyboardLabel,
          btnEnableKeyboard, btnOpenCalculator, btnOpenDeviceKeyboardSettings, btnOpenErp,
          btnOpenSettings, btnRefreshKeyboards, btnSelectKeyboard, keyboardListContainer, testInput);
    }
    // The labelled block is left only by break, so id is the one the failed lookup used; its
    // resource name makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
