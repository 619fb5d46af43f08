/*
 * Screen for creating one tag. The right toolbar image submits the trimmed name. A blank name only
 * shows a toast. Any other name is sent to the "my.tag.save" API method, and on success the screen
 * returns RESULT_OK and closes, so the caller can reload its tags.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AddTagActivity extends BaseActivity {

	@Bind(R.id.et_name) ClearEditText etName;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_tag;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		steToolBarTitle(R.string.add_tag_text);
		steToolbarRightImage(R.drawable.ic_ok);
	}

	@OnClick(R.id.iv_right) public void onClick(View view) {
		// Trimming first means input of only spaces counts as blank and is rejected.
		String name = etName.getText().toString().trim();
		if (StringUtil.isBlank(name)) {
			UIUtils.shortToast(R.string.tag_null_text);
		} else {
			addTagRequest(name);
		}
	}

	private void addTagRequest(String name) {
		Map<String, Object> map = new HashMap<>();
		map.put("name", name);
		UnifyApiRequest.getInstance(context).request("my.tag.save", map, new UnifyApiObserver() {
			@Override public void onResults(String bodyJson) {
				// RESULT_OK is set before onBackPressed so the activity finishes with that result
				// already in place.
				AddTagActivity.this.setResult(RESULT_OK);
				AddTagActivity.this.onBackPressed();
			}
		}, true);
	}
}
