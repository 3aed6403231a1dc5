/*
 * Lists colour groups in a RecyclerView, each row inflated from the platform's one-line list item
 * with the group's name in its text1 view. Each view holder makes itself its row's click listener
 * and passes the row's current adapter position to the ClickInterface given to the constructor.
 */
package com.torreren.mandalacoloring.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torreren.mandalacoloring.ColorManager.ColorUtil;

import java.util.List;

/**
 * One row per colour group, showing its name. A tap reports the row's index, which is also the
 * group's page in the palette pager.
 */
public class DialogRecAdapter extends RecyclerView.Adapter<DialogRecAdapter.MyViewHolder> {
    private Context context;
    private List<ColorUtil> colorUtilslist;
    private DialogRecAdapter.ClickInterface interfaceObj;

    /**
     * The list is kept by reference, so rows follow later changes to it once the adapter is
     * notified. interfaceObj may be null, in which case taps do nothing.
     */
    public DialogRecAdapter(Context context, List<ColorUtil> colorUtilslist, DialogRecAdapter.ClickInterface interfaceObj) {
        this.context = context;
        this.colorUtilslist = colorUtilslist;
        this.interfaceObj = interfaceObj;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new DialogRecAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_name.setText(colorUtilslist.get(position).name);
    }

    @Override
    public int getItemCount() {
        return colorUtilslist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (interfaceObj != null) {
                // The position is read at tap time rather than stored at bind time, so the index
                // stays right after rows move.
                interfaceObj.recItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ClickInterface {
        void recItemClick(View view, int position);
    }
}
