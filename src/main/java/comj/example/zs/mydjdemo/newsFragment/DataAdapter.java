/*
 * Binds each HaoFangTaskInfo in curNewsList to one ListView row, filling title, game, time, bottom
 * tip, a colored state marker and a banner image. The owner writes curNewsList directly and then
 * calls notifyDataSetChanged. getCount and getView both read that list, so every change to it must
 * be followed by that notification.
 */
package comj.example.zs.mydjdemo.newsFragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.HaoFangTaskInfo;
import comj.example.zs.mydjdemo.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的适配器
 *
 */
class DataAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Public and filled from outside. getView reads it by row position, so its contents must match
     * what the ListView was last told through notifyDataSetChanged.
     */
    public List<HaoFangTaskInfo> curNewsList = new ArrayList<>();


    public DataAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return curNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // 初始化组件
        if (convertView == null) {
            // A new row is inflated only when the ListView hands over no recycled one. A reused
            // row still shows the previous item, so every field below is set again on each call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangtask_item, null);
        }
        ImageView newsPic = convertView.findViewById(com.jwenfeng.library.R.id.image);
        TextView title = convertView.findViewById(R.id.title_txt);
        TextView content = convertView.findViewById(R.id.game_name);
        TextView time = convertView.findViewById(R.id.game_time);
        TextView game_state = convertView.findViewById(R.id.game_state);
        View game_stateicon = convertView.findViewById(R.id.game_stateicon);

        HaoFangTaskInfo newsInfo = curNewsList.get(i);
        title.setText(newsInfo.getName());
        content.setText("游戏: " + newsInfo.getGameName());
        // An item without a start time shows its description in the time slot instead, without the
        // "时间" prefix.
        if (!TextUtils.isEmpty(newsInfo.getStartTime())) {
            time.setText("时间: " + newsInfo.getStartTime());
        } else {
            time.setText(newsInfo.getDescription());
        }
        game_state.setText(newsInfo.getBottomTip());

        // Comparing from the literal means a null type throws no exception. Null, like any value
        // other than "-1", gets the gray marker.
        if ("-1".equals(newsInfo.getType())) {
            game_stateicon.setBackgroundColor(Color.RED);
        } else {
            game_stateicon.setBackgroundColor(Color.GRAY);
        }

        // Glide loads the banner asynchronously and shows the bg_conetnt color until it arrives.
        // It center-crops the image and then applies GlideRoundTransform with argument 5.
        Glide.with(mContext)
                .load(newsInfo.getBanner())
                .centerCrop()
                .placeholder(R.color.bg_conetnt)
                .transform(new GlideRoundTransform(5))
                .into(newsPic);

        return convertView;
    }
}
