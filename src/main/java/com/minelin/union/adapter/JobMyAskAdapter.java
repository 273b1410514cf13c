/*
 * Lists the asks in a List of JobMyAskData.BodyBean, showing the content, the ask time and a state
 * label mapped from the status string: "0" gives 待审核, "1" gives 未采纳 and "2" gives 已采纳. setDatas
 * swaps the list and redraws, and a null list shows no rows. Row views are cached per position in
 * lmap and reused for that position.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.JobMyAskData;

import java.util.HashMap;
import java.util.List;

public class JobMyAskAdapter extends BaseAdapter {
    private Context context;
    private List<JobMyAskData.BodyBean> datas;

    public JobMyAskAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<JobMyAskData.BodyBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty datas both give 0 rows, so the adapter can be attached before setDatas
        // is called.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so callers can read the clicked ask directly.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each position is inflated once; later calls for the same position return the cached
        // view, whatever convertView is passed.
        if (lmap.get(position) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_job_my_ask, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(datas.get(position).getAskcontent());
        holder.time.setText(datas.get(position).getAskTime());
        // The status must be non-null; any value other than 0, 1 or 2 leaves the state text as
        // inflated, or as last set on this position's cached row.
        if (datas.get(position).getStatus().equals("1")) {
            holder.state.setText("未采纳");
        } else if (datas.get(position).getStatus().equals("0")) {
            holder.state.setText("待审核");
        } else if (datas.get(position).getStatus().equals("2")) {
            holder.state.setText("已采纳");
        }
        return convertView;
    }

    /**
     * Never cleared, so rows stay cached across setDatas calls.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();

    class ViewHolder {
        TextView title, time, state;
        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            state = (TextView) view.findViewById(R.id.state);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
