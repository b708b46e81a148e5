/*
 * Fills the player grid nested in each DianYing2Adapter row, with one cell per DianY2Player
 * showing its avatar, name and position text. It keeps the list passed to its constructor, and
 * getCount and getView read that list directly, so the grid shows exactly the players of the team
 * being bound.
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

import comj.example.zs.mydjdemo.bean.DianY2Player;

import java.util.List;

class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null, because getCount calls size on it; it is the same list object the caller
     * passed in.
     */
    public List<DianY2Player> curList;
    public GridViewAdapter(Context context, List<DianY2Player> list) {
        mContext = context;
        curList = list;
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
        // A recycled cell view is reused and inflated only when none is given, and its views are
        // looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dianying2_taskitem2, null);
        }
        ImageView playerIcon = convertView.findViewById(R.id.game_player_icon);
        TextView playerTitle = convertView.findViewById(R.id.game_player_title);
        TextView playerTips = convertView.findViewById(R.id.game_player_tips);
        DianY2Player player = curList.get(position);

        Glide.with(mContext).load(player.getAvatar()).centerCrop().placeholder(R.color.bg_conetnt).into(playerIcon);
        playerTips.setText(player.getPosition());
        playerTitle.setText(player.getName());
        return convertView;
    }
}
