/*
 * Binds the views of the on-boarding fragment layout to typed public fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the tree from
 * R.layout.fragment_on_boarding and pass its root to bind. bind finds each required child by ID
 * and hands them all to the private constructor. It throws a NullPointerException naming the first
 * ID it cannot find, so a binding exists only when every field is set. The root must be a
 * RelativeLayout, and it is exposed both by getRoot and by rootOnBoardingFragment.
 */
package com.ralravio.cap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;
import com.ralravio.cap.R;

/**
 * Each field is final, so it stays tied to the view found when bind ran for as long as this object
 * lives; the views themselves can still be changed.
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same object as
     * rootOnBoardingFragment.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView capTitle;

    @NonNull
    public final EditText etPlayerName;

    @NonNull
    public final Guideline guidelineBottomCap;

    @NonNull
    public final Guideline guidelineEndTvStart;

    @NonNull
    public final Guideline guidelineStartTvStart;

    @NonNull
    public final Guideline guidelineTopCap;

    @NonNull
    public final AppCompatImageView ivFlag;

    @NonNull
    public final LinearLayout llAddPlayer;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final LinearLayout llRate;

    @NonNull
    public final LinearLayout llSettings;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final SpinKitView pbOnBoarding;

    /**
     * Not looked up by ID: bind fills it with the root view itself.
     */
    @NonNull
    public final RelativeLayout rootOnBoardingFragment;

    @NonNull
    public final RecyclerView rvPlayers;

    @NonNull
    public final MaterialTextView tvStart;

    @NonNull
    public final View viewBackground;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter.
     */
    private FragmentOnBoardingBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView capTitle, @NonNull EditText etPlayerName,
            @NonNull Guideline guidelineBottomCap, @NonNull Guideline guidelineEndTvStart,
            @NonNull Guideline guidelineStartTvStart, @NonNull Guideline guidelineTopCap,
            @NonNull AppCompatImageView ivFlag, @NonNull LinearLayout llAddPlayer,
            @NonNull LinearLayout llContact, @NonNull LinearLayout llLanguage,
            @NonNull LinearLayout llRate, @NonNull LinearLayout llSettings,
            @NonNull LinearLayout llShare, @NonNull SpinKitView pbOnBoarding,
            @NonNull RelativeLayout rootOnBoardingFragment, @NonNull RecyclerView rvPlayers,
            @NonNull MaterialTextView tvStart, @NonNull View viewBackground) {
        this.rootView = rootView;
        this.capTitle = capTitle;
        this.etPlayerName = etPlayerName;
        this.guidelineBottomCap = guidelineBottomCap;
        this.guidelineEndTvStart = guidelineEndTvStart;
        this.guidelineStartTvStart = guidelineStartTvStart;
        this.guidelineTopCap = guidelineTopCap;
        this.ivFlag = ivFlag;
        this.llAddPlayer = llAddPlayer;
        this.llContact = llContact;
        this.llLanguage = llLanguage;
        this.llRate = llRate;
        this.llSettings = llSettings;
        this.llShare = llShare;
        this.pbOnBoarding = pbOnBoarding;
        this.rootOnBoardingFragment = rootOnBoardingFragment;
        this.rvPlayers = rvPlayers;
        this.tvStart = tvStart;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout attributes have no container to build layout
        // params from, so whichever container later adds the root falls back to its own default
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the returned view is the inflated layout and not parent; parent,
        // when given, only supplies layout params for the root, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Labeled block: each break skips the return and falls to the throw below, with id still
        // holding the lookup that failed. For example, if capTitle and etPlayerName are found but
        // guidelineBottomCap is not, id is R.id.guidelineBottomCap when the message is built.
        missingId: {
            // findViewById searches rootView and all its descendants, so each ID may sit at any
            // depth; lookups run in this order and stop at the first miss.
            id = R.id.capTitle;
            AppCompatImageView capTitle = rootView.findViewById(id);
            if (capTitle == null) {
                break missingId;
            }

            id = R.id.etPlayerName;
            EditText etPlayerName = rootView.findViewById(id);
            if (etPlayerName == null) {
                break missingId;
            }

            id = R.id.guidelineBottomCap;
            Guideline guidelineBottomCap = rootView.findViewById(id);
            if (guidelineBottomCap == null) {
                break missingId;
            }

            id = R.id.guidelineEndTvStart;
            Guideline guidelineEndTvStart = rootView.findViewById(id);
            if (guidelineEndTvStart == null) {
                break missingId;
            }

            id = R.id.guidelineStartTvStart;
            Guideline guidelineStartTvStart = rootView.findViewById(id);
            if (guidelineStartTvStart == null) {
                break missingId;
            }

            id = R.id.guidelineTopCap;
            Guideline guidelineTopCap = rootView.findViewById(id);
            if (guidelineTopCap == null) {
                break missingId;
            }

            id = R.id.ivFlag;
            AppCompatImageView ivFlag = rootView.findViewById(id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.llAddPlayer;
            LinearLayout llAddPlayer = rootView.findViewById(id);
            if (llAddPlayer == null) {
                break missingId;
            }

            id = R.id.llContact;
            LinearLayout llContact = rootView.findViewById(id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.llLanguage;
            LinearLayout llLanguage = rootView.findViewById(id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.llRate;
            LinearLayout llRate = rootView.findViewById(id);
            if (llRate == null) {
                break missingId;
            }

            id = R.id.llSettings;
            LinearLayout llSettings = rootView.findViewById(id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = rootView.findViewById(id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.pbOnBoarding;
            SpinKitView pbOnBoarding = rootView.findViewById(id);
            if (pbOnBoarding == null) {
                break missingId;
            }

            // The root itself is this view, so it is cast instead of looked up; a root that is not
            // a RelativeLayout throws ClassCastException here, but only after the fourteen lookups
            // above have passed.
            RelativeLayout rootOnBoardingFragment = (RelativeLayout) rootView;

            id = R.id.rvPlayers;
            RecyclerView rvPlayers = rootView.findViewById(id);
            if (rvPlayers == null) {
                break missingId;
            }

            id = R.id.tvStart;
            MaterialTextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.viewBackground;
            View viewBackground = rootView.findViewById(id);
            if (viewBackground == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast again for the private
            // field, so rootView and rootOnBoardingFragment hold the same object.
            return new FragmentOnBoardingBinding((RelativeLayout) rootView, capTitle, etPlayerName,
                    guidelineBottomCap, guidelineEndTvStart, guidelineStartTvStart,
                    guidelineTopCap, ivFlag, llAddPlayer, llContact, llLanguage, llRate, llSettings,
                    llShare, pbOnBoarding, rootOnBoardingFragment, rvPlayers, tvStart,
                    viewBackground);
        }
        // Converts the numeric ID left in id into its full resource name, so the message shows
        // which view is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller can receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
