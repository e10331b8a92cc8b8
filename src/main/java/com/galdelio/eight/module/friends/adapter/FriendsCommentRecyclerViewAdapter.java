/*
 * Binds each comment of a post to a row. A row shows the URL-decoded comment text and either
 * "name:" for a plain comment, or the name, the mBack view and "target:" for a reply. Each name
 * uses its alias field unless that field holds "0". Taps on the name or the text go to the
 * listeners set through setOnNameClick and setOnCommentClick, with the row position.
 */
package com.galdelio.eight.module.friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.FriendsCircleResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class FriendsCommentRecyclerViewAdapter extends RecyclerView.Adapter<FriendsCommentRecyclerViewAdapter.MyHolder> {

    private Context context;
    /**
     * The caller's list is kept as given, so any change to it needs a notify call on this adapter.
     */
    private List<FriendsCircleResponse.FriendsCircle.COMMENTEntity> list;
    private OnNameClick onNameClick;
    private OnCommentClick onCommentClick;

    public void setOnNameClick(OnNameClick onNameClick) {
        this.onNameClick = onNameClick;
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    public FriendsCommentRecyclerViewAdapter(Context context, List<FriendsCircleResponse.FriendsCircle.COMMENTEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friends_comment_listview, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final FriendsCircleResponse.FriendsCircle.COMMENTEntity comment = list.get(position);
        try {
            // The text is URL-decoded as UTF-8, so "a%20b" and "a+b" both show as "a b".
            holder.mComment.setText(URLDecoder.decode(comment.getCOMMENT_CONTEXT(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.mUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners must be set before a tap can reach them. The position passed is
                // the one captured when the row was bound.
                onNameClick.onNameClick(position);
            }
        });
        holder.mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommentClick.onCommentClick(position);
            }
        });

        // A SECOND_USER_NAME of "0" or null marks a plain comment, and the reply views mTo and
        // mBack are hidden.
        if ( "0".equals(comment.getSECOND_USER_NAME()) || comment.getSECOND_USER_NAME() == null )    // 评论
        {
            holder.mTo.setVisibility(View.GONE);
            holder.mBack.setVisibility(View.GONE);
            // ":" follows the name shown, alias or not. With no alias and user name "A", the text
            // is "A:"; with alias "B", it is "B:".
            holder.mUsername.setText(("0".equals(comment.getFIRST_BAK_NAME()) ? comment.getUSER_NAME() : comment.getFIRST_BAK_NAME()) + ":");
        } else {    // 回复
            // For a reply, the colon moves to the target. If user "A" with no alias replies to "C"
            // whose alias is "D", mUsername shows "A", mBack is shown and mTo shows "D:".
            holder.mTo.setText(("0".equals(comment.getSECOND_BAK_NAME()) ? comment.getSECOND_USER_NAME() : comment.getSECOND_BAK_NAME()) + ":");
            holder.mTo.setVisibility(View.VISIBLE);
            holder.mBack.setVisibility(View.VISIBLE);
            holder.mUsername.setText("0".equals(comment.getFIRST_BAK_NAME()) ? comment.getUSER_NAME() : comment.getFIRST_BAK_NAME());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mUsername, mTo, mBack;
        TextView mComment;
        public MyHolder(View itemView) {
            super(itemView);
            mUsername = itemView.findViewById(R.id.tv_username);
            mComment = itemView.findViewById(R.id.tv_comment);
            mTo = itemView.findViewById(R.id.tv_to);
            mBack = itemView.findViewById(R.id.tv_call_back);
        }
    }

    public interface OnNameClick {
        void onNameClick(int pos);
    }

    public interface OnCommentClick {
        void onCommentClick(int pos);
    }
}
