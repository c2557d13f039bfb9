/*
 * Binds the activity_main layout, whose root RelativeLayout is also the fragment container. No
 * child views are looked up: bind only checks for null and casts the root, so getRoot and
 * fragmentContainer return the same object.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralravio.cap.R;

@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not enforce itself, so a null root is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container; any other root type throws ClassCastException.
    RelativeLayout fragmentContainer = (RelativeLayout) rootView;

    return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer);
  }
}
