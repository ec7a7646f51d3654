/*
 * Lets the user pick a photo from external image storage. The first child of a ViewFlipper holds a
 * three-column grid of MediaStore thumbnails. Tapping a thumbnail flips to the second child,
 * decodes the full file and runs Android's FaceDetector on it. onCreate sizes the cells from the
 * screen width and sets up the grid. onStart asks for read-storage permission and, once it is
 * granted, builds a PhotoAdapter whose CursorLoader fills the grid. The Up button flips back to
 * the grid, or finishes the activity when the grid is already shown.
 */
package com.drarivia.android.careview.ui.profile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.android.careview.R;

import app.text.format.helpers.StringHelpers;

import java.lang.reflect.Modifier;
import java.util.Random;


public class MyPhotosActivity extends AppCompatActivity {

	/**
	 * Used both as the grid span and as the divisor for the cell size in onCreate.
	 */
	public int columnCount = 3;
	/**
	 * Stays 0 until onCreate computes it; onCreateViewHolder applies it to every cell, so adapters
	 * must not be built before that.
	 */
	public int itemSize = 0;
	public int padding = 0;

	public GridLayoutManager layoutManager;
	public RecyclerView recyclerView;
	public PhotoAdapter adapter;

	/**
	 * Static bridge that lets the inner holder and adapter classes log through a given activity
	 * instance.
	 */
	public static void logDebug(MyPhotosActivity host,String message) { host.debug(message);}
	public final void debug(String s) {StringHelpers.log(" ", s, "MyPhotosActivity ");}

	/**
	 * Each holder is bound to one cursor row and handles taps on its thumbnail.
	 */
	public class PhotoViewHolder extends RecyclerView.ViewHolder {

