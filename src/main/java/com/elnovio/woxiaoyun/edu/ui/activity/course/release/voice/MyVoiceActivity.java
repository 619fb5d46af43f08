/*
 * Shows a paged list of voice recordings fetched from the "micro.voice" API, lets the user check
 * at most one of them and audition any of them, and returns the checked entity to the caller.
 * afterCreate wires the confirm button, builds the adapter and sends the first request. Taps on
 * ll_content toggle the selection held in mediaFile and show or hide the confirm button. Taps on
 * ll_play set the audition flags and start playback. Each response either replaces or appends
 * data, and current_page advances only after a full page arrives.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.net.framework.help.recorder.AudioPlaybackManager;
import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MediaFileEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyVoiceAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的语音
 */
public class MyVoiceActivity extends BaseActivity{

    private MyVoiceAdapter myVoiceAdapter;
    /**
     * Null while nothing is checked; the confirm handler puts this value into the result intent.
     */
    private MediaFileEntity mediaFile;  //返回需要选择的音频

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        //初始化title
        steToolBarTitle(R.string.my_voice_text);
        steToolbarRightText(R.string.btn_ok_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller reads the chosen entity from the "voice_data_key" extra.
                intent.putExtra("voice_data_key",mediaFile);
                setResult(RESULT_OK,intent);
                onBackPressed();
            }
        });
        // Stays hidden until a row is checked, so confirm normally runs with a non-null mediaFile.
        steToolbarRightTextVisibility(View.GONE);

        configRecyclerView();
        bindAdapter();
        request(true);
    }

    protected void playSound(String url) {
        AudioPlaybackManager.getInstance().playAudio(url,new AudioPlaybackManager.OnPlayingListener(){
            @Override
            public void onStart() { }
            @Override
            public void onStop() { }
            @Override
            public void onComplete() {
                // Passing null clears every audition flag once playback finishes.
                updataPlaySoundView(null);
            }

        });
    }

    /*
    * 更新播放声音动画的状态
    * */
    private void updataPlaySoundView(MediaFileEntity mediaFileEntity) {

        // Every row's flag is cleared first, then set again only on rows whose id matches the
        // argument; a null argument leaves all rows cleared.
        List<MediaFileEntity> mediaFileList = myVoiceAdapter.getData();
        for (MediaFileEntity mediaFile: mediaFileList) {
            mediaFile.setAudition(false);
            if (mediaFileEntity != null){
                if (mediaFileEntity.getId() == mediaFile.getId()) {
                    mediaFile.setAudition(true);
                }
            }
        }
        myVoiceAdapter.notifyDataSetChanged();
    }

    private void bindAdapter()
    {
        if(null== myVoiceAdapter)
        {
            myVoiceAdapter=new MyVoiceAdapter();
            // Loading more calls request(false), which fetches whatever page current_page points
            // to now.
            myVoiceAdapter.setOnLoadMoreListener(()-> request(false),recyclerView);
            myVoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                List<MediaFileEntity> mediaFileList = adapter.getData();
                if (view.getId() == R.id.ll_content){

                    int size = mediaFileList.size();
                    // The tapped row toggles while every other row is unchecked, so at most one
                    // row is checked. For example, tapping an already checked row clears
                    // everything, sets mediaFile to null and hides the button; tapping another row
                    // checks only that row.
                    for (int i = 0 ;i < size; i++){
                        if (position == i){
                            if (mediaFileList.get(i).isCheck()){
                                mediaFileList.get(i).setCheck(false);
                                mediaFile = null;
                                steToolbarRightTextVisibility(View.GONE);
                            }else {
                                mediaFileList.get(i).setCheck(true);
                                mediaFile  = mediaFileList.get(i);
                                steToolbarRightTextVisibility(View.VISIBLE);
                            }
                        }else {
                            mediaFileList.get(i).setCheck(false);
                        }
                    }
                    myVoiceAdapter.notifyDataSetChanged();

                }else if (view.getId() == R.id.ll_play){

                    MediaFileEntity mediaFileEntity = (MediaFileEntity) adapter.getItem(position);
                    // The row is marked as auditioning before playback starts; onComplete clears
                    // the mark.
                    updataPlaySoundView(mediaFileEntity);
                    playSound(mediaFileEntity.getMediaUrl());
                }
            });
            recyclerView.setAdapter(myVoiceAdapter);
        }
    }




    private void request(boolean isShow)
    {
        Map<String, Object> param=new HashMap<>();
        param.put("page",current_page);
        UnifyApiRequest.getInstance(context).request("micro.voice", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

                List<MediaFileEntity> mediaFileList = GsonUtil.parserListTFromJson(bodyJson,MediaFileEntity.class);
                // The first page replaces the list and turns load more back on; later pages are
                // appended.
                if(current_page==DEFAULT_PAGE)
                {
                    myVoiceAdapter.setNewData(mediaFileList);
                    myVoiceAdapter.setEnableLoadMore(true);
                }else {
                    myVoiceAdapter.addData(mediaFileList);
                }
                // Ten is treated as a full page. For example, a response of 7 items ends load
                // more, while 10 items allows another load.
                if(mediaFileList.size()>=10){
                    myVoiceAdapter.loadMoreComplete();
                }else {
                    myVoiceAdapter.loadMoreEnd(false);
                }
                // The empty view appears only when the first page comes back with no items.
                enabledNullView((myVoiceAdapter.getData().size() == 0
                        && current_page == DEFAULT_PAGE) ? View.VISIBLE : View.GONE,getString(R.string.my_voice_null_text));
                // A short page leaves current_page unchanged, so a later request asks for the same
                // page again.
                if(mediaFileList.size()>=10)
                    ++current_page;
            }
        },isShow);
    }
}
