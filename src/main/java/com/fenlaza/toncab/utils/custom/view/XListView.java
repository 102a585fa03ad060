/*
 * Adds a pull-down header and a load-more footer to a ListView. The header is a zero-height row
 * whose height follows finger drags while the top of the list is shown; letting go at or past
 * refreshHeight holds it open and calls onRefresh, otherwise it collapses. The footer is added
 * once, before the first adapter, and calls onLoadMore when its content is tapped or when
 * scrolling stops with the last row visible. The refreshing and loading flags keep the two jobs
 * from overlapping until the host clears them through stopRefresh or stopLoadMore.
 */
package com.fenlaza.toncab.utils.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenlaza.toncab.databinding.XlistviewFooterBinding;
import com.fenlaza.toncab.databinding.XlistviewHeaderBinding;

/**
 * ListView with pull-down-to-refresh (header) and load-more (footer, tapped or reached by
 * scrolling). The host ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {
    private final XlistviewHeaderBinding header;
    private final XlistviewFooterBinding footer;
    private final int refreshHeight;
    private IXListViewListener listener;
    /**
     * A value of -1 means no drag is being followed; every touch action other than down and move
     * resets it.
     */
    private float lastY = -1;
    private boolean refreshing, loading, pullLoadEnable, footerAdded;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = XlistviewHeaderBinding.inflate(inflater, this, false);
        footer = XlistviewFooterBinding.inflate(inflater, this, false);
        // The pull distance that starts a refresh, in pixels: 120 px at density 2.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        addHeaderView(header.getRoot(), null, false);
        // The header was inflated with this list as its parent but not attached, so it has layout
        // params for setHeaderHeight to edit. Height 0 keeps it hidden until a pull.
        setHeaderHeight(0);
        header.xlistviewHeaderProgressbar.setVisibility(View.GONE);
        footer.xlistviewFooterProgressbar.setVisibility(View.GONE);
        footer.xlistviewFooterContent.setVisibility(View.GONE);
        footer.xlistviewFooterContent.setOnClickListener(v -> startLoadMore());
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header and footer rows, so this fires once the last row
                // shown is the final row of the list.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) startLoadMore();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag stops a second setAdapter from adding the footer again. It is added before
        // super.setAdapter so that the adapter is wrapped with it.
        if (!footerAdded) {
            addFooterView(footer.getRoot(), null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the "load more" footer. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.xlistviewFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Turning the footer off also ends a load in progress and resets the footer's progress and
        // hint.
        if (!enable) stopLoadMore();
    }

    public void stopRefresh() {
        refreshing = false;
        header.xlistviewHeaderProgressbar.setVisibility(View.GONE);
        header.xlistviewHeaderArrow.setVisibility(View.VISIBLE);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.xlistviewFooterProgressbar.setVisibility(View.GONE);
        footer.xlistviewFooterHintTextView.setVisibility(View.VISIBLE);
    }

    private void startLoadMore() {
        // Nothing starts while the footer is off, a load or refresh is running, or no listener is
        // set. This also covers a tap and a scroll that arrive together.
        if (!pullLoadEnable || loading || refreshing || listener == null) return;
        loading = true;
        footer.xlistviewFooterProgressbar.setVisibility(View.VISIBLE);
        footer.xlistviewFooterHintTextView.setVisibility(View.GONE);
        listener.onLoadMore();
    }

    private int headerHeight() {
        return header.getRoot().getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getRoot().getLayoutParams();
        // A drag that would make the height negative leaves it at 0.
        lp.height = Math.max(0, height);
        header.getRoot().setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) lastY = ev.getRawY();
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header only changes while the first row (the header) is visible and no
                // refresh is running. It may grow only on a downward move, but once open it
                // follows moves in either direction.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    // Dividing by 1.8 adds resistance: a 90 px drag grows the header by 50 px.
                    setHeaderHeight((int) (headerHeight() + dy / 1.8f));
                    // Keeps the list scrolled to the top so that the growing header stays in view.
                    setSelection(0);
                }
                break;
            // Covers up, cancel and any other action: the drag ends here.
            default:
                lastY = -1;
                if (!refreshing && headerHeight() > 0) {
                    // A pull that is too short, made while loading, or made with no listener only
                    // collapses the header.
                    if (headerHeight() >= refreshHeight && listener != null && !loading) {
                        refreshing = true;
                        header.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
                        header.xlistviewHeaderProgressbar.setVisibility(View.VISIBLE);
                        // The header is held at exactly refreshHeight until stopRefresh collapses
                        // it.
                        setHeaderHeight(refreshHeight);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event is always passed on, so the list keeps its own scrolling and click handling
        // during a pull.
        return super.onTouchEvent(ev);
    }

    /** Callbacks for a pull-down refresh and for loading the next page. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
