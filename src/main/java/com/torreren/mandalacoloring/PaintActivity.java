/*
 * Runs the coloring screen for a single picture. It either loads a fresh image from the assets,
 * chosen by the category index and image index in the Intent, or reopens a saved work together
 * with its saved background. In both cases it hands mutable bitmaps to the TouchImageViewNew and
 * sends every touch on that view to its fillColor. The fill color and mode come from three places:
 * the swatch pages (through PagerSubRec callbacks), a category list overlay that jumps the pager,
 * or an HSL picker dialog. Each of these updates the static selected_color and FILL_TYPE and
 * pushes the matching color int and model into the view. Saving writes the painting and its
 * background as PNGs under one shared file name in two directories, then opens MyCreationActivity.
 */
package com.torreren.mandalacoloring;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torreren.mandalacoloring.Adapter.DialogRecAdapter;
import com.torreren.mandalacoloring.Adapter.PagerSubRec;
import com.torreren.mandalacoloring.ColorManager.ColorUtil;
import com.torreren.mandalacoloring.ColorManager.GetColors;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PagerSubRec.ClickInterface so it receives swatch taps from every color page, and
 * OnTouchListener so each touch on the drawing view turns into a fill.
 */
public class PaintActivity extends AppCompatActivity implements PagerSubRec.ClickInterface, View.OnTouchListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_rec)
    RecyclerView pager_rec;
    /**
     * Reassigned in every instantiateItem call, so it holds the grid of the most recently built
     * page, which is not necessarily the page on screen.
     */
    RecyclerView rec_2;
    @BindView(R.id.pager_color)
    ViewPager pager_color;
    @BindView(R.id.img_paint)
    ImageView img_paint;
    @BindView(R.id.image_draw)
    TouchImageViewNew img_draw;
    @BindView(R.id.btn_reset)
    ImageView btn_reset;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.done)
    ImageView done;
    /**
     * Not bound by annotation; onCreate looks it up after ButterKnife.bind.
     */
    ImageView undo;
    @BindView(R.id.redo)
    ImageView redo;
    @BindView(R.id.btn_colorpicker)
    ImageView btn_colorpicker;
    @BindView(R.id.btn_brush)
    ImageView btn_brush;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.layout_dialog)
    RelativeLayout layout_dialog;
    @BindView(R.id.layout_paint)
    LinearLayout layout_paint;
    @BindView(R.id.rec_dialog)
    RecyclerView rec_dialog;
    @BindView(R.id.btn_close)
    TextView btn_close;
    /**
     * The decoded source picture. The view never receives it; it gets the mutable copy mBitmap
     * instead.
     */
    Bitmap loadedBitmap;
    /**
     * A shared color string. It holds the default color at start, a swatch code, the decimal int
     * of a picked color, or the literal "null" after saving or leaving.
     */
    public static String selected_color;
    public static boolean isGlitter;
    ColorPagerAdapter colorPagerAdapter;
    PagerSubRec pagerSubRec;
    /**
     * Category index from the "recpos" extra. It selects modelImages and is passed back on
     * recreate and to MainActivity.
     */
    int rec_pos;
    DialogRecAdapter dialogRecAdapter;
    List<ColorUtil> colorslist = new ArrayList<>();
    /**
     * picked_color is the last value the HSL picker reported; fill_color is the ARGB int currently
     * given to img_draw.
     */
    int picked_color, fill_color;
    Dialog dialog;
    HSLColorPicker dialog_color_picker;
    Button dialog_btn_cancel, dialog_btn_ok;
    /**
     * Index into imglist of the asset to load when not editing.
     */
    int img_pos;
    /**
     * Set only in edit mode, to the saved work being reopened. saveEdtImage reuses its name, so
     * saving overwrites that work.
     */
    File file;
    ModelImages modelImages;
    /**
     * True when the FROM_EDT extra is present. It chooses the loading path, the save method and
     * where back navigation leads.
     */
    boolean isFromEdt = false;
    List<String> imglist = new ArrayList<>();
    /**
     * In edit mode this is the full path from SEND_DATA; otherwise it is the asset file name, and
     * the part before its first dot becomes the base of the saved name.
     */
    String imgName = "";

    Bitmap mBitmap;

    // 0- gradual color fill
    // 1- solid color fill
    // 3- glitter color fill
    public static int FILL_TYPE;

    AdView mAdView;
    /**
     * onBackPressed finishes directly only while this is true; otherwise it asks first.
     */
    boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces left-to-right layout before super.onCreate, so the screen keeps the same
        // arrangement in right-to-left locales.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        ButterKnife.bind(this);
        // Must run before clickListener, which attaches the undo handler to this view.
        undo = findViewById(R.id.undo);

        // The field is static, so a value left by an earlier instance is reset here.
        selected_color = ConstantsNew.DEFAULT_COLOR;
        isFromEdt = getIntent().getBooleanExtra(ConstantsNew.FROM_EDT, false);
        img_pos = getIntent().getIntExtra("pos", 0);
        rec_pos = getIntent().getIntExtra("recpos", 0);
        Log.e("pos==", "" + img_pos);
        // Looks up the category model; its folder_name locates the images listed into imglist
        // below.
        modelImages = ConstantDatas.getMainCatByPos(getApplicationContext(), rec_pos);
        fill_color = Color.parseColor(ConstantsNew.DEFAULT_COLOR);
        imglist = Constant.getAllImages(modelImages.folder_name, getApplicationContext());
        // Starts every instance in gradual fill, whatever an earlier instance left in the static
        // field.
        FILL_TYPE = 0; // default
        // init runs before clickListener; both need the views that ButterKnife bound above.
        init();
        clickListener();
        if (HomeActivity.personalizedAds) {
            initializeBannerAds(true);
        } else {
            initializeBannerAds(false);
        }
        // Created once with a translucent, title-less theme; setColorDialog refills its content
        // each time the brush button is tapped.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        // Builds the color pages, then registers this activity as the static receiver of swatch
        // clicks. onResume repeats setAdapters.
        setAdapters();
        PagerSubRec.setInterface(this);
        // Edit mode hides reset, because recreateActivity would reopen the picture blank from the
        // assets.
        if (isFromEdt) {
            btn_reset.setVisibility(View.GONE);
            imgName = getIntent().getStringExtra(ConstantsNew.SEND_DATA);
            file = new File(imgName);
            if (!TextUtils.isEmpty(imgName) && file.exists()) {
                // Saved names follow saveImage's form base,timestamp.png, so the text before the
                // first comma is the asset name. For example, "flower1,123.png" gives "flower1",
                // which is used to fetch the uncolored original.
                int commaIndex = file.getName().indexOf(',');
                String assetName = file.getName().substring(0, commaIndex);
                Bitmap bitmap_org = Constant.getBitmapAllFromAsset(getApplicationContext(), assetName);
                Log.e("getname===", "--" + assetName + "===" + bitmap_org);
                // The view receives a mutable copy of the uncolored original as its original
                // bitmap, while mBitmap carries the saved coloring.
                Bitmap bitmap_org_copy = bitmap_org.copy(bitmap_org.getConfig(), true);

                loadedBitmap = BitmapFactory.decodeFile(imgName);
                // Decoded files can be immutable, so the painting the view draws on is a mutable
                // copy.
                mBitmap = loadedBitmap.copy(loadedBitmap.getConfig(), true);
                // The background was saved separately, under the same file name in the background
                // directory.
                File bgFile = new File(ConstantsNew.getBGPath(getApplicationContext()), file.getName());
                Bitmap bgBitmap = BitmapFactory.decodeFile(bgFile.getAbsolutePath());
                // White is the fallback; it stays in place only if converting the saved background
                // throws.
                Drawable drawable = ConstantsNew.getDefaultWhiteBg();
                try {
                    drawable = bmpToDrawable(getApplicationContext(), bgBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                img_draw.setOrgBitmap(bitmap_org_copy);
                img_draw.createBitMap(mBitmap);
                img_draw.setImageBT(mBitmap);
                img_draw.setBackground(drawable);
            }
        } else {
            // Fresh mode: the picture comes from the asset folder folder_name/imageName.
            if (modelImages != null) {
                btn_reset.setVisibility(View.VISIBLE);
                loadedBitmap = getBitmapFromAsset(modelImages.folder_name + "/" + imglist.get(img_pos));
                imgName = imglist.get(img_pos);
                mBitmap = loadedBitmap.copy(loadedBitmap.getConfig(), true);
                // Here the same mutable copy serves as both the original and the working bitmap.
                img_draw.setOrgBitmap(mBitmap);
                img_draw.createBitMap(mBitmap);
                img_draw.setImageBT(mBitmap);
                img_draw.setBackground(ConstantsNew.getDefaultWhiteBg());
            }
        }
        // Color and model are applied after the bitmaps are in place, and the touch listener is
        // attached last.
        img_draw.setFillColor(fill_color);
        setFillTypeToImg();
        img_draw.setOnTouchListener(this);
    }

    /**
     * Maps FILL_TYPE to the view's model. Any value other than 0, 1 or 3 leaves the current model
     * unchanged.
     */
    private void setFillTypeToImg() {
        switch (FILL_TYPE) {
            case 0:
                img_draw.setModel(TouchImageViewNew.Model.FILLGRADUALCOLOR);
                break;
            case 1:
                img_draw.setModel(TouchImageViewNew.Model.FILLCOLOR);
                break;
            case 3:
                img_draw.setModel(TouchImageViewNew.Model.GLITTER_COLOR);
                break;
        }
    }

    /**
     * Loads the banner. The non-personalized branch adds the AdMob extra npa=1 to request
     * non-personalized ads.
     */
    private void initializeBannerAds(boolean showPersonalizedAds) {
        AdRequest adRequest = null;
        mAdView = findViewById(R.id.nativeadView);
        if (showPersonalizedAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        mAdView.loadAd(adRequest);
    }

    /**
     * Wires the toolbar buttons. Colors come from the overlay, the swatches or the brush dialog;
     * saving goes through done.
     */
    private void clickListener() {
        btn_colorpicker.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the category list overlay; tapping a row jumps the pager to that
                        // category and hides the overlay again.
                        layout_dialog.setVisibility(View.VISIBLE);
                    }
                });
        btn_close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_dialog.setVisibility(View.GONE);
                    }
                });
        back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        done.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared color is set to the string "null" before saving, as
                        // setMainIntent does when leaving.
                        selected_color = "null";
                        if (isFromEdt) {
                            saveEdtImage();
                        } else {
                            saveImage();
                        }
                    }
                });
        undo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_draw.undo();
                    }
                });
        redo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        img_draw.redo();
                    }
                });
        btn_brush.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setColorDialog();
                    }
                });
        share.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing builds an off-screen ImageView the size of the painting, with
                        // the painting over the view's background. The FullScreenCreationActivity
                        // helpers turn it into the stream that is sent.
                        Drawable drawable = img_draw.getBackground();
                        Bitmap bmp = img_draw.getBitmap();
                        ImageView childImageView = new ImageView(PaintActivity.this);
                        ViewGroup.LayoutParams layoutParams =
                                new ViewGroup.LayoutParams(bmp.getWidth(), bmp.getHeight());
                        childImageView.setLayoutParams(layoutParams);
                        childImageView.setImageBitmap(bmp);
                        childImageView.setBackground(drawable);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FullScreenCreationActivity.getImageUri(
                                        getApplicationContext(),
                                        FullScreenCreationActivity.getBitmapFromView(childImageView, bmp)));
                        // If no app can receive the send, the exception is only logged.
                        try {
                            startActivity(
                                    Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Overwrites the reopened work and its background under the work's existing file name, then
     * goes to the creations screen.
     */
    private void saveEdtImage() {
        // Zoom is reset first, so the view is in its unzoomed state when the bitmap and background
        // are read.
        if (img_draw.isZoomed()) {
            img_draw.resetZoom();
        }
        File dir = new File(ConstantsNew.getWorkSavePath(getApplicationContext()));
        File bgdir = new File(ConstantsNew.getBGPath(getApplicationContext()));
        // The mkdirs result is only logged; a failure shows up later as an IOException when the
        // stream is opened.
        if (!dir.exists()) {
            Log.e("mkdir====", "" + dir.mkdirs());
        }
        if (!bgdir.exists()) {
            Log.e("mkdir====", "" + bgdir.mkdirs());
        }
        Bitmap newBitmap = img_draw.getBitmap();
        Drawable backgroundDrawable = img_draw.getBackground();
        // Renders the background at the view's current size; see getDrawableToBmp.
        Bitmap newback = getDrawableToBmp(backgroundDrawable);
        // Reads the name from the field file before the local variable below shadows it.
        String newName = file.getName();
        File file = new File(dir, newName);
        File bgfile = new File(bgdir, newName);
        FileOutputStream fout = null;
        try {
            // The painting is written first. If that fails, the method returns before the
            // background is written and does not navigate.
            fout = new FileOutputStream(file);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(PaintActivity.this, "could not save", Toast.LENGTH_SHORT).show();
            return;
        }
        // If this write fails, the painting file written above stays on disk without its updated
        // background.
        try {
            fout = new FileOutputStream(bgfile);
            newback.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(PaintActivity.this, "could not save", Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast and navigation happen only after both writes succeed.
        Toast.makeText(PaintActivity.this, "saved successfully", Toast.LENGTH_SHORT).show();
        sendToNext();
    }

    /**
     * Saves a new work under a fresh name built from the asset name, writing the painting and its
     * background under the same name in two directories.
     */
    private void saveImage() {
        if (img_draw.isZoomed()) {
            img_draw.resetZoom();
        }
        File dir = new File(ConstantsNew.getWorkSavePath(getApplicationContext()));
        File bgdir = new File(ConstantsNew.getBGPath(getApplicationContext()));
        if (!dir.exists()) {
            Log.e("mkdir====", "" + dir.mkdirs());
        }
        if (!bgdir.exists()) {
            Log.e("mkdir====", "" + bgdir.mkdirs());
        }
        Bitmap newBitmap = img_draw.getBitmap();
        Drawable d = img_draw.getBackground();
        Log.e("getimgname==", "--" + imgName);
        int dotIndex = imgName.indexOf('.');

        String baseName = imgName.substring(0, dotIndex);

        Bitmap newback = getDrawableToBmp(d);
        // For example, "flower1.png" saved at millis 123 becomes "flower1,123.png". The comma is
        // what onCreate splits on in edit mode, and the shared name pairs the painting with its
        // background.
        String newName = baseName + "," + String.valueOf(System.currentTimeMillis()) + ".png";
        File file = new File(dir, newName);
        File bgfile = new File(bgdir, newName);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(PaintActivity.this, "could not save", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            fout = new FileOutputStream(bgfile);
            newback.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(PaintActivity.this, "could not save", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(PaintActivity.this, "saved successfully", Toast.LENGTH_SHORT).show();
        sendToNext();
    }

    /**
     * Opens the creations screen and closes this one. On OutOfMemoryError the error is logged and
     * this activity is not finished.
     */
    private void sendToNext() {
        try {
            Intent intent = new Intent(getApplicationContext(), MyCreationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            Log.e("outmemory==", "" + err.getMessage());
        }
    }

    /**
     * Wraps the bitmap using the given context's resources, so the drawable uses their display
     * metrics.
     */
    public static Drawable bmpToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Draws the drawable onto a new ARGB_8888 bitmap the size of img_draw. The view must already
     * be laid out, because createBitmap throws on a width or height of 0.
     */
    public Bitmap getDrawableToBmp(Drawable drawable) {
        int w = img_draw.getWidth();
        int h = img_draw.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Creates both adapters fresh on each call, over the same colorslist. A row tap in the overlay
     * list moves the pager to that page and closes the overlay.
     */
    private void setAdapters() {
        colorslist.clear();
        colorslist = GetColors.getallcolordata();
        colorPagerAdapter = new ColorPagerAdapter(colorslist, getApplicationContext());
        pager_color.setAdapter(colorPagerAdapter);
        dialogRecAdapter =
                new DialogRecAdapter(
                        getApplicationContext(),
                        colorslist,
                        new DialogRecAdapter.ClickInterface() {
                            @Override
                            public void recItemClick(View view, int pos) {
                                pager_color.setCurrentItem(pos);
                                layout_dialog.setVisibility(View.GONE);
                            }
                        });
        rec_dialog.setAdapter(dialogRecAdapter);
        colorPagerAdapter.notifyDataSetChanged();
        dialogRecAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdapters();
    }

    /**
     * Sets up the toolbar. Its navigation button calls setMainIntent directly, without the exit
     * prompt that the back button shows.
     */
    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMainIntent();
                    }
                });
        rec_dialog.setLayoutManager(
                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Caps pinch zoom on the drawing view at 15 times.
        img_draw.setMaxZoom(15f);
        btn_reset.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRecreateDialog();
                    }
                });
    }

    /**
     * Asks before discarding the current coloring; Yes restarts the screen through
     * recreateActivity.
     */
    private void showRecreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        builder.setCancelable(true);
        builder.setMessage(getResources().getString(R.string.recreate_msg));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recreateActivity();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns null if the asset cannot be opened or decoded.
     */
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Opens a new instance with only pos and recpos and no FROM_EDT, so the image is reloaded
     * uncolored from the assets, in place of this one.
     */
    public void recreateActivity() {
        try {
            Intent intent = new Intent(getApplicationContext(), PaintActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("pos", img_pos);
            intent.putExtra("recpos", rec_pos);
            startActivity(intent);
            finish();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            Log.e("outmemory==", "" + err.getMessage());
            finish();
        }
    }

    /**
     * Resets the dialog content on every call, so each opening gets a new picker and new
     * listeners. picked_color keeps its value between openings.
     */
    public void setColorDialog() {
        dialog.setContentView(R.layout.colorpicker_dialog);
        dialog_color_picker = dialog.findViewById(R.id.dialog_color_picker);
        dialog_btn_cancel = dialog.findViewById(R.id.dialog_btn_cancel);
        dialog_btn_ok = dialog.findViewById(R.id.dialog_btn_ok);
        // picked_color follows each change in the picker. OK applies the last value seen, which is
        // 0 if the picker has not reported any color since the activity started.
        dialog_color_picker.setColorSelectionListener(
                new SimpleColorSelectionListener() {
                    @Override
                    public void onColorSelected(int color) {
                        picked_color = color;
                    }
                });
        dialog_btn_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialog_btn_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, opaque red (0xFFFF0000) is stored as "-65536". A picked
                        // color always switches to solid fill, and re-setting the adapter rebuilds
                        // the color pages.
                        selected_color = String.valueOf(picked_color);
                        fill_color = picked_color;
                        img_draw.setFillColor(fill_color);
                        FILL_TYPE = 1;
                        setFillTypeToImg();
                        pager_color.setAdapter(colorPagerAdapter);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * color_code must be a string Color.parseColor accepts, such as "#FF0000", or this throws
     * IllegalArgumentException. pagerPos restores the page after setAdapter rebuilds the pager.
     */
    @Override
    public void recItemClick(View view, int pos, String color_code, int pagerPos, int fillType) {
        FILL_TYPE = fillType;
        selected_color = color_code;
        setFillTypeToImg();
        fill_color = Color.parseColor(selected_color);
        img_draw.setFillColor(fill_color);
        Log.e("selectedcolor==", "" + selected_color + "--" + img_draw.getModel());
        pager_color.setAdapter(colorPagerAdapter);
        pager_color.setCurrentItem(pagerPos);
    }

    /**
     * Without a save, back asks for confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        if (!isSave) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside; Yes leaves through setMainIntent.
     */
    public void showExitDialog() {
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage("Are you sure you want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setMainIntent();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Leaves the screen: fresh mode returns to MainActivity with recpos, edit mode returns to
     * MyCreationActivity. On OutOfMemoryError this activity stays open.
     */
    public void setMainIntent() {
        selected_color = "null";
        Intent intent;
        if (!isFromEdt) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("recpos", rec_pos);
        } else {
            intent = new Intent(getApplicationContext(), MyCreationActivity.class);
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            Log.e("outmemory==", "" + err.getMessage());
        }
    }

    /**
     * Every event is passed to the fill, and returning true consumes it so later events of the
     * gesture keep arriving. The cast holds because this listener is attached only to img_draw.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        img_draw.fillColor((TouchImageViewNew) v, event);
        return true;
    }

    /**
     * One page per ColorUtil category. Each page shows the category name above a 6-column
     * PagerSubRec grid, which is given the category's colors and the page index.
     */
    public class ColorPagerAdapter extends PagerAdapter {
        List<ColorUtil> colorUtilslist;
        Context context;

        ColorPagerAdapter(List<ColorUtil> colorUtilslist, Context context) {
            this.colorUtilslist = colorUtilslist;
            this.context = context;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.pagercolor_item, container, false);
            TextView tv_color_name = view.findViewById(R.id.tv_color_name);
            // Overwrites the activity's rec_2 and pagerSubRec fields with this page's grid and
            // adapter.
            rec_2 = view.findViewById(R.id.rec_2);
            tv_color_name.setText(colorUtilslist.get(position).name);
            pagerSubRec = new PagerSubRec(getApplicationContext(), colorUtilslist.get(position).getSetColors(), position);
            rec_2.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));
            rec_2.setAdapter(pagerSubRec);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Logs the size on every call, then returns one page per category; an empty list gives
            // no pages.
            Log.e("getsize==", "" + colorUtilslist.size());
            return colorUtilslist.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page key is the page view itself, so identity comparison matches them.
            return view == object;
        }
    }
}
