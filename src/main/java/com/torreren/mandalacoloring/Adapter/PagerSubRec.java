/*
 * Shows the colour swatches for one pager page and draws each SetColor according to its index. It
 * marks the swatch whose colour and index match PaintActivity's current colour and fill type. Taps
 * go to one static ClickInterface, set through setInterface, which receives the colour string,
 * this adapter's pagerPos and the item's index. Colour strings go through Color.parseColor, so
 * each must be in a form it accepts, such as "#RRGGBB", or binding throws.
 */
package com.torreren.mandalacoloring.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torreren.mandalacoloring.ColorManager.SetColor;
import com.torreren.mandalacoloring.PaintActivity;
import com.torreren.mandalacoloring.QueueLinearFloodFiller;
import com.torreren.mandalacoloring.R;

import java.util.List;

public class PagerSubRec extends RecyclerView.Adapter<PagerSubRec.MyViewHolder> {
    private Context context;
    private List<SetColor> imgList;
    /**
     * Static, so every PagerSubRec instance reports taps to the same listener, and the last
     * setInterface call replaces it for all of them.
     */
    private static PagerSubRec.ClickInterface interfaceObj;
    private int pagerPos;
    private int TYPE1 = 123;
    private int TYPE2 = 345;

    public PagerSubRec(Context context, List<SetColor> imgList, int pagerPos) {
        this.context = context;
        this.imgList = imgList;
        this.pagerPos = pagerPos;
    }

    public static void setInterface(PagerSubRec.ClickInterface interfaceObj) {
        PagerSubRec.interfaceObj = interfaceObj;
    }

    /**
     * Even positions get TYPE1 and odd ones TYPE2, so 0 and 2 share a type while 1 has the other.
     * onCreateViewHolder ignores the type and inflates the same layout for both.
     */
    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return TYPE1;
        } else {
            return TYPE2;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_rec2, parent, false);
        return new PagerSubRec.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // mutate() gives this drawable its own state, so the colour filter set on one swatch does
        // not tint other uses of color_circle.
        Drawable circleDrawable = context.getResources().getDrawable(R.drawable.color_circle).mutate();

        Drawable markerDrawable = context.getResources().getDrawable(R.drawable.color_circle).mutate();

        // Index 3 tints the plain circle drawable, index 0 draws a top-to-bottom gradient, and any
        // other index tints color_circle.
        if (imgList.get(position).index == 3) {
            Drawable glitterDrawable = context.getResources().getDrawable(R.drawable.circle).mutate();
            glitterDrawable.setColorFilter(Color.parseColor(imgList.get(position).color), PorterDuff.Mode.SRC_IN);
            holder.img_color.setImageDrawable(glitterDrawable);
        } else if (imgList.get(position).index == 0) {
            // gradient from the color to its lighter shade
            int[] colors = new int[2];
            colors[0] = (Color.parseColor(imgList.get(position).color));

            colors[1] = (QueueLinearFloodFiller.getLightColor(Color.parseColor(imgList.get(position).color)));

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setGradientRadius(20);
            holder.img_color.setImageDrawable(gradientDrawable);
        } else {
            circleDrawable.setColorFilter(Color.parseColor(imgList.get(position).color), PorterDuff.Mode.SRC_IN);
            holder.img_color.setImageDrawable(circleDrawable);
        }


        // The marker shows only when both the colour string and the fill type match the activity's
        // current selection, and is hidden otherwise, since a recycled holder may still show it.
        // The comparison is exact and case-sensitive, so "#ff0000" does not match "#FF0000".
        if (PaintActivity.selected_color.equals(imgList.get(position).color) &&
                imgList.get(position).index == PaintActivity.FILL_TYPE) {
            // The marker is the color_circle shape with no colour filter.
            holder.img_selected.setImageDrawable(markerDrawable);
            holder.img_selected.setVisibility(View.VISIBLE);
        } else {
            holder.img_selected.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_color)
        ImageView img_color;

        @BindView(R.id.img_selected)
        ImageView img_selected;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Both swatch images are written on each bind, so a recycled holder never keeps the
         * previous item's look.
         */
        @Override
        public void onClick(View v) {
            // Reads the item at the holder's current adapter position at click time, not the
            // position it was bound at; while the data changes that position is unknown.
            if (interfaceObj != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                interfaceObj.recItemClick(v, getAdapterPosition(), imgList.get(getAdapterPosition()).color, pagerPos, imgList.get(getAdapterPosition()).index);
            }
        }
    }


    /**
     * type carries the item's index, the same value the marker compares with
     * PaintActivity.FILL_TYPE.
     */
    public interface ClickInterface {
        void recItemClick(View view, int position, String colorCode, int pagerPos, int type);
    }


}
