/*
 * Shows the selected pictures as a grid, each with a delete badge, followed by one add cell while
 * fewer than nine are shown. Taps on the add cell and on delete badges go to the
 * OnAddPicClickListener from the constructor, with type 0 or 1 and the adapter position. The
 * adapter never changes the list itself; the owner replaces it through setList and then notifies.
 */
package com.galdelio.eight.module.friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdelio.eight.R;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PublishFriendsRecyclerViewAdapter extends RecyclerView.Adapter<PublishFriendsRecyclerViewAdapter.MyHolder> {

    private Context mContext;
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Empty until setList, which stores the caller's list by reference.
     */
    private List<LocalMedia> list = new ArrayList<LocalMedia>();
    //代表值
    public final int TYPE_ADD = 1;
    public final int TYPE_PICTURE = 2;
    //定义自己的监听器
    protected OnItemClickListener mItemClickListener;

    public PublishFriendsRecyclerViewAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friends_recycler, parent, false);
        final MyHolder myHolder = new MyHolder(view);
        // The listener is checked when a holder is created, so holders created before
        // setOnItemClickListener never get an item click. The click is set on the whole itemView,
        // not on the badge.
        if(mItemClickListener!=null)
        {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(myHolder.getAdapterPosition(),v);
                }
            });
        }
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The add cell shows the plus image. Its delete badge is made INVISIBLE rather than GONE,
        // so the cell keeps its layout.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImageView.setImageResource(R.mipmap.adding);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 到底执行add还是delete
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            holder.mDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.mDelete.setVisibility(View.VISIBLE);
            // The badge reports type 1 with the current adapter position, which the owner uses as
            // the index to remove.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 到底执行add还是delete
                    mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                }
            });
            LocalMedia media = list.get(position);
            String path = media.getPath();
            // The picture is loaded from its path as a bitmap, cropped to fill the cell, with a
            // placeholder until it loads.
            Glide.with(mContext).load(path).asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.em_empty_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存：磁盘缓存-所有的版本
                    .into(holder.mImageView);
        }
    }

    @Override
    public int getItemCount() {
        // size代表实际的个数，最大为9
        return list.size() < 9 ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    // 判断显示添加图片
    private boolean isShowAddItem(int position) {
        // position即是list中的代表最后一个
        // The add cell sits at index list.size(). With 9 pictures the count is 9, so that index is
        // never bound.
        return position == list.size();
    }


    /*
    add和delete的回调
     */
    public interface OnAddPicClickListener {
        public void onAddPicClick(int type,int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView mDelete;//删除图标
        public MyHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageView);
            mDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mItemClickListener=listener;
    }
    /*
    自己的item的回调
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position,View v);
    }

    /**
     * Only the reference is replaced and nothing is notified, so the caller must call a notify
     * method afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }
}
