/*
 * Shows a grid of content modules (text, image, video, voice) that can be added to an edited page,
 * and reports the one picked. init inflates the layout, builds the module list for the given
 * state, wires the close button and the grid, then binds an EditModuleAdapter over that list. A
 * tap on a module marked open passes its EDIT_MODULE to EditAddModuleCallback and closes the
 * window. A tap on a module not marked open only shows a toast.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.EDIT_MODULE;
import com.elnovio.woxiaoyun.edu.bean.EditModuleBean;
import com.elnovio.woxiaoyun.edu.ui.adapter.EditModuleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布模块弹出框
 */
public class EditAddModulePop extends BasePopupWindow
{
    private Activity context;
    private NoScrollGridView gv;
    private ImageView iv_close;

    private EditAddModuleCallback editModuleCallback;// 监听

    private List<EditModuleBean> editModuleList = new ArrayList<>();

    /**
     * Uses state 0, which lists all four modules.
     */
    public EditAddModulePop(Activity context, EditAddModuleCallback editAddModuleCallback)
    {
        init(context, editAddModuleCallback, 0);
    }

    /**
     * State 1 limits the grid to text and image; any other value shows all four modules.
     */
    public EditAddModulePop(Activity context, EditAddModuleCallback editAddModuleCallback, int state)
    {
        init(context, editAddModuleCallback, state);
    }

    private void init(Activity context, EditAddModuleCallback editAddModuleCallback, int state)
    {
        this.context = context;
        // Must come first, because the view lookups below read the view it inflates.
        getLayoutId(context, R.layout.popup_edit_add_module);

        editModuleCallback = editAddModuleCallback;

        initData(state);

        gv = (NoScrollGridView) view.findViewById(R.id.gv);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });


        gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The item comes from the adapter, so positions follow editModuleList order after
                // the state filter; with state 1, position 1 is image.
                EditModuleBean editModuleBean = (EditModuleBean) parent.getItemAtPosition(position);
                if (editModuleBean.isOpen())
                {
                    editModuleCallback.onEditAddModule(editModuleBean.getModule());
                    dismiss();
                } else
                {
                    UIUtils.shortToast("尽请期待~");
                }
            }
        });

        bindAdapter();

    }

    /**
     * Each call makes a new adapter over editModuleList. It runs once, at the end of init, after
     * gv has been looked up.
     */
    private void bindAdapter()
    {
        EditModuleAdapter editModuleAdapter = new EditModuleAdapter(context, editModuleList);
        gv.setAdapter(editModuleAdapter);
    }

    /**
     * Each entry pairs an icon, a label and the module it reports; the order they are added below
     * is the grid order.
     */
    private void initData(int state)
    {
        EditModuleBean editModuleBean_text = new EditModuleBean();
        editModuleBean_text.setRes(R.drawable.edit_text_y);
        editModuleBean_text.setTextRes(R.string.l_text_text);
        editModuleBean_text.setOpen(true);
        editModuleBean_text.setModule(EDIT_MODULE.TEXT);

        EditModuleBean editModuleBean_image = new EditModuleBean();
        editModuleBean_image.setRes(R.drawable.edit_image_y);
        editModuleBean_image.setTextRes(R.string.image_text);
        editModuleBean_image.setOpen(true);
        editModuleBean_image.setModule(EDIT_MODULE.IMAGE);


        EditModuleBean editModuleBean_vidoe = new EditModuleBean();
        editModuleBean_vidoe.setRes(R.drawable.edit_vidoe_y);
        editModuleBean_vidoe.setTextRes(R.string.vidoe_text);
        editModuleBean_vidoe.setOpen(true);
        editModuleBean_vidoe.setModule(EDIT_MODULE.VIDOE);

        EditModuleBean editModuleBean_vocie = new EditModuleBean();
        editModuleBean_vocie.setRes(R.drawable.edit_voice_y);
        editModuleBean_vocie.setTextRes(R.string.voice_text);
        editModuleBean_vocie.setOpen(true);
        editModuleBean_vocie.setModule(EDIT_MODULE.VOICE);


        editModuleList.add(editModuleBean_text);
        editModuleList.add(editModuleBean_image);
        // Video and voice are appended only when state is not 1.
        if (state != 1)
        {
            editModuleList.add(editModuleBean_vidoe);
            editModuleList.add(editModuleBean_vocie);
        }
    }


    /**
     * 添加模块监听
     */
    public interface EditAddModuleCallback
    {
        /**
         * 添加模块
         *
         * @param module
         */
        void onEditAddModule(EDIT_MODULE module);
    }
}
