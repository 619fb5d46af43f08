/*
 * Full-screen activity where the user picks recommended columns before going on. onCreate binds
 * views and loads the list through ColumnRequest; the list is shown in a grid whose adapter
 * reports clicks back through onClickColumn. Each click sends an add or a delete request for that
 * column. Only when that request succeeds does the column's selected flag change and the open
 * button get recounted. The open button closes the screen only while at least one column is
 * selected, and back goes to the app's exit handling instead.
 */
package com.elnovio.woxiaoyun.edu.ui.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.statusbar.StatusBarUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.request.ColumnRequest;
import com.elnovio.woxiaoyun.edu.request.ColumnRequest.ColumnCallback;
import com.elnovio.woxiaoyun.edu.request.EditColumnRequest;
import com.elnovio.woxiaoyun.edu.request.EditColumnRequest.EditColumnCallback;
import com.elnovio.woxiaoyun.edu.ui.adapter.InterestsColumnAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.InterestsColumnAdapter.ColumnAddCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块了专门写的dialog
 * 
 *
 */
public class ColumnSelectDialog extends AppCompatActivity implements ColumnAddCallback {

	/**
	 * This is the same list object handed to the adapter, so it is updated in place rather than
	 * replaced.
	 */
	private List<LibraryTypeEntity> recomLibraryTypeList = new ArrayList<LibraryTypeEntity>();
	private InterestsColumnAdapter interestsColumnAdapter;
	@Bind(R.id.gv_column)GridView gvColumn;//推荐了专栏 GridView 
	/**
	 * 推荐专栏 板块请求方法了
	 */
	private ColumnRequest columnRequest;
	private EditColumnRequest editColumnRequest;
	private LibraryTypeEntity libraryTypeEntity;
	@Bind(R.id.tv_open)TextView tvOpen;
	/**
	 * Read by the open button. It starts false and changes only in setOpenIsEnabled after a column
	 * edit succeeds, so until then a tap only shows the toast.
	 */
	private boolean isEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_column_select);
		// Stretches the window to the whole screen; ButterKnife.bind must come after
		// setContentView so the ids can be found.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ButterKnife.bind(this);
		// 沉浸式状态栏
		StatusBarUtils.from(ColumnSelectDialog.this).setLightStatusBar(true).setTransparentStatusbar(true).process();
		tvOpen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEnabled) {
					finish();//返回了
				}else {
					UIUtils.shortToast(R.string.s_there_text);
				}
			}
		});
		getColumnRequest();//推荐专栏列表
	}
	
	/**
	 * 推荐列表请求方法
	 */
	private void getColumnRequest() {
		if (columnRequest == null) {
			columnRequest = new ColumnRequest(ColumnSelectDialog.this, new ColumnCallback() {
				@Override
				public void onColumnListResults(List<LibraryTypeEntity> libraryColumnList) {
					// Clearing and refilling keeps the reference the adapter holds, so
					// notifyDataSetChanged is enough on later loads.
					recomLibraryTypeList.clear();
					recomLibraryTypeList.addAll(libraryColumnList);
					bundRecomColumnAdapter();
				}
			});
		}
		// The request object is built on the first call and reused afterwards.
		columnRequest.recomColumnRequest(false);
	}
	
	/**
	 * 推荐了Adapter
	 */
	private void bundRecomColumnAdapter() {
		if (interestsColumnAdapter == null) {
			interestsColumnAdapter = new InterestsColumnAdapter(ColumnSelectDialog.this, recomLibraryTypeList,this);
			gvColumn.setAdapter(interestsColumnAdapter);
		}else {
			interestsColumnAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 推荐专栏里面的专栏点击了
	 */
	@Override
	public void onClickColumn(LibraryTypeEntity libraryTypeEntity) {
		// Each click gets its own edit request, so its callbacks flip the column that was clicked.
		this.libraryTypeEntity=libraryTypeEntity;
		editColumnRequest=null;
		// The flag is not flipped here: an already selected column is deleted and an unselected
		// one added. The callbacks change the flag once the request succeeds.
		if (libraryTypeEntity.isSelecte()) {
			editColumnRequest().deleteColumnRequest(libraryTypeEntity.getClassCode(), false);
		}else {
			editColumnRequest().addColumnRequest(libraryTypeEntity.getClassCode(), false);
		}
	}
	
	/**
	 * 刷新
	 */
	private void refreshOpenBtn() {
		// Counts the selected columns: with none the button turns grey and is disabled, with one
		// or more it turns blue and is enabled.
		int index=0;
		for (LibraryTypeEntity libraryTypeEntity : recomLibraryTypeList) {
			if (libraryTypeEntity.isSelecte()) {
				index++;
			}
		}
		setOpenIsEnabled(index>=1);//当有1个选中的时候执行
	}
	
	/**
	 * 设置了打开按钮是否可以
	 */
	private void setOpenIsEnabled(boolean isEnabled) {
		this.isEnabled=isEnabled;
		if (isEnabled) {
			tvOpen.setBackgroundResource(R.drawable.arc_blue_bg);
			tvOpen.setTextColor(UIUtils.getColor(R.color.white));
		}else {
			tvOpen.setBackgroundResource(R.drawable.arc_gary_bg);
			tvOpen.setTextColor(UIUtils.getColor(R.color.black_trans_light));
		}
	}

	/**
	 * 专栏编辑均可
	 */
	private EditColumnRequest editColumnRequest() {
		// Created per click. Its callbacks use the libraryTypeEntity held when they are
		// created.
		final LibraryTypeEntity entity=libraryTypeEntity;
		if (editColumnRequest == null) {
			editColumnRequest=new EditColumnRequest(ColumnSelectDialog.this, new EditColumnCallback() {
				@Override
				public void onAddColumnSucceed() {
					// Sets the flag on the captured entity, then recounts the whole list so the
					// open button matches it.
					entity.setSelecte(true);
					refreshOpenBtn();
				}
				@Override
				public void onDeleteColumnSucceed() {
					entity.setSelecte(false);
					refreshOpenBtn();
				}
			});
		}
		return editColumnRequest;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back never closes this screen and instead goes to the app's double-click exit.
		 // Only back is consumed; other keys keep their default handling.
		 if(keyCode == KeyEvent.KEYCODE_BACK)
	    	{	
			 MyApplication.getInstance().dblclickExit();
			 return true;
	    	}
		return super.onKeyDown(keyCode, event);
	}
	
}
