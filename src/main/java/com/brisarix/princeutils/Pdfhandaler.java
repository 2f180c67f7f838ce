package com.brisarix.princeutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file into the external storage root, then opens it with a PDF viewer.
 */
public class Pdfhandaler {

	String pdf_file_name = "Downloaded_pdf";
	public String pdf_url="";
	public boolean for_download_only=true;
	Activity activity;

	ProgressDialog pDialog;

	

	public Pdfhandaler(Activity activity_) {
		activity=activity_;
	    pDialog=Commons.getProgressDialog(activity);
	}

	/**
	 * Keeps only the text after the last '/' or '\', e.g. "docs/a.pdf" becomes "a.pdf". A file
	 * with the same name is overwritten.
	 */
	public void DownloadPdf(final String file_url) {
		pdf_file_name=file_url;
		pdf_file_name = pdf_file_name.substring(pdf_file_name.lastIndexOf("/")+1);
		pdf_file_name = pdf_file_name.substring(pdf_file_name.lastIndexOf("\\")+1);
		// AsyncTask must be started from the main thread.
		new DownloadFileFromURL().execute(file_url);
	}

	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Avoids showing the dialog twice when this handler runs another download.
			if(!pDialog.isShowing()){
				pDialog.show();
			}
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer, and output stream to write file; both are
				// closed on a failure too
				try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
						OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().toString()+"/"+pdf_file_name)) {

					byte data[] = new byte[1024];

					long total = 0;

					// Percent is total*100/length computed in long, e.g. 512 KB of 1024 KB gives 50.
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress(""+(int)((total*100)/lenghtOfFile));
						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();
				}

			} catch (Exception e) {
				// The error goes to onPostExecute, which tells the user instead of opening the file.
				Log.e("Error: ", String.valueOf(e.getMessage()));
				return e.toString();
			}

			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog; error is null after a
		 * download that succeeded
		 * **/
		@Override
		protected void onPostExecute(String error) {
			// dismiss the dialog after the file was downloaded
			if(pDialog.isShowing()){
				pDialog.dismiss();
			}
			if (error != null) {
				Commons.showMessageDialog(activity, "File could not be downloaded.\n"+error, null);
				return;
			}

			String imagePath = Environment.getExternalStorageDirectory().toString()+"/"+pdf_file_name;

			
			// Both branches open the file; download-only just adds a dialog with its location.
			if (for_download_only) {
				Commons.showMessageDialog(activity, "You can find file at\n"+imagePath, null);
				openPdf(imagePath);
			}else{
				openPdf(imagePath);
			}
		}

	}

	
	private void openPdf(String url_){
		  try {
				System.out.println("pdf url : "+url_);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				File file = new File(url_);  
				Uri uri = Uri.fromFile(file); 
				intent.setDataAndType(uri, "application/pdf");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);

			} catch (ActivityNotFoundException e) {
				Commons.showMessageDialog(activity, "No PDF Viewer Installed. Need to install it first.", null);
			}
		  System.out.println(url_);
	  }



}
