/*
 * Shows the legal title of each entry in a LawClassroomListData body, keeping one row view per
 * position in lmap instead of reusing convertView.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.entity.LawClassroomListData;

import java.util.HashMap;

public class LawClassroomListAdapter extends BaseAdapter {

    private LawClassroomListData.BodyBean data;
    /**
     * Maps position to row view; never cleared, so after setData each position keeps its old view
     * and only its title is reset.
     */
    private HashMap<Integer,View> lmap=new HashMap<>();
    private Context context;
    public LawClassroomListAdapter(Context context) {
        this.context = context;
    }


    public void setData(LawClassroomListData.BodyBean data) {
        this.data = data;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero when no data is set or its list is empty, else the list size.
        return data == null || data.getList().size() == 0 ? 0 : data.getList().size();
    }
    @Override
    public Object getItem(int i) {
        // Returns the position itself as the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // For example, the first bind of position 4 inflates and stores a view; every later bind
        // of position 4 gets that same view back.
        if (lmap.get(position)==null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_law_classroom_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            lmap.put(position,view);
        }else {
            view = lmap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.title.setText(data.getList().get(position).getLegalTitle());
        return view;
    }

    class ViewHolder {
        TextView title;

        public ViewHolder(View view){
            title = (TextView) view.findViewById(R.id.text);
        }
    }
}
