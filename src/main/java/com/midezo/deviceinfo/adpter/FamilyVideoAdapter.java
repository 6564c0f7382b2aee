/*
 * Shows the video family grid in RecyclerView cells that are each a fifth of the given width. Rows
 * whose option is add_video_memeber or subtract_video_memeber become buttons that call the
 * registered listeners. Every other row shows the member's name and, when set, the avatar loaded
 * by Picasso.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The grid of members with video permission; the "add" and "subtract" entries are buttons. */
public class FamilyVideoAdapter extends RecyclerView.Adapter<FamilyVideoAdapter.Holder> {
    public interface OnAddOptionClickListener {
        void onAddOptionClick();
    }

    public interface OnSubtractOptionClickListener {
        void onSubtractOptionClick();
    }

    private final Context context;
    private List<VideoFamilyResponse.UuidListBean> list;
    private final int itemWidth;
    /**
     * The listeners are read when the cell is tapped, not when it is bound, so they can be set
     * after refresh. The add and subtract rows need their listener set before any tap.
     */
    private OnAddOptionClickListener onAdd;
    private OnSubtractOptionClickListener onSubtract;

    /** itemAreaWidthPx: the grid's inner width, shared by 5 columns. */
    public FamilyVideoAdapter(Context context, List<VideoFamilyResponse.UuidListBean> list, int itemAreaWidthPx) {
        this.context = context;
        this.list = list;
        // Integer division drops the remainder: 1003 px gives cells of 200 px.
        this.itemWidth = itemAreaWidthPx / 5;
    }

    public void setOnAddOptionClickListener(OnAddOptionClickListener listener) {
        onAdd = listener;
    }

    public void setOnSubtractOptionClickListener(OnSubtractOptionClickListener listener) {
        onSubtract = listener;
    }

    /** Shows the list (the caller passes the adapter's own list after changing it). */
    public void refresh(List<VideoFamilyResponse.UuidListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_video, parent, false);
        // Inflating against the parent gives layout params, so only their width is changed and the
        // cell keeps its other params.
        view.getLayoutParams().width = itemWidth;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoFamilyResponse.UuidListBean bean = list.get(position);
        // Comparing against the literal first means a null option falls through to the member
        // branch.
        if ("add_video_memeber".equals(bean.getOption())) {
            holder.bind(R.mipmap.icon_video_add, context.getString(R.string.video_member_add), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdd.onAddOptionClick();
                }
            });
        } else if ("subtract_video_memeber".equals(bean.getOption())) {
            holder.bind(R.mipmap.icon_video_subtract, context.getString(R.string.video_member_subtract), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubtract.onSubtractOptionClick();
                }
            });
        } else {
            // A null listener removes any click left on a recycled holder from a button row.
            holder.bind(R.mipmap.icon_video_member, bean.getName(), null);
            // Without an avatar the default icon set by bind stays.
            if (!TextUtils.isEmpty(bean.getAvator())) {
                Picasso.with(context).load(bean.getAvator()).placeholder(R.mipmap.icon_video_member).into(holder.head);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;

        Holder(View view) {
            super(view);
            head = view.findViewById(R.id.iv_family_head);
            name = view.findViewById(R.id.tv_family_name);
        }

        void bind(int image, String text, View.OnClickListener click) {
            // Each bind sets the image, the text and the click handler, so a recycled holder keeps
            // nothing from its last row.
            head.setImageResource(image);
            name.setText(text);
            itemView.setOnClickListener(click);
        }
    }
}
