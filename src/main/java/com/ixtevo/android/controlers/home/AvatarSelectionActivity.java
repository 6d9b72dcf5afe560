/*
 * Hosts AvatarSelectionFragment and passes its choice back to the caller. The "back_press_DISABLE"
 * extra decides the mode. When it is false or absent, the activity returns the chosen avatar as a
 * result and asks the fragment to check for changes. When it is true, no result is set, and back
 * is ignored unless the fragment's panel is open or the fragment is loading.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.common.Profile;

/**
 * @see AvatarSelectionFragment
 */
public class AvatarSelectionActivity extends SupportActivity implements AvatarInteractionListener {

	public AvatarSelectionFragment avatarFragment;

	public boolean backPressDisabled;

	public boolean returnResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar_selection_layout);

		backPressDisabled = getIntent().getBooleanExtra("back_press_DISABLE", false);
		avatarFragment = new AvatarSelectionFragment();
		if (backPressDisabled == false) {
			returnResult = true;
			avatarFragment.setCheckForChanges(true);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container, avatarFragment, null);
		// The fragment is the screen's only content, so it is kept off the back stack, and back
		// handling is done in onBackPressed instead.
		transaction.disallowAddToBackStack();
		transaction.commit();
	}

	/**
	 * Sends the profile's plain name and photo ID as AVATAR_NAME and AVATAR_IMAGE only in result
	 * mode, then goes through onBackPressed. With back press disabled, the activity therefore
	 * stays open after a selection unless the fragment reports loading.
	 */
	@Override
	public void onAvatarSelected(Profile profile) {
		if (returnResult) {
			String newAvatarName = profile.getPlainName();
			String newImageFileName = profile.getPhotoID();
			Intent intent = new Intent();
			intent.putExtra("AVATAR_NAME", newAvatarName);
			intent.putExtra("AVATAR_IMAGE", newImageFileName);
			setResult(RESULT_OK, intent);
		}
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open avatar panel; only when none is shown does it finish, and then
		// only if the fragment is loading or back press is enabled; otherwise the press is
		// ignored.
		if (avatarFragment != null) {
			if (avatarFragment.isPanelShown()) {
				avatarFragment.hideAvatarPanel();
			} else if (avatarFragment.isLoading() || backPressDisabled == false) {
				super.onBackPressed();
			}
		}
	}
}
