/*
 * Lists NoticeBean.RowsBean notices in a layout that holds three alternative blocks: text with one
 * image on the right, text only, and text with three images. Binding shows the one-image block and
 * fills its title. It also writes a line that joins the creating organisation and creation time,
 * and loads the image with Glide. setDatas swaps the whole list and redraws.
 */
package com.lanvivio.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvivio.education.R;
import com.lanvivio.education.entity.NoticeBean;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.MyHolder> {

    Context context;
    List<NoticeBean.RowsBean> typeList;

    public InformationAdapter(Context context, List<NoticeBean.RowsBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    /**
     * Holds the views of all three blocks of item_information, so a row can switch blocks without
     * being inflated again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_text_img;
        TextView rl_text_img_tv_title;
        TextView rl_text_img_tv_time;
        ImageView iv_right_img;
        LinearLayout ll_text;
        TextView ll_text_tv_title;
        TextView ll_text_tv_time;
        LinearLayout ll_text_three_img;
        TextView ll_text_three_img_tv_title;
        TextView ll_text_three_img_tv_time;
        ImageView ll_text_three_img_iv_one;
        ImageView ll_text_three_img_iv_two;
        ImageView ll_text_three_img_iv_three;

        public MyHolder(View view) {
            super(view);
            rl_text_img = view.findViewById(R.id.rl_text_img);
            rl_text_img_tv_title = view.findViewById(R.id.rl_text_img_tv_title);
            rl_text_img_tv_time = view.findViewById(R.id.rl_text_img_tv_time);
            iv_right_img = view.findViewById(R.id.iv_right_img);
            ll_text = view.findViewById(R.id.ll_text);
            ll_text_tv_title = view.findViewById(R.id.ll_text_tv_title);
            ll_text_tv_time = view.findViewById(R.id.ll_text_tv_time);
            ll_text_three_img = view.findViewById(R.id.ll_text_three_img);
            ll_text_three_img_tv_title = view.findViewById(R.id.ll_text_three_img_tv_title);
            ll_text_three_img_tv_time = view.findViewById(R.id.ll_text_three_img_tv_time);
            ll_text_three_img_iv_one = view.findViewById(R.id.ll_text_three_img_iv_one);
            ll_text_three_img_iv_two = view.findViewById(R.id.ll_text_three_img_iv_two);
            ll_text_three_img_iv_three = view.findViewById(R.id.ll_text_three_img_iv_three);

        }
    }

    /**
     * Replaces the list reference, and notifyDataSetChanged rebinds every visible row.
     * getItemCount calls size() on this list, so it must not be null.
     */
    public void setDatas(List<NoticeBean.RowsBean> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The block switch runs first, so a holder recycled in another visibility state still ends
        // up showing the one-image block.
        showTextImg(holder);
        holder.rl_text_img_tv_title.setText(typeList.get(position).getTitle());
        // Organisation and time are joined with three spaces. A null field is printed as "null" by
        // string concatenation.
        holder.rl_text_img_tv_time.setText(typeList.get(position).getCreateOrgName()+"   "+typeList.get(position).getCreateTime());
        // The row's image value is appended to a fixed base address, and Glide loads the result
        // into the right-hand image view, with the request tied to the adapter's context.
        Glide.with(context)
                .load("http://www.edu-files.example/t"+typeList.get(position).getImage())
                .into(holder.iv_right_img);

    }

    /**
     * Each of the three show methods sets one block VISIBLE and the other two GONE, so only one
     * block appears at a time.
     */
    void showTextImg(MyHolder holder) {
        holder.rl_text_img.setVisibility(View.VISIBLE);
        holder.ll_text.setVisibility(View.GONE);
        holder.ll_text_three_img.setVisibility(View.GONE);
    }

    void showText(MyHolder holder) {
        holder.rl_text_img.setVisibility(View.GONE);
        holder.ll_text.setVisibility(View.VISIBLE);
        holder.ll_text_three_img.setVisibility(View.GONE);
    }

    void showTextThreeImg(MyHolder holder) {
        holder.rl_text_img.setVisibility(View.GONE);
        holder.ll_text.setVisibility(View.GONE);
        holder.ll_text_three_img.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
