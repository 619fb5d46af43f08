// Stand-in for TuSDK's TuSdkImageButton: an image button.
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Adds nothing to ImageButton; each constructor only calls super.
 */
public class TuSdkImageButton extends ImageButton {

    public TuSdkImageButton(Context context) {
        super(context);
    }

    public TuSdkImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
