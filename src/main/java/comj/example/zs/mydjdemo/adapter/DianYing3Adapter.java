/*
 * Shows a ranked list in which each row has a 1-based rank, a logo, a name and a three-by-three
 * grid of labelled statistics. getView reuses or inflates the row layout, then walks the bean's
 * option list and writes each option's item_one value, behind a fixed label, into the cell whose
 * key it matches. Callers fill curList directly and getCount follows its size, while getItem and
 * getItemId return null and 0.
 */
package comj.example.zs.mydjdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;

import comj.example.zs.mydjdemo.bean.DianY3Bean;
import comj.example.zs.mydjdemo.bean.DianY3Option;

import java.util.ArrayList;
import java.util.List;

public class DianYing3Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read by position in getView; after changing it, notifyDataSetChanged is needed for the list
     * to redraw.
     */
    public List<DianY3Bean> curList = new ArrayList<>();
    public DianYing3Adapter(Context context) {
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
        // A recycled row view is reused and inflated only when none is given, and each cell is
        // looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dianying3_taskitem, null);
        }
        TextView gameIndex = convertView.findViewById(R.id.game_index);
        ImageView gameHeader = convertView.findViewById(R.id.game_header);
        TextView gameName = convertView.findViewById(R.id.game_name);

        TextView item1View1 = convertView.findViewById(R.id.item1textview1);
        TextView item1View2 = convertView.findViewById(R.id.item1textview2);
        TextView item1View3 = convertView.findViewById(R.id.item1textview3);

        TextView item2View1 = convertView.findViewById(R.id.item2textview1);
        TextView item2View2 = convertView.findViewById(R.id.item2textview2);
        TextView item2View3 = convertView.findViewById(R.id.item2textview3);

        TextView item3View1 = convertView.findViewById(R.id.item3textview1);
        TextView item3View2 = convertView.findViewById(R.id.item3textview2);
        TextView item3View3 = convertView.findViewById(R.id.item3textview3);


        // The rank shown is position plus one, so the first row reads "1".
        gameIndex.setText((position + 1) + "");
        DianY3Bean bean = curList.get(position);
        Glide.with(mContext).load(bean.getLogo()).centerCrop().placeholder(R.color.bg_conetnt).into(gameHeader);
        // getOption_list() must not be null. Each option is checked against every key. An option
        // whose key matches none changes nothing, and that includes a null key, because
        // TextUtils.equals accepts null. A later option with the same key overwrites the text an
        // earlier one set.
        for(int idx = 0; idx < bean.getOption_list().size(); ++ idx) {
            DianY3Option option = bean.getOption_list().get(idx);
            // Cells fill row by row: the first row takes kda, play_count and kill_average, the
            // second assist_average, death_average and economic_minute, and the third
            // offered_rate, damage_deal_rate and damage_deal_minute.
            if(TextUtils.equals(option.getItem_key(), "kda")) {
                item1View1.setText("KDA: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "play_count")) {
                item1View2.setText("比赛场次: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "kill_average")) {
                item1View3.setText("场均杀人: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "assist_average")) {
                item2View1.setText("场均助攻: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "assist_average")) {
                item2View1.setText("场均助攻: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "death_average")) {
                item2View2.setText("场均死亡: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "economic_minute")) {
                item2View3.setText("分钟经济: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "offered_rate")) {
                item3View1.setText("分钟补刀: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "damage_deal_rate")) {
                item3View2.setText("参团率: " + option.getItem_one());
            }

            if(TextUtils.equals(option.getItem_key(), "damage_deal_minute")) {
                item3View3.setText("分钟输出: " + option.getItem_one());
            }
        }

        gameName.setText(bean.getName());
        return convertView;
    }
}
