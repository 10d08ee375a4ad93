/*
 * Shows WorkPost names, each with a checkbox. The checked state of each row is kept in a Boolean
 * list that runs parallel to the post list, and callers read it back through getBooleanlist.
 */
package com.lanvivio.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvivio.education.R;
import com.lanvivio.education.entity.WorkPost;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataListAdapter extends RecyclerView.Adapter<PersonalDataListAdapter.MyHolder> {

    Context context;
    List<WorkPost> list;
    /**
     * Holds one flag per post, at the same index as list. It is filled with false once in the
     * constructor, so it matches only the list as it was at that time.
     */
    private List<Boolean> booleanlist = new ArrayList<>();


    public PersonalDataListAdapter(Context context, List<WorkPost> list) {
        this.context = context;
        this.list = list;

        for (int i = 0; i < list.size(); i++) {
            booleanlist.add(false);
        }
    }
    /**
     * Returns the live list, so callers see later check changes, and any edits they make show up
     * on the next bind.
     */
    public List<Boolean> getBooleanlist() {
        return booleanlist;
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        CheckBox cb_check;

        public MyHolder(View view) {
            super(view);
            tv_name=view.findViewById(R.id.tv_name);
            cb_check=view.findViewById(R.id.cb_check);


        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getName());
        // The listener is replaced before setChecked, so the old listener of a recycled holder,
        // tied to its previous position, does not fire on the state change below. The new listener
        // just writes back the same value.
        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                booleanlist.set(position, isChecked);
            }
        });
        holder.cb_check.setChecked(booleanlist.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
