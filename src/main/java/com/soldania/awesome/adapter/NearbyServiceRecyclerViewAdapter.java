/*
 * Binds nearby-service entries into cards that are 80% of the screen width. The base adapter calls
 * onCreate and onBind. onBind fills the description, name, avatar and cover image. An empty image
 * path falls back to a bundled drawable; otherwise HttpService.IP_Host is prefixed to the path.
 * setData replaces the contents of the inherited mDatas and redraws. The click listener, if set
 * before binding, receives the card's item view and position.
 */
package com.soldania.awesome.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.NearByData;
import com.soldania.awesome.utils.GlideUtil;

import java.util.List;

public class NearbyServiceRecyclerViewAdapter extends BaseRecyclerAdapter<NearByData.DateBean.InfoBean> {

  private OnItemClickLitener mOnItemClickLitener;

  @Override
  public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_service_view, parent, false);
    return new MyHolder(view);
  }

  @Override
  public void onBind(final RecyclerView.ViewHolder holder, final int position, NearByData.DateBean.InfoBean entity) {
    if (holder instanceof MyHolder) {
      ((MyHolder) holder).textView.setText(TextUtils.isEmpty(entity.getDiscript()) ? "" : entity.getDiscript());
      if (TextUtils.isEmpty(entity.getHead())) {
        ((MyHolder) holder).civ.setImageResource(R.drawable.meng);
      } else {
        // The host is prepended to the stored path. The avatar goes through loadImage, while the
        // cover below uses loadCornerImage.
        GlideUtil.getInstance().loadImage(((MyHolder) holder).civ.getContext(), ((MyHolder) holder).civ, HttpService.IP_Host+entity.getHead(),false);
      }
      if (TextUtils.isEmpty(entity.getPic())) {
        ((MyHolder) holder).img.setImageResource(R.drawable.meng);
      } else {
        GlideUtil.getInstance().loadCornerImage(((MyHolder) holder).img.getContext(), ((MyHolder) holder).img, HttpService.IP_Host+entity.getPic());
      }
      if (TextUtils.isEmpty(entity.getName())) {
        ((MyHolder) holder).name.setText("");
      } else {
        ((MyHolder) holder).name.setText(entity.getName());
      }
      // The listener is checked at bind time, so one set later reaches only cards bound
      // afterwards. The position captured is the one from this bind.
      if (mOnItemClickLitener != null) {
        ((MyHolder) holder).card_view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnItemClickLitener.onItemClick(holder.itemView, position);
          }
        });
      }
      ((MyHolder) holder).view.setTag(holder.getLayoutPosition());
    }
  }

  class MyHolder extends Holder {

    private TextView type;
    private TextView name;
    private TextView textView;
    private View view;
    private View card_view;
    private ImageView civ,img;

    public MyHolder(View itemView) {
      super(itemView);
      view = itemView;
      // Integer math gives 80% of the screen width; on a 1080 px screen, 1080 * 8 / 10 = 864 px.
      // These params replace the inflated ones and use wrap-content height.
      int width = getScreenWidth(view.getContext()) * 8 / 10;
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(layoutParams);
      textView = (TextView) itemView.findViewById(R.id.title);
      card_view = itemView.findViewById(R.id.card_view);
      name = (TextView) itemView.findViewById(R.id.name);
      civ = (ImageView) itemView.findViewById(R.id.civ);
      img = (ImageView) itemView.findViewById(R.id.img);
    }

  }

  public void setData(List<NearByData.DateBean.InfoBean> list) {
    // Clears the inherited list in place and copies the entries in, so the caller's list is not
    // kept. A null argument throws at addAll.
    mDatas.clear();
    mDatas.addAll(list);
    notifyDataSetChanged();
  }

  public List<NearByData.DateBean.InfoBean> getData() {
    // Returns the live backing list, so changes made through it show only after a notify call.
    return mDatas;
  }

  /**
   * 获得屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    // The context must be an Activity, because the cast is needed to reach its window manager; the
    // holder passes the inflated view's context.
    DisplayMetrics outMetrics = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  /**
   * ItemClick的回调接口
   */
  public interface OnItemClickLitener {
    void onItemClick(View view, int position);
  }

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }
}
