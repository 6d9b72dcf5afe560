/*
 * Click handler on the profile wall that forwards the click to the page's menu listener when one
 * is set.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.views.home.custom.TabPage;

// Lambda för: controlers/home/FragmentMyWall
public final class TabPageMenuClickListener implements View.OnClickListener {
  public final FragmentMyWall fragment;

  public TabPageMenuClickListener(FragmentMyWall fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // The fragment is used through its TabPage type to reach the menu listener.
    TabPage page = this.fragment;
    // With no menu listener the click is silently ignored.
    if (page.getMenuListener() != null) {
      page.getMenuListener().OnMenuClicked(v);
    }
  }
}
