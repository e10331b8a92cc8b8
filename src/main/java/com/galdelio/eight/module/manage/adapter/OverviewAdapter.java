/*
 * Fills a fixed nine-field statistics row for each NewData item: a label plus four count and sum
 * pairs, each count ending in "/个" and each sum in "/元". The int passed to the constructor as
 * resource is kept as type and chooses the content. Types 0 and 2 show day, week, month and year
 * figures, while 1 and 3 show the OVERTAKE figures for 1, 3, 6 and 12 months. Types 0 and 1 label
 * rows by BIZ_CHANCE_TYPE_NAME, and types 2 and 3 by USER_NAME. The row layout is always
 * item_overview_listview.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.NewDataResponse;

import java.util.List;

public class OverviewAdapter extends ArrayAdapter<NewDataResponse.NewData> {

    private Context context;
    /**
     * Mode selector 0 to 3 taken from the constructor's resource argument; it also goes to
     * ArrayAdapter, but getView never uses it as a layout.
     */
    private int type;

    public OverviewAdapter(Context context, int resource, List<NewDataResponse.NewData> objects) {
        super(context, resource, objects);
        this.context = context;
        this.type = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;

        // The first bind inflates the row and caches all nine text views in the tag; recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_overview_listview, null);
            holder.mType = ((TextView) convertView.findViewById(R.id.tv_data_type));
            holder.mTodayNum = ((TextView) convertView.findViewById(R.id.tv_today_num));
            holder.mTodaySum = ((TextView) convertView.findViewById(R.id.tv_today_sum));
            holder.mWeekNum = ((TextView) convertView.findViewById(R.id.tv_week_num));
            holder.mWeekSum = ((TextView) convertView.findViewById(R.id.tv_week_sum));
            holder.mMonthNum = ((TextView) convertView.findViewById(R.id.tv_month_num));
            holder.mMonthSum = ((TextView) convertView.findViewById(R.id.tv_month_sum));
            holder.mYearNum = ((TextView) convertView.findViewById(R.id.tv_year_num));
            holder.mYearSum = ((TextView) convertView.findViewById(R.id.tv_year_sum));

            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }
        NewDataResponse.NewData newData = getItem(position);

        // The same views are used in every mode, and the today, week, month and year slots hold
        // whichever four periods the mode picks. A type outside 0 to 3 writes nothing, so the view
        // keeps what it held.
        if (type == 0) {
            holder.mType.setText(newData.getBIZ_CHANCE_TYPE_NAME());
            // String concatenation turns the value into text, so 5 gives "5/个", and a null from
            // the getter gives "null/个".
            holder.mTodayNum.setText(newData.getDAYDATECOUNT() + "/" + "个");
            holder.mTodaySum.setText(newData.getDAYDATESUM() + "/" + "元");
            holder.mWeekNum.setText(newData.getWEEKDATECOUNT() + "/" + "个");
            holder.mWeekSum.setText(newData.getWEEKDATESUM() + "/" + "元");
            holder.mMonthNum.setText(newData.getMONTHDATECOUNT() + "/" + "个");
            holder.mMonthSum.setText(newData.getMONTHDATESUM() + "/" + "元");
            holder.mYearNum.setText(newData.getYEARDATECOUNT() + "/" + "个");
            holder.mYearSum.setText(newData.getYEARDATESUM() + "/" + "元");
        } else if (type == 1) {
            holder.mType.setText(newData.getBIZ_CHANCE_TYPE_NAME());
            // Mode 1 fills the today, week, month and year slots with the 1, 3, 6 and 12 month
            // OVERTAKE figures, in that order.
            holder.mTodayNum.setText(newData.getOVERTAKE1MONTHCOUNT() + "/" + "个");
            holder.mTodaySum.setText(newData.getOVERTAKE1MONTHSUM() + "/" + "元");
            holder.mWeekNum.setText(newData.getOVERTAKE3MONTHCOUNT() + "/" + "个");
            holder.mWeekSum.setText(newData.getOVERTAKE3MONTHSUM() + "/" + "元");
            holder.mMonthNum.setText(newData.getOVERTAKE6MONTHCOUNT() + "/" + "个");
            holder.mMonthSum.setText(newData.getOVERTAKE6MONTHSUM() + "/" + "元");
            holder.mYearNum.setText(newData.getOVERTAKE12MONTHCOUNT() + "/" + "个");
            holder.mYearSum.setText(newData.getOVERTAKE12MONTHSUM() + "/" + "元");
        } else if (type == 2) {
            // Mode 2 shows the same period figures as mode 0 but labels the row with USER_NAME.
            holder.mType.setText(newData.getUSER_NAME());
            holder.mTodayNum.setText(newData.getDAYDATECOUNT() + "/" + "个");
            holder.mTodaySum.setText(newData.getDAYDATESUM() + "/" + "元");
            holder.mWeekNum.setText(newData.getWEEKDATECOUNT() + "/" + "个");
            holder.mWeekSum.setText(newData.getWEEKDATESUM() + "/" + "元");
            holder.mMonthNum.setText(newData.getMONTHDATECOUNT() + "/" + "个");
            holder.mMonthSum.setText(newData.getMONTHDATESUM() + "/" + "元");
            holder.mYearNum.setText(newData.getYEARDATECOUNT() + "/" + "个");
            holder.mYearSum.setText(newData.getYEARDATESUM() + "/" + "元");
        } else if (type == 3) {
            // Mode 3 shows the same OVERTAKE figures as mode 1, labeled by USER_NAME.
            holder.mType.setText(newData.getUSER_NAME());
            holder.mTodayNum.setText(newData.getOVERTAKE1MONTHCOUNT() + "/" + "个");
            holder.mTodaySum.setText(newData.getOVERTAKE1MONTHSUM() + "/" + "元");
            holder.mWeekNum.setText(newData.getOVERTAKE3MONTHCOUNT() + "/" + "个");
            holder.mWeekSum.setText(newData.getOVERTAKE3MONTHSUM() + "/" + "元");
            holder.mMonthNum.setText(newData.getOVERTAKE6MONTHCOUNT() + "/" + "个");
            holder.mMonthSum.setText(newData.getOVERTAKE6MONTHSUM() + "/" + "元");
            holder.mYearNum.setText(newData.getOVERTAKE12MONTHCOUNT() + "/" + "个");
            holder.mYearSum.setText(newData.getOVERTAKE12MONTHSUM() + "/" + "元");
        }
        return convertView;
    }

    /**
     * View holder with one label and four count and sum pairs, cached in each row's tag.
     */
    class MyHolder {
        TextView mType;
        TextView mTodayNum;
        TextView mTodaySum;
        TextView mWeekNum;
        TextView mWeekSum;
        TextView mMonthNum;
        TextView mMonthSum;
        TextView mYearNum;
        TextView mYearSum;

    }
}
