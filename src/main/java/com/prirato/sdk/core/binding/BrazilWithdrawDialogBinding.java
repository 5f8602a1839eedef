/*
 * Wraps a withdraw dialog layout, keeping its root plus a close icon, an OK text view and three
 * text inputs (account, document, name) as final public fields. Both inflate overloads load the
 * layout and pass the root to bind. bind can also be called on a view inflated elsewhere. It looks
 * each child up by id and throws, naming the resource, as soon as one is absent.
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

public final class BrazilWithdrawDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText documentInput;

  @NonNull
  public final EditText nameInput;

  private BrazilWithdrawDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView okButton, @NonNull EditText accountInput,
      @NonNull EditText documentInput, @NonNull EditText nameInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.accountInput = accountInput;
    this.documentInput = documentInput;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrazilWithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrazilWithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the new root rather than the parent,
    // while the parent still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.brazil_coins_withdrawdialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrazilWithdrawDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This id is read from an R class in another package, so the layout must carry that exact id
      // for the lookup to succeed.
      id = com.tradplus.ads.R.id.btn_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.et_document;
      EditText documentInput = rootView.findViewById(id);
      if (documentInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      // The root is cast directly, so passing a view that is not a ConstraintLayout ends in
      // ClassCastException instead of the missing-view error.
      return new BrazilWithdrawDialogBinding((ConstraintLayout) rootView, closeButton, okButton,
          accountInput, documentInput, nameInput);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
