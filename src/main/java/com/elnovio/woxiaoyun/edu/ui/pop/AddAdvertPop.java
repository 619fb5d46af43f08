/*
 * Shows a grid of four ad types to create and reports the tapped one to the caller. The
 * constructor inflates the layout through the base class, wires the grid and the close button,
 * then fills the grid from two parallel arrays of label and icon resources. The tapped grid
 * position picks the ADD_ADVERT_TYPE that is passed to AddAdvertCallback.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ADD_ADVERT_TYPE;
import com.elnovio.woxiaoyun.edu.ui.adapter.CreateItemAdapter;

public class AddAdvertPop extends BasePopupWindow
{
    private NoScrollGridView gv_create;

    private Activity context;
    private ImageView iv_close;

    private AddAdvertCallback addAdvertCallbacks;

    /**
     * 创建的显示名称
     */
    private int[] createTextRes =
            {
                    R.string.businesscard_text,
                    R.string.qrcode_ad_text,
                    R.string.banner_img_text,
                    R.string.apply_text
            };

    /**
     * 创建的显示icon
     */
    private int[] createDrawableRes =
            {
                    R.drawable.ad_businesscard_ic,
                    R.drawable.ad_qr_ic,
                    R.drawable.ad_img_ic,
                    R.drawable.ad_enroll_ic
            };

    public AddAdvertPop(Activity context, AddAdvertCallback addAdvertCallback)
    {
        this.context = context;
        // Must run before the findViewById calls below, because it inflates and sets the view they
        // search.
        getLayoutId(context, R.layout.pop_add_ad);
        addAdvertCallbacks = addAdvertCallback;

        gv_create = (NoScrollGridView) view.findViewById(R.id.gv_create);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        gv_create.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The window is dismissed before the callback runs, so the caller can open another
                // screen or pop from it. Positions follow the array order: 0 business card, 1 QR
                // code, 2 image, 3 enroll. Any other position only closes the window.
                dismiss();
                switch (position)
                {
                    case 0:
                        addAdvertCallbacks.onAddAdvertSelect(ADD_ADVERT_TYPE.BUSINESSCARD_AD);
                        break;
                    case 1:
                        addAdvertCallbacks.onAddAdvertSelect(ADD_ADVERT_TYPE.QR_AD);
                        break;
                    case 2:
                        addAdvertCallbacks.onAddAdvertSelect(ADD_ADVERT_TYPE.IMAGE_AD);
                        break;
                    case 3:
                        addAdvertCallbacks.onAddAdvertSelect(ADD_ADVERT_TYPE.ENROLL_AD);
                        break;
                }

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // Both arrays are read index by index, so they must stay the same length and in the same
        // order as the switch cases above.
        CreateItemAdapter createItemAdapter = new CreateItemAdapter(context, createTextRes, createDrawableRes);
        createItemAdapter.setTextSizeRes(R.dimen.textView_textSize_14);
        gv_create.setAdapter(createItemAdapter);
    }


    /**
     * Receives the chosen ad type after the window has closed.
     */
    public interface AddAdvertCallback
    {

        public void onAddAdvertSelect(ADD_ADVERT_TYPE ad_advert_type);
    }
}
