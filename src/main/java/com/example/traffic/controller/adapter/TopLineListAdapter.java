/*
 * Binds headline entries for AbstractAdapter: an optional thumbnail loaded by Glide, the title,
 * the source, and a time string formatted by CheckUtils.days.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnebex.traffic.R;
import com.example.traffic.model.bean.Topline;
import com.example.traffic.model.util.CheckUtils;

public class TopLineListAdapter extends AbstractAdapter<Topline.ListEntity> {

    private Context context;

    public TopLineListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void setData(MyViewHolder holder, int position) {
        ImageView icon = (ImageView) holder.findView(R.id.home_list_item_icon);
        TextView title = (TextView) holder.findView(R.id.home_list_item_title);
        TextView name = (TextView) holder.findView(R.id.home_list_item_name);
        TextView time = (TextView) holder.findView(R.id.home_list_item_time);
        Topline.ListEntity topline = getItem(position);
        //集合转成字符串后去掉两端的中括号
        String litpic = topline.getLitpic().toString().substring(1, topline.getLitpic().toString().length() - 1 );
        // An empty result hides the icon, so rows without a picture collapse instead of showing
        // the placeholder.
        if (TextUtils.isEmpty(litpic + "")) {
            icon.setVisibility(View.GONE);
        } else {
            // Reset to visible because a recycled row may still be hidden from an earlier entry
            // that had no picture.
            icon.setVisibility(View.VISIBLE);
            // The default icon shows while loading and on failure; DiskCacheStrategy.ALL keeps
            // both the source and the resized image on disk.
            Glide.with(context).load(litpic).
                    placeholder(R.drawable.icon_default).
                    error(R.drawable.icon_default).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(icon);
        }
        title.setText(topline.getTitle());
        name.setText(topline.getSource());
        time.setText(CheckUtils.days(topline.getTime()));
    }
}
