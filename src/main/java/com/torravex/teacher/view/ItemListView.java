/*
 * ListView with a tappable header row for refresh and a footer row for loading more. Refresh
 * starts on a header tap or a downward pull at the top. Load more starts on a footer tap or when
 * scrolling stops with the last position visible. Both go through startRefresh and startLoadMore,
 * which need the feature enabled, no request already running and a listener set. The owner must
 * call stopRefresh or stopLoadMore when its request ends, or later triggers are ignored.
 */
package com.torravex.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多列表。固定一行表头(位置0)：点击或在顶部下拉即刷新；表尾点击或滑到底即加载更多
 */
public class ItemListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Implemented by the owner; each callback fires once per start and not again until the
     * matching stop call.
     */
    public interface ItemListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView headerText;
    private final TextView footerText;
    private ItemListViewListener listener;
    private boolean refreshEnable;
    private boolean loadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no touch down is recorded; it is reset on every up.
     */
    private float downY = -1;

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = addRow(true);
        footerText = addRow(false);
        setOnScrollListener(this);
        setPullRefreshEnable(true);
        // Refresh is on and load more is off by default.
        setPullLoadEnable(false);
    }

    private TextView addRow(final boolean header) {
        LinearLayout row = new LinearLayout(getContext());
        TextView text = new TextView(getContext());
        // Converts 12dp to pixels; at density 2 this gives 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (header) startRefresh();
                else startLoadMore();
            }
        });
        row.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added as non-selectable rows, so list item clicks do not fire for them; the header is
        // position 0 and the footer is the last position.
        if (header) addHeaderView(row, null, false);
        else addFooterView(row, null, false);
        return text;
    }

    public void setItemListViewListener(ItemListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        // Hides only the text; the row view stays attached to the list.
        headerText.setVisibility(enable ? VISIBLE : GONE);
        // Also resets the in-progress flag and label, so toggling during a request allows a new
        // trigger.
        stopRefresh();
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
        stopLoadMore();
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("加载更多");
    }

    private void startRefresh() {
        // Blocks duplicate triggers: a second pull or tap while refreshing is ignored until
        // stopRefresh.
        if (refreshEnable && !refreshing && listener != null) {
            refreshing = true;
            headerText.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadEnable && !loading && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 在顶部下拉超过表头高度即刷新
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > headerText.getHeight()) {
                    // With a 48 px header, a down at y=100 and an up at y=160 moves 60 px, so
                    // refresh starts.
                    startRefresh();
                }
                downY = -1;
                break;
        }
        // Always passes the event on, so normal scrolling and row clicks still work.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so 10 items give a count of 12 and load more
        // fires once position 11 is visible.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