		public ImageView thumbnail;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			thumbnail = itemView.findViewById(R.id.thumbnail);
			thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The tag is the DATA column file path set in onBindViewHolder, so decodeFile
					// receives a file path, not a content URI.
					String uri = (String) view.getTag();
					flipper.setInAnimation(MyPhotosActivity.this, R.anim.right_in);
					flipper.setOutAnimation(MyPhotosActivity.this, R.anim.left_out);
					// Child 1 is the detail pane; onOptionsItemSelected checks for index 1 to
					// decide whether Up flips back.
					flipper.setDisplayedChild(1);
					getSupportActionBar().setTitle("Select Area");
					BitmapFactory.Options bmOptionsR = new BitmapFactory.Options();
					bmOptionsR.inPreferredConfig = Bitmap.Config.RGB_565;
					BitmapFactory.Options bmOptionsA = new BitmapFactory.Options();
					bmOptionsA.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// RGB_565 is decoded because FaceDetector accepts only RGB_565 bitmaps;
					// bmOptionsA is built but never passed in.
					Bitmap bitmap = BitmapFactory.decodeFile(uri, bmOptionsR);
					// A missing or undecodable file stops here, after the flip, so the detail pane
					// keeps whatever image it showed before.
					if (bitmap == null) {
						return;
					}
					((ImageView)findViewById(R.id.selected_image)).setImageBitmap(bitmap);
					logDebug(MyPhotosActivity.this,"width = " + bitmap.getWidth() + " height=" + bitmap.getHeight());
					int numberOfFaces = 1;
					Bitmap faceBitmap = bitmap;
					// FaceDetector needs an even bitmap width, so one column is trimmed; for
					// example, 1081 pixels wide becomes 1080.
					if (faceBitmap.getWidth() % 2 != 0) {
						faceBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
					}
					// The preferred config in the decode options is only a hint, so the bitmap is
					// converted here if the decoder or the crop produced another config.
					if (faceBitmap.getConfig() != Bitmap.Config.RGB_565) {
						faceBitmap = faceBitmap.copy(Bitmap.Config.RGB_565, false);
					}
					// The detector's dimensions must match the bitmap later passed to findFaces,
					// so faceBitmap is used for both.
					FaceDetector faceDetector = new FaceDetector(faceBitmap.getWidth(),faceBitmap.getHeight(),numberOfFaces);
					FaceDetector.Face[] faces = new FaceDetector.Face[numberOfFaces];
					// Returns at most numberOfFaces, here 1, and fills faces from index 0.
					int numberFound = faceDetector.findFaces(faceBitmap,faces);
					PointF point = new PointF();
					for (int i = 0; i < numberFound; i++) {
						if(faces[i] != null) {
							faces[i].getMidPoint(point);
						}
					}
				}
			});
		}
	}

	public ViewFlipper flipper;

	/**
	 * Serves as both the grid's adapter and the loader's callbacks. The loader sets cursor and
	 * count, and the grid reads them.
	 */
	public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoaderManager.LoaderCallbacks<Cursor> {
		/**
		 * Column order matters: onBindViewHolder reads _ID at index 0 and DATA at index 2.
		 */
		public String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC};
		/**
		 * A fixed id makes initLoader reuse the existing loader when onStart builds a new adapter.
		 */
		public int loaderId = 4141;
		public AppCompatActivity host;
		public Cursor cursor;
		public Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		public int count = 0;

		/**
		 * Starts the image cursor loader, or reattaches the one with this id (the loader manager refuses to run
		 * while a loader is being created or off the main thread).
		 */
		public PhotoAdapter(final AppCompatActivity activity) {
			host = activity;
			// If a loader with this id already exists, initLoader keeps it and redelivers its
			// latest cursor to onLoadFinished instead of querying again.
			LoaderManager.getInstance(activity).initLoader(loaderId, null, this);
		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			logDebug(MyPhotosActivity.this,"onCreateLoader");
			return new CursorLoader(host, contentUri, projection, null, null, null);
		}

		/** The device's images came: the grid shows them. */
		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			cursor = data;
			// A null cursor yields a count of 0, so the grid shows nothing rather than failing on
			// bind.
			count = data == null ? 0 : data.getCount();
			notifyDataSetChanged();
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// The loader is about to close the old cursor, so it is dropped and the grid is
			// emptied to keep any row from binding against it.
			cursor = null;
			count = 0;
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// There is a single view type, and the layout id itself serves as that type, so
			// onCreateViewHolder inflates viewType directly.
			return R.layout.photo_item_one_column;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
			ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
			// Width and height are both itemSize, which makes every cell square.
			layoutParams.width = itemSize;
			layoutParams.height = itemSize;
			v.setPadding(padding,padding,padding,padding);
			return new PhotoViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// cursor and count are set by onLoadFinished before the grid binds.
			cursor.moveToPosition(position);
			logDebug(MyPhotosActivity.this,"onBindViewHolder = " + position + " id=" + cursor.getInt(0) + "uri=" + cursor.getString(2));
			// Bind the data
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			// values are not used
			Random random = new Random();
			random.nextInt(256);
			random.nextInt(256);
			random.nextInt(256);
			int imageId = cursor.getInt(0);
			photoHolder.thumbnail.setTag(cursor.getString(2));
			// Kind 3 is MediaStore's MICRO_KIND thumbnail, fetched from the content resolver
			// during bind.
			Bitmap thumbnailBitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), imageId, 3, null);
			photoHolder.thumbnail.setImageBitmap(thumbnailBitmap);
		}

		@Override
		public int getItemCount() {
			return count;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Half the navigation padding is used both around the grid and inside each cell.
		padding = getResources().getDimensionPixelSize(R.dimen.navigation_item_padding) / 2;
		// Subtracts (columns + 1) paddings before dividing. For example, with 1080 px width and
		// padding 8, (1080 − 4×8) / 3 = 349 px per cell, using integer division.
		itemSize = (metrics.widthPixels - ((columnCount + 1) * padding)) / columnCount;
		setContentView(R.layout.activity_myphotos);
		Toolbar toolbar = findViewById(R.id.toolbar);
		// The toolbar is optional in the layout; without it the title and Up button are not set
		// up.
		if(toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Select a Photo");
		}
		flipper = findViewById(R.id.flipper);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		final Context context = recyclerView.getContext();
		recyclerView.setPadding(padding,padding,padding,padding);
		layoutManager = new GridLayoutManager(context, columnCount);
		recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			// On the detail pane, Up reverses the flip animations and returns to the grid instead
			// of closing the activity.
			if(flipper.getDisplayedChild() == 1) {
				flipper.setOutAnimation(MyPhotosActivity.this, R.anim.right_out);
				flipper.setInAnimation(MyPhotosActivity.this, R.anim.left_in);
				flipper.setDisplayedChild(0);
				getSupportActionBar().setTitle("Select a Photo");
				return true;
			}
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Request code 1 matches the request made in onStart.
			case 1:
				// An empty result means the request
				// was cancelled, and nothing is loaded.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					adapter = new PhotoAdapter(this);
					recyclerView.setAdapter(adapter);
				}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Checked on every onStart. When permission is already held, a fresh adapter is attached
		// each time, and the shared loader id lets it pick up the existing data.
		if(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
		} else {
			adapter = new PhotoAdapter(this);
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
