/*
 * Lists the countries passed in the "Country" extra, showing each name with an image loaded
 * through Universal Image Loader. The chosen country's initial, image, name and domain come back
 * as the activity result. The options set a loading placeholder, a fallback image for empty or
 * failed URIs, memory and disk caching, and rounded corners. A listener fades each image URI in
 * the first time it is shown. onPause clears both caches of the shared ImageLoader.
 */
package com.lorlelix.selfview2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.DaoCountry;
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

public class ListCountry extends Activity{
	
	ArrayList<DaoCountry> countries;

	DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_country);
		
		// Read by the adapter each time a row is displayed, so they are built before setAdapter.
		options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading150) 
			.showImageForEmptyUri(R.drawable.no_img) 
				.showImageOnFail(R.drawable.no_img) 
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5)) 
				.build();

		ListView listView = (ListView) findViewById(R.id.listCountry);

		
		ImageButton btnBack = (ImageButton)findViewById(R.id.back_btn);		
		btnBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// This one list instance backs both the adapter and the click listener, so their positions
		// agree.
		countries = (ArrayList<DaoCountry>) getIntent().getSerializableExtra("Country");
		
		listView.setAdapter(new MyListAdapter(countries));
		listView.setOnItemClickListener(mItemClickListener);
	}
	
	@Override
	protected void onPause() {
		// Every pause empties the loader's whole memory and disk caches, so rows load their images
		// again when next shown.
		imageLoader.clearMemoryCache();
		imageLoader.clearDiscCache();
		super.onPause();
	}
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			Intent intent = new Intent();
			intent.putExtra("initial",countries.get(position).getInitial());
			intent.putExtra("image",countries.get(position).getImage());
			intent.putExtra("name",countries.get(position).getName());
			intent.putExtra("domain", countries.get(position).getDomain());
			setResult(RESULT_OK, intent);
			finish();			
		}
	};
	
	private class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater;
		ArrayList<DaoCountry> countries;
		/**
		 * Each adapter gets its own listener, but the record of shown URIs is static and shared.
		 */
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public MyListAdapter(ArrayList<DaoCountry> countries) {
			this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.countries = countries;
		}

		@Override
		public int getCount() {
			return countries.size();
		}

		@Override
		public Object getItem(int position) {
			return countries.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.listitem_country, parent, false);
			}

			ImageView imgCountry = (ImageView)view.findViewById(R.id.imgContry);
			TextView txtName = (TextView)view.findViewById(R.id.txtCountry);


			txtName.setText(countries.get(position).getName());
			
			imageLoader.displayImage(countries.get(position).getImage(), imgCountry, options, animateFirstListener);
			
			return view;
		}
	}


	
	/**
	 * The library's singleton. This field is set when the activity object is constructed, before
	 * onCreate.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronised, so it is shared by every instance in the process. An image
		 * fades in only on its first display since the class loaded, and the list grows with each
		 * distinct URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap skips the fade and the URI is not recorded, so a later successful load
			// can still fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades in over 500 ms, then records the URI so later displays of it appear
					// without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
