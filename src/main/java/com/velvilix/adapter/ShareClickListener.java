/*
 * Callbacks for the invite row's share button and its web view expand/collapse toggle.
 */
package com.velvilix.adapter;

import android.view.View;

public abstract interface ShareClickListener {
  public abstract void onShareClick(View v, int isInvite);

  public abstract void onExpandChanged();
}
