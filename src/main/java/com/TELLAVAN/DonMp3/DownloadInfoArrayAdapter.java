/*
 * Binds each DownloadInfo1 to a row showing a name, size text, progress bar and pause button,
 * reusing recycled rows through a ViewHolder. Every bind hands the row's progress bar and size
 * text view to the item so it can update them later. When a row is recycled, the item that last
 * used it is detached first.
 */
package com.TELLAVAN.DonMp3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi")
public class DownloadInfoArrayAdapter extends ArrayAdapter<DownloadInfo1> {

	private static final String TAG = DownloadInfoArrayAdapter.class
			.getSimpleName();
	Context con;
	public DownloadInfoArrayAdapter(final Context context,
			final int resourceId, final List<DownloadInfo1> downloadInfos) {
		super(context, resourceId, downloadInfos);
		con = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final View rowView;
		final DownloadInfo1 downloadInfo = getItem(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// specify the layout to use when the list of views is created
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			rowView = layoutInflater.inflate(R.layout.file_download_row, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) rowView
					.findViewById(R.id.downloadFileName);
			viewHolder.progressBar = (ProgressBar) rowView
					.findViewById(R.id.downloadProgressBar);
			viewHolder.button = (Button) rowView
					.findViewById(R.id.downloadButton);
			viewHolder.info = downloadInfo;
			viewHolder.txtdownloadprogress = (TextView) rowView
					.findViewById(R.id.downloadprogress);
			rowView.setTag(viewHolder);

		} else {

			rowView = convertView;

			// fill data
			viewHolder = (ViewHolder) rowView.getTag();
			// The item this recycled row showed before gets a null bar, so it is no longer handed
			// this row's bar once the row shows a different item.
			viewHolder.info.setProgressBar(null);
			viewHolder.info = downloadInfo;
			downloadInfo.setProgressBar(viewHolder.progressBar);
			viewHolder.info.settextview(viewHolder.txtdownloadprogress);

		}

		viewHolder.progressBar.setProgressDrawable(con.getResources().getDrawable(R.drawable.greenprogressbar));
		final Button button = viewHolder.button;
		// The "" prefix turns whatever getdownloadsize returns into text, so a number is shown as
		// its digits rather than looked up as a string resource id.
		viewHolder.txtdownloadprogress.setText(""+downloadInfo.getdownloadsize());
		
		viewHolder.textView.setText(downloadInfo.getFilename());
		// setMax runs before setProgress, so a progress value above the bar's previous maximum is
		// not clamped to it.
		viewHolder.progressBar.setMax(downloadInfo.getFileSize());
		viewHolder.progressBar.setProgress(downloadInfo.getProgress());
		// These are set again after the branch so that new rows, which skip the else block, also
		// hand their bar and text view to the item.
		downloadInfo.setProgressBar(viewHolder.progressBar);
		downloadInfo.settextview(viewHolder.txtdownloadprogress);
		if (downloadInfo.isPause) {
			button.setText("Resume");
		} else {
			button.setText("Pause");
		}
		// A new listener is set on each bind, so a recycled button toggles the item now shown
		// rather than the one it held before.
		viewHolder.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				downloadInfo.isPause = !downloadInfo.isPause;
				if (downloadInfo.isPause) {
					button.setText("Resume");
				}
				else {
					button.setText("Pause");
				}
				
			}
		});

		// return view
		return rowView;
	}

	// View lookup cache
	private static class ViewHolder {
		TextView textView;
		ProgressBar progressBar;
		Button button;
		DownloadInfo1 info;
		TextView txtdownloadprogress;
	}

}
