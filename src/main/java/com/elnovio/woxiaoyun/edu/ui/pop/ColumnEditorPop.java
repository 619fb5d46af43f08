/*
 * Full-screen editor for the user's subscribed columns, shown beside a list of recommended ones.
 * setData copies the current subscriptions, keeps a second copy as a snapshot, then fetches
 * recommendations through ColumnRequest. Add and delete taps from either grid come back through
 * ColumnAddCallback and go to the server through a new EditColumnRequest. Only on success does the
 * column move between the two lists and both grids refresh. On dismiss the lists are compared with
 * the snapshot and the result goes to ColumnEditCallback.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.request.ColumnRequest;
import com.elnovio.woxiaoyun.edu.request.EditColumnRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.ColumnAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 编辑页
 */
public class ColumnEditorPop extends BasePopupWindow implements PopupWindow.OnDismissListener,
        View.OnClickListener, ColumnAdapter.ColumnAddCallback
{
    /**
     * Holds the column of the latest add or delete tap. editColumnRequest hands it to that tap's
     * own request, so a second tap before the reply arrives does not change what the reply acts on.
     */
    private LibraryTypeEntity libraryTypeEntity;

    /**
     * Built once on first use and reused for each later recommendation fetch.
     */
    private ColumnRequest columnRequest;

    private ImageButton ib_close;               // 关闭按钮
    private LinearLayout ll_content;            // 主容器
    private NoScrollGridView gv_my_column;      // 我已订阅的栏目
    private LinearLayout ll_column_recom;       // 栏目推荐主容器
    private NoScrollGridView gv_column_recom;   // 栏目推荐

    /**
     * Snapshot taken in setData; only onDismiss reads it, to tell whether anything changed.
     */
    private List<LibraryTypeEntity> myOldLibraryTypeList = new ArrayList<>();           // 旧的我的栏目列表
    /**
     * The adapters keep references to these lists, so the lists are only cleared and refilled or
     * edited in place, never reassigned.
     */
    private List<LibraryTypeEntity> myLibraryTypeList = new ArrayList<>();              // 我的栏目列表
    private List<LibraryTypeEntity> recomLibraryTypeList = new ArrayList<>();           // 推荐的栏目列表

    private ColumnAdapter myColumnAdapter;      // 我的栏目适配器
    private ColumnAdapter recomColumnAdapter;   // 推荐栏目适配器

    private ColumnEditCallback columnEditCallback;  // 关闭监听

    public ColumnEditorPop(Activity context, ColumnEditCallback columnEditCallback)
    {
        this.columnEditCallback = columnEditCallback;
        getLayoutId(context, R.layout.popup_column_edit);
        // Overrides the base's content-height setting so the editor fills the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AlertDialogStyle);

        ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        gv_my_column = (NoScrollGridView) view.findViewById(R.id.gv_my_column);
        ll_column_recom = (LinearLayout) view.findViewById(R.id.ll_column_recom);
        gv_column_recom = (NoScrollGridView) view.findViewById(R.id.gv_column_recom);

        ib_close.setOnClickListener(this);
        // Replaces the dismiss listener set in getLayoutId, which is why onDismiss calls
        // toggleBright itself.
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ib_close:
                dismiss();
                break;
        }
    }

    public void setData(List<LibraryTypeEntity> myLibraryTypeList)
    {
        // A null list leaves both lists empty, so onDismiss reports no change unless columns are
        // added.
        myOldLibraryTypeList.clear();
        this.myLibraryTypeList.clear();
        if (myLibraryTypeList != null)
        {
            this.myLibraryTypeList.addAll(myLibraryTypeList);
            myOldLibraryTypeList.addAll(myLibraryTypeList);
        }
        bundMyColumnAdapter();
        ll_content.setVisibility(View.VISIBLE);
        // The recommended section becomes visible only when this request's reply arrives.
        getColumnRequest();
    }


    private void loadColumnView()
    {
        bundMyColumnAdapter();
        bundRecomColumnAdapter();
    }

    /**
     * 绑定我的栏目适配器
     */
    private void bundMyColumnAdapter()
    {
        // The first call creates and attaches the adapter; later calls only refresh it, because it
        // already reads myLibraryTypeList.
        if (myColumnAdapter == null)
        {
            myColumnAdapter = new ColumnAdapter(context, myLibraryTypeList, this);
            myColumnAdapter.setMy(true);
            gv_my_column.setAdapter(myColumnAdapter);
        } else
        {
            myColumnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定推荐栏目适配器
     */
    private void bundRecomColumnAdapter()
    {
        if (recomColumnAdapter == null)
        {
            recomColumnAdapter = new ColumnAdapter(context, recomLibraryTypeList, this);
            recomColumnAdapter.setMy(false);
            gv_column_recom.setAdapter(recomColumnAdapter);
        } else
        {
            recomColumnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClose(LibraryTypeEntity libraryTypeEntity)
    {
        this.libraryTypeEntity = libraryTypeEntity;

        // 如果允许删除，执行删除操作
        if (!isDeleteColumn(myLibraryTypeList))
        {
            UIUtils.shortToast(R.string.s_column_threshold_text);
        } else
        {
            // The column is removed from the local list only when the server reports success.
            editColumnRequest().deleteColumnRequest(libraryTypeEntity.getClassCode(), false);
        }
    }

    /**
     * 判断是否允许删除
     */
    private boolean isDeleteColumn(List<LibraryTypeEntity> libraryColumnList)
    {
        boolean isDelete = true;

        // Counts columns whose default flag is not "Y", before any removal. With one default and
        // one optional column the count is 1 and deletion is refused. With two optional columns
        // the count is 2 and deletion is allowed, leaving one.
        int optionalTotal = 0;
        for (LibraryTypeEntity libraryTypeEntity : libraryColumnList)
        {
            if (!libraryTypeEntity.getIsDefault().equals("Y"))
                optionalTotal++;
        }

        // 如果可选栏目为1或者0，说明达到下限
        if (optionalTotal <= 1)
        {
            isDelete = false;
        }

        return isDelete;
    }

    @Override
    public void onAddColumn(LibraryTypeEntity libraryTypeEntity)
    {
        this.libraryTypeEntity = libraryTypeEntity;
        // Nothing changes locally until the add succeeds.
        editColumnRequest().addColumnRequest(libraryTypeEntity.getClassCode(), false);
    }

    private void getColumnRequest()
    {
        if (columnRequest == null)
        {
            columnRequest = new ColumnRequest(context, new ColumnRequest.ColumnCallback()
            {
                @Override
                public void onColumnListResults(List<LibraryTypeEntity> libraryColumnList)
                {
                    recomLibraryTypeList.clear();
                    recomLibraryTypeList.addAll(libraryColumnList);
                    bundRecomColumnAdapter();
                    ll_column_recom.setVisibility(View.VISIBLE);
                }
            });
        }

        // Runs on every setData, so each opening reloads the recommendations.
        columnRequest.recomColumnRequest(false);
    }

    private EditColumnRequest editColumnRequest()
    {
        // Created per tap. Its callbacks use the column held when it is created.
        final LibraryTypeEntity entity = libraryTypeEntity;
        return new EditColumnRequest(context, new EditColumnRequest.EditColumnCallback()
        {
            @Override
            public void onAddColumnSucceed()
            {
                ColumnEditorPop.this.onAddColumnSucceed(entity);
            }

            @Override
            public void onDeleteColumnSucceed()
            {
                ColumnEditorPop.this.onDeleteColumnSucceed(entity);
            }
        });
    }

    /**
     * Keeps the recommended list in the entities' own compareTo order after a deleted column is
     * put back.
     */
    private static final Comparator<LibraryTypeEntity> COMPARATOR = new Comparator<LibraryTypeEntity>()
    {
        @Override
        public int compare(LibraryTypeEntity o1, LibraryTypeEntity o2)
        {
            return o1.compareTo(o2);
        }
    };

    private void onAddColumnSucceed(LibraryTypeEntity libraryTypeEntity)
    {
        // The added column goes to the end of the subscribed list; removing it from the
        // recommendations relies on the entity's equals.
        myLibraryTypeList.add(libraryTypeEntity);
        recomLibraryTypeList.remove(libraryTypeEntity);
        loadColumnView();
    }

    private void onDeleteColumnSucceed(LibraryTypeEntity libraryTypeEntity)
    {
        myLibraryTypeList.remove(libraryTypeEntity);
        recomLibraryTypeList.add(libraryTypeEntity);
        // Only the recommended list is re-sorted; the subscribed list keeps its insertion order.
        Collections.sort(recomLibraryTypeList, COMPARATOR);
        loadColumnView();
    }

    @Override
    public void onDismiss()
    {
        toggleBright();
        boolean isChanged;
        // Compares the lists as sets in both directions, so a change of order alone counts as
        // unchanged. Adding and then deleting the same column also counts as unchanged.
        if (!myLibraryTypeList.containsAll(myOldLibraryTypeList) || !myOldLibraryTypeList.containsAll(myLibraryTypeList))
        {
            isChanged = true;
        } else
        {
            isChanged = false;
        }
        columnEditCallback.onColumnEditComplete(isChanged);
    }

    /**
     * 栏目编辑监听
     */
    public interface ColumnEditCallback
    {
        void onColumnEditComplete(boolean isChanged);
    }
}
