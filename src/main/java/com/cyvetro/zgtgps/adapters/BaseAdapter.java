/*
 * Keeps row items in an internal list and builds each list row through a view holder. getView asks
 * the subclass for a new holder only when no recycled row is offered, and keeps that holder on the
 * row under R.id.adapter_tag. On every call it hands the holder to onBindViewHolder for the given
 * position.
 */
package com.cyvetro.zgtgps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseAdapter.ViewHolder> extends android.widget.BaseAdapter {
    protected final Context context;
    protected final LayoutInflater layoutInflater;

    /**
     * The adapter owns this list. The setters copy entries into it, so later changes to a caller's
     * list do not show here.
     */
    protected final List<T> dataList = new ArrayList<T>();
    public final List<T> getDataList() {
        return dataList;
    }

    protected BaseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = onCreateViewHolder(parent);
            convertView = viewHolder.getConvertView();
            convertView.setTag(R.id.adapter_tag, viewHolder);
        } else {
            // A recycled row carries the holder stored when it was created, so the cast finds the
            // subclass holder that onBindViewHolder expects.
            viewHolder = (ViewHolder)convertView.getTag(R.id.adapter_tag);
        }
        onBindViewHolder((VH)viewHolder, position);
        return convertView;
    }

    protected abstract VH onCreateViewHolder(ViewGroup parent);
    protected abstract void onBindViewHolder(VH holder, int position);

    //改变adapter中的数据源
    public void setDataListOnly(List<T> data) {
        dataList.clear();
        if(data != null) {
            dataList.addAll(data);
        }
    }

    public void setDataList(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<T> data) {
        if(data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException.
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public static abstract class ViewHolder {
        protected final View convertView;

        protected ViewHolder(View convertView) {
            this.convertView = convertView;
            // Fills the subclass's annotated view fields from the row, so they are set before any
            // onBindViewHolder call.
            ButterKnife.inject(this, this.convertView);
        }

        public View getConvertView() {
            return convertView;
        }
    }
}
