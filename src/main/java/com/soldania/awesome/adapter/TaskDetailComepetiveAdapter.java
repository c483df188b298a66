/*
 * Shows a list of thumbnails built from UrlImgBean URLs using Universal Image Loader.
 * onCreateViewHolder finds the PhotoView in each inflated row. onBindViewHolder builds a thumbnail
 * URL from the host plus the bean's relative url, then displays it with memory and disk caching
 * and a gray placeholder. It also wires the optional click listener. addData swaps in a new list
 * reference rather than copying entries.
 */
package com.soldania.awesome.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldania.awesome.R;
import com.soldania.awesome.base.HttpService;
import com.soldania.awesome.bean.UrlImgBean;
import com.soldania.awesome.share.PhotoView;
import com.soldania.awesome.share.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class TaskDetailComepetiveAdapter extends RecyclerView.Adapter<TaskDetailComepetiveAdapter.ViewHolder> {
  Context context;
  private List<UrlImgBean> mDatas;
  private LayoutInflater mInflater;

  /**
   * Passed to each displayImage call; its completion hook does nothing.
   */
  private ImageLoadingListener loadingListener = new SimpleImageLoadingListener() {

    @Override
    public void onLoadingComplete(String imageUri,  View view, Bitmap loadedImage) {
    }
  };

  public TaskDetailComepetiveAdapter(Context context, List<UrlImgBean> datas) {
    this.context = context;
    mInflater = LayoutInflater.from(context);
    this.mDatas = datas;
  }


  public void addData(List<UrlImgBean> datas) {
    // Replaces the list reference, so later changes to the caller's list show after a notify. Null
    // is accepted because getItemCount treats it as empty.
    mDatas = datas;
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(
        R.layout.item_frgment_recommend_select_layout, parent,
        false);
    ViewHolder viewHolder = new ViewHolder(view);
    // The PhotoView is looked up once here and kept in the holder, so binding does not repeat
    // findViewById.
    viewHolder.photoView = (PhotoView) view.findViewById(R.id.image_thumbnail);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // The context must be an Activity for this cast. The 0, 0 sizes are passed unchanged to
    // Utils.getThumbnailImageUrl.
    String imgPath = Utils.getThumbnailImageUrl((Activity) context, HttpService.IP_Host + mDatas.get(position).getUrl(), 0, 0);
    // Built on each bind. The darker gray placeholder shows until the image arrives, and both
    // caches let scrolling back reuse loaded images.
    final DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(android.R.color.darker_gray)
        .cacheInMemory(true).cacheOnDisk(true)
        .build();
    ImageLoader.getInstance().displayImage(imgPath, holder.photoView, options, loadingListener);
    // The listener is checked at bind time, so it must be set before rows bind. It receives the
    // PhotoView and the position from this bind.
    if (mOnItemClickLitener != null) {
      holder.photoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickLitener.onItemClick(holder.photoView, position);
        }
      });


    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mDatas == null ? 0 : mDatas.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    PhotoView photoView;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }


  /**
   * ItemClick的回调接口
   *
   */
  public interface OnItemClickLitener {
    void onItemClick(View view, int position);
  }

  private OnItemClickLitener mOnItemClickLitener;

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }

}
