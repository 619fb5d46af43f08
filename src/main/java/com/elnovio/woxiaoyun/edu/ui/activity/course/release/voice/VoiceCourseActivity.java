/*
 * Lets a user create or edit a voice course: its name, price, series, description, cover picture
 * and attached audio, which can be previewed and stepped to a neighbouring audio item. afterCreate
 * reads an optional course detail from the intent and fills the form. Screens opened from onClick
 * return their results through onActivityResult, and a cover upload returns through
 * photoUploadSuccess. The toolbar's right button checks the name, formats the price and submits
 * everything through submitCourseRequest. Playback shares mediaPlayerUtil among preparePlayer,
 * which rebuilds it on a background thread, startVoicePlayer and the handler's polling loop. The
 * field is null while being rebuilt, and startVoicePlayer, the handler and the seek listener check
 * for that.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MediaPlayerUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.dot.NewDotView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.MediaFileEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.CourseSubmitRequest;
import com.elnovio.woxiaoyun.edu.request.SaveMediaRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UploadFileRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * -------------------------------------------------
 * <p>
 * descp: 发布语音课
 * <p>
 * -------------------------------------------------
 */
public class VoiceCourseActivity extends TakePhotoBaseActivity implements UploadFileRequest.UploadFileListener {
    @Bind(R.id.et_course_name)
    RemoverStyleEditText etCourseName;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_series)
    TextView tvSeries;
    @Bind(R.id.ndv_course_desc)
    NewDotView ndvCourseDesc;
    @Bind(R.id.rl_course_desc)
    RelativeLayout rlCourseDesc;
    @Bind(R.id.tv_hint_desc)
    TextView tvDesc;
    @Bind(R.id.iv_cover)
    CircleImageView ivCover;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_c_time)
    TextView tvCTime;
    @Bind(R.id.music_seekbar)
    SeekBar musicSeekbar;
    @Bind(R.id.tv_t_time)
    TextView tvTTime;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.iv_onea)
    ImageView ivOnea;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    /**
     * Null until the background thread in preparePlayer creates it, and set back to null each time
     * preparePlayer runs again.
     */
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * URL of the loaded audio, copied from mediaFile in loadVoiceView and read by preparePlayer's
     * thread.
     */
    private String path;
    private MediaFileEntity mediaFile;
    private CourseDetailEntity courseDetail;
    /**
     * Id of an uploaded cover file. It stays 0 until a cover upload succeeds, and onActivityResult
     * checks that 0 to decide whether a newly picked voice may supply the cover.
     */
    private long fileId;
    private String coverUrl;
    /**
     * Keeps ASCII commas for submission and for the series screen. Only the displayed text swaps
     * them for full-width commas, so "A,B" shows as "A，B" but is sent as "A,B".
     */
    private String checkedSeries;
    private String courseName;
    private String money;
    /**
     * Description returned by the editor screen, null until the editor returns one;
     * submitCourseRequest sends this field as the description.
     */
    private String textImgDetails;
    private CourseSubmitRequest courseSubmitRequest;
    private SaveMediaRequest saveMediaRequest;
    /**
     * Formats millisecond positions as minutes and seconds. The UTC zone set in the initializer
     * below keeps any local offset out of the result, so 125000 ms formats as "2:05".
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_course;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Null when the screen opens for a new course; initDataView and submitCourseRequest both
        // branch on that.
        courseDetail = getIntent().getParcelableExtra("courseDetail_Key");
        steToolBarTitle(R.string.voice_course_d_text);
        steToolbarRightText(R.string.btn_next_text);

        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar button submits. A blank name stops here with a toast and
                // nothing is sent.
                courseName = etCourseName.getText().toString().trim();
                if (StringUtil.isBlank(courseName)) {
                    UIUtils.shortToast(R.string.course_name_null_text);
                    return;
                }
                // A blank price or a lone "." is sent as "0.00". Any other text is parsed as a
                // float and formatted by FloatDecimalUtil.
                String mStr = etPrice.getText().toString().trim();
                if (!StringUtil.isBlank(mStr) && !".".equals(mStr)) {
                    float mFloat = Float.valueOf(mStr);
                    money = FloatDecimalUtil.getFormatValue(mFloat);
                } else {
                    money = "0.00";
                }
                submitCourseRequest();
            }
        });

        // Returning true marks the action as handled; false lets the field's default action run.
        etCourseName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // soft keyboard actions deliver no key event
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        initDataView();
    }


    /**
     * For a new course only the series is set, defaulting to single. For an existing course the
     * form, audio, cover and description state are filled from courseDetail, ending with
     * loadVoiceView, which also starts preparing the player.
     */
    private void initDataView() {
        if (courseDetail == null) {
            checkedSeries = getString(R.string.single_course_text);
            tvSeries.setText(checkedSeries);
        } else {

            etCourseName.setText(courseDetail.getTitle());
            etPrice.setText(courseDetail.getMoney());

            checkedSeries = courseDetail.getSeries();
            if (StringUtil.isBlank(checkedSeries)) {
                checkedSeries = getString(R.string.single_course_text);
                tvSeries.setText(checkedSeries);
            } else {
                tvSeries.setText(checkedSeries.replace(",", "，"));
            }

            // A detail without a nested media file still carries its media fields directly, so one
            // is assembled from them. Later code reads mediaFile.getId() for saving the cover and
            // for stepping.
            mediaFile = courseDetail.getMediaFile();
            if (mediaFile == null) {
                mediaFile = new MediaFileEntity();
                mediaFile.setId(courseDetail.getMediaId());
                mediaFile.setPic(courseDetail.getPic());
                mediaFile.setMediaUrl(courseDetail.getMediaUrl());
                mediaFile.setDuration(courseDetail.getDuration());
            }
            coverUrl = mediaFile.getPic();
            loadVoiceView();
            loadCourseDescView(courseDetail.getDetails());
        }
    }

    /**
     * Non-blank details show the description row marked as edited and hide the hint. Blank details
     * show only the hint, which is also tappable and opens the editor.
     */
    private void loadCourseDescView(String details) {
        if (!StringUtil.isBlank(details)) {
            rlCourseDesc.setVisibility(View.VISIBLE);
            ndvCourseDesc.showDotDesc(R.string.y_edit_text);
            tvDesc.setVisibility(View.GONE);
        } else {
            rlCourseDesc.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the enabled previous/next icons, undoing any greyed-out icon set by requestNext's
     * onNull. It then shows the cover and rebuilds the player for the new media URL.
     */
    private void loadVoiceView() {
        tvName.setText(mediaFile.getName());
        ivOnea.setImageResource(R.drawable.ic_arc_w_onea);
        ivNext.setImageResource(R.drawable.ic_arc_w_next);
        loadCoverImgView();
        path = mediaFile.getMediaUrl();
        preparePlayer();
    }

    private void loadCoverImgView() {
        ImageLoader.getInstance().displayImage(coverUrl, ivCover, MyApplication.getDisplayImageStyle().voicecoverDisplayImageOptions());
    }

    /**
     * 0 means the previous item (iv_onea) and 1 the next (iv_next). requestNext sends it as
     * isNext, and its onNull branch reads it to mark which arrow has no neighbour.
     */
    private int nextType;

    @OnClick({R.id.ll_change_cover, R.id.rl_series, R.id.rl_course_desc, R.id.tv_hint_desc, R.id.iv_cover,
            R.id.ll_change_voice, R.id.iv_onea, R.id.iv_play, R.id.iv_next})
    public void onClick(View view) {
        // Cover taps open the picture source choice, whose upload ends in photoUploadSuccess.
        // Series, description and voice taps open screens whose results come back through
        // onActivityResult.
        switch (view.getId()) {
            case R.id.iv_cover:
            case R.id.ll_change_cover:
                pictureUploadingWayPop();
                break;
            case R.id.rl_series:
                JumpReality.jumpSeries(this, checkedSeries);
                break;
            case R.id.tv_hint_desc:
            case R.id.rl_course_desc:
                // The editor opens with the text edited on this screen if there is any, else the
                // loaded course's details, else null for a new course.
                String courseDetailData = null;
                if (StringUtil.isBlank(textImgDetails)) {
                    if (courseDetail != null) {
                        courseDetailData = courseDetail.getDetails();
                    }
                } else {
                    courseDetailData = textImgDetails;
                }
                JumpReality.jumpEditCourseIntroduce(this, 0, courseDetailData);
                break;

            case R.id.ll_change_voice:
                JumpReality.jumpVoice(this, 2);
                break;
            case R.id.iv_onea:
                nextType = 0;
                requestNext();
                break;
            case R.id.iv_play:
                startVoicePlayer();
                break;
            case R.id.iv_next:
                nextType = 1;
                requestNext();
                break;
        }
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        loadImgView(fileUploadData.getId(), fileUploadData.getUrl());
    }

    /**
     * A blank URL is ignored and the previous cover stays. Otherwise the cover is saved against
     * the current media item at once, apart from the later course submit.
     */
    private void loadImgView(long id, String url) {
        if (!StringUtil.isBlank(url)) {
            fileId = id;
            coverUrl = url;
            saveMediaRequest();

            loadCoverImgView();
        }
    }

    /**
     * Only successful results that carry data are handled; the request code decides which state
     * the extras update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1701) {
                checkedSeries = data.getStringExtra("checked_series_key");
                tvSeries.setText(checkedSeries.replace(",", "，"));
            } else if (requestCode == 1901) {
                mediaFile = data.getParcelableExtra("voice_data_key");
                // A cover uploaded on this screen sets fileId and is kept when another voice is
                // picked. Otherwise the new voice's own picture becomes the cover.
                if (fileId == 0) {
                    coverUrl = mediaFile.getPic();
                }
                loadVoiceView();
            } else if (requestCode == 1709) {
                textImgDetails = data.getStringExtra("detailData_key");
                loadCourseDescView(textImgDetails);
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Crops the cover to a 500:300 aspect, that is 5:3.
        return new CropOptions.Builder().setAspectX(500).setAspectY(300).setWithOwnCrop(false).create();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio when the screen leaves the foreground.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.playStop();
        }
    }


    /**
     * Builds the request object once and reuses it; each call sends the current media item's id
     * with the new cover URL.
     */
    private void saveMediaRequest() {
        if (saveMediaRequest == null) {
            saveMediaRequest = new SaveMediaRequest(context, new SaveMediaRequest.SaveMediaCallback() {
                @Override
                public void onSaveMediaResults(long id) {

                }
            });
        }
        saveMediaRequest.saveCoverUrl(mediaFile.getId(), coverUrl);
    }

    private void submitCourseRequest() {
        if (courseSubmitRequest == null) {
            courseSubmitRequest = new CourseSubmitRequest(context, new CourseSubmitRequest.CourseSubmitCallback() {
                @Override
                public void onCourseSubmitResults(long id) {
                    // Creating the detail here means a second submit from this screen passes the
                    // returned id instead of 0. For example, a first submit that returns 42 makes
                    // the next call send 42.
                    if (courseDetail == null) {
                        courseDetail = new CourseDetailEntity();
                    }
                    courseDetail.setId(id);
                    courseDetail.setMoney(money);
                    JumpReality.jumpCourseSpread(context, courseDetail);
                }
            });
        }
        courseSubmitRequest.voiceCourseRequest(courseDetail == null ? 0 : courseDetail.getId(), fileId, coverUrl, courseName, money, checkedSeries, textImgDetails, mediaFile.getId());
    }


    // 准备播放器相关数据
    private void preparePlayer() {
        // Stops and releases the old player before a new one is built. The field is null from here
        // until the thread below assigns it.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.getMp().stop();
            mediaPlayerUtil.getMp().release();
            mediaPlayerUtil = null;
        }
        // The new player is built off the calling thread after a 300 ms sleep.
        // defaultVoicePlayerView at the end runs at once, so the controls reset before the new
        // audio is ready.
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(300);
                    mediaPlayerUtil = new MediaPlayerUtil();
                    mediaPlayerUtil.prepare(path);
                    mediaPlayerUtil.getMp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayerUtil.playStop();
                        }
                    });
                    // The total-time label is filled only once preparation completes, because the
                    // duration is known only then.
                    mediaPlayerUtil.getMp().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            tvTTime.setText(time.format(mediaPlayerUtil.getMp().getDuration()));
                            tvTTime.setVisibility(View.VISIBLE);
                        }
                    });

                    musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek. Progress set by the handler arrives with
                            // fromUser false, so it does not feed back into seekTo. The bar's max
                            // is the duration, so progress is in milliseconds. While the next voice's
                            // player is being prepared there is nothing to seek.
                            if (fromUser && mediaPlayerUtil != null) {
                                mediaPlayerUtil.getMp().seekTo(seekBar.getProgress());
                            }
                        }
                    });


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }.start();
        defaultVoicePlayerView();
    }


    private void startVoicePlayer() {
        // The player is still being prepared (see preparePlayer), so there is nothing to play yet.
        if (mediaPlayerUtil == null) {
            return;
        }
        musicSeekbar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
        // The seekbar max is the duration in milliseconds, matching the positions the handler
        // feeds it. A 125000 ms track at 62500 ms puts the thumb halfway.
        musicSeekbar.setMax(mediaPlayerUtil.getMp().getDuration());
        // Toggles playback. A player that is not playing starts and the polling loop begins. A
        // playing player pauses, which ends the loop at its next tick without resetting the
        // controls.
        if (!mediaPlayerUtil.getMp().isPlaying()) {
            mediaPlayerUtil.playStart();
            ivPlay.setImageResource(R.drawable.ic_arc_voice_play);
            handler.sendEmptyMessageDelayed(1, 10);
        } else {
            mediaPlayerUtil.playPause();
            ivPlay.setImageResource(R.drawable.ic_arc_voice_pause);
        }
    }

    /**
     * Message 1 is a polling tick that refreshes the time labels and seekbar every 10 ms while
     * audio plays; message 2 resets the controls. The handler is created during activity
     * construction, so both messages run on that thread's looper.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If preparePlayer has dropped the player during the loop, the controls are
                    // reset instead.
                    if (mediaPlayerUtil == null) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    LogUtils.println("播放中====" + mediaPlayerUtil.getMp().getCurrentPosition());

                    tvCTime.setText(time.format(mediaPlayerUtil.getMp().getCurrentPosition()));
                    tvTTime.setText(time.format(mediaPlayerUtil.getMp().getDuration()));
                    musicSeekbar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());

                    if (mediaPlayerUtil.getMp().isPlaying()) {
                        handler.sendEmptyMessageDelayed(1, 10);
                    } else {
                        // When playback has stopped, a pause keeps the shown position; any other
                        // stop resets the controls.
                        if (!mediaPlayerUtil.isPause()) {
                            handler.sendEmptyMessage(2);
                        }
                        return;
                    }
                    break;
                case 2:
                    defaultVoicePlayerView();
                    break;

            }
        }
    };

    /**
     * Shows the paused icon, which matches the idle state that startVoicePlayer toggles from.
     */
    private void defaultVoicePlayerView() {
        tvCTime.setText("00:00");
        musicSeekbar.setProgress(0);
        ivPlay.setImageResource(R.drawable.ic_arc_voice_pause);
    }

    /**
     * Asks the server for the media item before the current one (isNext 0) or after it (isNext 1),
     * keyed by the current item's id.
     */
    private void requestNext() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mediaFile.getId());
        map.put("isNext", nextType);
        UnifyApiRequest.getInstance(context).request("micro.next", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // A result replaces mediaFile, and its picture replaces the cover URL.
                // loadVoiceView then re-enables both arrows and rebuilds the player.
                mediaFile = GsonUtil.parserTFromJson(bodyJson, MediaFileEntity.class);
                if (mediaFile != null) {

                    String audioUrl = mediaFile.getMediaUrl();
                    // The returned URL is rewritten to another storage location and extension
                    // before playing, so a path ending in "a.mp3" becomes "a.amr".
                    audioUrl = audioUrl.replace("demoapp-mp3.oss", "demoapp-media.oss");
                    audioUrl = audioUrl.replace(".mp3", ".amr");
                    mediaFile.setMediaUrl(audioUrl);


                    coverUrl = mediaFile.getPic();
                    loadVoiceView();
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // There is no neighbour in that direction, so only the tapped arrow is greyed out
                // and a toast explains. loadVoiceView restores the arrow on the next load.
                if (nextType == 0) {
                    ivOnea.setImageResource(R.drawable.ic_arc_w_onea_n);
                    UIUtils.shortToast(R.string.onea_n_text);
                } else if (nextType == 1) {
                    ivNext.setImageResource(R.drawable.ic_arc_w_next_n);
                    UIUtils.shortToast(R.string.next_n_text);
                }
            }
        }, false);
    }
}
