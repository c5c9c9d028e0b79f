/*
 * Feeds a List of categorydetail rows to a ListView, one row per element, each row showing the
 * item's title and time. The list passed to the constructor is kept by reference, so later changes
 * to it appear once notifyDataSetChanged is called. Rows are recycled: a new view is inflated only
 * when none is handed back, and a ViewHolder stored in its tag saves repeated view lookups.
 */
package com.TELLAVAN.DonMp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class SongsListBaseAdapter extends BaseAdapter {
    List<categorydetail> rowItems;
    private LayoutInflater inflater;
    Context context;
    ImageLoader imageLoader;
	DisplayImageOptions options;
	
	 /** View Holder **/
    private class ViewHolder {
    	ImageView Image;
        TextView Name;
        TextView Time;
    }
 
 
    public SongsListBaseAdapter(Context context, List<categorydetail> rowItems) {
        this.inflater = LayoutInflater.from(context);
    	this.context = context;
        this.rowItems = rowItems;
    }
	public void clear()
	{
		
	}
    @Override
    public int getCount() {
        // rowItems must be non-null; an empty list gives zero rows.
        return rowItems.size();
    }
 
    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // indexOf returns the first match by equals, so equal duplicates share the first one's id;
        // for distinct items the id equals the position.
        return rowItems.indexOf(getItem(position));
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
 
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null) {
            convertView = mInflater.inflate(R.layout.main, null);
            holder = new ViewHolder();
            holder.Name = (TextView) convertView.findViewById(R.id.name);
            holder.Time = (TextView) convertView.findViewById(R.id.detail);
            holder.Image = (ImageView) convertView.findViewById(R.id.imageView1);
            
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader = ImageLoader.getInstance();
    	imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        categorydetail row_pos = (categorydetail) getItem(position);
        holder.Name.setText(row_pos.gettitle());
        holder.Time.setText(row_pos.gettime());
		String url = row_pos.imageurl;
		System.out.print("Quill"+url);
       
        return convertView;
    }
 
   
}
