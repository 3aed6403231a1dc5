package com.torreren.mandalacoloring;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed table of coloring categories.
 */
public class ConstantDatas {
    //get entire array
    public static List<ModelImages> getAllImagesList(Context context) {
        List<ModelImages> getImagesList = new ArrayList<>();

        ModelImages new11 = new ModelImages();
        new11.name = "New";
        new11.img_name = R.drawable.m1;
        new11.folder_name = "new";
        getImagesList.add(new11);
        ModelImages new2 = new ModelImages();
        new2.name = "General";
        new2.img_name = R.drawable.general;
        new2.folder_name = "general";
        getImagesList.add(new2);
        ModelImages new3 = new ModelImages();
        new3.name = "Simple";
        new3.img_name = R.drawable.simple;
        new3.folder_name = "simple";
        getImagesList.add(new3);


        ModelImages new4 = new ModelImages();

        new4.name = "Creative";
        new4.img_name = R.drawable.creative;
        new4.folder_name = "creative";
        getImagesList.add(new4);
        ModelImages new5 = new ModelImages();
        new5.name = "Miscellaneous";
        new5.img_name = R.drawable.miscellaneous;
        new5.folder_name = "miscellaneous";
        getImagesList.add(new5);
        ModelImages new6 = new ModelImages();
        new6.name = "Updated";
        new6.img_name = R.drawable.updated;
        new6.folder_name = "updated";
        getImagesList.add(new6);
        return getImagesList;
    }

    //get selected main category
    public static ModelImages getMainCatByPos(Context context, int pos) {

        // pos must be 0 to 5, otherwise get throws. The whole list is rebuilt on each call.
        return getAllImagesList(context).get(pos);

    }
}
