/*
 * Holds typed references to the four required children of the activity_splash layout, whose root
 * is a RelativeLayout. Both inflate overloads pass the inflated root to bind, which looks each
 * child up by id, stops at the first one absent and reports its resource name. Otherwise bind
 * builds a binding whose fields are all non-null and final.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import unnamed.ExceptionThrowers;

public final class ActivitySplashBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearProgressIndicator splashProgress;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLogoGlow;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplashLogo,
      @NonNull LinearProgressIndicator splashProgress, @NonNull TextView tvAppVersion,
      @NonNull View vLogoGlow) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.splashProgress = splashProgress;
    this.tvAppVersion = tvAppVersion;
    this.vLogoGlow = vLogoGlow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvAppVersion alone is absent, the first two lookups succeed, id is left at
      // R.id.tvAppVersion and the message ends in :id/tvAppVersion.
      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      LinearProgressIndicator splashProgress =
          ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.vLogoGlow;
      View vLogoGlow = ViewBindings.findChildViewById(rootView, id);
      if (vLogoGlow == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplashLogo, splashProgress,
          tvAppVersion, vLogoGlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally, in which case bind yields null.
    return null;
  }
}
