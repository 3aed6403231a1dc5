/*
 * Shows saved image files as list rows and passes row, delete and edit taps to a listener. The
 * caller gives the path list to the constructor and may register a RecClickInterface through
 * setInterface; until it does, taps do nothing. For each row, onBindViewHolder decodes the file
 * and looks for a file of the same name in the folder from ConstantsNew.getBGPath. It draws that
 * file as the background, or the default white background when no such file exists or loading it
 * throws.
 */
package com.torreren.mandalacoloring.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torreren.mandalacoloring.ConstantsNew;
import com.torreren.mandalacoloring.PaintActivity;
import com.torreren.mandalacoloring.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor's list, which is used directly, so changes the caller makes to
     * it show after the adapter is notified.
     */
    private List<String> pathlist = new ArrayList<>();
    private MyCreationAdapter.RecClickInterface interfaceObj;
    private Context context;

    public MyCreationAdapter(Context context, List<String> pathlist) {
        this.context = context;
        this.pathlist = pathlist;
    }

    public void setInterface(MyCreationAdapter.RecClickInterface interfaceObj) {
        this.interfaceObj = interfaceObj;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mycreation_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_share_black_24dp);
        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable bg = ConstantsNew.getDefaultWhiteBg();

        File file = new File(pathlist.get(position));
        // The background is matched by file name only: for a creation at /x/a.png it looks for
        // a.png in the background folder.
        File bgfile = new File(ConstantsNew.getBGPath(context), file.getName());

        // decodeFile returns null for a file it cannot read or decode, and setImageBitmap(null)
        // then leaves the row's image empty.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        // Any exception while building the background brings back the white default, so a bad
        // background file does not stop the row from binding.
        try {
            if (bgfile.exists()) {
                Bitmap b = BitmapFactory.decodeFile(bgfile.getAbsolutePath());
                bg = PaintActivity.bmpToDrawable(context, b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bg = ConstantsNew.getDefaultWhiteBg();
        }


        holder.img_creation.setImageBitmap(bitmap);
        holder.img_creation.setBackground(bg);


        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interfaceObj != null) {
                    // Passes the position and path captured when this row was bound.
                    interfaceObj.recItemDeleteClick(position, pathlist.get(position));
                }

            }
        });

        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interfaceObj != null) {
                    interfaceObj.recItemEditClick(position, pathlist.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return pathlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_creation)
        ImageView img_creation;
        @BindView(R.id.btn_delete)
        ImageView btn_delete;
        @BindView(R.id.btn_edit)
        ImageView btn_edit;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable too, and its handler reports getAdapterPosition at tap
            // time rather than the bound position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (interfaceObj != null) {
                interfaceObj.recItemClick(v, getAdapterPosition());
            }
        }
    }


    /**
     * Callbacks for the three tap targets; only delete and edit also receive the file path.
     */
    public interface RecClickInterface {
        void recItemClick(View view, int position);

        void recItemDeleteClick(int position, String path);

        void recItemEditClick(int position, String path);
    }
}
