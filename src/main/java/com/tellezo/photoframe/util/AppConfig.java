/*
 * Holds values shared across the app: the name of the saved-pictures folder and the sticker
 * drawable names.
 */
package com.tellezo.photoframe.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * App-wide settings: the folder that saved pictures go to, and the stickers the list offers.
 */
public class AppConfig
{
    /** Saved pictures go to this folder under external storage, and their names start with it. */
    public static final String folderName = "PhotoFrame";

    /** Drawable names of the stickers, in list order. */
    public static ArrayList<String> getStickerNames()
    {
        // Each call builds a new mutable list, so a caller that changes it affects no other
        // caller.
        return new ArrayList<>(Arrays.asList("sticker1", "sticker2", "sticker3", "sticker4"));
    }
}
