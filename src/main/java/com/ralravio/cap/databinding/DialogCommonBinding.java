/*
 * Binds a dialog layout with a title, a description, two text views named as buttons and a
 * background view, all under a RelativeLayout top view. Both inflate methods end in bind, which
 * checks the five IDs in declaration order. It throws a NullPointerException that names the first
 * ID not found; otherwise it builds the binding through the private constructor.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ralravio.cap.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvFirstButton;

  @NonNull
  public final MaterialTextView tvSecondButton;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBackground;

  private DialogCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvFirstButton,
      @NonNull MaterialTextView tvSecondButton, @NonNull MaterialTextView tvTitle,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvFirstButton = tvFirstButton;
    this.tvSecondButton = tvSecondButton;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it directly.
   * Inflating with attachToRoot false keeps the returned view as the layout's own root rather than
   * the parent.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvDescription;
      MaterialTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFirstButton;
      MaterialTextView tvFirstButton = rootView.findViewById(id);
      if (tvFirstButton == null) {
        break missingId;
      }

      id = R.id.tvSecondButton;
      MaterialTextView tvSecondButton = rootView.findViewById(id);
      if (tvSecondButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all five lookups, so a wrong top view type
      // throws ClassCastException even when every child was found.
      return new DialogCommonBinding((RelativeLayout) rootView, tvDescription, tvFirstButton,
          tvSecondButton, tvTitle, viewBackground);
    }
    // id holds whichever of the five IDs failed, because each one is assigned just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
