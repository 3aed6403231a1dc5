/*
 * Static helpers for images: checking whether a path is a file in the external saved-images
 * folder, listing asset files by category folder, finding an asset by base name, and sharing a
 * PNG. getBitmapAllFromAsset walks the categories from ConstantDatas. It lists each folder through
 * getAllImages and decodes the first match with ConstantsNew.getBitmapFromAsset. imageList is one
 * static list; getImageList returns that same list and getPaintImg reads from it.
 */
package com.torreren.mandalacoloring;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constant {
    /**
     * Built once when the class loads, under the external storage root. The trailing slash lets
     * file names be appended directly.
     */
    static String SAVED_IMG_PATH=Environment.getExternalStorageDirectory()+"/MandalaColorBookTemplate/";
    /**
     * Returns true only when path exactly equals the absolute path of a file directly inside
     * SAVED_IMG_PATH. A null path or a missing folder, or one that cannot be listed, gives false.
     */
    static boolean imgSavedOrNot(String path) {
        if (path != null) {
            File filesdir = new File(SAVED_IMG_PATH);
            if (filesdir.exists()) {
                File[] fList = filesdir.listFiles();
                for (File file : fList != null ? fList : new File[0]) {
                    Log.e("match==",path+"==="+file.getName());
                    if (path.equals(file.getAbsolutePath())) {
                        Log.e("match==","true");
                        return true;
                    }
                    Log.e("savename=", file.getName());
                }
            }
        }
        return false;
    }

    /**
     * Gives the entry names directly under an asset folder, with no folder prefix. An IOException
     * is printed and leaves the initial empty array, so the result is an empty list.
     */
    public static List<String> getAllImages(String foldername, Context context) {
        String[] paths = new String[0];
        try {
            paths = context.getAssets().list(foldername);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (paths.length > 0) {
            Log.e("imgname==",""+paths[0]);
        }
        // Copied into an ArrayList so the caller gets a list it can change.
        ArrayList<String> allImgs = new ArrayList<>(Arrays.asList(paths));
        return allImgs;
    }
    /**
     * Returns the first asset, in ConstantDatas category order, whose name up to its first dot
     * equals imgname. For example, imgname "m5" matches asset "m5.png" in folder "new", which is
     * decoded from "new/m5.png". If nothing matches, the result is null.
     */
    public static Bitmap getBitmapAllFromAsset(Context context,String imgname) {
        List<ModelImages> categories=ConstantDatas.getAllImagesList(context);
        if(categories!=null&&categories.size()>0){
            for(int i=0;i<categories.size();i++){

                List<String> allImgs=getAllImages(categories.get(i).folder_name,context);
                for(int j=0;j<allImgs.size();j++){
                    String baseName=allImgs.get(j);
                    int dotIndex=baseName.indexOf('.');
                    baseName=baseName.substring(0,dotIndex);
                    Log.e("matchs==","--"+imgname+"=="+baseName);
                    if(imgname.equals(baseName)){

                        Log.e("matchspath===","--"+categories.get(i).folder_name+"/"+allImgs.get(j));
                        // Returns on the first match, so later categories are not searched.
                        return ConstantsNew.getBitmapFromAsset(context, categories.get(i).folder_name+"/"+allImgs.get(j));
                    }
                }
            }
        }
        return null;
    }
    /**
     * Shares the file as image/png, with a Play Store link to this app as text. From API 23 the
     * URI comes from FileProvider with authority packageName + ".provider", which must be declared
     * in the manifest; below that, a plain file URI is used.
     */
    public static void shareImg(String fileWithinMyDir,Context context){
        File sharefile = new File(fileWithinMyDir);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        Uri photoURI;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                    sharefile);
        } else {

            photoURI = Uri.fromFile(sharefile);
        }

        // NEW_TASK on both intents lets a non-activity context start the chooser.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+context.getApplicationContext().getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        Intent chooser = Intent.createChooser(share, "שתף את התמונה");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
    /**
     * Nothing in this class adds to it. getImageList hands out this same list, so whatever callers
     * add is what getPaintImg reads.
     */
    private static List<Integer> imageList=new ArrayList<>();

    static List<Integer> getImageList() {
        return imageList;
    }

    /**
     * pos must be in 0..size-1, or List.get throws IndexOutOfBoundsException.
     */
    static int getPaintImg(int pos){
        return imageList.get(pos);
    }

}
