/*
 * Shared constants and helpers for stored works: decoding asset bitmaps, the internal-storage
 * paths for works and their backgrounds, listing saved works, a white background drawable,
 * starting an activity, and sharing a file. Work and BG are sibling folders under the app's files
 * directory. A work's background is the file with the same name in BG, which is how
 * FullScreenCreationActivity pairs them.
 */
package com.torreren.mandalacoloring;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ConstantsNew {
    public static String DEFAULT_COLOR = "#F02640";
    public static String SEND_DATA="sendIMages";
    public static String FROM_EDT="from_edt";
    /**
     * strName is relative to the assets root, such as "new/m5.png". An IOException from open,
     * decoding or close falls back to decoding the launcher background drawable, so a missing
     * asset gives a placeholder. decodeStream can still return null for data it cannot decode.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background);

        }

        return bitmap;
    }


    /**
     * Returned with a trailing slash. The folder is not created here.
     */
    public static String getWorkSavePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/MandalaColorBookTemplate/Work/";
    }

    /**
     * A background is stored here under the same file name as its work in the Work folder.
     */
    public static String getBGPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/MandalaColorBookTemplate/BG/";
    }

    public static void shareImg(String fileWithinMyDir,Context context){
        try {
            File sharefile = new File(fileWithinMyDir);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            Uri photoURI;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                        sharefile);
            } else {

                photoURI = Uri.fromFile(sharefile);
            }
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            // NEW_TASK is needed when context is not an activity.
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(share, "Share Image");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Absolute paths of the files in the Work folder, in listFiles order, which is not sorted. A
     * missing folder, or one that cannot be listed, gives an empty list.
     */
    public static List<String> getAllCreationList(Context context) {
        List<String> modelCreations = new ArrayList<>();
        File workDir = new File(getWorkSavePath(context));
        if (workDir.exists()) {
            File[] files = workDir.listFiles();
            for (File file : files != null ? files : new File[0]) {
                modelCreations.add(file.getAbsolutePath());
            }
            return modelCreations;
        }
        return modelCreations;
    }
    /**
     * Both gradient stops are white, so this draws solid white. Each call returns a new drawable.
     */
    public static GradientDrawable getDefaultWhiteBg(){
        return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.WHITE, Color.WHITE});
    }
    /**
     * NEW_TASK lets context be an application context. The intent carries no extras.
     */
    public static void sendIntentDatas(Context context, Class cls){
        Intent intent=new Intent(context,cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Gives the names directly inside the "imgs" asset folder, in the order AssetManager returns
     * them. An IOException or an empty result gives an empty list.
     */
    public static List<String> getAssetList(Context mContext) {
        List<String> stringList = new ArrayList<>();
        AssetManager assetManager = mContext.getAssets();
        try {
            String[] images = assetManager.list("imgs");
            if (images != null && images.length > 0) {
                for (int i = 0; i < images.length; i++) {
                    Log.e("gteval===", "--" + images[i]);
                    stringList.add(images[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringList;
    }
}
