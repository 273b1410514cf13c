/*
 * Lists training items and reports row taps to a callback; each row shows a title and a date
 * reformatted to year-month-day. setList only stores the list, so the caller must refresh the list
 * widget itself. Rows use convertView recycling, with the holder kept in the view's tag.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.utils.DateUtils;

import java.util.List;

public class TrainAdapter extends BaseAdapter {

    private Context context;
    private List<CommonInfoList> list;
    /**
     * Set only by the two-argument constructor; getView's click listener calls it with no null
     * check.
     */
    protected LCallBack lCallBack;

    public interface LCallBack {
        /**
         * This adapter passes false for isClk on every tap.
         */
        void selectItem(int position, boolean isClk);
    }

    public TrainAdapter(Context context, LCallBack lCallBack) {
        this.context = context;
        this.lCallBack = lCallBack;
    }

    public TrainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to trigger the redraw.
     */
    public void setList(List<CommonInfoList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        CommonInfoList commonInfoList = list.get(i);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_train_item, null);
            viewHolder.titleTv = view.findViewById(R.id.titleTv);
            viewHolder.timeTv = view.findViewById(R.id.timeTv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.titleTv.setText(commonInfoList.getTitle());
        // The publication time string is parsed by DateUtils.strToDate and formatted again with
        // the yyyy-MM-dd pattern, so only the date part is shown.
        viewHolder.timeTv.setText(DateUtils.dateToStr(DateUtils.strToDate(commonInfoList.getPrlTime()), "yyyy-MM-dd"));

        // A new listener is set on each bind, so a recycled view reports the position it shows
        // now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lCallBack.selectItem(i, false);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView titleTv, timeTv;
    }
}
