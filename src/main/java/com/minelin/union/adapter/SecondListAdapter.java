/*
 * Lists organisations by name for SecondListActivity and handles navigation when one is tapped. An
 * organisation with children makes the activity fetch its sub-groups. One without children makes
 * the activity fetch its users and records the organisation's id on the activity. In both cases
 * the organisation's name and id are passed to ManagerApplication as one-element title and
 * parent-id lists, with false as the second argument. The context passed to the constructor must
 * be a SecondListActivity, because the click handler casts it.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.network.OrgsList;
import com.minelin.union.ui.SecondListActivity;

import java.util.ArrayList;
import java.util.List;

public class SecondListAdapter extends BaseAdapter{

    private ArrayList<OrgsList> list;
    private Context context;
    
    public SecondListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setList(ArrayList<OrgsList> list) {
        this.list = list;
        // Refreshes right away, so a list replaced while on screen is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final OrgsList entity = list.get(position);
        // A new row is inflated and its name view is stored in a tag only when no recycled row is
        // passed in.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_second_list_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder  = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(entity.getOrgName());
        
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A childNum above zero leads to the sub-group list. Zero or any negative value
                // leads to the user list.
                if(entity.getChildNum() > 0) {
                    ((SecondListActivity)context).getUserGroupList(entity.getId());
                    // Both branches build fresh one-element lists, so tapping any organisation
                    // passes just that organisation's name and id.
                    List<String> list = new ArrayList<String>();
                    list.add(entity.getOrgName());
                    ManagerApplication.getInstance().setTitleList(list, false);
                    List<String> idList = new ArrayList<String>();
                    idList.add(entity.getId());
                    ManagerApplication.getInstance().setParentIdList(idList, false);
                }else {
                    ((SecondListActivity)context).getOrgImUserList(entity.getId());
                    ((SecondListActivity)context).setImId(entity.getId());
                    List<String> list = new ArrayList<String>();
                    list.add(entity.getOrgName());
                    ManagerApplication.getInstance().setTitleList(list, false);
                    List<String> idList = new ArrayList<String>();
                    idList.add(entity.getId());
                    ManagerApplication.getInstance().setParentIdList(idList, false);
                }
            }
        });
        
        
        return convertView;
    }
    
    class ViewHolder{
        TextView  name;
    }

}
