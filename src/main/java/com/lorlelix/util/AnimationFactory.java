package com.lorlelix.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

/**
 * Card-flip transition for a ViewAnimator: the shown child narrows to nothing around its middle,
 * then the next child widens from its middle.
 */
public class AnimationFactory {

	public enum FlipDirection {
		LEFT_RIGHT
	}

	private static final long HALF_DURATION = 300;

	/**
	 * Shows the next child of viewAnimator with the flip. With two children each call turns the
	 * card over.
	 */
	public static void flipTransition(final ViewAnimator viewAnimator, FlipDirection dir) {
		Animation outFlip = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		outFlip.setDuration(HALF_DURATION);
		outFlip.setInterpolator(new AccelerateInterpolator());

		Animation inFlip = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		inFlip.setDuration(HALF_DURATION);
		inFlip.setStartOffset(HALF_DURATION);
		inFlip.setInterpolator(new DecelerateInterpolator());

		viewAnimator.setOutAnimation(outFlip);
		viewAnimator.setInAnimation(inFlip);
		viewAnimator.showNext();
	}
}
