package com.renvovik.commonlib.paint.view.widget.floatingactionmenu;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * A TouchDelegate group is a {@link TouchDelegate} meta-class that accepts multiple
 * {@link TouchDelegate} instances.
 * <p>
 * The delegate keeps a list of all {@link TouchDelegate} instances he added, and forwards
 * the motion events of a gesture to the one that accepted its down event.
 */
public class TouchDelegateGroup extends TouchDelegate {

	// NOTE: This assumes that only one of the touch delegates will ever want the events,
	// i.e. that individual views never overlap.

	private static final Rect EMPTY_RECT = new Rect();

	private final ArrayList<TouchDelegate> delegates = new ArrayList<>();
	private TouchDelegate current;
	/**
	 * Starts false, so the group ignores every event until setEnabled(true) is called.
	 */
	private boolean enabled;

	/**
	 * Constructor.
	 *
	 * @param view an arbitrary view belonging to the hierarchy in which all
	 *             {@link TouchDelegate} this group will dispatch events.
	 */
	public TouchDelegateGroup(final View view) {
		// The base-class bounds are never consulted, because onTouchEvent below is overridden and
		// never calls super, so an empty rect is enough.
		super(EMPTY_RECT, view);
	}

	/**
	 * Remove all {@link TouchDelegate}. Effectively resets the group to its initial state.
	 */
	public void clear() {
		delegates.clear();
		current = null;
	}

	/**
	 * Adds a {@link TouchDelegate} to this group.
	 *
	 * @param delegate the {@link TouchDelegate} to add.
	 */
	public void addDelegate(@NonNull final TouchDelegate delegate) {
		delegates.add(delegate);
	}

	/**
	 * Controls whether the {@link TouchDelegate} group is enabled. If the delegate is not enabled,
	 * then the {@link TouchDelegate#onTouchEvent(MotionEvent)} implementation will not
	 * do anything.
	 *
	 * @param enabled true to enabled the delegate, false to disable it.
	 */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Removes a {@link TouchDelegate} from this group.
	 *
	 * @param delegate the {@link TouchDelegate} to remove.
	 */
	public void removeDelegate(final TouchDelegate delegate) {
		delegates.remove(delegate);
		// Dropping the target means the rest of an ongoing gesture is not sent to a delegate that
		// was removed.
		if (current == delegate) {
			current = null;
		}
	}

	@Override
	public boolean onTouchEvent(@NonNull final MotionEvent event) {
		if (!enabled) {
			return false;
		}

		// The action is not masked, so multi-touch pointer actions match no case and return false.
		final int action = event.getAction();
		boolean retValue = false;

		TouchDelegate delegate = null;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				// The down event is offered in insertion order, and the first delegate that
				// accepts it receives every later event of that gesture.
				for (int i = 0; i < delegates.size(); i++) {
					final TouchDelegate candidate = delegates.get(i);
					if (candidate.onTouchEvent(event)) {
						current = candidate;
						return true;
					}
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
				delegate = current;
				break;
			// The target is read before it is cleared, so it still gets the final event and the
			// next gesture starts with no target.
			case MotionEvent.ACTION_UP:
				delegate = current;
				current = null;
				break;
			case MotionEvent.ACTION_CANCEL:
				delegate = current;
				current = null;
				break;
		}

		if (delegate != null) {
			retValue = delegate.onTouchEvent(event);
		}

		return retValue;
	}
}
