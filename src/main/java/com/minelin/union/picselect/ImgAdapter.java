/*
 * Shows a caller-owned List of Bitmaps in a grid built from item_select_image cells. The caller
 * registers onItemClickLis to hear taps and calls removePos to delete one, which redraws the grid.
 */
package com.minelin.union.picselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.minelin.union.R;

import java.util.List;

/**
 * 已选图片的预览: one cell per bitmap with its mark. A tap reports the cell's mark and position.
 */
public class ImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same List object the caller passed in, not a copy, so changes made outside show after
     * notifyDataSetChanged.
     */
    private List<Bitmap> list;
    private onItemClickLis onItemClickLis;

    public interface onItemClickLis {
        void onItemClick(ImageView img_marke, int position);
    }

    public ImgAdapter(Context context, List<Bitmap> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLis(onItemClickLis onItemClickLis) {
        this.onItemClickLis = onItemClickLis;
    }

    /**
     * Drops the bitmap at position from the list given to the constructor.
     */
    public void removePos(int position) {
        // position must lie in 0..getCount()-1. notifyDataSetChanged then makes the grid rebind,
        // so the cells after it move back one place.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are inflated only when there is no view to reuse; a recycled view keeps its
            // old listener until the one below replaces it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.select_image);
        final ImageView mark = (ImageView) convertView.findViewById(R.id.select_mark);
        image.setImageBitmap(list.get(position));
        mark.setVisibility(View.VISIBLE);
        // A fresh listener per bind captures this call's position, so a reused view reports where
        // it now sits. The null check runs at tap time, so a listener set later still gets taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLis != null) {
                    onItemClickLis.onItemClick(mark, position);
                }
            }
        });
        return convertView;
    }
}
