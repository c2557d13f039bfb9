/*
 * Wraps the popup layout, whose only bound view is its LinearLayout root. bind does no ID lookups;
 * it only rejects null and casts, so rootView and popuplayout always refer to the same view.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralravio.cap.R;

public final class PopupWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout popuplayout;

    private PopupWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popuplayout) {
        this.rootView = rootView;
        this.popuplayout = popuplayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the popup root itself is returned rather than parent; a
        // non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowBinding bind(@NonNull View rootView) {
        // Casting null would succeed and leave both fields null, so a null root is rejected here
        // with a message naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException; there is no missing-ID path
        // because no child is looked up.
        LinearLayout popuplayout = (LinearLayout) rootView;

        return new PopupWindowBinding((LinearLayout) rootView, popuplayout);
    }
}
