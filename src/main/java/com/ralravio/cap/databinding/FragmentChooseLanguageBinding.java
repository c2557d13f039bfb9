/*
 * Binds the language list layout: a RelativeLayout top view, reachable through getRoot and the
 * public root field, and a RecyclerView, rvLanguage. bind requires rvLanguage and throws a
 * NullPointerException naming its ID when it is absent.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralravio.cap.R;

public final class FragmentChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvLanguage;

  private FragmentChooseLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.root = root;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Here the top view is cast before any lookup, so a view that is not a RelativeLayout throws
      // ClassCastException before id has a value. Every break below comes after an assignment to
      // id.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }

      // rootView is passed both as rootView and as root, so the two fields name one object.
      return new FragmentChooseLanguageBinding((RelativeLayout) rootView, root, rvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
