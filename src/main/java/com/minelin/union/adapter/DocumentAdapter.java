/*
 * Supplies ListView rows for a list of CommonInfoList items, showing publish time, title and
 * publisher. All three are drawn in bold when the item's isQuery value is "0". Rows are recycled
 * through convertView with a tagged ViewHolder. A tap on any row calls the LCallBack given to the
 * two-argument constructor with the row index.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.network.CommonInfoList;

import java.util.List;

/**
 * 文档适配器
 */

public class DocumentAdapter extends BaseAdapter {

    private Context context;
    /**
     * setList does not notify the ListView, so callers must call notifyDataSetChanged themselves
     * after swapping the list.
     */
    private List<CommonInfoList> list;//数据源

    /**
     * Receives row taps; only the two-argument constructor sets it.
     */
    protected LCallBack lCallBack;

    public DocumentAdapter(Context context) {
        this.context = context;
    }

    public DocumentAdapter(Context context, LCallBack lCallBack) {
        this.context = context;
        this.lCallBack = lCallBack;
    }

    public void setList(List<CommonInfoList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId carry no data; hosts get the row through the index passed to
        // LCallBack.selectItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        CommonInfoList infoList = list.get(i);
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout root's layout_ attributes are not
            // resolved against the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.activity_document_item, null);
            holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
            holder.timeTv = (TextView) view.findViewById(R.id.timeTv);
            holder.departmentTv = (TextView) view.findViewById(R.id.departmentTv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.timeTv.setText(infoList.getPrlTime());
        TextPaint tp0 = holder.timeTv.getPaint();

        holder.titleTv.setText(infoList.getTitle());
        TextPaint tp = holder.titleTv.getPaint();

        holder.departmentTv.setText(infoList.getPublisher());
        TextPaint tp2 = holder.departmentTv.getPaint();

        // Both branches set bold explicitly on all three paints, because a recycled view may still
        // carry the bold state of an earlier row; "0" turns bold on, and any other value,
        // including null, turns it off.
        final String isQuery = infoList.getIsQuery();
        if ("0".equals(isQuery)) {
            tp0.setFakeBoldText(true);
            tp.setFakeBoldText(true);
            tp2.setFakeBoldText(true);
        } else {
            tp0.setFakeBoldText(false);
            tp.setFakeBoldText(false);
            tp2.setFakeBoldText(false);
        }

        // A new listener is set on each call, so the captured index i always matches the row now
        // shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lCallBack.selectItem(i);
            }
        });

        return view;
    }

    /**
     * Caches the text views of activity_document_item so findViewById runs only when a row is
     * first inflated.
     */
    class ViewHolder {
        LinearLayout itemLl;
        TextView timeTv;
        TextView titleTv;
        TextView departmentTv;
    }

    /**
     * Implemented by the host to react to a row tap; position is the ListView index that getView
     * was called with.
     */
    public interface LCallBack {
        void selectItem(int position);
    }
}
