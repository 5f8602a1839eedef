/*
 * Binds a card-details form dialog: a ConstraintLayout root holding a close icon, two text inputs,
 * a selection icon and a button label. Either inflate overload loads the layout and delegates to
 * bind. bind finds each of the five children by id in turn. It builds the binding only when all
 * five exist and otherwise throws with the first missing resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalroria.tube.video.R;

public final class CommonCardFillInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView buttonText;

  private CommonCardFillInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull EditText inputOne, @NonNull EditText inputTwo,
      @NonNull ImageView selectIcon, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.selectIcon = selectIcon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardFillInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardFillInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the new root; the parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.commoncard_fillinfo_dialog, parent, false);
    // attachToParent true with a null parent makes addView throw, so callers pair true with a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardFillInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The close button id belongs to another package's R class; the layout must use that id or
      // binding fails here first.
      id = com.tradplus.ads.R.id.btn_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The two inputs are distinct fields; swapping their ids in the layout would bind them the
      // other way round without any error.
      id = R.id.et_1;
      EditText inputOne = rootView.findViewById(id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.et_2;
      EditText inputTwo = rootView.findViewById(id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.select_1;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      // All lookups succeeded; the root must also be a ConstraintLayout for this cast to pass.
      return new CommonCardFillInfoDialogBinding((ConstraintLayout) rootView, closeButton, inputOne,
          inputTwo, selectIcon, buttonText);
    }
    // id is the failed lookup, so the error names one view even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
