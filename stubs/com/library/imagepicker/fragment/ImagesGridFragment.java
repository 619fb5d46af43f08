// Stand-in for the image picker library's ImagesGridFragment: a grid of the device's pictures
// (MediaStore, newest first) with a "take a photo" first cell, check boxes for picking several, a
// folder list opened from the title, and a confirm button at the bottom. Built in code.
package com.library.imagepicker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.library.imagepicker.bean.ImageSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class ImagesGridFragment extends Fragment implements AndroidImagePicker.OnImageSelectedListener {

    private static final String ALL_IMAGES = "所有图片";
    private static final int COLUMNS = 4;

    private final TextView titleView;
    private final int jumpType;
    private final DisplayImageOptions options;
    private final AndroidImagePicker picker = AndroidImagePicker.getInstance();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdapterView.OnItemClickListener onImageItemClickListener;
    private View.OnClickListener confirmOnClickListener;
    private TextView tvConfirm;
    private GridAdapter gridAdapter;
    private FolderAdapter folderAdapter;
    private View folderPanel;

    public ImagesGridFragment() {
        this(null, 0, null);
    }

    /**
     * @param titleView shows the name of the folder on show (may be null)
     * @param jumpType  the caller's jump type
     * @param options   how the pictures are shown (UIL)
     */
    public ImagesGridFragment(TextView titleView, int jumpType, DisplayImageOptions options) {
        this.titleView = titleView;
        this.jumpType = jumpType;
        this.options = options;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setOnImageItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onImageItemClickListener = listener;
    }

    public void setConfirmOnClickListener(View.OnClickListener listener) {
        this.confirmOnClickListener = listener;
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(listener);
        }
    }

    public TextView getTv_confirm() {
        return tvConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker.addOnImageSelectedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        int spacing = (int) (2 * density);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        gridAdapter = new GridAdapter();
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picker.isShouldShowCamera() && position == 0) {
                    if (!picker.takePicture(ImagesGridFragment.this, AndroidImagePicker.REQ_CAMERA)) {
                        Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                    }
                } else if (onImageItemClickListener != null) {
                    onImageItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        content.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bottom.setBackgroundColor(Color.parseColor("#F2F2F2"));
        int padding = (int) (10 * density);
        bottom.setPadding(padding, padding / 2, padding, padding / 2);
        tvConfirm = new TextView(context);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        tvConfirm.setText("确定");
        tvConfirm.setOnClickListener(confirmOnClickListener);
        bottom.addView(tvConfirm);
        content.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(Color.parseColor("#99000000"));
        panel.setVisibility(View.GONE);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFolder();
            }
        });
        ListView folders = new ListView(context);
        folders.setBackgroundColor(Color.WHITE);
        folderAdapter = new FolderAdapter();
        folders.setAdapter(folderAdapter);
        folders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picker.setCurrentImageSetIndex(position);
                showTitle();
                gridAdapter.notifyDataSetChanged();
                closeFolder();
            }
        });
        panel.addView(folders, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        folderPanel = panel;

        loadImages(context.getApplicationContext());
        return root;
    }

    private void loadImages(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageSet> sets = AndroidImagePicker.loadImageSets(context, ALL_IMAGES);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        picker.setImageSets(sets);
                        if (gridAdapter != null) {
                            showTitle();
                            gridAdapter.notifyDataSetChanged();
                            folderAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    private void showTitle() {
        List<ImageSet> sets = picker.getImageSets();
        int index = picker.getCurrentImageSetIndex();
        if (titleView != null && index < sets.size()) {
            titleView.setText(sets.get(index).name);
        }
    }

    public void openFolderView() {
        if (folderPanel != null) {
            folderAdapter.notifyDataSetChanged();
            folderPanel.setVisibility(View.VISIBLE);
        }
    }

    public void closeFolder() {
        if (folderPanel != null) {
            folderPanel.setVisibility(View.GONE);
        }
    }

    public boolean isOpenFolder() {
        return folderPanel != null && folderPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onImageSelected(int position, ImageItem item, int selectedItemsCount, int maxSelectLimit) {
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != AndroidImagePicker.REQ_CAMERA || resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = picker.getCurrentPhotoPath();
        if (path == null || getActivity() == null) {
            return;
        }
        AndroidImagePicker.galleryAddPic(getActivity(), path);
        ImageItem item = new ImageItem(path, new File(path).getName(), System.currentTimeMillis() / 1000);
        picker.getImageItemsOfCurrentImageSet().add(0, item);
        if (picker.getSelectMode() == AndroidImagePicker.Select_Mode_Single) {
            picker.clearSelectedImages();
        }
        if (picker.getSelectImageCount() < picker.getSelectLimit()) {
            picker.addSelectedImageItem(0, item);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        picker.removeOnImageItemSelectedListener(this);
        super.onDestroy();
    }

    private void showImage(ImageItem item, ImageView view) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.displayImage("file://" + item.path, view, options);
        } else {
            view.setImageURI(Uri.fromFile(new File(item.path)));
        }
    }

    /** A cell as tall as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class GridAdapter extends BaseAdapter {

        private int offset() {
            return picker.isShouldShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return offset() + picker.getImageItemsOfCurrentImageSet().size();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : picker.getImageItemsOfCurrentImageSet().get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    SquareLayout cell = new SquareLayout(context);
                    cell.setBackgroundColor(Color.DKGRAY);
                    TextView camera = new TextView(context);
                    camera.setText("拍摄照片");
                    camera.setTextColor(Color.WHITE);
                    cell.addView(camera, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    convertView = cell;
                }
                return convertView;
            }
            if (convertView == null) {
                SquareLayout cell = new SquareLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(context);
                cell.addView(check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                convertView = cell;
            }
            final ImageItem item = (ImageItem) getItem(position);
            ViewGroup cell = (ViewGroup) convertView;
            showImage(item, (ImageView) cell.getChildAt(0));
            final CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(picker.getSelectMode() == AndroidImagePicker.Select_Mode_Multi ? View.VISIBLE : View.GONE);
            check.setOnClickListener(null);
            check.setChecked(picker.isSelect(item));
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = position - offset();
                    if (check.isChecked()) {
                        if (picker.getSelectImageCount() >= picker.getSelectLimit()) {
                            check.setChecked(false);
                            Toast.makeText(v.getContext(), "最多选择" + picker.getSelectLimit() + "张图片",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            picker.addSelectedImageItem(index, item);
                        }
                    } else {
                        picker.deleteSelectedImageItem(index, item);
                    }
                }
            });
            return convertView;
        }
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return picker.getImageSets().size();
        }

        @Override
        public Object getItem(int position) {
            return picker.getImageSets().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            if (convertView == null) {
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = (int) (8 * density);
                row.setPadding(padding, padding, padding, padding);
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
                TextView name = new TextView(context);
                name.setPadding(padding * 2, 0, 0, 0);
                row.addView(name);
                convertView = row;
            }
            ImageSet set = picker.getImageSets().get(position);
            ViewGroup row = (ViewGroup) convertView;
            ImageView cover = (ImageView) row.getChildAt(0);
            if (set.cover != null) {
                showImage(set.cover, cover);
            } else {
                cover.setImageDrawable(null);
            }
            ((TextView) row.getChildAt(1)).setText(set.name + " (" + set.imageItems.size() + ")"
                    + (position == picker.getCurrentImageSetIndex() ? "  \u2713" : ""));
            return convertView;
        }
    }
}
