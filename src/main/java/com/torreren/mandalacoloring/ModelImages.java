package com.torreren.mandalacoloring;

/**
 * One colouring category: its shown name, its drawable and the assets folder of its pages.
 */
public class ModelImages {
    public String name;
    public int img_name;
    public String folder_name;
}
