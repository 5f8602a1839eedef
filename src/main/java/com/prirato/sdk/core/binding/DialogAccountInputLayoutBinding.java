/*
 * Inflates dialog_account_input_layout without a parent; bind resolves fifteen views by id in a
 * fixed order, namely a close icon, three EditTexts, two tab icons with their markers, three
 * LinearLayoutCompat rows, a submit TextView and three prefix TextViews, and hands them with the
 * root to the constructor. The numbered ids (et_1, row_1, tv_prefix_1 and so on) map to the
 * numbered fields; the code keeps no other link between them. The first id missing from the layout
 * ends bind with a NullPointerException naming it.
 */
package com.prirato.sdk.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalroria.tube.video.R;

/**
 * Holds the views of dialog_account_input_layout, the account form with two tabs.
 */
public final class DialogAccountInputLayoutBinding {
  /**
   * Private; getRoot is the only way to reach the top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final ImageView tab1Iv;

  /**
   * The tab markers are plain Views, so callers can change only View properties such as visibility
   * without a cast.
   */
  @NonNull
  public final View tab1Marker;

  @NonNull
  public final ImageView tab2Iv;

  @NonNull
  public final View tab2Marker;

  /**
   * Changing the row tags in the XML to a type that is not a LinearLayoutCompat makes bind throw
   * ClassCastException at the row lookups.
   */
  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvPrefix1;

  @NonNull
  public final TextView tvPrefix2;

  @NonNull
  public final TextView tvPrefix3;

  private DialogAccountInputLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull EditText et1, @NonNull EditText et2, @NonNull EditText et3, @NonNull ImageView tab1Iv, @NonNull View tab1Marker, @NonNull ImageView tab2Iv, @NonNull View tab2Marker, @NonNull LinearLayoutCompat row1, @NonNull LinearLayoutCompat row2, @NonNull LinearLayoutCompat row3, @NonNull TextView tvSubmit, @NonNull TextView tvPrefix1, @NonNull TextView tvPrefix2, @NonNull TextView tvPrefix3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.tab1Iv = tab1Iv;
    this.tab1Marker = tab1Marker;
    this.tab2Iv = tab2Iv;
    this.tab2Marker = tab2Marker;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.tvSubmit = tvSubmit;
    this.tvPrefix1 = tvPrefix1;
    this.tvPrefix2 = tvPrefix2;
    this.tvPrefix3 = tvPrefix3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Always passes a null parent and false, so the returned root is unattached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  private static DialogAccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogAccountInputLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      // Fixed order: with both tab_2_marker and tv_submit absent, the exception reports
      // tab_2_marker because it is checked first.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.et_1;
      EditText et1 = rootView.findViewById(id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_2;
      EditText et2 = rootView.findViewById(id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et_3;
      EditText et3 = rootView.findViewById(id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.tab_1_iv;
      ImageView tab1Iv = rootView.findViewById(id);
      if (tab1Iv == null) {
        break missingId;
      }

      id = R.id.tab_1_marker;
      View tab1Marker = rootView.findViewById(id);
      if (tab1Marker == null) {
        break missingId;
      }

      id = R.id.tab_2_iv;
      ImageView tab2Iv = rootView.findViewById(id);
      if (tab2Iv == null) {
        break missingId;
      }

      id = R.id.tab_2_marker;
      View tab2Marker = rootView.findViewById(id);
      if (tab2Marker == null) {
        break missingId;
      }

      id = R.id.row_1;
      LinearLayoutCompat row1 = rootView.findViewById(id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayoutCompat row2 = rootView.findViewById(id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayoutCompat row3 = rootView.findViewById(id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_prefix_1;
      TextView tvPrefix1 = rootView.findViewById(id);
      if (tvPrefix1 == null) {
        break missingId;
      }

      id = R.id.tv_prefix_2;
      TextView tvPrefix2 = rootView.findViewById(id);
      if (tvPrefix2 == null) {
        break missingId;
      }

      id = R.id.tv_prefix_3;
      TextView tvPrefix3 = rootView.findViewById(id);
      if (tvPrefix3 == null) {
        break missingId;
      }

      // Reached only with all fifteen views found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogAccountInputLayoutBinding((ConstraintLayout) rootView, ivClose, et1, et2, et3, tab1Iv, tab1Marker, tab2Iv, tab2Marker, row1, row2, row3, tvSubmit, tvPrefix1, tvPrefix2, tvPrefix3);
    }
    // The message uses the id's full resource name, e.g. ending in id/et_2 when et_2 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
