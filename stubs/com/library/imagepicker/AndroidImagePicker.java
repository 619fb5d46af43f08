// Stand-in for the image picker library's AndroidImagePicker: the shared state of one picking
// session - the picture folders read from the device's MediaStore, the folder on show, the selected
// pictures and their limit, the photo just taken - and the listeners told about each selection.
package com.library.imagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.library.imagepicker.bean.ImageItem;
import com.library.imagepicker.bean.ImageSet;

import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {

    public static final int Select_Mode_Single = 0;
    public static final int Select_Mode_Multi = 1;
    public static final int REQ_CAMERA = 1433;

    private static AndroidImagePicker instance;

    private int selectMode = Select_Mode_Multi;
    private int selectLimit = 9;
    private boolean shouldShowCamera = true;
    private List<ImageSet> imageSets = new ArrayList<>();
    private int currentImageSetIndex = 0;
    private final List<ImageItem> selectedImages = new ArrayList<>();
    private final List<OnImageSelectedListener> imageSelectedListeners = new ArrayList<>();
    private String currentPhotoPath;

    public static synchronized AndroidImagePicker getInstance() {
        if (instance == null) {
            instance = new AndroidImagePicker();
        }
        return instance;
    }

    /** 1: multiple pictures, 0: a single picture. */
    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Whether the grid's first cell is the "take a photo" cell. */
    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    public void setShouldShowCamera(boolean shouldShowCamera) {
        this.shouldShowCamera = shouldShowCamera;
    }

    // ------------------------------------------------------------ folders

    public List<ImageSet> getImageSets() {
        return imageSets;
    }

    public void setImageSets(List<ImageSet> imageSets) {
        this.imageSets = imageSets == null ? new ArrayList<ImageSet>() : imageSets;
        if (currentImageSetIndex >= this.imageSets.size()) {
            currentImageSetIndex = 0;
        }
    }

    public int getCurrentImageSetIndex() {
        return currentImageSetIndex;
    }

    public void setCurrentImageSetIndex(int index) {
        this.currentImageSetIndex = index;
    }

    public List<ImageItem> getImageItemsOfCurrentImageSet() {
        if (imageSets.isEmpty() || currentImageSetIndex >= imageSets.size()) {
            return new ArrayList<>();
        }
        return imageSets.get(currentImageSetIndex).imageItems;
    }

    /** Reads every picture of the device's MediaStore, newest first: "all pictures" then one set per folder. */
    public static List<ImageSet> loadImageSets(Context context, String allName) {
        List<ImageSet> sets = new ArrayList<>();
        ImageSet all = new ImageSet(allName, "/");
        sets.add(all);
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                ImageItem item = new ImageItem(path, cursor.getString(1), cursor.getLong(2));
                all.imageItems.add(item);
                String folderPath = path.lastIndexOf('/') > 0 ? path.substring(0, path.lastIndexOf('/')) : "/";
                ImageSet folder = null;
                for (ImageSet set : sets) {
                    if (set != all && set.path.equals(folderPath)) {
                        folder = set;
                        break;
                    }
                }
                if (folder == null) {
                    String bucket = cursor.getString(3);
                    folder = new ImageSet(bucket != null ? bucket : folderPath, folderPath);
                    folder.cover = item;
                    sets.add(folder);
                }
                folder.imageItems.add(item);
            }
        } catch (RuntimeException e) {
            // no readable MediaStore: only the empty "all pictures" set
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        all.cover = all.imageItems.isEmpty() ? null : all.imageItems.get(0);
        return sets;
    }

    // ------------------------------------------------------------ selection

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    public void addSelectedImageItem(int position, ImageItem item) {
        if (item != null && !selectedImages.contains(item)) {
            selectedImages.add(item);
        }
        notifyImageSelected(position, item);
    }

    public void addSelectedImageItem(ImageItem item) {
        addSelectedImageItem(-1, item);
    }

    public void deleteSelectedImageItem(int position, ImageItem item) {
        selectedImages.remove(item);
        notifyImageSelected(position, item);
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (listener != null && !imageSelectedListeners.contains(listener)) {
            imageSelectedListeners.add(listener);
        }
    }

    public void removeOnImageItemSelectedListener(OnImageSelectedListener listener) {
        imageSelectedListeners.remove(listener);
    }

    private void notifyImageSelected(int position, ImageItem item) {
        for (OnImageSelectedListener listener : new ArrayList<>(imageSelectedListeners)) {
            listener.onImageSelected(position, item, selectedImages.size(), selectLimit);
        }
    }

    // ------------------------------------------------------------ camera

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Opens the camera app for a new photo stored through MediaStore; its file path becomes
     * getCurrentPhotoPath(). Returns false when there is no place to store it or no camera app.
     */
    public boolean takePicture(Fragment fragment, int requestCode) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri;
        try {
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            uri = null;
        }
        if (uri == null) {
            return false;
        }
        currentPhotoPath = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                currentPhotoPath = cursor.getString(0);
            }
            cursor.close();
        }
        if (currentPhotoPath == null) {
            return false;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        fragment.startActivityForResult(intent, requestCode);
        return true;
    }

    /** Lets the device's gallery know about a new picture file. */
    public static void galleryAddPic(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, int selectedItemsCount, int maxSelectLimit);
    }
}
