/*
 * Generic base for ListView adapters backed by a List. Subclasses supply a layout id and bindView.
 * getView inflates a row or reuses a recycled one, attaches a ViewHolder as the row's tag and
 * passes both to bindView. The list given to the constructor is kept and changed in place by
 * addItems and replaceItems, and each of them notifies observers afterwards.
 */
package com.torravex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end return null instead of throwing, so bindView implementations may
        // receive a null item.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // inflate a new row only when there is no recycled view to reuse
        if (convertView == null) {
            convertView = View.inflate(context, getLayoutId(), null);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the ViewHolder that was stored on it when it was first
            // inflated above.
            holder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, holder);
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> list) {
        // Clearing and then adding keeps the same list object that was passed to the constructor,
        // rather than swapping in the caller's list.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
