/*
 * Backs a ListView with the photo list. getView inflates a row or reuses the one passed in,
 * switches it between the user part and the photo part by position, and sets the picture through
 * the adapter's own ImageLoader. One listener serves every row and learns the row from the
 * button's Integer tag.
 */
package com.brisarix.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.DataService.Photo;
import com.brisarix.xxl.R;
import com.brisarix.xxl.User;

import java.util.ArrayList;

/**
 * The profile's list. Row 0 is the user's own row: the user's name and picture, and the
 * leaderboard button tagged 0. Row i shows photos.get(i) with a share button tagged i. Both
 * buttons call listener.
 */
public class PhotoListAdapter extends BaseAdapter {
	Context context;
	ArrayList<Photo> photos;
	View.OnClickListener listener;
	User user;
	ImageLoader imageLoader;

	public PhotoListAdapter(Context context, ArrayList<Photo> photos, View.OnClickListener listener, User user) {
		this.context = context;
		this.photos = photos;
		this.listener = listener;
		this.user = user;
		// One loader per adapter, though the download threads are shared by all loaders.
		imageLoader = new ImageLoader(context.getApplicationContext(), null);
	}

	@Override
	public int getCount() {
		// Row 0 is counted as one of photos even though it shows user, so photos.get(0) is never
		// shown.
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_row_photos, parent, false);
		ImageView iv_photo = (ImageView) row.findViewById(R.id.iv_photo);
		View user_row = row.findViewById(R.id.ll_photo_action);
		View photo_row = row.findViewById(R.id.ll_photo);
		// Both parts are set on every bind, because a recycled row may come from the other kind of
		// position.
		user_row.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		photo_row.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		Button button;
		if (position == 0) {
			((TextView) row.findViewById(R.id.tv_user_name)).setText(user.name);
			imageLoader.DisplayImage(user.photo, iv_photo, true);
			button = (Button) row.findViewById(R.id.btn_user_action);
		} else {
			Photo photo = photos.get(position);
			((TextView) row.findViewById(R.id.tv_count)).setText(photo.rating);
			imageLoader.DisplayImage(photo.name, iv_photo, true);
			button = (Button) row.findViewById(R.id.btn_photo_action);
		}
		// A plain Integer, not an AdaptorAction as in the leaderboard, so the listener reads the
		// tag directly as the position.
		button.setTag(position);
		button.setOnClickListener(listener);
		return row;
	}
}
