package com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout;

/**
 * Which ends of the refreshable view accept a pull gesture. The query methods are package-private.
 */
public enum RefreshMode {

    /**
     * Disables all Pull-to-Refresh gesture and Refreshing handling
     */
    DISABLED,

    /**
     * Only allow the user to Pull from the start of the Refreshable View to
     * refresh. The start is either the Top or Left, depending on the scrolling
     * direction.
     */
    PULL_FROM_START,

    /**
     * Only allow the user to Pull from the end of the Refreshable View to
     * refresh. The end is either the Bottom or Right, depending on the
     * scrolling direction.
     */
    PULL_FROM_END,

    /**
     * Allow the user to both Pull from the start, from the end to refresh.
     */
    BOTH;

    /**
     * @return true if this mode permits Pulling, regardless of the direction
     */
    boolean permitsPull() {
        return this != DISABLED;
    }

    /**
     * @return true if this mode permits Pull-to-Refresh from the Start of the
     * view
     */
    boolean canPullFromStart() {
        // BOTH satisfies both this check and canPullFromEnd. Compare through these methods, not
        // against a single constant.
        return this == BOTH || this == PULL_FROM_START;
    }

    /**
     * @return true if this mode permits Pull-to-Refresh from the End of the
     * view
     */
    boolean canPullFromEnd() {
        return this == BOTH || this == PULL_FROM_END;
    }

    /**
     * @return the default mode.
     */
    static RefreshMode getDefault() {
        // Both directions are enabled unless a mode is chosen.
        return BOTH;
    }
}
