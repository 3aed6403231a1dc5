/*
 * Shows pictures stored in the app's assets under one folder, loading each entry of the name list
 * through Glide. A row tap sends the row view and its adapter position to the listener given to
 * the constructor.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torreren.mandalacoloring.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecSubAdapter extends RecyclerView.Adapter<RecSubAdapter.MyViewHolder> {
    private List<String> imgList;
    private Context context;
    /**
     * The asset folder that every list entry is resolved against.
     */
    String folder_name;
    private RecSubAdapter.ClickInterface interfaceObj;

    public RecSubAdapter(Context context, String folder_name, List<String> imgList, RecSubAdapter.ClickInterface interfaceObj) {
        this.context = context;
        this.imgList = imgList;
        this.interfaceObj = interfaceObj;
        this.folder_name = folder_name;
    }


    @NonNull
    @Override
    public RecSubAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mainrec_item, parent, false);
        return new RecSubAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecSubAdapter.MyViewHolder holder, int position) {
        String assetPath = "file:///android_asset/" + folder_name + "/" + imgList.get(position);

        Log.e("saveimgname==",assetPath);

        // Glide ties the load to the view, so a recycled holder drops its earlier request.
        Glide.with(context).load(assetPath).into(holder.img_main);
    }

    @Override
    public int getItemCount() {
        Log.e("getitemcount==",""+imgList.size());
        return imgList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_main)
        ImageView img_main;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it reflects list changes the adapter was
            // notified of after binding.
            if (interfaceObj != null) {
                interfaceObj.recItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ClickInterface {
        void recItemClick(View view, int position);
    }
}
