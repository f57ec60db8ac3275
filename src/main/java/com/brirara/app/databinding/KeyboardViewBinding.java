/*
 * Collects nine views of the keyboard layout, which has a LinearLayout root, into final fields.
 * inflate loads R.layout.keyboard_view and calls bind. bind resolves each id below the root in
 * turn and returns a complete instance when all are found; otherwise it throws a
 * NullPointerException that names the first absent id. Both qwertyKeyboard and calculatorPanel are
 * bound, and nothing here shows or hides either of them.
 */
package com.brirara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirara.app.R;

public final class KeyboardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClipboard;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final LinearLayout calculatorPanel;

  @NonNull
  public final FrameLayout keyboardContainer;

  @NonNull
  public final LinearLayout qwertyKeyboard;

  @NonNull
  public final HorizontalScrollView suggestionBar;

  @NonNull
  public final LinearLayout suggestionContainer;

  @NonNull
  public final LinearLayout topBarContainer;

  /**
   * Private; bind constructs an instance only once all nine children exist, so every field is
   * non-null.
   */
  private KeyboardViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClipboard,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnVoice,
      @NonNull LinearLayout calculatorPanel, @NonNull FrameLayout keyboardContainer,
      @NonNull LinearLayout qwertyKeyboard, @NonNull HorizontalScrollView suggestionBar,
      @NonNull LinearLayout suggestionContainer, @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.btnClipboard = btnClipboard;
    this.btnMenu = btnMenu;
    this.btnVoice = btnVoice;
    this.calculatorPanel = calculatorPanel;
    this.keyboardContainer = keyboardContainer;
    this.qwertyKeyboard = qwertyKeyboard;
    this.suggestionBar = suggestionBar;
    this.suggestionContainer = suggestionContainer;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return parent; this way the
    // returned root is the layout's own LinearLayout, which bind expects.
    View root = inflater.inflate(R.layout.keyboard_view, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere from the same layout; the lookups below
   * run in the order the fields are declared.
   */
  @NonNull
  public static KeyboardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnClipboard;
      // Null here means no view with this id was found under rootView; because the result is
      // assigned to ImageButton, a view of another class with this id throws a ClassCastException
      // instead.
      ImageButton btnClipboard = ViewBindings.findChildViewById(rootView, id);
      if (btnClipboard == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.calculatorPanel;
      LinearLayout calculatorPanel = ViewBindings.findChildViewById(rootView, id);
      if (calculatorPanel == null) {
        break missingId;
      }

      id = R.id.keyboardContainer;
      FrameLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.qwertyKeyboard;
      LinearLayout qwertyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (qwertyKeyboard == null) {
        break missingId;
      }

      id = R.id.suggestionBar;
      HorizontalScrollView suggestionBar = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBar == null) {
        break missingId;
      }

      id = R.id.suggestionContainer;
      LinearLayout suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      // The root cast comes after the nine lookups, so a root that is not a LinearLayout is caught
      // here only when every child was found.
      return new KeyboardViewBinding((LinearLayout) rootView, btnClipboard, btnMenu, btnVoice,
          calculatorPanel, keyboardContainer, qwertyKeyboard, suggestionBar, suggestionContainer,
          topBarContainer);
    }
    // Only the break path gets here, so id names the failed lookup, e.g. R.id.keyboardContainer
    // when the first four succeed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
