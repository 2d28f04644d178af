/*
 * Shows one of two lists of campus evaluation results on a pager page, chosen by page position:
 * position 0 lists results with comments and position 1 lists results without them. A caller
 * builds each page through newInstance, which hands over both lists and the image loader. onCreate
 * fills in empty lists and the shared loader when they are absent, and onCreateView picks the
 * layout and adapter for the position. Each adapter binds a row's status icon, name, optional
 * comment and thumbnail, and loads the thumbnail asynchronously with rounded corners, fading it in
 * only the first time its URI finishes loading.
 */
package com.lorlelix.selfview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ViewpagerCampuEvalsResultFragment extends Fragment {
	/**
	 * Bundle key under which onSaveInstanceState stores the page position and onCreate reads it
	 * back.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	/**
	 * Page index: 0 selects the with-comment list and 1 the without-comment list; any other value
	 * makes onCreateView return null.
	 */
	private int position = 0;
	Context context;
	ArrayList<DaoCampusEvalResult> arlistRatedwithoutMsg;
	ArrayList<DaoCampusEvalResult> arlistRatedwithMsg;
	/**
	 * List that the adapters read their rows from; each adapter's constructor assigns it, so the
	 * adapter created last for this fragment decides which data the rows show.
	 */
	ArrayList<DaoCampusEvalResult> m_CampusEvalResults;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * Stores the arguments directly in fields instead of a Bundle, so only the position survives
	 * when the system recreates the fragment; onCreate rebuilds the lists and loader.
	 */
	public static ViewpagerCampuEvalsResultFragment newInstance(int position, ArrayList<DaoCampusEvalResult> arlistRatedwithMsg,
			ArrayList<DaoCampusEvalResult> arlistRatedwithoutMsg , ImageLoader imageLoader) {
		ViewpagerCampuEvalsResultFragment fragment = new ViewpagerCampuEvalsResultFragment();
		fragment.position = position;
		fragment.arlistRatedwithMsg = arlistRatedwithMsg;
		fragment.arlistRatedwithoutMsg = arlistRatedwithoutMsg;
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved position overrides the one from newInstance, which keeps the same page after
		// recreation.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			this.position = savedInstanceState.getInt(KEY_CONTENT, 0);
		}
		// Empty lists stand in for data that was not passed in or not restored, so getCount
		// returns 0 instead of dereferencing null.
		if (arlistRatedwithMsg == null) {
			arlistRatedwithMsg = new ArrayList<DaoCampusEvalResult>();
		}
		if (arlistRatedwithoutMsg == null) {
			arlistRatedwithoutMsg = new ArrayList<DaoCampusEvalResult>();
		}
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		
		// Shows a loading placeholder while fetching, the face drawable for an empty URI and the
		// error icon on failure; bitmaps are cached in memory and on disc and drawn with a corner
		// radius of 5 pixels.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.loading150).showImageForEmptyUri(R.drawable.face)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(5)).build();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		switch (this.position) {
		case 0:
			v = inflater.inflate(R.layout.list_ratedwithmessage, container, false);
			ListView listview_with_msg = (ListView) v.findViewById(R.id.listRatedWithMessage);
			listview_with_msg.setAdapter(new MyListAdapter( getActivity(),arlistRatedwithMsg));
			break;
		case 1:
			v = inflater.inflate(R.layout.list_ratedwithoutmessage, container, false);
			ListView listview_without_msg = (ListView) v.findViewById(R.id.listRatedWithoutMessage);
			listview_without_msg.setAdapter(new MyListAdapter2( getActivity(),arlistRatedwithoutMsg));
			break;
		}
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTENT, this.position);
	}
	
	
	public class MyListAdapter extends BaseAdapter{
		Context context;
		LayoutInflater inflater;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		
		public MyListAdapter(Context context, ArrayList<DaoCampusEvalResult> m_CampusEvalResults)
		{
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			// Writes into the enclosing fragment's field, which getCount, getItem and getView then
			// read.
			ViewpagerCampuEvalsResultFragment.this.m_CampusEvalResults = m_CampusEvalResults;
		}

		@Override
		public int getCount() {
			return m_CampusEvalResults.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the entry's name, not the result object itself.
			return m_CampusEvalResults.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = null;
			
			// Reuses a recycled row when the list supplies one; the findViewById lookups below
			// still run on every call.
			if(convertView == null)
			{
				v = inflater.inflate(R.layout.listitem_ratedwithmsg, parent, false);
			}
			else
			{
			    v = convertView;
			}
			ImageView imgStatus = (ImageView) v.findViewById(R.id.imgStatus);
			ImageView imgThumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
			TextView txtName = (TextView) v.findViewById(R.id.txtName);
			TextView txtComment = (TextView) v.findViewById(R.id.txtComment);
			
			// Only the exact status string "1" shows the good icon; every other value, including
			// an empty string, shows the bad icon.
			if(m_CampusEvalResults.get(position).getStatus().equals("1"))
			{
				imgStatus.setImageResource(R.drawable.ic_good);
			}
			else
			{
				imgStatus.setImageResource(R.drawable.ic_bad);
			}
			
			txtName.setText(m_CampusEvalResults.get(position).getName());
			txtComment.setText(m_CampusEvalResults.get(position).getComment());
			 // All listener instances share one static record of shown URIs, so a URI that either
			 // adapter has already faded in appears here without animation.
			 imageLoader.displayImage(m_CampusEvalResults.get(position).getImage_url(), imgThumbnail, options , animateFirstListener);
			return v;
		}
	}
	
	
	/**
	 * Binds rows the same way as MyListAdapter but uses the comment-free row layout, so it sets no
	 * comment text.
	 */
	public class MyListAdapter2 extends BaseAdapter{
		Context context;
		LayoutInflater inflater;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		
		public MyListAdapter2(Context context , ArrayList<DaoCampusEvalResult> m_CampusEvalResults)
		{
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			ViewpagerCampuEvalsResultFragment.this.m_CampusEvalResults = m_CampusEvalResults;
		}

		@Override
		public int getCount() {
			return m_CampusEvalResults.size();
		}

		@Override
		public Object getItem(int position) {
			return m_CampusEvalResults.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View v = null;
			
			if(convertView == null)
			{
				v = inflater.inflate(R.layout.listitem_ratedwithoutmsg, parent, false);
			}
			else
			{
			    v = convertView;
			}
			
			ImageView imgStatus = (ImageView) v.findViewById(R.id.imgStatus);
			ImageView imgThumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
			TextView txtName = (TextView) v.findViewById(R.id.txtName);
			

			if(m_CampusEvalResults.get(position).getStatus().equals("1"))
			{
				imgStatus.setImageResource(R.drawable.ic_good);
			}
			else
			{
				imgStatus.setImageResource(R.drawable.ic_bad);
			}
			txtName.setText(m_CampusEvalResults.get(position).getName());
			
			imageLoader.displayImage(m_CampusEvalResults.get(position).getImage_url(), imgThumbnail, options , animateFirstListener);
			
			return v;
		}
	
	}
	
	/**
	 * Adds a 500 ms fade-in the first time each image URI finishes loading with a non-null bitmap.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance in the process shares one record of URIs already
		 * shown; entries are never removed, so it grows with each new URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first completion for a URI finds it absent, so the image animates
				// and the URI is recorded; a later completion for the same URI, as when the row
				// scrolls back into view, skips the fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
}
