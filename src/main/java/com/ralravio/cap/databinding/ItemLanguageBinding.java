/*
 * Binds the views of the language item layout to typed fields through the same path: inflate
 * builds R.layout.item_language, and bind looks up bar, ivFlag, rlLanguage and tvLanguage by ID.
 * bind throws on the first view that is absent. The root must be a RelativeLayout and is held both
 * as rootView and as the public root field.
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

import com.google.android.material.textview.MaterialTextView;
import com.ralravio.cap.R;

public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bar;

    @NonNull
    public final AppCompatImageView ivFlag;

    @NonNull
    public final RelativeLayout rlLanguage;

    /**
     * Same object as rootView; bind fills it with the root view rather than by lookup.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialTextView tvLanguage;

    private ItemLanguageBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
            @NonNull AppCompatImageView ivFlag, @NonNull RelativeLayout rlLanguage,
            @NonNull RelativeLayout root, @NonNull MaterialTextView tvLanguage) {
        this.rootView = rootView;
        this.bar = bar;
        this.ivFlag = ivFlag;
        this.rlLanguage = rlLanguage;
        this.root = root;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item itself is returned rather than parent; parent, when
        // given, only supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A break exits to the throw with id left at the failed lookup; for example, if bar and
        // ivFlag are found but rlLanguage is not, the message names rlLanguage.
        missingId: {
            id = R.id.bar;
            View bar = rootView.findViewById(id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.ivFlag;
            AppCompatImageView ivFlag = rootView.findViewById(id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.rlLanguage;
            RelativeLayout rlLanguage = rootView.findViewById(id);
            if (rlLanguage == null) {
                break missingId;
            }

            // The cast sits between lookups, so a missing bar, ivFlag or rlLanguage is reported
            // first, while a root of the wrong type throws ClassCastException before tvLanguage is
            // checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tvLanguage;
            MaterialTextView tvLanguage = rootView.findViewById(id);
            if (tvLanguage == null) {
                break missingId;
            }

            return new ItemLanguageBinding((RelativeLayout) rootView, bar, ivFlag, rlLanguage, root,
                    tvLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
