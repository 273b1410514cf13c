/*
 * Lists research items in a ListView, each row showing a title, publish time and publisher, with
 * the text drawn fake-bold while the item's isQuery flag is "0". Tapping a row whose flag is "0"
 * opens WebView1Activity with the item's id and title as extras; any other value shows a toast
 * instead. setList does not call notifyDataSetChanged, so a caller that replaces the list while it
 * is on screen has to trigger the refresh itself.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.common.volleywrapper.Util;
import com.minelin.union.R;
import com.minelin.union.network.ResearchList;
import com.minelin.union.ui.WebView1Activity;

import java.util.List;

public class ResearchAdapter extends BaseAdapter{

    /**
     * A null list counts as zero rows.
     */
    private List<ResearchList> list;
    private Context context;
    
    public ResearchAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setList(List<ResearchList> list) {
        this.list = list;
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
        final ResearchList info = list.get(position);
        // Uses the usual convertView reuse: a new row is inflated and its three text views are
        // stored in a tag only when no recycled row is passed in.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates with a null parent, so the layout params on the XML root are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_document_item, null);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            viewHolder.departmentTv = (TextView) convertView.findViewById(R.id.departmentTv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder  = (ViewHolder) convertView.getTag();
        }

        viewHolder.timeTv.setText(info.getPublishTime());
        TextPaint timeTp = viewHolder.timeTv.getPaint();
        viewHolder.titleTv.setText(info.getTitle());
        TextPaint titleTp = viewHolder.titleTv.getPaint();
        viewHolder.departmentTv.setText(info.getPublisher());
        TextPaint departmentTp = viewHolder.departmentTv.getPaint();
        String isQuery = info.getIsQuery();
        // "0".equals(...) does not throw on a null isQuery and treats it like any value other than
        // "0". Both branches set the bold state, because a recycled row may still carry bold text
        // from an earlier item.
        if("0".equals(isQuery)) {
            timeTp.setFakeBoldText(true);
            titleTp.setFakeBoldText(true);
            departmentTp.setFakeBoldText(true);
        }else {
            timeTp.setFakeBoldText(false);
            titleTp.setFakeBoldText(false);
            departmentTp.setFakeBoldText(false);
        }
        
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Reads the flag again from the same entry object when the tap happens, so a
                // change made after binding is seen here.
                if("0".equals(info.getIsQuery())) {
                    Intent intent = new Intent(context, WebView1Activity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("title", info.getTitle());
                    context.startActivity(intent);
                }else {
                    // For any flag value other than "0", the tap only shows a fixed toast message.
                    Util.showToast(context, "您已经投过票了");
                }
            }
        });
        
        return convertView;
    }
    
    class ViewHolder{
        TextView  timeTv;
        TextView  titleTv;
        TextView  departmentTv;
    }

}
