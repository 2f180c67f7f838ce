/*
 * Fills the leaderboard's rows from the same photo list and loader as the base adapter, but with a
 * layout of its own. Every position, 0 included, is a photo row, and there is no user row.
 */
package com.brisarix.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.DataService.Photo;
import com.brisarix.DataService.TaskType;
import com.brisarix.xxl.R;
import com.brisarix.xxl.User;

import java.util.ArrayList;

/**
 * The leaderboard's list: a row per photo with its image and votes, and a vote and a report
 * button tagged with an AdaptorAction whose data is the row's index. user is not shown.
 */
public class LeaderBoardPhotoListAdapter extends PhotoListAdapter {

	public LeaderBoardPhotoListAdapter(Context context, ArrayList<Photo> photos, View.OnClickListener listener, User user) {
		super(context, photos, listener, user);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old picture request until DisplayImage below replaces it with
		// this photo's URL and the stub.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_row_photos2, parent, false);
		Photo photo = photos.get(position);
		imageLoader.DisplayImage(photo.name, (ImageView) row.findViewById(R.id.iv_photo), true);
		((TextView) row.findViewById(R.id.tv_count)).setText(photo.rating);
		View vote = row.findViewById(R.id.btn_photo_action);
		// The tags are replaced on every bind, so a recycled row's buttons always carry the index
		// of the photo shown now.
		vote.setTag(new AdaptorAction(TaskType.vote, position));
		vote.setOnClickListener(listener);
		View report = row.findViewById(R.id.btn_photo_report);
		report.setTag(new AdaptorAction(TaskType.report, position));
		report.setOnClickListener(listener);
		return row;
	}
}
