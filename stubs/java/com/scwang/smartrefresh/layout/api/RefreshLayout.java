// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
// calls the app makes on the layout handed to its refresh/load-more listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only three of the library's many RefreshLayout calls.
 */
public interface RefreshLayout {

    /** Ends a running refresh (success). */
    RefreshLayout finishRefresh();

    /** Ends a running load-more (success). */
    RefreshLayout finishLoadMore();

    /** Ends a running load-more and stops further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
