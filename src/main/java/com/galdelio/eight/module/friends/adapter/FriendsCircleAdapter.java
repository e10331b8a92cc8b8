/*
 * Fills each row of a friends-circle feed list from a FriendsCircle item and connects the row's
 * actions to network calls. getView reuses a ViewHolder kept in the row's tag, then binds name,
 * device, time, avatar, decoded text, an image grid, a likes line and a nested comment list.
 * Delete, like and comment actions call NetworkService. Their callbacks change the item's data in
 * place and call notifyDataSetChanged so getView redraws. The comment input bar belongs to the
 * host screen and is shared by every row. Most callbacks cast context to Activity, so the adapter
 * has to be built with one.
 */
package com.galdelio.eight.module.friends.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.CommentResponse;
import com.galdelio.eight.common.response.FriendsCircleResponse;
import com.galdelio.eight.common.response.FriendsLikeResponse;
import com.galdelio.eight.common.utils.MainHandler;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.NoScrollGridView;
import com.galdelio.eight.module.communication.activity.PersonalDetailsActivity;
import com.galdelio.eight.module.friends.activity.ShowAllBigImageActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the FriendsCircle list handed to ArrayAdapter, but getView always inflates
 * item_friends_listview itself rather than using the resource passed in.
 */
public class FriendsCircleAdapter extends ArrayAdapter<FriendsCircleResponse.FriendsCircle> {
    /**
     * Used for inflating, Glide, starting activities and toasts, and cast to Activity in network
     * callbacks.
     */
    private Context context;


