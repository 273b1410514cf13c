/*
 * Lists organisations with their name and child count and navigates when a row is tapped. Rows
 * with children start SecondListActivity with parentId and title, after storing one-element title
 * and parent-id lists in the ManagerApplication instance; rows without children start
 * ThirdListActivity with orgId and title. setList swaps the list and refreshes, and views are
 * recycled through the standard convertView and ViewHolder.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.network.OrgsList;
import com.minelin.union.ui.SecondListActivity;
import com.minelin.union.ui.ThirdListActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressBookListAdapter extends BaseAdapter {
    /**
     * May be null until setList runs; getCount then reports 0 rows.
     */
    private ArrayList<OrgsList> list;
    private Context context;

    public void setList(ArrayList<OrgsList> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public AddressBookListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root layout params from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.activity_address_index_list_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.countTv = (TextView) view.findViewById(R.id.countTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final so the click listener below holds this row's entity.
        final OrgsList entity = list.get(i);
        holder.name.setText(entity.getOrgName());
        // The child count is shown in parentheses, e.g. childNum 3 shows "(3)".
        holder.countTv.setText("(" + list.get(i).getChildNum() + ")");
        // 是否有子单位
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without children open their members. The listener is replaced on every
                // bind, so it always holds the entity of the position now shown.
                if (entity.getChildNum() > 0) {
                    Intent intent = new Intent(context,
                            SecondListActivity.class);
                    intent.putExtra("parentId", entity.getId());
                    intent.putExtra("title", entity.getOrgName());
                    // Both lists start with only this organisation, so the path stored in the
                    // application begins at this level.
                    List<String> titleList = new ArrayList<>();
                    titleList.add(entity.getOrgName());
                    List<String> parentIdList = new ArrayList<>();
                    parentIdList.add(entity.getId());
                    // Both lists are written to the application singleton, with false as the
                    // second argument, before startActivity is called.
                    ManagerApplication.getInstance().setTitleList(titleList, false);
                    ManagerApplication.getInstance().setParentIdList(parentIdList, false);
                    context.startActivity(intent);
                } else {
                    // Reached when childNum is 0 or less; the organisation id goes as orgId, not
                    // parentId.
                    context.startActivity(new Intent(context, ThirdListActivity.class).putExtra("orgId", entity.getId()).putExtra("title", entity.getOrgName()));
                }
            }
        });
        return view;
    }

    /**
     * Holds the two text views found once per inflated row, so rebinding skips findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView countTv;
    }
}
