package app.home.listeners;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.views.home.custom.TabPage;
import com.ixtevo.android.views.home.custom.TabPage$1;
import com.google.android.material.appbar.AppBarLayout;

// Lambda för: controlers/home/FragmentMyWall
public final class FragmentMyWallOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final FragmentMyWall fragment;

  public FragmentMyWallOffsetListener(FragmentMyWall fragment) {
    this.fragment = fragment;
  }

  /**
   * Offset maps to scroll state. Offset 0 (fully expanded) gives 2. When |offset| reaches the
   * total scroll range (collapsed) the state is 1. Anything in between gives 0.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Example: with a scroll range of 200, offsets 0, -200 and -120 give states 2, 1 and 0.
    if (verticalOffset == 0) {
      TabPage.StateChangeListener listener = fragment.stateChangeListener;
      // Animation and header swap run only on a state change and only while a listener is set.
      // scrollState is updated either way, so repeated offsets never retrigger.
      if (listener != null && fragment.scrollState != 2) {
        ((TabPage$1) listener).this$0.scrollState = 2;
        ViewPropertyAnimatorCompat animator = ViewCompat.a(fragment.binding.collapsedTitle);
        animator.d(250L);
        animator.a(0.0F);
        animator.k();
        fragment.binding.expandedHeader.bringToFront();
      }
      fragment.scrollState = 2;
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      TabPage.StateChangeListener listener = fragment.stateChangeListener;
      if (listener != null && fragment.scrollState != 1) {
        ((TabPage$1) listener).this$0.scrollState = 1;
        ViewPropertyAnimatorCompat animator = ViewCompat.a(fragment.binding.collapsedTitle);
        animator.a(1.0F);
        animator.d(250L);
        animator.k();
        fragment.binding.collapsedHeader.bringToFront();
      }
      fragment.scrollState = 1;
    } else {
      TabPage.StateChangeListener listener = fragment.stateChangeListener;
      if (listener != null && fragment.scrollState != 0) {
        ((TabPage$1) listener).this$0.scrollState = 0;
        ViewPropertyAnimatorCompat animator = ViewCompat.a(fragment.binding.collapsedTitle);
        animator.d(250L);
        animator.a(0.0F);
        animator.k();
        fragment.binding.expandedHeader.bringToFront();
      }
      fragment.scrollState = 0;
    }
  }
}