    /**
     * LLComment, ETComment and commit are the host screen's comment bar; uploadComment calls them
     * without null checks, so they must be real views.
     */
    public FriendsCircleAdapter(Context context, int resource, List<FriendsCircleResponse.FriendsCircle> objects,
                                LinearLayout LLComment, EditText ETComment, Button commit) {
        super(context, resource, objects);
        this.context = context;
        this.mLLComment = LLComment;
        this.mETComment = ETComment;
        this.mCommit=commit;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder myHolder;
        // A row is inflated and bound only when no recycled view is offered; the holder is kept in
        // the view's tag so recycled rows skip the id lookups.
        if (convertView == null) {
            // Inflated without a parent, so the root of item_friends_listview is not given layout
            // params from the list at this point.
            convertView = View.inflate(context, R.layout.item_friends_listview, null);
            myHolder = new ViewHolder(convertView);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        // The listeners below are set anew on each call and capture this item and this position.
        final FriendsCircleResponse.FriendsCircle friendsCircle = getItem(position);
        // A BAK_NAME of "0" means USER_NAME is shown; any other BAK_NAME is shown in its place.
        myHolder.mUsername.setText("0".equals(friendsCircle.getBAK_NAME()) ? friendsCircle.getUSER_NAME() : friendsCircle.getBAK_NAME());
        myHolder.mDeviceType.setText(friendsCircle.getDEVICE_TYPE());
        String time = Utils.friendlyTimeFormat(friendsCircle.getINTIME());
        myHolder.mTime.setText(time);
        // USER_FACE is appended to NetworkService.httpurl with backslashes turned into forward
        // slashes, e.g. "upload\a.jpg" becomes "upload/a.jpg".
        Glide.with(context)
                .load(NetworkService.httpurl + friendsCircle.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue)
                .into(myHolder.mAvatar);
        try {
            // Post text is decoded from URL form as UTF-8, the same encoding uploadComment applies
            // before sending.
            myHolder.mContent.setText(URLDecoder.decode(friendsCircle.getSAIBAO_VALUE(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //是否是我的朋友圈
        if (friendsCircle.getUSER_ID().equals(Constants.USER_ID)) {
            myHolder.mDelete.setVisibility(View.VISIBLE);
            myHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is passed on and sent to the server by showDialog; the item
                    // itself is what gets removed locally.
                    showDialog(position, friendsCircle.getUSER_SAIBAO_ID(), friendsCircle.getUSER_ID(), friendsCircle);
                }
            });
            myHolder.mDelete.setTag(position);
        } else {
            // GONE rather than INVISIBLE so the row collapses the space; while hidden the button
            // cannot be tapped.
            myHolder.mDelete.setVisibility(View.GONE);
        }

        final List<FriendsCircleResponse.FriendsCircle.PATHEntity> path = friendsCircle.getPATH();
        // Each bind builds a new grid adapter over this post's PATH list, so a recycled row shows
        // only the current post's images.
        myHolder.mGridView.setAdapter(new FriendsCircleGridViewAdapter(context, 0, path));
        myHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShowAllBigImageActivity.class);
                intent.putExtra("path", (Serializable) path);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        //处理点赞
        String likesStr = "";
        // ZANSUM of "0" hides the likes line; otherwise each liker's display name is joined with a
        // comma after each, e.g. likers x and y give "x,y,".
        if ("0".equals(friendsCircle.getZANSUM())) {
            myHolder.mLLLikes.setVisibility(View.GONE);
        } else {
            myHolder.mLLLikes.setVisibility(View.VISIBLE);
            for (int i = 0; i < friendsCircle.getUSERINFO().size(); i++) {
                List<FriendsCircleResponse.FriendsCircle.ZAN> userinfo = friendsCircle.getUSERINFO();
                // Same BAK_NAME rule as the author's name: "0" falls back to USER_NAME.
                likesStr += ("0".equals(userinfo.get(i).getBAK_NAME()) ? userinfo.get(i).getUSER_NAME() : userinfo.get(i).getBAK_NAME()) + ",";
            }
            myHolder.mLikesNum.setText(likesStr);
        }


        //点赞状态
        if ("0".equals(friendsCircle.getZanstate())) {
            myHolder.mIVLikes.setImageResource(R.mipmap.like);
        } else {
            myHolder.mIVLikes.setImageResource(R.mipmap.un_like);
        }

        //评论
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myHolder.mRecyclerView.setLayoutManager(layoutManager);
        final List<FriendsCircleResponse.FriendsCircle.COMMENTEntity> comment = friendsCircle.getCOMMENT();
        // The comment adapter is built over the item's own COMMENT list, so deleteComment and
        // uploadComment edit that list and the next bind shows the change.
        FriendsCommentRecyclerViewAdapter adapter = new FriendsCommentRecyclerViewAdapter(context, comment);
        myHolder.mRecyclerView.setAdapter(adapter);
        adapter.setOnNameClick(new FriendsCommentRecyclerViewAdapter.OnNameClick() {
            @Override
            public void onNameClick(int position) {
                // Here position is the tapped comment's index in comment, not the row position.
                context.startActivity(new Intent(context, PersonalDetailsActivity.class)
                        .putExtra("userId", comment.get(position).getUSER_ID()));
            }
        });

        adapter.setOnCommentClick(new FriendsCommentRecyclerViewAdapter.OnCommentClick() {
            @Override
            public void onCommentClick(int position) {
                String name = comment.get(position).getUSER_NAME();            //评论人
                String myName = Constants.USER_NAME;                             //当前用户
                // Matching is by USER_NAME rather than USER_ID; position is the comment's index,
                // passed to deleteComment or used by uploadComment to find the reply target.
                if (name.equals(myName)) {                                     //判断是否是我的评论
                    deleteComment(position, friendsCircle, comment);
                } else {                                                       //回复评论
                    uploadComment(friendsCircle, true, position);
                }
            }
        });

        // Final copy of the holder so the listener can hand this row's views to showMore, which
        // updates them directly.
        final ViewHolder holder = myHolder;
        //更多
        myHolder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(holder.mMore, position, holder.mLLLikes, holder.mLikesNum, holder.mIVLikes);
            }
        });

        myHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonalDetailsActivity.class)
                        .putExtra("userId", friendsCircle.getUSER_ID()));
            }
        });

        return convertView;
    }

    /**
     * position is the comment's index when the dialog opened, and on success the comment is removed by
     * that index. context must be an Activity because callbacks are moved onto its UI thread.
     */
    private void deleteComment(final int position, final FriendsCircleResponse.FriendsCircle friendsCircle, final List<FriendsCircleResponse.FriendsCircle.COMMENTEntity> comment) {
        // The dialog shows at once; nothing is sent until its tv_delete view is tapped.
        final Dialog mDialog = CommonDialog.CenterDialog(context, R.layout.dialog_contact_delete, true);
        mDialog.show();
        mDialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // COMMENT_ID is read from comment at position when tv_delete is tapped; on success
                // the same index is removed.
                NetworkService.getInstance().deleteFriendsComment(friendsCircle.getUSER_SAIBAO_ID(), Constants.USER_ID, comment.get(position).getCOMMENT_ID(),
                        new NetworkService.OnHttpResponseListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // stat 0 means the server deleted it, and the list edit then runs
                                // on the UI thread; any other stat shows the server's msg as a
                                // toast.
                                if (response.getStat() == 0) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Removing from the item's COMMENT list and notifying
                                            // the outer adapter rebinds the row, which builds a
                                            // new comment adapter over the shorter list.
                                            comment.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    });
                                } else Utils.shortToast(context, response.getMsg());
                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
            }
        });
    }


    /**
     * Asks for confirmation before deleting a whole post owned by the current user. On confirm,
     * deleteShare sends the post id, the author id and the row position as a string. With stat 0
     * the item is removed from the adapter and the list refreshed; otherwise the server message is
     * shown. Confirm does not close the dialog itself; onSuccess closes it after the reply.
     */
    private void showDialog(final int position, final String USER_SAIBAO_ID, final String USER_ID, final FriendsCircleResponse.FriendsCircle friendsCircle) {
        final Dialog mDeleteDialog = CommonDialog.CenterDialog(context, R.layout.dialog_logout, true);
        mDeleteDialog.show();
        ((TextView) mDeleteDialog.findViewById(R.id.tv_info)).setText("您确定要删除吗？");

        mDeleteDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkService.getInstance().deleteShare(USER_SAIBAO_ID, USER_ID, position + "", new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        // The success path posts through MainHandler before touching the dialog
                        // and adapter.
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                mDeleteDialog.dismiss();
                                if (response.getStat() == 0) {
                                    // remove takes the item, not the position, so it finds the
                                    // right post even if rows shifted while the request ran.
                                    remove(friendsCircle);
                                    notifyDataSetChanged();
                                } else {
                                    Utils.shortToast(context, response.getMsg());
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });

            }
        });

    }


    /**
     * Each annotation names the view id for its field; ButterKnife.bind in the constructor fills
     * them from the row through the generated binding class, which throws if an id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.tv_likes_num)
        TextView mLikesNum;
        @BindView(R.id.iv_likes)
        ImageView mIVLikes;
        @BindView(R.id.ll_likes)
        LinearLayout mLLLikes;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.gridView)
        NoScrollGridView mGridView;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_delete)
        TextView mDelete;
        @BindView(R.id.iv_add_comment)
        ImageView mMore;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_device_type)
        TextView mDeviceType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Measured size of the popup content, used to place the popup left of the more button and
     * centred on it vertically.
     */
    private int mWidth, mHeight;
    /**
     * Like label of the popup from the latest showMore call; the like callback sets its text, and
     * each showMore call replaces it.
     */
    private TextView mLike;

    /**
     * Opens a popup beside the more button with like and comment options for the post at position.
     * A like reply with stat 0 updates the passed row views and the item's ZANSUM, Zanstate and
     * USERINFO in place, then refreshes. The comment option hands off to uploadComment as a
     * comment on the post itself. The views passed in belong to the tapped row.
     */
    private void showMore(View v, final int position, final View mLLLikes, final TextView mLikeNum, final ImageView mIVLike) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.popup_window_more, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background is set together with setOutsideTouchable so taps outside close the popup;
        // older Android versions need the background for this.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // The content is measured before showing so its width and height are known for the offsets
        // used at the end.
        popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mWidth = popupWindowView.getMeasuredWidth();
        mHeight = popupWindowView.getMeasuredHeight();
        View contentView=mPopupWindow.getContentView();

        // The like handler edits this same object, so the next getView reflects the new state.
        final FriendsCircleResponse.FriendsCircle circle = getItem(position);

         mLike = contentView.findViewById(R.id.tv_like);
        // Zanstate "0" means already liked, so the option offers cancel; otherwise it offers like.
        if("0".equals(circle.getZanstate())){
            mLike.setText(context.getString(R.string.cancel));
        }else {
            mLike.setText(context.getString(R.string.like));
        }

        //点赞
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
                // The third argument is always "0" and the row position is sent as a string; the
                // reply's msg tells whether a like or an unlike happened.
                NetworkService.getInstance().friendsLike(Constants.USER_ID, circle.getUSER_SAIBAO_ID(), "0",
                        position + "", new NetworkService.OnHttpResponseListener<FriendsLikeResponse>() {
                            @Override
                            public void onSuccess(final FriendsLikeResponse response) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (response.getStat() == 0) {
                                            List<FriendsLikeResponse.Like> list = response.getKey();
                                            // Only the first Like in key is read; an empty key
                                            // shows no_data and leaves the row as it was.
                                            if (list.size() > 0) {
                                                FriendsLikeResponse.Like like = list.get(0);
                                                //赞
                                                if (response.getMsg().equals("点赞成功")) {
                                                    mLike.setText(context.getString(R.string.cancel));
                                                    mLLLikes.setVisibility(View.VISIBLE);
                                                    //setText
                                                    mLikeNum.setText(like.getSUM());
                                                    //赋值
                                                    circle.setZANSUM(String.valueOf(Integer.parseInt(like.getSUM())));
                                                    //改变图片
                                                    mIVLike.setImageResource(R.mipmap.like);
                                                    //赋值
                                                    circle.setZanstate("0");
                                                  //取消赞
                                                } else if (response.getMsg().equals("已取消点赞")) {
                                                    mLike.setText(context.getString(R.string.like));
                                                    // After an unlike, a SUM of "0" hides the likes
                                                    // line, matching getView's rule for ZANSUM "0".
                                                    mLLLikes.setVisibility("0".equals(like.getSUM()) ? View.GONE : View.VISIBLE);
                                                    // This writes the count, but notifyDataSetChanged
                                                    // below rebinds the row, and getView then writes
                                                    // liker names into the same view.
                                                    mLikeNum.setText(like.getSUM());
                                                   // 赋值
                                                    circle.setZANSUM(String.valueOf(Integer.parseInt(like.getSUM())));
                                                   //改变图片
                                                    mIVLike.setImageResource(R.mipmap.un_like);
                                                   //赋值
                                                    circle.setZanstate("1");
                                                }

                                                //集合点赞信息
                                                List<FriendsCircleResponse.FriendsCircle.ZAN> likes = new ArrayList<>();
                                                // Each USERINFO entry from the reply is copied into
                                                // a ZAN, the type the item keeps.
                                                for(int i=0;i<like.getUSERINFO().size();i++){
                                                    FriendsCircleResponse.FriendsCircle.ZAN zan=new FriendsCircleResponse.FriendsCircle.ZAN();
                                                    zan.setUSER_NAME(like.getUSERINFO().get(i).getUSER_NAME());
                                                    zan.setUSER_ID(like.getUSERINFO().get(i).getUSER_ID());
                                                    zan.setBAK_NAME(like.getUSERINFO().get(i).getBAK_NAME());
                                                    likes.add(zan);
                                                }
                                                List<FriendsCircleResponse.FriendsCircle.ZAN> userInfo = circle.getUSERINFO();
                                                // The item's USERINFO list is cleared and refilled
                                                // in place, so the next getView reads the new likers
                                                // from the same list object.
                                                userInfo.clear();
                                                userInfo.addAll(likes);
                                                notifyDataSetChanged();
                                            } else
                                                Utils.shortToast(context, context.getString(R.string.no_data));
                                        } else {
                                            Utils.shortToast(context, response.getMsg());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
            }
        });
        //评论
        contentView.findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
                // isSecond false with position -1 opens the bar for a comment on the post;
                // position is not read in that case.
                uploadComment(circle, false, -1);
            }
        });

        int heightMoreBtnView = v.getHeight();
        // The popup's right edge meets the button's left edge, and it moves up by half of popup
        // height plus button height; e.g. an 80-high popup on a 60-high button gives y -(80+60)/2
        // = -70, centring both vertically.
        mPopupWindow.showAsDropDown(v, -mWidth, -(mHeight + heightMoreBtnView) / 2);
    }



    /**
     * Host screen's comment bar, shared by every row; each uploadComment call shows it and points
     * mCommit at the post being commented.
     */
    private LinearLayout mLLComment;
    private EditText mETComment;
    private Button mCommit;



    /**
     * Opens the shared comment bar for circle, as a top-level comment when isSecond is false or as
     * a reply to the comment at position in circle's COMMENT list. The commit listener is replaced
     * on each call, so the bar sends to the post from the latest call. On stat 0 the bar is hidden
     * and cleared, and the new comment is appended to COMMENT with the server's COMMENT_ID before
     * a refresh.
     */
    private void uploadComment(final FriendsCircleResponse.FriendsCircle circle, final boolean isSecond, final int position) {
        mLLComment.setVisibility(View.VISIBLE);
        if (isSecond)
            mETComment.setHint("回复:" + circle.getCOMMENT().get(position).getUSER_NAME());
        else mETComment.setHint("");
        showSoftInput(mETComment);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time; empty text shows cant_be_null and sends nothing, while text of
                // only spaces still counts as text.
                final String comment = mETComment.getText().toString();
                if (TextUtils.isEmpty(comment))
                    Utils.shortToast(context, context.getString(R.string.cant_be_null));
                else {
                    String encode = null;
                    try {
                        // Sent URL-encoded as UTF-8, matching getView's decoding; the local entry
                        // below keeps the raw text.
                        encode = URLEncoder.encode(comment, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // "0" in both reply fields marks a top-level comment; for a reply they are
                    // read from the target comment at tap time.
                    String SECOND_USER_NAME = "0", SECOND_USER_ID = "0";
                    if (isSecond) {
                        SECOND_USER_NAME = circle.getCOMMENT().get(position).getUSER_NAME();
                        SECOND_USER_ID = circle.getCOMMENT().get(position).getUSER_ID();
                    }
                    // Final copies so the callback can use them when building the local entry.
                    final String finalSECOND_USER_ID = SECOND_USER_ID;
                    final String finalSECOND_USER_NAME = SECOND_USER_NAME;
                    NetworkService.getInstance().uploadFriendsComment(circle.getUSER_SAIBAO_ID(), Constants.USER_ID, encode, SECOND_USER_NAME,
                            SECOND_USER_ID, new NetworkService.OnHttpResponseListener<CommentResponse>() {
                                @Override
                                public void onSuccess(final CommentResponse response) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (response.getStat() == 0) {
                                                mLLComment.setVisibility(View.GONE);
                                                mETComment.setText("");
                                                Utils.hideSoftInput((Activity) context);
                                                List<FriendsCircleResponse.FriendsCircle.COMMENTEntity> circleCOMMENT = circle.getCOMMENT();
                                                FriendsCircleResponse.FriendsCircle.COMMENTEntity commentEntity = new FriendsCircleResponse.FriendsCircle.COMMENTEntity();
                                                commentEntity.setUSER_NAME(Constants.USER_NAME);
                                                commentEntity.setUSER_ID(Constants.USER_ID);
                                                commentEntity.setCOMMENT_CONTEXT(comment);
                                                // The server's new id is taken from the first key
                                                // entry, so deleteComment can remove this comment
                                                // without a reload.
                                                commentEntity.setCOMMENT_ID((response.getKey().get(0)).getCOMMENT_ID());
                                                // Follows getView's convention that a BAK_NAME of
                                                // "0" means USER_NAME is shown.
                                                commentEntity.setFIRST_BAK_NAME("0");
                                                if (isSecond) {
                                                    commentEntity.setSECOND_USER_ID(finalSECOND_USER_ID);
                                                    commentEntity.setSECOND_USER_NAME(finalSECOND_USER_NAME);
                                                    commentEntity.setSECOND_BAK_NAME("0");
                                                }
                                                // Appending to the item's own list and notifying
                                                // lets the next bind show the comment at the end
                                                // without a refetch.
                                                circleCOMMENT.add(commentEntity);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }


    /**
     * Focuses the field first so the keyboard typed into is bound to it; toggleSoftInput shows the
     * keyboard when hidden and hides it when shown.
     */
    public void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
