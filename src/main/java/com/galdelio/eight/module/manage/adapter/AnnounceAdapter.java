/*
 * Shows announcements in a list, recycling each row view and its holder through the view's tag.
 * For each position it fills in the title, publisher, publish time, read count and unread count.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.AnnounceResponse;

import java.util.List;

public class AnnounceAdapter extends ArrayAdapter<AnnounceResponse.Announce> {
  private Context context;

  public AnnounceAdapter(Context context, int textViewResourceId, List<AnnounceResponse.Announce> objects) {
    super(context, textViewResourceId, objects);
    this.context = context;
  }

  @NonNull
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated with no parent, and its bound holder is stored as the view's tag.
    // Recycled rows take their holder back from the tag, which skips inflating and looking views
    // up again.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_announce_listview, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // getItem reads the list passed to the constructor, so the item at this position must not be
    // null, or the setText calls throw.
    AnnounceResponse.Announce announce = getItem(position);
    holder.mTitle.setText(announce.getANNOUNCEMENT_TITLE());
    // A BAK_NAME of "0" means none is set, so the user name is shown instead
    holder.mPublisher.setText("0".equals(announce.getBAK_NAME()) ? announce.getUSER_NAME() : announce.getBAK_NAME());
    holder.mPublishTime.setText(announce.getIN_TIME());
    holder.mReadNum.setText("已读:" + announce.getANNOUNCEMENT_READ_NUM());
    // The unread count is the total employees minus the read count. For example, a total of "12"
    // and a read count of "5" show 7. Counts that are not numeric make Integer.valueOf throw
    // NumberFormatException.
    holder.mUnreadNum.setText("未读:" + String.valueOf(Integer.valueOf(announce.getEMPLOYEE_TOTAL_NUM()) - Integer.valueOf(announce.getANNOUNCEMENT_READ_NUM())));
    return convertView;
  }

  /**
   * The annotations mark these fields for ButterKnife.bind, which fills them through the matching
   * ViewHolder binding class.
   */
  static class ViewHolder {
    @BindView(R.id.tv_title) TextView mTitle;
    @BindView(R.id.tv_publish_time) TextView mPublishTime;
    @BindView(R.id.tv_publisher) TextView mPublisher;
    @BindView(R.id.tv_read_num) TextView mReadNum;
    @BindView(R.id.tv_unread_num) TextView mUnreadNum;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
