/*
 * Shows group members in a grid and starts follow-up screens whose results return to the hosting
 * activity. The last list entry is always drawn as the add cell with the add icon. Every earlier
 * entry shows its photo and opens PersonalInfoActivity with request code 5. The add cell opens
 * SearchIndexActivity with request code 10 and passes the current groupId.
 */
package com.minelin.union.adapter;

import android.app.Activity;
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
import com.minelin.union.ui.SearchIndexActivity;

import java.util.ArrayList;

/**
 * 群成员表格：成员点开个人信息（返回 5 即删除），最后的空白格打开搜索添加成员（返回 10）。
 */
public class CreateGroupAdapter extends BaseAdapter {
    private ArrayList<UserList> list;
    /**
     * Cast to Activity on every click so startActivityForResult can be used. It must therefore be
     * an Activity, not just any Context.
     */
    private Context context;
    //已有群组的id，搜索时使用；创建群组时为空
    private String groupId;

    public CreateGroupAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<UserList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only read when the add cell is tapped, so no redraw is needed after setting it.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_create_group_item, null);
        }
        SimpleDraweeView memberIcon = (SimpleDraweeView) view.findViewById(R.id.memberIcon);
        ((TextView) view.findViewById(R.id.memberName)).setText(list.get(i).getUserName());
        // With a list of 4, positions 0 to 2 are members and position 3 is the add cell. A list of
        // 1 holds only the add cell.
        final boolean isAdd = i == list.size() - 1;
        if (isAdd) {
            // The add cell still shows its entry's name, set on the line above. Only the photo is
            // replaced by the add icon.
            memberIcon.setImageResource(R.drawable.add_icon);
        } else {
            memberIcon.setImageURI(Uri.parse(list.get(i).getUserPhoto()));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    // Request code 10 lets the host tell a search result apart from a profile
                    // result.
                    Intent intent = new Intent(context, SearchIndexActivity.class);
                    intent.putExtra("groupId", groupId);
                    ((Activity) context).startActivityForResult(intent, 10);
                } else {
                    // Request code 5 marks a return from the profile screen, which the host can
                    // use to remove the member.
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", list.get(i).getId());
                    ((Activity) context).startActivityForResult(intent, 5);
                }
            }
        });
        return view;
    }
}
