/*
 * Lists teams in a BaseAdapter: each row shows the team logo and name, the coach when present, and
 * a nested GridView of players that GridViewAdapter builds from the bean's player list. Callers
 * fill curList directly and getCount follows its size, while getItem returns null and getItemId
 * returns 0 for every position.
 */
package comj.example.zs.mydjdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.DianY2Bean;

import java.util.ArrayList;
import java.util.List;

public class DianYing2Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * Filled by callers; after changing it, notifyDataSetChanged is needed for the list to redraw.
     */
    public List<DianY2Bean> curList = new ArrayList<>();
    public DianYing2Adapter(Context context) {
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
        // A recycled row view is reused, and a new one is inflated only when none is given. The
        // child views are still looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dianying2_taskitem, null);
        }
        ImageView taskIcon = convertView.findViewById(R.id.game_icon);
        TextView taskTitle = convertView.findViewById(R.id.game_icon_title);
        ImageView conchIcon = convertView.findViewById(R.id.game_conch_head);
        TextView conchName = convertView.findViewById(R.id.game_conch_title);
        GridView gridView = convertView.findViewById(R.id.game_gridView);
        DianY2Bean bean = curList.get(position);
        Glide.with(mContext).load(bean.getTeam_logo()).centerCrop().placeholder(R.color.bg_conetnt).into(taskIcon);
        taskTitle.setText(bean.getTeam_name());

        // With no coach, both coach views are hidden. The else branch shows them again so that a
        // reused row hidden earlier displays the coach.
        if(bean.getCoach()==null) {
            conchIcon.setVisibility(View.GONE);
            conchName.setVisibility(View.GONE);

        } else {
            // a recycled row may have the coach views hidden
            conchIcon.setVisibility(View.VISIBLE);
            conchName.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getCoach().getLogo()).centerCrop().placeholder(R.color.bg_conetnt).into(conchIcon);
            conchName.setText(bean.getCoach().getName());
        }

        // A fresh GridViewAdapter is set on each bind, so the nested grid always reflects this
        // team's player list.
        gridView.setAdapter(new GridViewAdapter(mContext, bean.getPlayer_list()));
        return convertView;
    }
}
