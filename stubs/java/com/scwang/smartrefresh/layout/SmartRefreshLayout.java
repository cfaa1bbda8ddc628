// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// ViewGroup around one content view with a text header above it and a text footer below it.
// Pulling down past the header's height while the content is at its top starts a refresh, pulling
// up at its end (or scrolling a RecyclerView to its end) starts a load-more; autoRefresh() starts
// a refresh from code. The listeners run at once on the calling thread; the finish calls end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private RecyclerView watchedList;

    private final Runnable hideFinished = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish
                    || state == RefreshState.WaitRefresh || state == RefreshState.NoMoreData) {
                moveTo(RefreshState.None, 0);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
        View target = scrollTarget();
        if (target instanceof RecyclerView && target != watchedList) {
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    // Scrolling a list to its end asks for the next page.
                    if (dy > 0 && !list.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void ensureHeaderFooter() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) header = (ClassicsHeader) child;
            if (child instanceof ClassicsFooter) footer = (ClassicsFooter) child;
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // ---- the API the app calls ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh as if the user had pulled; false when one or a load-more already runs. */
    public boolean autoRefresh() {
        return startRefresh();
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            moveTo(RefreshState.RefreshFinish, headerHeight());
            postDelayed(hideFinished, 300);
        }
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            moveTo(RefreshState.LoadFinish, -footerHeight());
            postDelayed(hideFinished, 300);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (state == RefreshState.Loading) {
            moveTo(RefreshState.NoMoreData, -footerHeight());
            postDelayed(hideFinished, 300);
        }
        return this;
    }

    // ---- refresh / load-more ----

    private boolean startRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        removeCallbacks(hideFinished);
        // A refresh starts the list over, so load-more works again.
        noMoreData = false;
        moveTo(RefreshState.Refreshing, headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no listener the refresh ends at once here, while the library ends it by itself
            // after a delay.
            finishRefresh();
        }
        return true;
    }

    private void startLoadMore() {
        if (!enableLoadMore || state == RefreshState.Loading) {
            return;
        }
        removeCallbacks(hideFinished);
        if (state == RefreshState.Refreshing || noMoreData) {
            // Nothing is asked for: the footer only tells why.
            if (state != RefreshState.Refreshing) {
                moveTo(RefreshState.NoMoreData, -footerHeight());
                postDelayed(hideFinished, 300);
            } else if (footer != null) {
                footer.onStateChanged(RefreshState.WaitRefresh);
            }
            return;
        }
        moveTo(RefreshState.Loading, -footerHeight());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            // With no listener the load-more ends at once here, while the library ends it by
            // itself after a delay.
            finishLoadMore();
        }
    }

    /** Sets the phase and slides header, content and footer by offset (down is positive). */
    private void moveTo(RefreshState newState, float offset) {
        state = newState;
        if (header != null) header.onStateChanged(newState);
        if (footer != null) footer.onStateChanged(newState);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int headerHeight() {
        int h = header == null ? 0 : header.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = footer == null ? 0 : footer.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    // ---- the pull gesture ----

    /** The first content view, or the scrolling view inside it that decides "at top / at end". */
    private View scrollTarget() {
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader) && !(child instanceof ClassicsFooter)) content = child;
        }
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return null;
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean busy() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    private boolean canPull(float dy) {
        View target = scrollTarget();
        if (dy > 0) {
            return target == null || !target.canScrollVertically(-1);
        }
        return enableLoadMore && (target == null || !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!busy() && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !busy() && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    float offset = dy / 2;
                    if (offset > 0) {
                        moveTo(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, offset);
                    } else {
                        moveTo(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (released && state == RefreshState.ReleaseToLoad) {
                        moveTo(RefreshState.None, 0);
                        startLoadMore();
                    } else {
                        moveTo(RefreshState.None, 0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- measuring and layout: header above the top edge, footer below the bottom edge ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
            int h = child instanceof ClassicsHeader || child instanceof ClassicsFooter
                    ? MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY);
            child.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child instanceof ClassicsHeader) {
                child.layout(left, top - h, left + w, top);
            } else if (child instanceof ClassicsFooter) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
