/*
 * Binds the player item layout, whose LinearLayout root holds a cross image and a player name
 * text. bind casts the root first, then finds tvCross and tvPlayerName by ID, and throws with the
 * resource name of the first one missing.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ralravio.cap.R;

public final class ItemPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView tvCross;

    @NonNull
    public final MaterialTextView tvPlayerName;

    private ItemPlayerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull AppCompatImageView tvCross, @NonNull MaterialTextView tvPlayerName) {
        this.rootView = rootView;
        this.root = root;
        this.tvCross = tvCross;
        this.tvPlayerName = tvPlayerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item itself is returned; parent only supplies its layout
        // params, and attaching happens below.
        View root = inflater.inflate(R.layout.item_player, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayerBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each break jumps to the throw with id set to the failed view's ID; for example, if
        // tvCross exists but tvPlayerName does not, the message names tvPlayerName.
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when both children exist.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tvCross;
            AppCompatImageView tvCross = rootView.findViewById(id);
            if (tvCross == null) {
                break missingId;
            }

            id = R.id.tvPlayerName;
            MaterialTextView tvPlayerName = rootView.findViewById(id);
            if (tvPlayerName == null) {
                break missingId;
            }

            // root and rootView are the same object, cast twice.
            return new ItemPlayerBinding((LinearLayout) rootView, root, tvCross, tvPlayerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
