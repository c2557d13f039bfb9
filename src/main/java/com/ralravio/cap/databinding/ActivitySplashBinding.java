/*
 * Binds the splash layout, whose RelativeLayout top view holds one image view, ivCap. Both inflate
 * methods end in bind, which throws a NullPointerException naming ivCap's ID if that view is
 * absent.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCap;

  @NonNull
  public final RelativeLayout root;

  /**
   * Private; only bind calls it, passing the top view twice, once as rootView and once as root.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCap, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ivCap = ivCap;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivCap;
      AppCompatImageView ivCap = rootView.findViewById(id);
      if (ivCap == null) {
        break missingId;
      }

      // Cast rather than looked up, so a layout whose top view is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, ivCap, root);
    }
    // Reached only through the break above, so id still holds ivCap's ID when its name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
