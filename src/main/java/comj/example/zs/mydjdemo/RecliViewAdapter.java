/*
 * Feeds a RecyclerView with one banner carousel at adapter position 0, followed by one news row
 * per map in MapList. getItemCount adds one slot for the banner, and getItemViewType gives the
 * banner code for position 0 and the row code for every other position. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it, reading MapList at position minus
 * one for rows. Tapping a banner slide or a row starts news_public_item with the link text in the
 * "cont" extra, or posts a toast through the shared Handler when that text is empty. The three
 * banner lists are read by the same slide index, so they must line up entry for entry.
 */
package comj.example.zs.mydjdemo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qiamid.dianjing.xiao.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import comj.example.zs.mydjdemo.other.news_public_item;
import comj.example.zs.mydjdemo.util.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class RecliViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Created along with the adapter, so it is bound to the Looper of the thread that builds the
     * adapter, and the toasts posted through it run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder: TYPE_ONE
     * marks the banner and TYPE_TWO a news row.
     */
    private int TYPE_ONE = 0;
    private int TYPE_TWO = 1;

    private List<String>  Listbannerimg;
    private List<String>  Listbannertitle;
    private List<String>  Listbannercont;
    private List<Map<String,String>> MapList;
    /**
     * String resource id whose text is appended to the banner caption in onBindViewHolder.
     */
    private int pmd;
    /**
     * Keeps the caller's list references as given. The banner lists are indexed by slide and
     * MapList by row, and MapList must not be null because getItemCount reads its size.
     */
    public RecliViewAdapter(List<String>  listbannerimg, List<String> listbannertitle, List<String>  listbannercont, List<Map<String, String>> listmap, Context mcontext,int PMD){
        this.Listbannerimg = listbannerimg;
        this.Listbannertitle = listbannertitle;
        this.Listbannercont = listbannercont;
        this.MapList = listmap;
        this.context = mcontext;
        this.pmd = PMD;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_ONE){
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            return new BannerViewhoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_redain_banner, parent, false));
        }else if(viewType==TYPE_TWO){
            return new ItemViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_redian_item, parent, false));
        }
        // Reached only for a type other than the two codes, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BannerViewhoder){
            BannerViewhoder bannerViewhoder = (BannerViewhoder) holder;
            //设置Banner样式
            bannerViewhoder.banner.setBannerStyle(5);
            //设置Bannner加载数据
            bannerViewhoder.banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            bannerViewhoder.banner.setImages(Listbannerimg);
            //设置banner动画效果
            bannerViewhoder.banner.setBannerAnimation(Transformer.Default);
            //设置标题集合（当banner样式有显示title时）
            bannerViewhoder.banner.setBannerTitles(Listbannertitle);
            //设置轮播时间
            bannerViewhoder.banner.setDelayTime(5000);

            // Listbannercont is read with the clicked slide index, so it needs at least as many
            // entries as Listbannerimg; a null entry throws at the equals call below.
            bannerViewhoder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Log.i("tag","你点了第"+(position+1)+"张轮播图");
                    String url =   Listbannercont.get(position);
                    // An empty link shows a toast posted to the Handler, and any other text opens
                    // the news screen with it.
                    if (url.equals("")){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,
                                        "暂时没有此条新闻！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else if (!url.isEmpty()){
                        Intent intent = new Intent(context, news_public_item.class);
                        intent.putExtra("cont",url);
                        context.startActivity(intent);
                    }else {
                        Toast.makeText(context,"暂时没有资源信息！",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Called after all the settings above, so autoplay begins with those images, titles
            // and the 5000 ms delay.
            bannerViewhoder.banner.start();
            Resources res =context.getResources();
           // MapList.size() counts the rows below the banner: with 20 maps the caption starts
           // "已经为您推荐20条新闻。" and ends with the text of the pmd resource.
           bannerViewhoder.pmd.setText("已经为您推荐"+MapList.size()+"条新闻。"+res.getString(pmd));
           // A TextView with marquee ellipsizing scrolls only while it is selected or focused.
           bannerViewhoder.pmd.setSelected(true);

        }
        if(holder instanceof ItemViewHoder){
            // position 0 is the banner, so list items are shifted by one
            Glide.with(context)
                    .load(MapList.get(position-1).get("pic"))
                    .centerCrop()
                    .placeholder(R.color.bg_conetnt)
                    .transform(new GlideRoundTransform(5))
                    .into(((ItemViewHoder)holder).image);
            ((ItemViewHoder)holder).tou.setText(MapList.get(position-1).get("title"));
            ((ItemViewHoder)holder).num.setText(MapList.get(position-1).get("src"));
            ((ItemViewHoder)holder).time.setText(MapList.get(position-1).get("time"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Uses the position captured when this row was bound, so position 3 opens the
                   // content of MapList entry 2. A map with no "content" key yields null, and
                   // isEmpty then throws.
                   String url =   MapList.get(position-1).get("content");
                   if (url.isEmpty()){
                       handler.post(new Runnable() {
                           @Override
                           public void run() {
                               Toast.makeText(context,"内容为空 ！",Toast.LENGTH_SHORT).show();
                           }
                       });

                   }else {
                       Intent intent = new Intent(context, news_public_item.class);
                       intent.putExtra("cont",url);
                       context.startActivity(intent);
                   }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the banner: 12 maps give 13 items, and an empty MapList still shows
        // the banner alone.
        return MapList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the banner; the position 1 branch and the final else both give the
        // row type.
        if(position==0){
            return TYPE_ONE;
        }
        else if(position==1){
            return TYPE_TWO;
        }
        else  return TYPE_TWO;
    }

    /**
     * Holds the carousel and the caption TextView that the banner binding fills.
     */
    public class BannerViewhoder extends RecyclerView.ViewHolder {
        private Banner banner;
        private TextView pmd;
        public BannerViewhoder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            pmd = itemView.findViewById(R.id.pmd);

        }
    }
    /**
     * Holds a news row's cover image and the text views filled from the "title", "src" and "time"
     * keys.
     */
    public class ItemViewHoder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView tou;
        private TextView num;
        private TextView time;
        public ItemViewHoder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tou = itemView.findViewById(R.id.message);
            num = itemView.findViewById(R.id.num);
            time = itemView.findViewById(R.id.time);
        }
    }
    /**
     * Bridge the carousel uses to draw each entry of Listbannerimg, passing the path straight to
     * Glide.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
