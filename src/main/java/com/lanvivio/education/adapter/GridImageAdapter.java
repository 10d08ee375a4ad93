/*
 * Shows a grid of tiles from a list of CommonBean, each with an image resource, a caption and an
 * optional count badge. Rows are inflated from one layout and bound by position. Clicks go to the
 * listener given to setOnItemClickListener, and that listener must be set before rows are bound
 * for them to become clickable.
 */
package com.lanvivio.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.education.R;
import com.lanvivio.education.entity.CommonBean;

import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder>  {

    private LayoutInflater mInflater;
    private List<CommonBean> beanList;
    private Context context;
    protected OnItemClickListener mItemClickListener;


    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public GridImageAdapter(Context context, List<CommonBean> beanList) {
        this.context= context;
        mInflater = LayoutInflater.from(context);
        this.beanList=beanList;

    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTop;
        TextView tvBottom;
        LinearLayout ll_iv_tv;
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            ivTop= view.findViewById(R.id.ivTop);
            ll_iv_tv= view.findViewById(R.id.ll_iv_tv);
            tvBottom= view.findViewById(R.id.tvBottom);
            tvNum= view.findViewById(R.id.tv_num);

        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_img_text,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // A count of zero or less hides the badge. For example, 3 shows "3" and 0 hides the view,
        // which also clears a badge left on a recycled holder.
        if (beanList.get(i).getNum() > 0) {
            viewHolder.tvNum.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setText(String.valueOf(beanList.get(i).getNum()));
        } else {
            viewHolder.tvNum.setVisibility(View.GONE);

        }
        viewHolder.ivTop.setImageResource(beanList.get(i).getResId());
        viewHolder.tvBottom.setText(beanList.get(i).getResName());

        if (mItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later moves. It is -1 if the row has been removed.
                    int position = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick( position, view);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return i;
    }

    public interface OnItemClickListener {
        public void onItemClick( int position, View view);

    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
