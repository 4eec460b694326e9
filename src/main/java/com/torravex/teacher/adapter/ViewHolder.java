/*
 * Per-row cache of child views. BaseListAdapter stores it as the row's tag so that bindView can
 * look up views by id.
 */
package com.torravex.teacher.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    final BaseListAdapter adapter;
    private SparseArray<View> views;
    private View root;

    public ViewHolder(BaseListAdapter adapter, View view) {
        this.adapter = adapter;
        views = new SparseArray<>();
        root = view;
    }

    // caches child views by id so findViewById runs once per id
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            // An id that is not found caches null, so the next call for that id searches the row
            // again.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
