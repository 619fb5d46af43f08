/*
 * A ListView BaseAdapter showing AttentionInfoEntity rows with an avatar, nickname, profession,
 * fan count and one of two follow buttons. Hondler caches a row's views in the row's tag and also
 * listens for clicks on both buttons. getView writes the current position into it, so a click
 * looks up the entity at that position in the shared list and passes entity and position to the
 * AttentionCallback given at construction. The adapter never changes an entity itself.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AttentionInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

public class NoAttentionAdapter extends   BaseAdapter{
    private Context context;
    /**
     * The caller's list is kept by reference. getCount, getItem and click handling all read it, so
     * changes the caller makes appear after notifyDataSetChanged.
     */
    private List<AttentionInfoEntity> list;
    private AttentionCallback attentionCallback;

    public NoAttentionAdapter(Context context, List<AttentionInfoEntity> list, AttentionCallback attentionCallback) {
        this.context = context;
        this.list = list;
        this.attentionCallback = attentionCallback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, which holds together only while hasStableIds keeps the
        // BaseAdapter default of false.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hondler hondler ;
       // Views are inflated and looked up only when there is no recycled view. Otherwise the
       // holder is taken back from the view's tag.
       if(null==view){
           hondler= new Hondler();
           view= UIUtils.inflate(context, R.layout.layout_no_attention_item);

           hondler.ivUserLogo= (CircleImageView) view.findViewById(R.id.iv_user_logo);
           hondler.tvName=(TextView) view.findViewById(R.id.tv_name);
           hondler.tvProfession=(TextView) view.findViewById(R.id.tv_profession);
           hondler.tvFans=(TextView) view.findViewById(R.id.tv_fans);
           hondler.tvAttention=(TextView) view.findViewById(R.id.tv_attention);
           hondler.tvYAttention=(TextView) view.findViewById(R.id.tv_y_attention);
           view.setTag(hondler);
       }else{
           hondler = (Hondler) view.getTag();
       }


        // The position must be set on every bind because a recycled holder moves between
        // positions, and onClick reads it to pick the entity.
        hondler.setPosition(i);
        AttentionInfoEntity attentionInfoEntity= (AttentionInfoEntity) getItem(i);
        ImageLoader.getInstance().displayImage(attentionInfoEntity.getAvatar(),hondler.ivUserLogo, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(),new AnimateFirstDisplayListener());
        hondler.tvName.setText(attentionInfoEntity.getNickName());
        hondler.tvProfession.setText(attentionInfoEntity.getProfession());

        String fansStr;
        // Counts above 10000 are shown in units of ten thousand through a_fans_w_text. The
        // division truncates and Math.floor returns a double, so 25600 fans becomes "2.0". Exactly
        // 10000 takes the plain branch and shows "10000".
        if (attentionInfoEntity.getFansCount()>10000L){//以万为单位显示
            fansStr= KCStringUtils.getTextString(context,R.string.a_fans_w_text,
                    ""+Math.floor(attentionInfoEntity.getFansCount()/10000L));
        }else {//按照正常显示

            fansStr=KCStringUtils.getTextString(context,R.string.a_fans_text,""+attentionInfoEntity.getFansCount());
        }
        hondler.tvFans.setText(fansStr);

        // isAttention == 1 shows tv_y_attention and hides tv_attention. Any other value does the
        // reverse. Only the visible button is given the holder as its listener.
        if (attentionInfoEntity.getIsAttention()==1){
            hondler.tvYAttention.setVisibility(View.VISIBLE);
            hondler.tvAttention.setVisibility(View.GONE);
            hondler.tvYAttention.setOnClickListener(hondler);
        }else{
            hondler.tvYAttention.setVisibility(View.GONE);
            hondler.tvAttention.setVisibility(View.VISIBLE);
            hondler.tvAttention.setOnClickListener(hondler);
        }

        return view;
    }

    class Hondler implements View.OnClickListener{
        private CircleImageView ivUserLogo;
        private TextView tvName;
        private TextView tvProfession;
        private TextView tvFans;
        private TextView tvAttention;
        private TextView tvYAttention;


        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id: tv_attention calls onAddAttention and
            // tv_y_attention calls onCancelAttention, each with the entity and position from the
            // list.
            switch (view.getId()){
                case R.id.tv_attention://添加关注
                    attentionCallback.onAddAttention(list.get(position),position);
                    break;
                case R.id.tv_y_attention://取消关注
                    attentionCallback.onCancelAttention(list.get(position),position);
                    break;
            }
        }
    }

    /**
     * The implementer carries out the add or cancel. To switch which button shows, it must update
     * the entity's isAttention and refresh the adapter itself.
     */
    public interface AttentionCallback{
        void onAddAttention(AttentionInfoEntity attentionInfoEntity,int position);
        void onCancelAttention(AttentionInfoEntity attentionInfoEntity,int position);
    }
}
