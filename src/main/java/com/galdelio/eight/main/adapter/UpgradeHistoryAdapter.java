/*
 * Fills one list row for each purchase record, showing the purchase date, the number bought with
 * the people suffix, the service period, and whether the purchase is still valid. Rows are
 * recycled. A new row is inflated only when convertView is null, and its MyHolder is kept in the
 * view's tag. Later calls reuse the holder from that tag instead of finding the views again.
 */
package com.galdelio.eight.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.UpgradeHistoryResponse;

import java.util.List;

public class UpgradeHistoryAdapter extends ArrayAdapter<UpgradeHistoryResponse.UpgradeHistory> {

    /**
     * Kept for inflating rows and for reading string resources in getView.
     */
    private Context context;

    public UpgradeHistoryAdapter(Context context, int resource, List<UpgradeHistoryResponse.UpgradeHistory> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_upgrade_history_listview, null);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder tagged when it was inflated above, so this cast
            // depends on every row coming from that branch.
            holder = (MyHolder) convertView.getTag();
        }

        UpgradeHistoryResponse.UpgradeHistory item = getItem(position);

        holder.mTime.setText(item.getBUY_DATE());
        // The number and the people text are joined directly, with nothing in between. For
        // example, a number of 5 becomes "5" immediately followed by that text.
        holder.mNumber.setText(item.getBUY_NUMBER() + context.getString(R.string.people));
        // The period starts at BUY_DATE, the same value as the time column, and ends at
        // SERVICE_END_DATE, joined by a full-width tilde.
        holder.mTerm.setText(item.getBUY_DATE() + "～" + item.getSERVICE_END_DATE());
        int overdue = item.getOVERDUE();
        // Only an OVERDUE value of 0 shows effective. Any other value, negative or positive, shows
        // overdue.
        if (overdue == 0) {
            holder.mOverdue.setText(context.getString(R.string.effective));
        } else {
            holder.mOverdue.setText(context.getString(R.string.overdue));
        }

        return convertView;
    }

    static class MyHolder {

        @BindView(R.id.tv_buy_time)
        TextView mTime;
        @BindView(R.id.tv_buy_number)
        TextView mNumber;
        @BindView(R.id.tv_term)
        TextView mTerm;
        @BindView(R.id.tv_overdue)
        TextView mOverdue;

        /**
         * The four fields are filled by the generated ViewBinding class through ButterKnife.
         */
        MyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
