// Stand-in for SwipeDismissBehavior's package-private swipe direction (not public API): only the members MultiTypeWrapper uses.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDirectionBehavior<V extends View> extends SwipeDismissBehavior<V> {
    /** The swipe direction, as last set. */
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }
}
