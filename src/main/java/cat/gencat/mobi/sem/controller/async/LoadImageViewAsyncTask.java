/*
 * Fetches a bitmap for an ImageView from the memory cache under the cache tag, or otherwise by
 * downloading the URL and then storing the result in the cache. The constructor tags the view with
 * this task's creation time. onPostExecute sets the bitmap only if the view still carries that
 * tag, so once a newer task has retagged the same view, an older result is dropped. The view and
 * the cache are both held weakly.
 */
package cat.gencat.mobi.sem.controller.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import cat.gencat.mobi.sem.controller.utils.BitmapCache;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Background task used to download, load and cache a new image to a given ImageView.
 */
public class LoadImageViewAsyncTask extends AsyncTask<Void, Void, Void> {

	private static final String TAG = "LoadImageViewAsyncTask";

	private String _imageUrl;
	private Bitmap _bitmap;
	private WeakReference<ImageView> _ivRef;
	private WeakReference<BitmapCache> _cache;
	private String _cacheTag;
	/**
	 * Creation time in milliseconds, used as this task's identity in the view's tag.
	 */
	private long _imageViewTag = System.currentTimeMillis();

	public LoadImageViewAsyncTask(ImageView imageView, String imageUrl, String cacheTag, BitmapCache cache) {
		imageView.setTag(_imageViewTag);
		this._ivRef = new WeakReference<ImageView>(imageView);
		this._cache = new WeakReference<BitmapCache>(cache);
		this._cacheTag = cacheTag;
		this._imageUrl = imageUrl;
	}

	@Override
	protected Void doInBackground(Void... params) {
		BitmapCache cache = _cache.get();
		// With no cache or no URL the task does nothing, and the view is left as it is.
		if (cache != null && _imageUrl != null) {
			_bitmap = cache.getBitmapFromMemCache(_cacheTag);
			// A cache hit skips the network. Only successful downloads are cached, so a URL that
			// failed is fetched again by the next task.
			if (_bitmap == null) {
				_bitmap = downloadImage();
				if (_bitmap != null) {
					LogUtil.d(TAG, "Adding bitmap to memory cache: " + _imageUrl);
					cache.addBitmapToMemoryCache(_cacheTag, _bitmap);
				}
			}
		}
		return null;
	}

	/**
	 * Downloads and returns the current image.
	 *
	 * @return A Bitmap containing the current image or null.
	 */
	private Bitmap downloadImage() {
		InputStream in = null;
		try {
			LogUtil.d(TAG, "Downloading image ... " + _imageUrl);
			in = (new URL(_imageUrl)).openStream();
			return BitmapFactory.decodeStream(in);
		} catch (MalformedURLException e) {
			LogUtil.e(TAG, "Malformed URL: " + _imageUrl, e);
		} catch (IOException e) {
			LogUtil.e(TAG, "I/O error while reading URL: " + _imageUrl, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogUtil.e(TAG, "I/O error while closing URL: " + _imageUrl, e);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		ImageView iv = _ivRef.get();
		if (iv != null) {
			long ivTag = (Long) iv.getTag();
			if (_bitmap != null && ivTag == _imageViewTag) {
				iv.setImageBitmap(_bitmap);
				iv.setVisibility(View.VISIBLE);
			}
		}
		// Clean up references
		_cache = null;
		_ivRef = null;
		_imageUrl = null;
	}
}
