/*
 * Renders each CommentListItemBean as one line of colored HTML text and forwards taps on that line
 * to a CommentCallback. getView builds the markup from the bean's author flag, names and text,
 * then converts it with Html.fromHtml. The ViewHolder stores the bound position and acts as the
 * click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CommentListItemBean;

import java.util.List;

public class CommentItemAdapter extends BaseAdapter {
	private List<CommentListItemBean> commentListItemList; 
	private Context context;
	private CommentCallback	commentCallback;

	public CommentItemAdapter(Context context,List<CommentListItemBean> commentListItemList,CommentCallback	commentCallback) {
		this.context = context;
		this.commentListItemList = commentListItemList;
		this.commentCallback = commentCallback;
	}
	
	@Override
	public int getCount() {
		return commentListItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentListItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = UIUtils.inflate(context, R.layout.layout_comment_detaile_item);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setPosition(position);
		CommentListItemBean	commentListItemBean = (CommentListItemBean) getItem(position);
		String		content = null;
		// Author entries show the nickname in blue, a gray [作者] tag, a colon and the text. Other
		// entries show both nicknames around a gray 回复 word; for example, nickname A, target B and
		// text hi produce A 回复 B：hi.
		if (commentListItemBean.isAuthor()){
			content = "<font color = \"#38ACFE\" >" + commentListItemBean.getNickName() + "</font>" + 
					"<font color = \"#999999\" >[作者]</font>：" + commentListItemBean.getText();
		} else{
			content = "<font color = \"#38ACFE\" >" + commentListItemBean.getNickName() + "</font>" +
						"<font color = \"#868686\" > 回复 </font>" +
						"<font color = \"#38ACFE\" >" + commentListItemBean.getToNickName() + "</font>：" + 
						commentListItemBean.getText();
		}
		holder.tv_content.setText(Html.fromHtml(content));
		// The listener is attached on every bind, but setPosition runs just before it. A recycled
		// row therefore reports the bean it currently shows, not the one it was created for.
		holder.tv_content.setOnClickListener(holder);
		return convertView;
	}
	
	class ViewHolder implements View.OnClickListener{
		private TextView	tv_content;
		private int			position;
		public void setPosition(int position) {this.position = position;}

		@Override
		public void onClick(View v) {
			commentCallback.onComment(commentListItemList.get(position));
		}
	}
	
	public interface CommentCallback{
		void onComment(CommentListItemBean commentListItem);
	}
}
