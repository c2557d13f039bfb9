/*
 * Binds a dialog layout made of a RelativeLayout top view and one image view, ivYouDrink. bind
 * throws a NullPointerException naming that ID if the view is absent, and otherwise wraps both
 * views in a new instance.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ralravio.cap.R;

public final class DialogSingleImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivYouDrink;

  private DialogSingleImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivYouDrink) {
    this.rootView = rootView;
    this.ivYouDrink = ivYouDrink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the top view stays detached and its XML layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static DialogSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivYouDrink;
      AppCompatImageView ivYouDrink = rootView.findViewById(id);
      if (ivYouDrink == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after the image is found, so a missing image is
      // reported before a wrong top view type would be.
      return new DialogSingleImageBinding((RelativeLayout) rootView, ivYouDrink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
