/*
 * Shows collected cards in a RecyclerView, grouped under first-character headers. The letters map
 * gives, for each first character, the position where its header belongs. getItemViewType returns
 * 1 for the card at that position, so onCreateViewHolder builds a holder with a visible header.
 * onBindViewHolder then fills the header text, name and avatar, and attaches the optional click
 * listener set through setOnItemClickListener.
 */
package com.galdelio.eight.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.CollectionCardResponse;

import java.util.List;

public class CardRecyclerViewAdapter
    extends RecyclerView.Adapter<CardRecyclerViewAdapter.MyHolder> {


    private Context context;
    private List<CollectionCardResponse.CollectionCard> cardList;
    /**
     * Maps a first character to the position of the card that shows its header. It must hold an
     * entry for every first character in cardList, because getItemViewType unboxes the result of
     * the lookup.
     */
    private ArrayMap<String, Integer> letters;

    public CardRecyclerViewAdapter(Context context, List<CollectionCardResponse.CollectionCard> cardList, ArrayMap<String, Integer> letters) {
        this.context = context;
        this.cardList = cardList;
        this.letters = letters;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyHolder myHolder = null;

        View view = LayoutInflater.from(context).inflate(R.layout.item_card_recyclerview, null);

        // View type 1 shows the header and type 0 hides it. Any other type would leave myHolder
        // null, but getItemViewType only returns 0 or 1.
        switch (viewType) {
            case 0:
                myHolder = new MyHolder(view, false);
                break;
            case 1:
                myHolder = new MyHolder(view, true);
                break;
            default:
                break;
        }

        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The header text is set on every row, but it is visible only in holders created with view
        // type 1.
        holder.mHeader.setText(cardList.get(position).getFirstChar());
        holder.mUsername.setText(cardList.get(position).getCARD_NAME());
        // Backslashes in the stored face path become slashes before the path is appended to the
        // server base URL. For example, a path of a\b.jpg loads httpurl + "a/b.jpg".
        Glide.with(context)
                .load(NetworkService.httpurl + cardList.get(position).getCARD_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar)
                .into(holder.mAvatar);

        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // that. The position passed on a click is the one captured when the row was bound.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        CollectionCardResponse.CollectionCard collectionCard = cardList.get(position);
        // Example: with letters {"A"->0, "B"->3}, a "B" card at position 3 gets type 1 and a "B"
        // card at position 4 gets type 0. The Integer is unboxed for ==, so a missing key throws.
        return letters.get(collectionCard.getFirstChar()) == position ? 1 : 0;

    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mAvatar;
        private final TextView mUsername;
        private final TextView mHeader;

        /**
         * show fixes the header's visibility once, at creation. Binding never changes it, which is
         * why the header choice travels as the view type.
         */
        public MyHolder(View itemView, boolean show) {
            super(itemView);

            mHeader = itemView.findViewById(R.id.tv_header);
            mAvatar = itemView.findViewById(R.id.iv_avatar);
            mUsername = itemView.findViewById(R.id.tv_username);
            if (!show) {
                mHeader.setVisibility(View.GONE);
            } else {
                mHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called. Rows bound while it is null get no click
     * handler.
     */
    protected OnItemClickListener mItemClickListener;

    public static interface OnItemClickListener {

        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(CardRecyclerViewAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
