/*
 * Binds one road-condition record per row through AbstractAdapter, which supplies the holder and
 * the item. setData picks an icon and a label from the record's status code, then a second label
 * from the type given to the constructor, and finally shows the time and content.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.SSLKVo;

public class SSLKAdapter extends AbstractAdapter<SSLKVo>{
	
	private LayoutInflater Inflater;
	private Context context;
	/**
	 * Fixed for the adapter's life: "1" selects the first road label and any other value the
	 * second, for every row.
	 */
	String type;
	
	public SSLKAdapter(Context context, int layoutId,String type) {
		super(context, layoutId);
		this.context = context;
		this.type = type;
	}
	
	@Override
	public void setData(MyViewHolder holder, int position) {
		ImageView iv = (ImageView) holder.findView(R.id.imageView1);
		TextView tv1 = (TextView) holder.findView(R.id.textView1);
		TextView tv2 = (TextView) holder.findView(R.id.textView2);
		TextView tv3 = (TextView) holder.findView(R.id.textView3);
		TextView tv4 = (TextView) holder.findView(R.id.textView4);
		SSLKVo sslk = getItem(position);
		String Status = sslk.getStatus();
		// Each of the three listed codes picks its own icon and label; any other status lands in
		// the last branch.
		if (Status.equals("0301")) {
			iv.setImageResource(R.drawable.sg_sslk);
			tv1.setText("事故路段");
		}else if(Status.equals("0302")){
			iv.setImageResource(R.drawable.jtct_sslk);
			tv1.setText("交通畅通");			
		}else if(Status.equals("0303")){
			iv.setImageResource(R.drawable.jtyd_sslk);
			tv1.setText("交通拥堵");	
		}else{
			iv.setImageResource(R.drawable.hmtx_sslk);
			tv1.setText("缓慢通行");			
		}
		if (type.equals("1")) {
			tv2.setText("城市");			
		}else{
			tv2.setText("高速");
		}
		tv3.setText(sslk.getTime());
		tv4.setText(sslk.getContent());
	}

}
