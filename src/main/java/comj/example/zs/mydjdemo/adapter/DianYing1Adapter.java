/*
 * Feeds a ListView with match rows, one per DianY1Bean in curList, each showing start time, both
 * teams' logos and names, and the score. The list is public and filled from outside: getCount
 * follows its size and getView reads the bean at the row's position. Whoever changes the list must
 * therefore call notifyDataSetChanged before the list view asks for rows again.
 */
package comj.example.zs.mydjdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.DianY1Bean;

import java.util.ArrayList;
import java.util.List;

public class DianYing1Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * HomePagerAdapter appends to this list in place for page 0, and clears it first only on a
     * reload.
     */
    public List<DianY1Bean> curList = new ArrayList<>();
    public DianYing1Adapter(Context context) {
        mContext = context;
    }
    @Override
    public int getCount() {
        return curList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in. A recycled row is rebound
        // below, so every view in it must be set again here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dianying1_taskitem, null);
        }
        TextView gameTime = convertView.findViewById(R.id.game_time);
        ImageView team1Icon = convertView.findViewById(R.id.game_team1_icon);
        TextView team1Name = convertView.findViewById(R.id.game_team1_name);
        TextView gameScore = convertView.findViewById(R.id.game_score);
        TextView team2Name = convertView.findViewById(R.id.game_team2_name);
        ImageView team2Icon = convertView.findViewById(R.id.game_team2_icon);
        DianY1Bean bean = curList.get(position);
        gameTime.setText(bean.getStart_time());
        Glide.with(mContext).load(bean.getTeam_a_logo()).centerCrop().placeholder(R.color.bg_conetnt).into(team1Icon);
        team1Name.setText(bean.getTeam_a_name());
        // Both scores are joined with " : ", so 0 and 0 show as "0 : 0".
        gameScore.setText(bean.getTeam_a_score() + " : " + bean.getTeam_b_score());
        team2Name.setText(bean.getTeam_b_name());
        Glide.with(mContext).load(bean.getTeam_b_logo()).centerCrop().placeholder(R.color.bg_conetnt).into(team2Icon);
        return convertView;
    }
}
