// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant.RefreshState):
// the phases this stand-in's layout passes to its header and footer.
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks library phases such as PullDownCanceled and TwoLevel.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish,
    /** A load-more was asked for while a refresh still runs. */
    WaitRefresh,
    /** A load-more was asked for after finishLoadMoreWithNoMoreData. */
    NoMoreData
}
