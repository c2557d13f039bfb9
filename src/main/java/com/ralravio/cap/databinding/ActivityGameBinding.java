/*
 * Wraps the view tree of the activity_game layout so callers can reach its views through
 * twenty-eight final public fields instead of repeated lookups. Both inflate overloads load the
 * layout and pass its root to bind. bind finds each required view by id, stops at the first one
 * that is absent, and otherwise builds the instance through the private constructor. The root must
 * be a ConstraintLayout and is held twice: privately as rootView, which getRoot returns, and
 * publicly as root. After construction an instance only holds references and changes nothing.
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

import com.google.android.material.textview.MaterialTextView;
import com.ralravio.cap.R;

@SuppressWarnings("unused")
public final class ActivityGameBinding implements ViewBinding {
  /**
   * The same object as the public root field; only getRoot exposes it under this name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of fifteen Guideline fields, each assigned once in the constructor. They are non-null
   * whenever the instance comes from bind, because bind refuses to construct with any lookup
   * missing.
   */
  @NonNull
  public final Guideline guidelineBottomCategoryIcon;

  @NonNull
  public final Guideline guidelineBottomCategoryName;

  @NonNull
  public final Guideline guidelineBottomTvChallenge;

  @NonNull
  public final Guideline guidelineEndButtonNext;

  @NonNull
  public final Guideline guidelineEndCategoryName;

  @NonNull
  public final Guideline guidelineEndIvMode;

  @NonNull
  public final Guideline guidelineEndTvChallenge;

  @NonNull
  public final Guideline guidelineStartButtonNext;

  @NonNull
  public final Guideline guidelineStartCategoryName;

  @NonNull
  public final Guideline guidelineStartIvMode;

  @NonNull
  public final Guideline guidelineStartTvChallenge;

  @NonNull
  public final Guideline guidelineTopCategoryName;

  @NonNull
  public final Guideline guidelineTopDeadly;

  @NonNull
  public final Guideline guidelineTopIvCross;

  @NonNull
  public final Guideline guidelineTopTvChallenge;

  /**
   * First of ten AppCompatImageView fields; like the guidelines, each holds the view bind found
   * under the matching id.
   */
  @NonNull
  public final AppCompatImageView ivCategoryIcon;

  @NonNull
  public final AppCompatImageView ivCategoryName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDeadlyGraveyard;

  @NonNull
  public final AppCompatImageView ivFirstArrow;

  @NonNull
  public final AppCompatImageView ivIce;

  @NonNull
  public final AppCompatImageView ivMode;

  @NonNull
  public final AppCompatImageView ivSecondArrow;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivThirdArrow;

  /**
   * The view found under this id is cast to RelativeLayout when it is assigned in bind, so a
   * different view type there fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout llNext;

  /**
   * Not looked up by id: it is the layout root itself, cast in bind, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView tvChallenge;

  /**
   * Kept private so bind is the only way to build an instance. The constructor performs no null
   * checks of its own and relies on bind having verified every argument.
   */
  private ActivityGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottomCategoryIcon, @NonNull Guideline guidelineBottomCategoryName,
      @NonNull Guideline guidelineBottomTvChallenge, @NonNull Guideline guidelineEndButtonNext,
      @NonNull Guideline guidelineEndCategoryName, @NonNull Guideline guidelineEndIvMode,
      @NonNull Guideline guidelineEndTvChallenge, @NonNull Guideline guidelineStartButtonNext,
      @NonNull Guideline guidelineStartCategoryName, @NonNull Guideline guidelineStartIvMode,
      @NonNull Guideline guidelineStartTvChallenge, @NonNull Guideline guidelineTopCategoryName,
      @NonNull Guideline guidelineTopDeadly, @NonNull Guideline guidelineTopIvCross,
      @NonNull Guideline guidelineTopTvChallenge, @NonNull AppCompatImageView ivCategoryIcon,
      @NonNull AppCompatImageView ivCategoryName, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDeadlyGraveyard, @NonNull AppCompatImageView ivFirstArrow,
      @NonNull AppCompatImageView ivIce, @NonNull AppCompatImageView ivMode,
      @NonNull AppCompatImageView ivSecondArrow, @NonNull AppCompatImageView ivSound,
      @NonNull AppCompatImageView ivThirdArrow, @NonNull RelativeLayout llNext,
      @NonNull ConstraintLayout root, @NonNull MaterialTextView tvChallenge) {
    this.rootView = rootView;
    this.guidelineBottomCategoryIcon = guidelineBottomCategoryIcon;
    this.guidelineBottomCategoryName = guidelineBottomCategoryName;
    this.guidelineBottomTvChallenge = guidelineBottomTvChallenge;
    this.guidelineEndButtonNext = guidelineEndButtonNext;
    this.guidelineEndCategoryName = guidelineEndCategoryName;
    this.guidelineEndIvMode = guidelineEndIvMode;
    this.guidelineEndTvChallenge = guidelineEndTvChallenge;
    this.guidelineStartButtonNext = guidelineStartButtonNext;
    this.guidelineStartCategoryName = guidelineStartCategoryName;
    this.guidelineStartIvMode = guidelineStartIvMode;
    this.guidelineStartTvChallenge = guidelineStartTvChallenge;
    this.guidelineTopCategoryName = guidelineTopCategoryName;
    this.guidelineTopDeadly = guidelineTopDeadly;
    this.guidelineTopIvCross = guidelineTopIvCross;
    this.guidelineTopTvChallenge = guidelineTopTvChallenge;
    this.ivCategoryIcon = ivCategoryIcon;
    this.ivCategoryName = ivCategoryName;
    this.ivClose = ivClose;
    this.ivDeadlyGraveyard = ivDeadlyGraveyard;
    this.ivFirstArrow = ivFirstArrow;
    this.ivIce = ivIce;
    this.ivMode = ivMode;
    this.ivSecondArrow = ivSecondArrow;
    this.ivSound = ivSound;
    this.ivThirdArrow = ivThirdArrow;
    this.llNext = llNext;
    this.root = root;
    this.tvChallenge = tvChallenge;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root is inflated without a parent to supply layout
   * parameters.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. A
   * non-null parent with false still lets the inflater build layout parameters for the root from
   * that parent.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachment it would return the parent instead of
    // the layout root, and bind needs the layout root. Attachment is done separately with addView.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Any break out of this block skips the return and falls through to the exception below.
    // Reaching the end of the block normally is impossible, because it ends with a return.
    missingId: {
      // Lookups run in this fixed order, and only the first absent view is reported. For example,
      // if both ivClose and tvChallenge are missing, the message names ivClose.
      id = R.id.guidelineBottomCategoryIcon;
      Guideline guidelineBottomCategoryIcon = rootView.findViewById(id);
      if (guidelineBottomCategoryIcon == null) {
        break missingId;
      }

      id = R.id.guidelineBottomCategoryName;
      Guideline guidelineBottomCategoryName = rootView.findViewById(id);
      if (guidelineBottomCategoryName == null) {
        break missingId;
      }

      id = R.id.guidelineBottomTvChallenge;
      Guideline guidelineBottomTvChallenge = rootView.findViewById(id);
      if (guidelineBottomTvChallenge == null) {
        break missingId;
      }

      id = R.id.guidelineEndButtonNext;
      Guideline guidelineEndButtonNext = rootView.findViewById(id);
      if (guidelineEndButtonNext == null) {
        break missingId;
      }

      id = R.id.guidelineEndCategoryName;
      Guideline guidelineEndCategoryName = rootView.findViewById(id);
      if (guidelineEndCategoryName == null) {
        break missingId;
      }

      id = R.id.guidelineEndIvMode;
      Guideline guidelineEndIvMode = rootView.findViewById(id);
      if (guidelineEndIvMode == null) {
        break missingId;
      }

      id = R.id.guidelineEndTvChallenge;
      Guideline guidelineEndTvChallenge = rootView.findViewById(id);
      if (guidelineEndTvChallenge == null) {
        break missingId;
      }

      id = R.id.guidelineStartButtonNext;
      Guideline guidelineStartButtonNext = rootView.findViewById(id);
      if (guidelineStartButtonNext == null) {
        break missingId;
      }

      id = R.id.guidelineStartCategoryName;
      Guideline guidelineStartCategoryName = rootView.findViewById(id);
      if (guidelineStartCategoryName == null) {
        break missingId;
      }

      id = R.id.guidelineStartIvMode;
      Guideline guidelineStartIvMode = rootView.findViewById(id);
      if (guidelineStartIvMode == null) {
        break missingId;
      }

      id = R.id.guidelineStartTvChallenge;
      Guideline guidelineStartTvChallenge = rootView.findViewById(id);
      if (guidelineStartTvChallenge == null) {
        break missingId;
      }

      id = R.id.guidelineTopCategoryName;
      Guideline guidelineTopCategoryName = rootView.findViewById(id);
      if (guidelineTopCategoryName == null) {
        break missingId;
      }

      id = R.id.guidelineTopDeadly;
      Guideline guidelineTopDeadly = rootView.findViewById(id);
      if (guidelineTopDeadly == null) {
        break missingId;
      }

      id = R.id.guidelineTopIvCross;
      Guideline guidelineTopIvCross = rootView.findViewById(id);
      if (guidelineTopIvCross == null) {
        break missingId;
      }

      id = R.id.guidelineTopTvChallenge;
      Guideline guidelineTopTvChallenge = rootView.findViewById(id);
      if (guidelineTopTvChallenge == null) {
        break missingId;
      }

      id = R.id.ivCategoryIcon;
      AppCompatImageView ivCategoryIcon = rootView.findViewById(id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.ivCategoryName;
      AppCompatImageView ivCategoryName = rootView.findViewById(id);
      if (ivCategoryName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDeadlyGraveyard;
      AppCompatImageView ivDeadlyGraveyard = rootView.findViewById(id);
      if (ivDeadlyGraveyard == null) {
        break missingId;
      }

      id = R.id.ivFirstArrow;
      AppCompatImageView ivFirstArrow = rootView.findViewById(id);
      if (ivFirstArrow == null) {
        break missingId;
      }

      id = R.id.ivIce;
      AppCompatImageView ivIce = rootView.findViewById(id);
      if (ivIce == null) {
        break missingId;
      }

      id = R.id.ivMode;
      AppCompatImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivSecondArrow;
      AppCompatImageView ivSecondArrow = rootView.findViewById(id);
      if (ivSecondArrow == null) {
        break missingId;
      }

      id = R.id.ivSound;
      AppCompatImageView ivSound = rootView.findViewById(id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivThirdArrow;
      AppCompatImageView ivThirdArrow = rootView.findViewById(id);
      if (ivThirdArrow == null) {
        break missingId;
      }

      id = R.id.llNext;
      RelativeLayout llNext = rootView.findViewById(id);
      if (llNext == null) {
        break missingId;
      }

      // No id is checked here; a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // tvChallenge is looked up after the root cast, so it is the last view that can trigger the
      // missing-view error.
      id = R.id.tvChallenge;
      MaterialTextView tvChallenge = rootView.findViewById(id);
      if (tvChallenge == null) {
        break missingId;
      }

      // Reached only when all twenty-seven findViewById lookups returned non-null views.
      return new ActivityGameBinding((ConstraintLayout) rootView, guidelineBottomCategoryIcon,
          guidelineBottomCategoryName, guidelineBottomTvChallenge, guidelineEndButtonNext,
          guidelineEndCategoryName, guidelineEndIvMode, guidelineEndTvChallenge,
          guidelineStartButtonNext, guidelineStartCategoryName, guidelineStartIvMode,
          guidelineStartTvChallenge, guidelineTopCategoryName, guidelineTopDeadly,
          guidelineTopIvCross, guidelineTopTvChallenge, ivCategoryIcon, ivCategoryName, ivClose,
          ivDeadlyGraveyard, ivFirstArrow, ivIce, ivMode, ivSecondArrow, ivSound, ivThirdArrow,
          llNext, root, tvChallenge);
    }
    // At this point id is the first failing id. getResourceName turns it into the full resource
    // name, in package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a layout or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
