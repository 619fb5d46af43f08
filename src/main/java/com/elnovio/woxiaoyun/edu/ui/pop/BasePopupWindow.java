/*
 * Common setup for bottom popups. getLayoutId inflates a layout into view and makes the window
 * full width, as tall as its content, and focusable. On dismiss it calls toggleBright, which
 * changes the screen brightness through PopToggleBright. Subclasses call getLayoutId first in
 * their constructors and then look up their views in view.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elnovio.woxiaoyun.edu.R;

public class BasePopupWindow extends PopupWindow
{
    public Activity context;
    public View view;
    private boolean isAnimation = true;


    /**
     * Only takes effect if called before getLayoutId, which reads the flag once.
     */
    public void offAnimation()
    {
        isAnimation = false;
    }

    public void getLayoutId(Activity context, int layout)
    {

        this.context = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        if (isAnimation)
        {
            setAnimationStyle(R.style.animBottom);
            // The layout must contain R.id.pop_layout. A touch released above that view's top
            // dismisses the window, and every touch on the root view is consumed.
            view.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    int height = view.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        if (y < height)
                        {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
         // A subclass that sets its own dismiss listener replaces this one and must call
         // toggleBright itself, as ColumnEditorPop does.
         setOnDismissListener(new OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    toggleBright();
                }
            });
    }


    private PopToggleBright popToggleBright;

    /**
     * Creates PopToggleBright on first use, with the context stored by getLayoutId.
     */
    public void toggleBright()
    {
        if (popToggleBright == null)
        {
            popToggleBright = new PopToggleBright(context);
        }
        popToggleBright.toggleBright();
    }
}
