/*
 * Shows the saved works in a full-screen pager, each drawn over its saved background or over
 * white, and shares the current page from the menu. onCreate reads the start page from the "pos"
 * extra and loads paths with ConstantsNew.getAllCreationList. It reverses them and hands them to
 * FullScreenAdapter, which also stores them as imgList. The page listener keeps imgPath set to the
 * page being scrolled. Sharing redraws that image over its background into one bitmap, inserts it
 * into MediaStore and sends the resulting URI. Up and back both open MyCreationActivity and
 * finish.
 */
package com.torreren.mandalacoloring;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FullScreenCreationActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_creation)
    ViewPager pager_creation;
    /**
     * Once the adapter is built, allFiles and imgList are the same list. imgList is what pages,
     * the listener and sharing read.
     */
    List<String> allFiles = new ArrayList<>(), imgList = new ArrayList<>();
    /**
     * Page index in the reversed list, taken from the "pos" extra; 0 when the extra is absent.
     */
    int startPos;
    FullScreenAdapter fullScreenAdapter;
    /**
     * Path of the page last reported by onPageScrolled. It is null until that first runs, and
     * while it is null the share item does nothing.
     */
    String imgPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so toolbar and pager keep left-to-right order even in
        // right-to-left locales.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_creation);
        ButterKnife.bind(this);
        startPos=getIntent().getIntExtra("pos",0);
        init();
    }

    private void init() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation starts MyCreationActivity as a new activity and finishes this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),MyCreationActivity.class);
                FullScreenCreationActivity.this.startActivity(intent);
                finish();
            }
        });
        allFiles=ConstantsNew.getAllCreationList(getApplicationContext());

        if(!allFiles.isEmpty()){
            // The list is reversed before the adapter gets it, so "pos" refers to the reversed
            // order. When the list is empty, no adapter is set and imgList stays empty.
            Collections.reverse(allFiles);
            fullScreenAdapter=new FullScreenAdapter(getApplicationContext(),allFiles);
            pager_creation.setAdapter(fullScreenAdapter);
            // Called after setAdapter, so there are pages to move to. ViewPager clamps an index
            // past the end to the last page.
            pager_creation.setCurrentItem(startPos);
        }
        pager_creation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page. So imgPath tracks the page
                // being left until the new page settles.
                imgPath=imgList.get(position);
                Log.e("getpos1===",""+imgPath);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Each page decodes its work and its BG file at full size when instantiated. img_full_screen
     * only ever holds the most recently built page's view.
     */
    public class FullScreenAdapter extends PagerAdapter {
        Context context;
        ImageView img_full_screen;
        /**
         * Stores the list in the outer imgList, which the page listener and sharing also read. It
         * is the same list object as allFiles.
         */
        FullScreenAdapter(Context context, List<String> paths) {
            this.context=context;
            imgList=paths;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View view= LayoutInflater.from(context).inflate(R.layout.fullscreen_item,container,false);
            img_full_screen=view.findViewById(R.id.img_full_screen);

            File file=new File(imgList.get(position));
            // Pairs files by name: Work/x.png goes with BG/x.png.
            File  filebg=new File(ConstantsNew.getBGPath(context),file.getName());
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Drawable bgDrawable= ConstantsNew.getDefaultWhiteBg();
            // With no background file, white is kept. Any exception while decoding or converting
            // the background also falls back to white.
            try {
                if(filebg.exists()){
                    Bitmap bitmapbg=BitmapFactory.decodeFile(filebg.getAbsolutePath());
                    bgDrawable= PaintActivity.bmpToDrawable(context,bitmapbg);
                }
            }catch (Exception e){
                e.printStackTrace();
                bgDrawable=ConstantsNew.getDefaultWhiteBg();
            }

            img_full_screen.setImageBitmap(bitmap);
            img_full_screen.setBackground(bgDrawable);
            // The inflated view itself is added and returned because isViewFromObject matches
            // pages by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view when the pager drops it from its offscreen range.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view==object);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.share_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing rebuilds the page offscreen, the image over its background, flattens it to one
        // bitmap, stores it in MediaStore and shares that URI. With no works there is nothing to
        // share.
        if(item.getItemId()==R.id.iv_share&&imgPath!=null){
            File file=new File(imgPath);
            File  filebg=new File(ConstantsNew.getBGPath(getApplicationContext()),file.getName());
            Log.e("filebg===","--"+filebg.getAbsolutePath()+"--"+filebg.exists());
            Drawable bgDrawable=ConstantsNew.getDefaultWhiteBg();
            try {
                if(filebg.exists()){
                    Bitmap bitmapbg=BitmapFactory.decodeFile(filebg.getAbsolutePath());
                    bgDrawable= PaintActivity.bmpToDrawable(getApplicationContext(),bitmapbg);
                }
            }catch (Exception e){
                e.printStackTrace();
                bgDrawable=ConstantsNew.getDefaultWhiteBg();
            }
            Bitmap bm=BitmapFactory.decodeFile(imgPath);
            ImageView childImageView=new ImageView(this);
            // Matches the size that getBitmapFromView later lays the view out to.
            childImageView.setLayoutParams(new ViewGroup.LayoutParams(bm.getWidth(), bm.getHeight()));
            childImageView.setImageBitmap(bm);
            childImageView.setBackground(bgDrawable);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // getBitmapFromView flattens the ImageView and its background into one bitmap the size
            // of bm. getImageUri stores that bitmap in MediaStore, and its URI is what the chooser
            // sends.
            share.putExtra(Intent.EXTRA_STREAM,getImageUri(getApplicationContext(),getBitmapFromView(childImageView,bm)));
            try {
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via)));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        // Every item, including share, also reaches super, so home and other items keep their
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lays the view out at 0,0 at bm's size so it has bounds without being attached to a window.
     * It then draws the view over a white ARGB_8888 base. The resize call is given that same width
     * and height, so both scales are 1 and the size stays unchanged.
     */
    public static Bitmap getBitmapFromView(View view, Bitmap bm) {
        Bitmap returnedBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, bm.getWidth(), bm.getHeight());
        view.draw(canvas);
        view.invalidate();
        return getResizedBitmap(returnedBitmap,bm.getWidth(),bm.getHeight());
    }

    /**
     * Scales by newWidth/width and newHeight/height; for example, 400x200 to 200x200 gives scales
     * 0.5 and 1.0. The source bitmap is recycled afterwards, so callers must not use it again.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        return resizedBitmap;
    }


    /**
     * insertImage saves the bitmap to the shared image collection, titled with the current time in
     * milliseconds. It returns the new item's content URI as a string, which is parsed back into a
     * Uri.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, String.valueOf(System.currentTimeMillis()), null);
        return Uri.parse(path);
    }

    /**
     * super is not called: back opens MyCreationActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),MyCreationActivity.class);
        startActivity(intent);
        finish();
    }
}
