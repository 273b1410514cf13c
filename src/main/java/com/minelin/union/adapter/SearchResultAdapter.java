/*
 * Shows user search results in a ListView with each user's photo, name, post and department, in
 * one of two modes set through setSelect. In select mode, a tap toggles the user's select flag, a
 * check icon marks each selected user, and getSelectList collects the flagged users. Outside
 * select mode, a tap opens PersonalInfoActivity for that user. The selection is stored on the
 * UserList objects themselves, so it survives rebinds and mode switches within this adapter.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.UserList;
import com.minelin.union.ui.PersonalInfoActivity;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter{

    private ArrayList<UserList> list;
    private Context context;
    /**
     * True puts the list in multi-select mode; false makes a tap open the profile page.
     */
    private boolean isSelect;
    
    /**
     * Keeps the caller's list object, so the select flags are set on the caller's UserList
     * entries.
     */
    public void setList(ArrayList<UserList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public SearchResultAdapter(Context context) {
        super();
        this.context = context;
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

    public ArrayList<UserList> getSelectList() {
    	ArrayList<UserList> rst = new ArrayList<UserList>();
        // Walks every user in list order and needs setList to have been called first. For example,
        // three users with only the second one flagged give a one-element list holding that user.
        for(UserList user : list) {
            if(user.isSelect()) {
            	rst.add(user);
            }
        }
        notifyDataSetChanged();
        return rst;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final UserList entity = list.get(position);
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_search_result_item, null);
            viewHolder.memberIcon = (SimpleDraweeView) convertView.findViewById(R.id.memberIcon);
            viewHolder.checkIcon = (SimpleDraweeView) convertView.findViewById(R.id.checkIcon);
            viewHolder.memberName = (TextView) convertView.findViewById(R.id.memberName);
            viewHolder.position = (TextView) convertView.findViewById(R.id.position);
            viewHolder.company = (TextView) convertView.findViewById(R.id.company);
            convertView.setTag(viewHolder);
        }else {
            viewHolder  = (ViewHolder) convertView.getTag();
        }

        viewHolder.memberName.setText(entity.getUserName());
        viewHolder.position.setText(entity.getUserPostMain());
        viewHolder.company.setText(entity.getUserDept());
        Uri uri = Uri.parse(entity.getUserPhoto());
        viewHolder.memberIcon.setImageURI(uri);
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(isSelect) {
                    // Flips the flag, true to false or false to true, and then refreshes so
                    // getView redraws the check icon.
                    entity.setSelect(entity.isSelect() ?  false : true);
                    notifyDataSetChanged();
                }else {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", entity.getId());
                    // Opens the profile page with isDelete set to false.
                    intent.putExtra("isDelete", false);
                    context.startActivity(intent);
                }
            }
        });
        
        // The check icon's visibility is set on every bind in both modes, because a recycled row
        // may still show the icon from another user.
        if(isSelect) {
            if(entity.isSelect()) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    class ViewHolder{
        SimpleDraweeView memberIcon;
        SimpleDraweeView checkIcon;
        TextView  memberName;
        TextView  position;
        TextView  company;
    }

}
