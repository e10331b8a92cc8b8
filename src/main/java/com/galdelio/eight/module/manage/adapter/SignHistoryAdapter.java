package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.OuterSignResponse;
import com.galdelio.eight.main.activity.ShowSingleBigImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class SignHistoryAdapter extends ArrayAdapter<OuterSignResponse.OuterSign.Sign> {


    private String base64 = "";
    protected  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Handler handler;
    private File file;
    private Context context;

    public SignHistoryAdapter(Context context, int resource, List<OuterSignResponse.OuterSign.Sign> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    public
    @NonNull
    View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_sign_history_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OuterSignResponse.OuterSign.Sign dataEntity = getItem(position);

        holder.mTime.setText(dataEntity.getOUTER_SIGN_TIME());
        holder.mAddress.setText(dataEntity.getLOCALITY_ADDRESS());
        holder.mRemarks.setText(context.getString(R.string.remarks) + ":" + dataEntity.getOUTER_SIGN_MSG());
        String pic_path = dataEntity.getPIC_PASH();
        if ("0".equals(pic_path)){
            holder.mPicture.setVisibility(View.GONE);
        }else {
            holder.mPicture.setVisibility(View.VISIBLE);
            Glide.with(context).load(NetworkService.httpurl + dataEntity.getPIC_PASH().replace("\\", "/"))
                    .into(holder.mPicture);
        }
        holder.mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowSingleBigImageActivity.class);
                intent.putExtra("sign", "big");
                intent.putExtra("url", NetworkService.httpurl +  dataEntity.getPIC_PASH().replace("\\", "/"));
                context.startActivity (intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_remarks)
        TextView mRemarks;
        @BindView(R.id.iv_picture)
        ImageView mPicture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
