package com.torrolio.swurvalumni.Activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.torrolio.swurvalumni.Fragment.TorrolioFragment;
import com.torrolio.swurvalumni.R;

import java.util.Stack;

/**
 * viewBackStack is changed only by navigateToFragment. goBack and goHome pop the fragment manager
 * alone.
 */
public abstract class TorrolioActivity extends AppCompatActivity {
	//Back stack
	private final Stack<TorrolioFragment> viewBackStack = new Stack<>();

	/**
	 * Navigate to an activity
	 *
	 * @param clazz class
	 */
	public void navigateToActivity(final Class<? extends TorrolioActivity> clazz) {
		Intent intent = new Intent(TorrolioActivity.this, clazz);
		startActivity(intent);
		// Finishing after the start means back cannot return here. The zero transition suppresses
		// the animation.
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Navigate to a fragment
	 *
	 * @param torrolioFragment     fragment to navigate to
	 * @param shouldClearParent if the transaction should be added to the fragment back stack
	 */
	public void navigateToFragment(final TorrolioFragment torrolioFragment, final boolean shouldClearParent) {
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, torrolioFragment);

		//Determine if we need to add to back stack
		if (shouldClearParent) {
			fragmentTransaction.addToBackStack(torrolioFragment.getTag());
		} else if (!viewBackStack.isEmpty()) {
			viewBackStack.pop();
		}

		//push on the back stack
		viewBackStack.push(torrolioFragment);

		//commit the transaction
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Goes back to the previous fragment by popping the fragment back stack immediately
	 */
	public void goBack() {
		getSupportFragmentManager().popBackStackImmediate();
	}

	public void goHomeNavigateTo(final TorrolioFragment torrolioFragment) {
		// Null with INCLUSIVE pops every back stack entry. The pop runs asynchronously, ahead of
		// the queued transaction below.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		navigateToFragment(torrolioFragment, true);
	}

	public void goHome() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void navigateToActivityNoHistory(final Class<? extends TorrolioActivity> clazz) {
		Intent intent = new Intent(TorrolioActivity.this, clazz);
		// The new activity starts in a fresh task with the activities above it cleared and no
		// animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setData(null);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}
}
