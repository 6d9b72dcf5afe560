/*
 * Maps the profile wall's app bar offset to one of three page states, 2 when fully expanded, 1
 * when fully collapsed, 0 in between, and on each change tells the fragment's state listener,
 * fades the profile name title and brings the matching header view to the front. The last state is
 * kept in fragment.pageState, which this listener reads and writes.
 */
package app.home.listeners;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.views.home.custom.TabPage;
import com.google.android.material.appbar.AppBarLayout;

// Lambda för: controlers/home/FragmentMyWall
public final class FragmentMyWallOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final FragmentMyWall fragment;

  public FragmentMyWallOffsetListener(FragmentMyWall fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Offset 0 means the app bar is fully expanded.
    if (verticalOffset == 0) {
      TabPage.StateChangeListener listener = fragment.stateListener;
      // Animation and header swap run only on a state change and only while a listener is set.
      // pageState is updated either way, so repeated offsets never retrigger.
      if (listener != null && fragment.pageState != 2) {
        listener.onStateChanged(2);
        // Expanded and partly scrolled both fade the title out over 250 ms and put bgContainer on
        // top.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(fragment.binding.profileNameTitleTextView);
        animator.setDuration(250L);
        animator.alpha(0.0F);
        animator.withLayer();
        fragment.binding.bgContainer.bringToFront();
      }
      fragment.pageState = 2;
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      TabPage.StateChangeListener listener = fragment.stateListener;
      if (listener != null && fragment.pageState != 1) {
        listener.onStateChanged(1);
        // Only the collapsed state fades the title in and brings the toolbar container above the
        // background.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(fragment.binding.profileNameTitleTextView);
        animator.alpha(1.0F);
        animator.setDuration(250L);
        animator.withLayer();
        fragment.binding.containerToolbar.bringToFront();
      }
      fragment.pageState = 1;
    } else {
      TabPage.StateChangeListener listener = fragment.stateListener;
      if (listener != null && fragment.pageState != 0) {
        listener.onStateChanged(0);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(fragment.binding.profileNameTitleTextView);
        animator.setDuration(250L);
        animator.alpha(0.0F);
        animator.withLayer();
        fragment.binding.bgContainer.bringToFront();
      }
      fragment.pageState = 0;
    }
  }
}
