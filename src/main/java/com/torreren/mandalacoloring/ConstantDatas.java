/*
 * Builds the fixed list of six image categories, each with a display name, a drawable for its icon
 * and the asset folder that holds its images. The list is rebuilt on every call, so
 * getMainCatByPos creates all six to return one. This order sets the positions callers use and the
 * search order of Constant.getBitmapAllFromAsset.
 */
package com.torreren.mandalacoloring;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConstantDatas {
    //get entire array
    public static List<ModelImages> getAllImagesList(Context context) {
        List<ModelImages> imagesList = new ArrayList<>();

        ModelImages new1 = new ModelImages();
        new1.name = "New";
        new1.img_name = R.drawable.m1;
        // folder_name is the asset folder that Constant.getAllImages lists for this category.
        new1.folder_name = "new";
        imagesList.add(new1);
        ModelImages new2 = new ModelImages();
        new2.name = "General";
        new2.img_name = R.drawable.general;
        new2.folder_name = "general";
        imagesList.add(new2);
        ModelImages new3 = new ModelImages();
        new3.name = "Simple";
        new3.img_name = R.drawable.simple;
        new3.folder_name = "simple";
        imagesList.add(new3);


        ModelImages new4 = new ModelImages();

        new4.name = "Creative";
        new4.img_name = R.drawable.creative;
        new4.folder_name = "creative";
        imagesList.add(new4);
        ModelImages new5 = new ModelImages();
        new5.name = "Miscellaneous";
        new5.img_name = R.drawable.miscellaneous;
        new5.folder_name = "miscellaneous";
        imagesList.add(new5);
        ModelImages new6 = new ModelImages();
        new6.name = "Updated";
        new6.img_name = R.drawable.updated;
        new6.folder_name = "updated";
        imagesList.add(new6);
        return imagesList;
    }

    //get selected main category
    public static ModelImages getMainCatByPos(Context context, int pos) {

        // pos 0 gives "New" and 5 gives "Updated"; any other value throws
        // IndexOutOfBoundsException.
        return getAllImagesList(context).get(pos);

    }
}
