/*
 * Posts and updates one ongoing custom-layout notification under the id given to the constructor.
 * The constructor posts it at once; updateNotification then rewrites the progress views and
 * reposts under the same id, which replaces what is shown; endLoading swaps in a different,
 * dismissible layout; cancel removes it. type picks the background of the icon view in both
 * layouts.
 */
package com.TELLAVAN.DonMp3;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

public class LoadNotification_ {
	Activity con;
	NotificationManager mNotifyManager;
	Notification notification;
	RemoteViews contentView;;
	int notificationId = 5;
	String title = "";
	int type = 0;
	
	public void cancel()
	{
		mNotifyManager.cancel(notificationId);
	}
	
	public LoadNotification_(Activity con , int notificationId,String title,int type)
	{
		this.con = con;
		this.type = type;
		this.notificationId = notificationId;
		this.title = title;
		createNofification();
	}
	

	public  void createNofification()
	{
		 mNotifyManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		 // Clears whatever is posted under id 1 before posting, whatever this instance's own id
		 // is.
		 mNotifyManager.cancel(1);
	     contentView = new RemoteViews(con.getPackageName(),R.layout.footer);
		 notification = new Notification(R.drawable.abs__ab_stacked_solid_dark_holo,"FlashFlick", System.currentTimeMillis());
		 // Ongoing and no-clear: the user can't swipe it away, so it stays until cancel is called
		 // or endLoading replaces it.
		 notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		 notification.contentView = contentView;

		 setIcon(contentView);
	     Intent notificationIntent = new Intent(con, FragmentTab1.class);
	     notification.contentIntent = PendingIntent.getActivity(con, 0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
	     mNotifyManager.notify(notificationId, notification);
		
	}
	
	public void endLoading(String title,String endingtxt)
	{
		contentView = new RemoteViews(con.getPackageName(), R.layout.fragment_games);
	    notification = new Notification(R.drawable.abs__ab_stacked_solid_dark_holo,title, System.currentTimeMillis());
	    // Auto-cancel dismisses it when tapped; insistent repeats its sound until it is cancelled
	    // or the notification shade is opened.
	    notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
	    notification.contentView = contentView;
	    Intent notificationIntent = new Intent(con, FragmentTab1.class);
		notification.contentIntent = PendingIntent.getActivity(con, 0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
	    contentView.setTextViewText(R.id.content_title, title);
	    contentView.setTextViewText(R.id.textView1, endingtxt);
	    contentView.setTextColor(R.id.textView1, Color.parseColor("#ff4444"));
	    setIcon(contentView);
	    mNotifyManager.notify(notificationId, notification);
		
	}

	/**
	 * Only types 1 to 5 set a background; any other value, including the default 0, leaves the
	 * layout's own.
	 */
	private void setIcon(RemoteViews contentView)
	{
		if(type == 1)
		{
			contentView.setInt(R.id.icontype,"setBackgroundResource",R.drawable.abs__spinner_ab_focused_holo_dark);
		}
		
		if(type == 2)
		{
			contentView.setInt(R.id.icontype,"setBackgroundResource",R.drawable.abs__list_activated_holo);
		}
		
		if(type == 3)
		{
			contentView.setInt(R.id.icontype,"setBackgroundResource",R.drawable.abs__list_selector_background_transition_holo_dark);
		}
		if(type == 4)
		{
			contentView.setInt(R.id.icontype,"setBackgroundResource",R.drawable.abs__progress_primary_holo_light);
		}
		
		if(type == 5)
		{
			contentView.setInt(R.id.icontype,"setBackgroundResource",R.drawable.abs__ab_bottom_solid_light_holo);
		}
		
	}
	/**
	 * progress is a percentage against a max of 100, e.g. 42 fills the bar to 42/100 and shows
	 * "42%". It writes to notification.contentView, so after endLoading it targets that layout
	 * instead; a null progress fails on unboxing.
	 */
	public void updateNotification(Integer progress)
	{
		notification.contentView.setProgressBar(R.id.progressBar1, 100, progress, false);
		notification.contentView.setTextViewText(R.id.perbar, progress+"%");
		notification.contentView.setTextViewText(R.id.textView1, title);
		mNotifyManager.notify(notificationId, notification);
	}
	
}
