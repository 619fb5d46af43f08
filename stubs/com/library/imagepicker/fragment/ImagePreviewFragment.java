// Stand-in for the image picker library's ImagePreviewFragment: pages through the pictures handed
// in the arguments ("key_pic_path": the list, "key_pic_selected": the first page), tells the
// activity the page on show and whether it is selected, reports a single tap, and selects or
// unselects the picture on show. Built in code.
package com.library.imagepicker.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends Fragment {

    private final AndroidImagePicker picker = AndroidImagePicker.getInstance();
    private List<ImageItem> images = new ArrayList<>();
    private int currentPosition;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            Object list = args.getSerializable("key_pic_path");
            if (list instanceof List) {
                images = new ArrayList<>((List<ImageItem>) list);
            }
            currentPosition = args.getInt("key_pic_selected", 0);
        }
        if (currentPosition < 0 || currentPosition >= images.size()) {
            currentPosition = 0;
        }
        final Context context = inflater.getContext();
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (getActivity() instanceof OnImageSingleTapClickListener) {
                    ((OnImageSingleTapClickListener) getActivity()).onImageSingleTap(e);
                }
                return true;
            }
        });
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = images.get(position).path;
                ImageLoader loader = ImageLoader.getInstance();
                if (loader.isInited()) {
                    loader.displayImage("file://" + path, image);
                } else {
                    image.setImageURI(Uri.fromFile(new File(path)));
                }
                image.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return tapDetector.onTouchEvent(event);
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                reportPage();
            }
        });
        pager.setCurrentItem(currentPosition, false);
        return pager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reportPage();
    }

    private void reportPage() {
        if (currentPosition < images.size() && getActivity() instanceof OnImagePageSelectedListener) {
            ImageItem item = images.get(currentPosition);
            ((OnImagePageSelectedListener) getActivity()).onImagePageSelected(currentPosition, item, picker.isSelect(item));
        }
    }

    /** Selects (true) or unselects (false) the picture on show. */
    public void selectCurrent(boolean isCheck) {
        if (currentPosition >= images.size()) {
            return;
        }
        ImageItem item = images.get(currentPosition);
        boolean selected = picker.isSelect(item);
        if (isCheck && !selected) {
            picker.addSelectedImageItem(currentPosition, item);
        } else if (!isCheck && selected) {
            picker.deleteSelectedImageItem(currentPosition, item);
        }
    }

    public interface OnImagePageSelectedListener {
        void onImagePageSelected(int position, ImageItem item, boolean isSelected);
    }

    public interface OnImageSingleTapClickListener {
        void onImageSingleTap(MotionEvent e);
    }
}
