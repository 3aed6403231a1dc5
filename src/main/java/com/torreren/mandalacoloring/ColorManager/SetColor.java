package com.torreren.mandalacoloring.ColorManager;

/**
 * One swatch: color is a "#RRGGBB" string, index the fill type (0 gradual, 1 solid, 3 glitter).
 */
public class SetColor {
    public String color;
    public int index;

    public SetColor(String color, int index) {
        this.color = color;
        this.index = index;
    }
}
