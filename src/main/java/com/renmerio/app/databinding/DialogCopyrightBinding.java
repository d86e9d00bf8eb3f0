package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import unnamed.ExceptionThrowers;

public final class DialogCopyrightBinding {
  private final MaterialCardView rootView;

  public final MaterialButton btnOkCopyright;

  private DialogCopyrightBinding(MaterialCardView rootView,
      MaterialButton btnOkCopyright) {
    this.rootView = rootView;
    this.btnOkCopyright = btnOkCopyright;
  }

  public View getRoot() {
    return getRootView();
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  public static DialogCopyrightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCopyrightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCopyrightBinding bind(View rootView) {
    int id;
    // With a single lookup, a break can only mean btnOkCopyright was absent, so the message always
    // names that id.
    missingId: {
      id = R.id.btnOkCopyright;
      MaterialButton btnOkCopyright = ViewBindings.findChildViewById(rootView, id);
      if (btnOkCopyright == null) {
        break missingId;
      }

      // The root has to be a MaterialCardView. Another root type makes this cast throw
      // ClassCastException.
      return new DialogCopyrightBinding((MaterialCardView) rootView, btnOkCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
