/*
 * Binds a list of CommonInfoList entries to rows showing a title, a time and a grid of pictures,
 * and lets taps report back through the optional LCallBack. setList supplies the data and redraws;
 * until then getCount is zero, so getView runs only once a list is present. For each row getView
 * builds a fresh nested ImageAdapter, hands it the entry's picture list and the row index, and
 * hides the grid when there are no pictures. A tap on a row and a tap on any of its pictures both
 * report that row index with isDelete false.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.network.CommonInfoPic;

import java.util.List;

public class JobPublishOneLinePicAdapter extends BaseAdapter {

    /**
     * Null until setList is called; getCount treats null as an empty list.
     */
    private List<CommonInfoList> list;

    private Context context;

    /**
     * Set only by the two-argument constructor and left null by the other; both click handlers
     * check it before use.
     */
    protected LCallBack lCallBack;

    public JobPublishOneLinePicAdapter(Context context, LCallBack cb) {
        this.context = context;
        this.lCallBack = cb;

    }

    public JobPublishOneLinePicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Keeps the given list object rather than a copy and asks attached views to redraw.
     */
    public void setList(List<CommonInfoList> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int i, View convertView, ViewGroup parent) {

        // getView is only called for positions below getCount, so list is non-null here.
        final CommonInfoList info = list.get(i);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_job_publish_one_line_pic_item, null);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both views are looked up again on every bind, new or reused, so the holder's fields are
        // set before use.
        holder.title = (TextView) convertView.findViewById(R.id.title_tv);
        holder.time = (TextView) convertView.findViewById(R.id.time_tv);
        holder.title.setText(list.get(i).getTitle());
        holder.time.setText(list.get(i).getPrlTime());

        // May be null; ImageAdapter counts a null list as zero pictures.
        final List<CommonInfoPic> listInfoByPageImgView = info.getListInfoByPageImgView();
        final GridView gridview = (GridView) convertView.findViewById(R.id.gv_imgs);
        // A new adapter per bind means a reused row does not keep the previous row's pictures; row
        // is set so that picture taps report this outer row.
        ImageAdapter ad = new ImageAdapter(context);
        ad.row = i;
        ad.setListInfoByPageImgView(listInfoByPageImgView);
        gridview.setAdapter(ad);
        // For example, an entry with three pictures shows the grid, while one whose list is null
        // or empty sets it to GONE so it takes no space.
        if (listInfoByPageImgView != null && listInfoByPageImgView.size() > 0) {
            gridview.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and reports the row index i with isDelete false;
        // without a callback (context-only constructor) a tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lCallBack != null) {
                    lCallBack.selectItem(i, false);
                }
            }
        });

        return convertView;
    }

    public interface LCallBack {
        void selectItem(int position, boolean isDelete);
    }

    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<CommonInfoPic> listInfoByPageImgView;
        /**
         * Index of the outer row, written directly by getView after construction; it stays 0 if
         * never set.
         */
        private int row;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return listInfoByPageImgView != null ? listInfoByPageImgView.size() : 0;
        }

        public void setListInfoByPageImgView(List<CommonInfoPic> list) {
            this.listInfoByPageImgView = list;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Read before the branch because both the new-view and reused-view paths display it.
            final CommonInfoPic pic = listInfoByPageImgView.get(position);
            if (convertView == null) {
                ViewHolderImg viewHolder = new ViewHolderImg();

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fragment_job_publish_item_image, null);

                viewHolder.icon = (SimpleDraweeView) convertView
                        .findViewById(R.id.item_image);
                // The picture's image id is parsed as a URI for the SimpleDraweeView to load.
                Uri uri = Uri.parse(pic.getImageId());
                viewHolder.icon.setImageURI(uri);
                convertView.setTag(viewHolder);

            } else {
                ViewHolderImg holder = (ViewHolderImg) convertView.getTag();
                // A reused cell shows this position's picture, not the one it was made for.
                holder.icon.setImageURI(Uri.parse(pic.getImageId()));
            }

            // Reports the index of the row that holds the picture.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (lCallBack != null) {
                        lCallBack.selectItem(row, false);
                    }
                }
            });

            return convertView;
        }

    }

    class ViewHolderImg {

        SimpleDraweeView icon;
    }

    class ViewHolder {

        TextView title;
        TextView time;
    }

}
