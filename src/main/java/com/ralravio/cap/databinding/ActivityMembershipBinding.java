/*
 * Gives typed, non-null references to the views of the membership screen layout. Both inflate
 * methods end in bind, and bind can also be handed a view that is already inflated. bind looks up
 * every required child by its ID and passes them all to the private constructor. If a lookup
 * fails, bind throws a NullPointerException that names the first missing ID, so an instance exists
 * only when every view was found. The top view must be a ConstraintLayout, because bind casts it
 * to that type.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;
import com.ralravio.cap.R;

/**
 * Holds the top view and each child view as a field that the constructor sets once; bind is the
 * only way to get an instance.
 */
public final class ActivityMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottomHeart;

  @NonNull
  public final Guideline guidelineBottomHot;

  @NonNull
  public final Guideline guidelineBottomNoLimit;

  @NonNull
  public final Guideline guidelineTopHeart;

  @NonNull
  public final Guideline guidelineTopHot;

  @NonNull
  public final AppCompatImageView ivHeartMembership;

  @NonNull
  public final AppCompatImageView ivHotMembership;

  @NonNull
  public final AppCompatImageView ivNoLimitMode;

  @NonNull
  public final SpinKitView pbMembership;

  @NonNull
  public final RelativeLayout rlAnnuallyOffer;

  @NonNull
  public final RelativeLayout rlMonthlyOffer;

  @NonNull
  public final RelativeLayout rlWeeklyOffer;

  /**
   * Not looked up by ID: bind casts the top view itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView tvDescriptionOffer;

  @NonNull
  public final MaterialTextView tvDisclaimer;

  @NonNull
  public final MaterialTextView tvPolicy;

  @NonNull
  public final MaterialTextView tvPriceAnnually;

  @NonNull
  public final MaterialTextView tvPriceMonthly;

  @NonNull
  public final MaterialTextView tvPriceWeekly;

  @NonNull
  public final MaterialTextView tvRestorePurchase;

  @NonNull
  public final MaterialTextView tvTerms;

  @NonNull
  public final View viewBackground;

  /**
   * Private so that only bind builds an instance, after it has checked each view for null. The
   * argument order must match the call in bind, because many arguments share a type and a swap
   * would compile but wire the wrong view.
   */
  private ActivityMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottomHeart, @NonNull Guideline guidelineBottomHot,
      @NonNull Guideline guidelineBottomNoLimit, @NonNull Guideline guidelineTopHeart,
      @NonNull Guideline guidelineTopHot, @NonNull AppCompatImageView ivHeartMembership,
      @NonNull AppCompatImageView ivHotMembership, @NonNull AppCompatImageView ivNoLimitMode,
      @NonNull SpinKitView pbMembership, @NonNull RelativeLayout rlAnnuallyOffer,
      @NonNull RelativeLayout rlMonthlyOffer, @NonNull RelativeLayout rlWeeklyOffer,
      @NonNull ConstraintLayout root, @NonNull MaterialTextView tvDescriptionOffer,
      @NonNull MaterialTextView tvDisclaimer, @NonNull MaterialTextView tvPolicy,
      @NonNull MaterialTextView tvPriceAnnually, @NonNull MaterialTextView tvPriceMonthly,
      @NonNull MaterialTextView tvPriceWeekly, @NonNull MaterialTextView tvRestorePurchase,
      @NonNull MaterialTextView tvTerms, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.guidelineBottomHeart = guidelineBottomHeart;
    this.guidelineBottomHot = guidelineBottomHot;
    this.guidelineBottomNoLimit = guidelineBottomNoLimit;
    this.guidelineTopHeart = guidelineTopHeart;
    this.guidelineTopHot = guidelineTopHot;
    this.ivHeartMembership = ivHeartMembership;
    this.ivHotMembership = ivHotMembership;
    this.ivNoLimitMode = ivNoLimitMode;
    this.pbMembership = pbMembership;
    this.rlAnnuallyOffer = rlAnnuallyOffer;
    this.rlMonthlyOffer = rlMonthlyOffer;
    this.rlWeeklyOffer = rlWeeklyOffer;
    this.root = root;
    this.tvDescriptionOffer = tvDescriptionOffer;
    this.tvDisclaimer = tvDisclaimer;
    this.tvPolicy = tvPolicy;
    this.tvPriceAnnually = tvPriceAnnually;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceWeekly = tvPriceWeekly;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTerms = tvTerms;
    this.viewBackground = viewBackground;
  }

  /**
   * Hands back the layout's top view, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the view by hand; with
   * attachToRoot true the inflater would return the parent rather than the layout's root. If
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child ID in a fixed order and stops at the first one for which findViewById
   * returns null. The id variable is set just before each lookup, so after a break it names the
   * missing view. findViewById's generic result is cast to each local's type, so a view of the
   * wrong class under a correct ID fails with ClassCastException rather than the message below.
   */
  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block is the only way to reach the throw below; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.guidelineBottomHeart;
      Guideline guidelineBottomHeart = rootView.findViewById(id);
      if (guidelineBottomHeart == null) {
        break missingId;
      }

      id = R.id.guidelineBottomHot;
      Guideline guidelineBottomHot = rootView.findViewById(id);
      if (guidelineBottomHot == null) {
        break missingId;
      }

      id = R.id.guidelineBottomNoLimit;
      Guideline guidelineBottomNoLimit = rootView.findViewById(id);
      if (guidelineBottomNoLimit == null) {
        break missingId;
      }

      id = R.id.guidelineTopHeart;
      Guideline guidelineTopHeart = rootView.findViewById(id);
      if (guidelineTopHeart == null) {
        break missingId;
      }

      id = R.id.guidelineTopHot;
      Guideline guidelineTopHot = rootView.findViewById(id);
      if (guidelineTopHot == null) {
        break missingId;
      }

      id = R.id.ivHeartMembership;
      AppCompatImageView ivHeartMembership = rootView.findViewById(id);
      if (ivHeartMembership == null) {
        break missingId;
      }

      id = R.id.ivHotMembership;
      AppCompatImageView ivHotMembership = rootView.findViewById(id);
      if (ivHotMembership == null) {
        break missingId;
      }

      id = R.id.ivNoLimitMode;
      AppCompatImageView ivNoLimitMode = rootView.findViewById(id);
      if (ivNoLimitMode == null) {
        break missingId;
      }

      id = R.id.pbMembership;
      SpinKitView pbMembership = rootView.findViewById(id);
      if (pbMembership == null) {
        break missingId;
      }

      id = R.id.rlAnnuallyOffer;
      RelativeLayout rlAnnuallyOffer = rootView.findViewById(id);
      if (rlAnnuallyOffer == null) {
        break missingId;
      }

      id = R.id.rlMonthlyOffer;
      RelativeLayout rlMonthlyOffer = rootView.findViewById(id);
      if (rlMonthlyOffer == null) {
        break missingId;
      }

      id = R.id.rlWeeklyOffer;
      RelativeLayout rlWeeklyOffer = rootView.findViewById(id);
      if (rlWeeklyOffer == null) {
        break missingId;
      }

      // The top view is cast directly rather than found by ID, which throws ClassCastException if
      // it is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDescriptionOffer;
      MaterialTextView tvDescriptionOffer = rootView.findViewById(id);
      if (tvDescriptionOffer == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      MaterialTextView tvDisclaimer = rootView.findViewById(id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      MaterialTextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvPriceAnnually;
      MaterialTextView tvPriceAnnually = rootView.findViewById(id);
      if (tvPriceAnnually == null) {
        break missingId;
      }

      id = R.id.tvPriceMonthly;
      MaterialTextView tvPriceMonthly = rootView.findViewById(id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tvPriceWeekly;
      MaterialTextView tvPriceWeekly = rootView.findViewById(id);
      if (tvPriceWeekly == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      MaterialTextView tvRestorePurchase = rootView.findViewById(id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      MaterialTextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView is passed both as itself and as root, so the private and public root fields hold
      // one object.
      return new ActivityMembershipBinding((ConstraintLayout) rootView, guidelineBottomHeart,
          guidelineBottomHot, guidelineBottomNoLimit, guidelineTopHeart, guidelineTopHot,
          ivHeartMembership, ivHotMembership, ivNoLimitMode, pbMembership, rlAnnuallyOffer,
          rlMonthlyOffer, rlWeeklyOffer, root, tvDescriptionOffer, tvDisclaimer, tvPolicy,
          tvPriceAnnually, tvPriceMonthly, tvPriceWeekly, tvRestorePurchase, tvTerms, viewBackground
          );
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, so
    // the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
