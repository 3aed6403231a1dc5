/*
 * Lists categories from a ModelImages list: each row shows an image that Glide loads from
 * img_name, with name as its label. The listener given to the constructor receives the row view
 * and its adapter position when a row is tapped.
 */
package com.torreren.mandalacoloring.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torreren.mandalacoloring.ModelImages;
import com.torreren.mandalacoloring.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecMainAdapter extends RecyclerView.Adapter<RecMainAdapter.MyViewHolder> {
    private List<ModelImages> imgList;
    private Context context;
    private RecMainAdapter.ClickInterface interfaceObj;

    public RecMainAdapter(Context context, List<ModelImages> imgList, RecMainAdapter.ClickInterface interfaceObj) {
        this.context = context;
        this.imgList = imgList;
        this.interfaceObj = interfaceObj;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_category, parent, false);
        return new RecMainAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Glide ties the load to the target view, so a recycled holder's earlier request is
        // replaced by this one.
        Glide.with(context).load(imgList.get(position).img_name).into(holder.img_cat_main);
        holder.tv_main_cat_name.setText(imgList.get(position).name);

    }

    @Override
    public int getItemCount() {
        // Logs the list size at error level on every call.
        Log.e("getitemcount==",""+imgList.size());
        return imgList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_cat_main)
        ImageView img_cat_main;

        @BindView(R.id.tv_main_cat_name)
        TextView tv_main_cat_name;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it counts any inserts or removals the
            // adapter was notified of after binding.
            if (interfaceObj != null) {
                interfaceObj.recItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ClickInterface {
        void recItemClick(View view, int position);
    }
}
