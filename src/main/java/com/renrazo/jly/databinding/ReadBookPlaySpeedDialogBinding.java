/*
 * Turns one layout resource into an object with a typed field for each required view. inflate
 * loads the layout and passes its root to bind, which looks up each child ID in a fixed order and
 * hands the views to the private constructor only if every one is found. The result holds nine
 * LinearLayout option rows, a SwitchCompat, eight ImageViews and eight TextViews, all final, plus
 * the root LinearLayout that getRoot returns. Either every field is set or bind throws before any
 * instance exists, so callers never receive a partly bound object.
 */
package com.renrazo.jly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadBookPlaySpeedDialogBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind requires it to be a LinearLayout, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of nine option-row layouts. Each is a required child that bind looks up by its own
   * resource ID.
   */
  @NonNull
  public final LinearLayout optionLayout1;

  @NonNull
  public final LinearLayout optionLayout2;

  @NonNull
  public final LinearLayout optionLayout3;

  @NonNull
  public final LinearLayout optionLayout4;

  @NonNull
  public final LinearLayout optionLayout5;

  @NonNull
  public final LinearLayout optionLayout6;

  @NonNull
  public final LinearLayout optionLayout7;

  @NonNull
  public final LinearLayout optionLayout8;

  @NonNull
  public final LinearLayout optionLayout9;

  /**
   * Required SwitchCompat child. If a view of another class sits at this ID, the typed assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat speedSwitch;

  /**
   * First of eight required ImageViews, bound in the order bind checks their IDs.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  /**
   * First of eight required TextViews, the last group bind looks up before it constructs the
   * binding.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the arguments are already
   * non-null. The body just stores them and does no checks of its own.
   */
  private ReadBookPlaySpeedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionLayout1, @NonNull LinearLayout optionLayout2,
      @NonNull LinearLayout optionLayout3, @NonNull LinearLayout optionLayout4,
      @NonNull LinearLayout optionLayout5, @NonNull LinearLayout optionLayout6,
      @NonNull LinearLayout optionLayout7, @NonNull LinearLayout optionLayout8,
      @NonNull LinearLayout optionLayout9, @NonNull SwitchCompat speedSwitch,
      @NonNull LinearLayout rootView_, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.optionLayout6 = optionLayout6;
    this.optionLayout7 = optionLayout7;
    this.optionLayout8 = optionLayout8;
    this.optionLayout9 = optionLayout9;
    this.speedSwitch = speedSwitch;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Returns the stored root, the same instance on every call. Nothing is inflated again here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from.
   * They are not applied until the view is added somewhere.
   */
  @NonNull
  public static ReadBookPlaySpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when the root's layout parameters must match a container. Pass attachToParent
   * true only with a non-null parent, because parent is then dereferenced.
   */
  @NonNull
  public static ReadBookPlaySpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent. A non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(2131427871, parent, false);
    if (attachToParent) {
      // Adding the view here keeps root as the view handed to bind, whichever way attachToParent
      // is set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twenty-six children by ID, each check guarding the next, and builds the binding
   * only when none is null. For example, if optionLayout1 through optionLayout3 resolve but ID
   * 2131232361 finds nothing, id still holds 2131232361 at the break, and that value is turned
   * into the resource name in the exception.
   */
  @NonNull
  public static ReadBookPlaySpeedDialogBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // A labeled block is used instead of nested ifs. Any break skips the return at the end of the
    // block and falls through to the throw, with id left at the ID that failed.
    missingId: {
      id = 2131232357;
      LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = 2131232358;
      LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = 2131232359;
      LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = 2131232361;
      LinearLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }

      id = 2131232362;
      LinearLayout optionLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout5 == null) {
        break missingId;
      }

      id = 2131232363;
      LinearLayout optionLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout6 == null) {
        break missingId;
      }

      id = 2131232364;
      LinearLayout optionLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout7 == null) {
        break missingId;
      }

      id = 2131232366;
      LinearLayout optionLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout8 == null) {
        break missingId;
      }

      id = 2131232388;
      LinearLayout optionLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout9 == null) {
        break missingId;
      }

      id = 2131232587;
      SwitchCompat speedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speedSwitch == null) {
        break missingId;
      }

      // The cast runs only after the ten layout and switch lookups pass. A missing child among
      // them is therefore reported before a non-LinearLayout root would raise a
      // ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = 2131232955;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131232956;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131232957;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131232959;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131232960;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131232961;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131232962;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131232964;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131233044;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131233045;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131233046;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131233048;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131233049;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131233050;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131233051;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131233053;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The root is cast again for the stored
      // rootView field.
      return new ReadBookPlaySpeedDialogBinding((LinearLayout) rootView, optionLayout1,
          optionLayout2, optionLayout3, optionLayout4, optionLayout5, optionLayout6, optionLayout7,
          optionLayout8, optionLayout9, speedSwitch, rootView_, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageView7, imageView8, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8);
    }
    // id is assigned before each lookup, so here it names the lookup that returned null.
    // getResourceName throws Resources.NotFoundException if that ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces right away as a NullPointerException carrying the resource name,
    // rather than as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
