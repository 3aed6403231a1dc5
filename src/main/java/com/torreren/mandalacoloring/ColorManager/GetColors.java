/*
 * Builds a fresh palette list on each call from two fixed colour arrays, turning each array into a
 * group whose swatches all share one fill type. The order of the adds fixes each group's pager
 * index: 0 and 1 are gradual, 2 and 3 solid, 4 glitter.
 */
package com.torreren.mandalacoloring.ColorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The palette: named colour groups, each of one fill type. The first group is gradual and holds
 * the default colour "#F02640".
 */
public class GetColors {
    private static final String[] WARM = {"#F02640", "#FF7043", "#FFB300", "#FDD835", "#D81B60", "#8D6E63"};
    private static final String[] COOL = {"#1E88E5", "#00ACC1", "#43A047", "#7CB342", "#5E35B1", "#3949AB"};

    public static List<ColorUtil> getallcolordata() {
        List<ColorUtil> colorUtils = new ArrayList<>();
        colorUtils.add(group("Gradual warm", WARM, 0));
        colorUtils.add(group("Gradual cool", COOL, 0));
        colorUtils.add(group("Solid warm", WARM, 1));
        colorUtils.add(group("Solid cool", COOL, 1));
        colorUtils.add(group("Glitter", COOL, 3));
        return colorUtils;
    }

    /**
     * Example: the cool array with fill type 3 gives six SetColor swatches, "#1E88E5" first.
     */
    private static ColorUtil group(String name, String[] colors, int fillType) {
        List<SetColor> setColors = new ArrayList<>();
        for (String color : colors) {
            setColors.add(new SetColor(color, fillType));
        }
        return new ColorUtil(name, setColors);
    }
}
