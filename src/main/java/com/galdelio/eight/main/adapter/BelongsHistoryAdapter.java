/*
 * Fills one list row for each employment record, showing the company name, start time, end time
 * and employment status. Rows are recycled. A new row is inflated only when no convertView is
 * passed, and its MyHolder is stored as the view's tag. Later reuse reads the same four text views
 * back from that tag without looking them up again.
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
import com.galdelio.eight.common.response.BelongsHistoryResponse;

import java.util.List;

public class BelongsHistoryAdapter extends ArrayAdapter<BelongsHistoryResponse.BelongsHistory> {

    /**
     * Kept for inflating rows and for reading string resources in getView.
     */
    private Context context;

    public BelongsHistoryAdapter(Context context, int resource, List<BelongsHistoryResponse.BelongsHistory> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_belongs_history_listview, null);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder attached in the branch above when it was created,
            // so this cast depends on every row being built there.
            holder = (MyHolder) convertView.getTag();
        }

        BelongsHistoryResponse.BelongsHistory item = getItem(position);

        holder.mCompany.setText(item.getCORPORATION_NAME());
        holder.mInTime.setText(item.getINTIME());
        // Only an UPTIME of exactly "0" is replaced by the so_far text. For example, "0" shows
        // so_far, while any other value is shown unchanged.
        holder.mUpTime.setText("0".equals(item.getUPTIME()) ? context.getString(R.string.so_far) : item.getUPTIME());
        // Only an EMPLOYEE_STATE of "1" shows payroll. Every other value, including null, shows
        // quit, because the constant is on the left of equals.
        holder.mWorking.setText("1".equals(item.getEMPLOYEE_STATE()) ? context.getString(R.string.payroll) : context.getString(R.string.quit));

        return convertView;
    }

    static class MyHolder {

        @BindView(R.id.tv_company)
        TextView mCompany;
        @BindView(R.id.tv_in_time)
        TextView mInTime;
        @BindView(R.id.tv_up_time)
        TextView mUpTime;
        @BindView(R.id.tv_working)
        TextView mWorking;

        /**
         * The four fields are filled by the generated ViewBinding class through ButterKnife.
         */
        MyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
