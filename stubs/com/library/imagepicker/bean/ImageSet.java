// Stand-in for the image picker library's ImageSet: one folder of pictures (or "all pictures").
package com.library.imagepicker.bean;

import java.util.ArrayList;
import java.util.List;

public class ImageSet {

    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> imageItems = new ArrayList<>();

    public ImageSet(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
