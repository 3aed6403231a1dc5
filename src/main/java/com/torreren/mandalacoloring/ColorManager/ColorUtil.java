package com.torreren.mandalacoloring.ColorManager;

import java.util.List;

/**
 * A named group of swatches, shown as one page of the palette pager.
 */
public class ColorUtil {
    public String name;
    private List<SetColor> setColors;

    public ColorUtil(String name, List<SetColor> setColors) {
        this.name = name;
        this.setColors = setColors;
    }

    public List<SetColor> getSetColors() {
        return setColors;
    }
}
