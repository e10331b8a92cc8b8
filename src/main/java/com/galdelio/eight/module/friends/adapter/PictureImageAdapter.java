/*
 * Drives the photo picker grid. images holds every candidate, and selectImages holds the chosen
 * ones in the order they were picked, each carrying its 1-based order in num. Taps on the badge
 * toggle selection, renumber the rest and report the new list through
 * OnPhotoSelectChangedListener. Taps on the picture or the camera cell are only forwarded to that
 * listener. When showCamera is true, every adapter position is one ahead of its index in images.
 */
package com.galdelio.eight.module.friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的图片网格：可选的第一格是拍照，其余每格一张图片，右上角显示选中序号，最多选 maxSelectNum 张
 */
public class PictureImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private boolean showCamera;
    private int maxSelectNum;
    /**
     * Both lists are held by reference, not copied. Selection changes made here show up in the
     * list the caller passed in, and the getters hand out the live lists.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener imageSelectChangedListener;

    public PictureImageAdapter(Context context, boolean showCamera, int maxSelectNum) {
        this.context = context;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection, restores 1..n numbering in list order, redraws every cell and then
     * notifies the listener.
     */
    public void bindSelectImages(List<LocalMedia> images) {
        this.selectImages = images;
        subSelectPosition();
        notifyDataSetChanged();
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_camera, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final ViewHolder contentHolder = (ViewHolder) holder;
        // For example, with the camera cell shown, adapter position 3 maps to images[2]; this same
        // index is passed to onPictureClick.
        final int index = showCamera ? position - 1 : position;
        final LocalMedia image = images.get(index);
        Glide.with(context).load(image.getPath()).centerCrop()
                .placeholder(R.mipmap.em_empty_photo)
                .into(contentHolder.mPicture);
        // The listeners are reassigned on each bind so that they capture this cell's image rather
        // than one from an earlier use of the holder.
        selectImage(contentHolder, image);
        contentHolder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheckboxState(contentHolder, image);
            }
        });
        contentHolder.mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageSelectChangedListener != null) {
                    imageSelectChangedListener.onPictureClick(image, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot for the camera cell keeps the count in step with the offset used in
        // onBindViewHolder.
        return showCamera ? images.size() + 1 : images.size();
    }

    /**
     * 改变图片选中状态
     */
    private void changeCheckboxState(ViewHolder contentHolder, LocalMedia image) {
        // The badge's selected flag, set by selectImage from selectImages, stands in for whether
        // this image is currently chosen.
        boolean isChecked = contentHolder.mCheck.isSelected();
        // At the limit only unselecting is allowed. With maxSelectNum 9 and 9 images chosen,
        // tapping an unchosen image just shows a toast.
        if (selectImages.size() >= maxSelectNum && !isChecked) {
            Utils.shortToast(context, context.getString(R.string.message_max_num, maxSelectNum + ""));
            return;
        }
        if (isChecked) {
            for (LocalMedia media : selectImages) {
                // Matching is by path rather than identity, so a selection rebuilt from other
                // LocalMedia objects is still removed correctly; only the first match is removed.
                if (media.getPath().equals(image.getPath())) {
                    selectImages.remove(media);
                    break;
                }
            }
            subSelectPosition();
        } else {
            selectImages.add(image);
            // A new pick always goes last, so its number is the new list size; the third pick gets
            // 3.
            image.setNum(selectImages.size());
        }
        // Every cell is redrawn because removing one pick renumbers the others: picks A1 B2 C3
        // that lose B become A1 C2.
        notifyDataSetChanged();
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    /**
     * 按选中的先后重新编号
     */
    private void subSelectPosition() {
        for (int i = 0; i < selectImages.size(); i++) {
            selectImages.get(i).setNum(i + 1);
        }
    }

    /**
     * 显示图片是否选中，选中的显示序号
     */
    private void selectImage(ViewHolder holder, LocalMedia image) {
        // The badge is reset first, since a recycled holder may still show an earlier image's
        // badge.
        holder.mCheck.setSelected(false);
        holder.mCheck.setText("");
        // A match shows the number stored on the selected entry, which may be a different object
        // from the grid's image.
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                holder.mCheck.setSelected(true);
                holder.mCheck.setText(String.valueOf(media.getNum()));
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPicture;
        TextView mCheck;

        ViewHolder(View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.iv_picture);
            mCheck = itemView.findViewById(R.id.tv_check);
        }
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }
}
