/*
 * Binds the mode-choice layout: a ConstraintLayout top view with a guideline, an image view, two
 * RelativeLayout containers named rlHot and rlSoft, and a background view. Both inflate methods
 * end in bind, which finds the five children in order. It throws a NullPointerException naming the
 * first missing ID, or else builds the binding. Unlike the membership, splash and language
 * bindings, it has no public root field, so getRoot is the only way to the top view.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralravio.cap.R;

public final class FragmentChooseModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up like any other child, so removing it from the layout makes bind fail
   * even if no code reads this field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivYouDrink;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlSoft;

  @NonNull
  public final View viewBackground;

  private FragmentChooseModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivYouDrink,
      @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlSoft,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivYouDrink = ivYouDrink;
    this.rlHot = rlHot;
    this.rlSoft = rlSoft;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivYouDrink;
      AppCompatImageView ivYouDrink = rootView.findViewById(id);
      if (ivYouDrink == null) {
        break missingId;
      }

      // rlHot and rlSoft share the type RelativeLayout, so swapping their IDs in the layout would
      // still bind without error, with each field pointing at the other container.
      id = R.id.rlHot;
      RelativeLayout rlHot = rootView.findViewById(id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rlSoft;
      RelativeLayout rlSoft = rootView.findViewById(id);
      if (rlSoft == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The top view is cast to ConstraintLayout only here, so a wrong top view type shows up as a
      // ClassCastException after all five lookups succeed.
      return new FragmentChooseModeBinding((ConstraintLayout) rootView, guideline, ivYouDrink,
          rlHot, rlSoft, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
