/*
 * Static Bitmap helpers that turn content URIs, file paths and Base64 text into images, downscale
 * and recompress them to JPEG, fix their orientation, save them to disk or the media store, and
 * draw letter avatars. The compress methods run in a fixed order. A bounds-only decode gives the
 * original size, and calculateInSampleSize turns it and getMaxDimension's bound into a
 * power-of-two sample size. The orientation is then read and getCompressQuality picks a quality.
 * Last, a sampled decode is written by saveBitmapAsJpeg, which hands the orientation to
 * ExifManager rather than rotating pixels. scaleBitmap and a successful rotateBitmap recycle the
 * Bitmap they are given, and most failures are logged and returned as null; getGalleryImages
 * rethrows its query errors instead.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.OperationCanceledException;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.ExifManager;

import app.util.CommonHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ImageUtils
{

	/**
	 * Decodes a BASE64 string into Bitmap
	 * @param base64EncodedImage BASE64 encoded image string
	 * @return Bitmap image
	 */
	public static Bitmap decodeBase64Bitmap(String base64EncodedImage)
	{
		// Null comes back for null input, for text the Base64 decoder rejects (its exception is
		// caught and logged), and for bytes BitmapFactory cannot decode as an image.
		Bitmap decodedBitmap = null;
		if (base64EncodedImage == null) { return decodedBitmap; }
		try
		{
			byte[] imageByteArray = Base64.decode(base64EncodedImage, Base64.NO_WRAP);
			decodedBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
		}
		catch (Exception e)
		{
			CommonHelper.logExceptionMessage(e, CommonHelper.startBuilderWithString("Exception: "), "UtilCommon");
		}
		return decodedBitmap;
	}

	/**
	 * Decodes a BASE64 string into Byte Array
	 * @param base64EncodedString BASE64 encoded image string
	 * @return Byte Array
	 */
	public static byte[] decodeBase64(String base64EncodedString)
	{
		// Same null rules as decodeBase64Bitmap, but the raw bytes are returned without any image
		// decoding, so non-image payloads come back too.
		byte[] imageByteArray = null;
		if (base64EncodedString == null) { return imageByteArray; }
		try
		{
			imageByteArray = Base64.decode(base64EncodedString, Base64.NO_WRAP);
		}
		catch (Exception e)
		{
			CommonHelper.logExceptionMessage(e, CommonHelper.startBuilderWithString("Exception: "), "UtilCommon");
		}
		return imageByteArray;
	}

	/**
	 * Renders the drawable into a new ARGB_8888 bitmap of its intrinsic size, and a non-positive
	 * width or height falls back to 96 pixels. For example, a drawable reporting -1 by 40 gives a
	 * 96 by 40 bitmap.
	 */
	public static Bitmap drawableToBitmap(TextDrawable drawable)
	{

		if (drawable == null) { return null; }

		int width = drawable.getIntrinsicWidth();
		width = width > 0 ? width : 96;

		int height = drawable.getIntrinsicHeight();
		height = height > 0 ? height : 96;

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A Drawable starts with empty bounds, so without this call draw would paint nothing onto
		// the canvas.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Compresses image and stores compressed version of image.
	 *
	 * @param imageUri Image to be compressed and stored
	 * @param sizeCode it should be the size code
	 * @return Image path if image compressed successfully, Null if compression fails or storing fails
	 */
	public static String compressImageUri(Context context, Uri imageUri, int sizeCode)
	{
		String absoluteImagePath = null;
		Bitmap sourceBitmap = null;
		InputStream inputStream = null;

		try
		{
			// This first stream stays open until the finally block and supplies both the size
			// estimate and, later, the EXIF orientation. The bounds pass and the pixel pass each
			// open their own stream because decoding consumes the stream it reads.
			inputStream = context.getContentResolver().openInputStream(imageUri);
			// available() in KB stands in for the file size. For example, 250000 bytes gives 244
			// KB, which is over the 120 KB full-quality limit below.
			long actualImageSize = inputStream.available() / 1024;

			int originalOrientation = -1, maxDimention = getMaxDimension(sizeCode);
			BitmapFactory.Options optionsObj = new BitmapFactory.Options();
			// Bounds-only decode fills outWidth and outHeight without allocating pixels. If the
			// data is not an image these stay -1, and calculateInSampleSize then returns 1.
			optionsObj.inJustDecodeBounds = true;
			InputStream boundsStream = context.getContentResolver().openInputStream(imageUri);
			try
			{
				BitmapFactory.decodeStream(boundsStream, null, optionsObj);
			}
			finally
			{
				if (boundsStream != null) { boundsStream.close(); }
			}

			int originalWidth = optionsObj.outWidth, originalHeight = optionsObj.outHeight;

			// One bound serves as both width and height limit, so the sampling loop stops as soon
			// as either side nears it.
			int sampleSize = calculateInSampleSize(originalWidth, originalHeight, maxDimention, maxDimention);


			if (imageUri != null)
			{
				try
				{
					// Orientation is read from the untouched first stream, and any read failure
					// marks it unknown as -1 so the provider fallback runs.
					originalOrientation = new ExifInterface(inputStream)
							.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				}
				catch (IOException e)
				{
					BaseFragmentDagger_MembersInjector.logException("ExifManager", e);
					originalOrientation = -1;
				}

				// fall back to the orientation stored by the media provider
				if (originalOrientation == -1)
				{
					String[] filePathColumn = {MediaStore.Images.ImageColumns.ORIENTATION};

					// If the query gives no cursor or no row, the orientation stays -1 and is
					// passed on unchanged.
					Cursor cursor = context.getContentResolver().query(imageUri, filePathColumn, null, null, null);

					if (cursor != null && cursor.moveToFirst())
					{
						// The provider column holds degrees. They are mapped to the EXIF constants
						// so saveBitmapAsJpeg always receives one kind of value, and any angle
						// other than 90, 180 or 270 becomes normal.
						int degrees = cursor.getInt(0);
						originalOrientation = degrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
								: degrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
								: degrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270
								: ExifInterface.ORIENTATION_NORMAL;
					}
					if (cursor != null) { cursor.close(); }
				}
			}

			//quality range is 0 -100
			int quality = getCompressQuality(sizeCode);

			// small images (up to 120 KB) keep full quality; a size of zero means the size is unknown
			if (actualImageSize != 0 && actualImageSize <= 120)
			{
				quality = 100;
			}

			InputStream pixelStream = null;
			try
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The pixel decode is shrunk by the sample size. For example, 4 turns a 4000 by
				// 3000 photo into about 1000 by 750, so the full-size image is never held in
				// memory.
				options.inSampleSize = sampleSize;
				options.inJustDecodeBounds = false;

				pixelStream = context.getContentResolver().openInputStream(imageUri);
				sourceBitmap = BitmapFactory.decodeStream(pixelStream, null, options);
			}
			catch (OutOfMemoryError e)
			{
				// Catching out-of-memory here leaves sourceBitmap null, so nothing is saved and
				// the method returns null.
				BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "out of memory");
			}
			finally
			{
				if (pixelStream != null) { pixelStream.close(); }
			}

			WeakReference<Bitmap> weakReference = new WeakReference<Bitmap>(sourceBitmap);

			// The decoded bitmap is saved at the chosen quality with the orientation found above,
			// then recycled because only the path is returned.
			if (weakReference.get() != null)
			{
				absoluteImagePath = saveBitmapAsJpeg(context, weakReference.get(), quality, originalOrientation);
				weakReference.get().recycle();
			}

		}
		catch (Exception e)
		{
			// Any other failure, such as a URI that cannot be opened, is logged and yields null.
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", e.toString());
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					BaseFragmentDagger_MembersInjector.logThrowable("ImageUtils", e);
				}
			}
		}

		return absoluteImagePath;
	}

	/**
	 * Compresses image and stores compressed version of image.
	 *
	 * @param imagePath Image to be compressed and stored
	 * @param sizeCode it should be size code
	 * @return Image path if image compressed successfully, Null if compression fails or storing fails
	 */
	public static String compressImagePath(Context context, String imagePath, int sizeCode)
	{

		String absoluteImagePath = null;

		// Blank paths and paths that CommonHelper.fileExists rejects end early with null.
		File imageFile = UtilCommon.isNullOrBlank(imagePath) ? null : new File(imagePath);
		if (imageFile == null || !CommonHelper.fileExists(imagePath))
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "no image file found");
			return absoluteImagePath;
		}

		// The real file length sets the size. With size code 2, a 100 KB file is saved at quality
		// 100 instead of 65 and a 300 KB one at 65, both sampled against a 520 pixel bound.
		long actualImageSize = imageFile.exists() ? imageFile.length() / 1024 : 0;
		int maxDimention = getMaxDimension(sizeCode);

		// calculate desire width and height of image
		BitmapFactory.Options optionsObj = new BitmapFactory.Options();
		optionsObj.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, optionsObj);

		int originalWidth = optionsObj.outWidth, originalHeight = optionsObj.outHeight;

		int sampleSize = calculateInSampleSize(originalWidth, originalHeight, maxDimention, maxDimention);

		// The orientation is looked up here and passed to saveBitmapAsJpeg for the new file,
		// because Bitmap.compress writes no EXIF data of its own.
		int originalOrientation = ExifManager.getOrientation(context, imagePath);

		int quality = getCompressQuality(sizeCode);

		// small images (up to 120 KB) keep full quality
		if (actualImageSize != 0 && actualImageSize <= 120)
		{
			quality = 100;
		}

		// A failed decode hands null to saveBitmapAsJpeg, which then returns null.
		absoluteImagePath = saveBitmapAsJpeg(context, decodeSampledFile(imagePath, sampleSize), quality, originalOrientation);

		return absoluteImagePath;
	}

	/**
	 * Reads the whole file into memory in 8 KB chunks. Null comes back when the file cannot be
	 * opened, while an error mid-read is printed and the bytes read so far are returned.
	 */
	public static byte[] readFileBytes(File file)
	{
		byte[] buffer = null;
		FileInputStream fis = null;
		try
		{

			fis = new FileInputStream(file);

			byte[] chunk = new byte[8192];
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try
			{
				for (int nbytes; (nbytes = fis.read(chunk)) != -1; )
				{
					bos.write(chunk, 0, nbytes);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			buffer = bos.toByteArray();

		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logException("ImageUtils", e);
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					BaseFragmentDagger_MembersInjector.logException("ImageUtils", e);
				}
			}
		}

		return buffer;
	}

	/**
	 * Lists the DATA column of every image in external media storage, sorted by date added. When
	 * limitQuery is not blank, it is appended after a space to the sort clause.
	 */
	public static List<GalleryItem> getGalleryImages(Context context, String limitQuery)
	{
		// Resets a shared static counter on GalleryItem before any new items are built.
		GalleryItem.increment = 0;

		String[] columns = {MediaStore.Images.Media.DATA};
		String orderBy = MediaStore.Images.Media.DATE_ADDED
				+ (UtilCommon.isNullOrBlank(limitQuery) ? "" : CommonHelper.concatTwoStrings(" ", limitQuery));

		Cursor imageCursor = null;
		try
		{
			imageCursor = context.getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy, null);
		}
		catch (Exception e)
		{
			// The platform's cancellation exception is rethrown as the androidx type, and any
			// other exception propagates unchanged.
			if (e instanceof OperationCanceledException)
			{
				throw new androidx.core.os.OperationCanceledException();
			}
			else { throw e; }
		}

		List<GalleryItem> tempMediaItemsList = new ArrayList<GalleryItem>();
		// A missing cursor or an empty result gives an empty list, not null.
		if (imageCursor != null && imageCursor.getCount() > 0)
		{
			while (imageCursor.moveToNext())
			{
				int columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
				GalleryItem galleryItem = new GalleryItem();
				galleryItem.sdCardPath = imageCursor.getString(columnIndex);
				tempMediaItemsList.add(galleryItem);
			}
		}

		if (imageCursor != null && !imageCursor.isClosed()) { imageCursor.close(); }

		return tempMediaItemsList;
	}


	public static Uri insertBitmapToGallery(Context context, Bitmap bitmap)
	{
		Uri uri = null;
		String storeRefId;
		ByteArrayOutputStream outstr;

		// A null bitmap returns null before anything is inserted.
		if (bitmap == null) { return uri; }

		// creates a timestamped title for storing image
		storeRefId = CommonHelper.startBuilderWithString("image_").append(Calendar.getInstance().getTimeInMillis()).toString();
		outstr = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstr);

		// insertImage stores the bitmap under the timestamped title and reports the new item's URI
		// as text, or null when the insert fails. Only a non-blank result is parsed into a Uri.
		String imageStored = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, storeRefId, null);

		if (!UtilCommon.isNullOrBlank(imageStored)) { uri = Uri.parse(imageStored); }


		return uri;
	}

	/**
	 * Method to get image width and height
	 *
	 * @param absoluteFilePath Image path
	 * @param orientation Image orientation
	 * @return Widht and Height of the image
	 */
	public static int[] getImageDimensions(String absoluteFilePath, int orientation)
	{
		BitmapFactory.Options optionsObj = new BitmapFactory.Options();
		optionsObj.inJustDecodeBounds = true;
		int currentWidth, currentHeight;
		int[] imgeWidthHeight = null;

		try
		{
			// Only the header is decoded. For 90 and 270 degree rotations, and for transpose and
			// transverse, width and height are swapped: a 4000 by 3000 file with ROTATE_90 reports
			// 3000 by 4000. A file that cannot be decoded gives -1 values, and null comes only
			// from a thrown exception.
			BitmapFactory.decodeFile(absoluteFilePath, optionsObj);

			switch (orientation)
			{
				case ExifInterface.ORIENTATION_TRANSPOSE:
				case ExifInterface.ORIENTATION_TRANSVERSE:

				case ExifInterface.ORIENTATION_ROTATE_270:
				case ExifInterface.ORIENTATION_ROTATE_90:

					currentWidth = optionsObj.outHeight;
					currentHeight = optionsObj.outWidth;
					break;

				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				case ExifInterface.ORIENTATION_NORMAL:
				case ExifInterface.ORIENTATION_ROTATE_180:
				default:
					currentWidth = optionsObj.outWidth;
					currentHeight = optionsObj.outHeight;
					break;
			}

			imgeWidthHeight = new int[] {currentWidth, currentHeight};
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "getImageWidthHeight Error: " + e);
			// imgeWidthHeight remains to null
		}

		return imgeWidthHeight;
	}

	/**
	 * Builds a one-letter avatar: the first character of defaultText, or ? when it is blank, drawn
	 * in colorCode on a square whose side is 120 converted by UtilCommon.toPixels. The optional
	 * shapeType holds a shape code first and a corner radius second. Codes 2 and 3 give a rounded
	 * and a plain rectangle, and anything else, including zero, negatives or no argument, gives an
	 * oval.
	 */
	public static TextDrawable createTextDrawable(Context context, String defaultText, int colorCode, Integer...
			shapeType)
	{

		String letter = UtilCommon.isNullOrBlank(defaultText) ? "?" : CommonHelper.startBuilderWithString("")
				.append(defaultText.charAt(0)).toString();

		int dimens = UtilCommon.toPixels(context, 120.0F);
		int shape = 1, cornerRadius = 0;

		if (shapeType.length > 0)
		{
			shape = shapeType[0] > 0 ? shapeType[0] : 1;
			// The radius is used only by shape 2. For example, passing "hello", a color, 2 and 16
			// gives a rounded square with radius 16 showing h.
			cornerRadius = shapeType.length > 1 ? shapeType[1] : 0;
		}

		Typeface typeface = TextHelper.instance.loadTypeface(context, 6);
		TextDrawable.IShapeBuilder builder = TextDrawable.builder()
				.beginConfig()
				.useFont(typeface)
				.width(dimens)
				.height(dimens)
				.endConfig();

		TextDrawable txtDrawable;

		if (shape == 2) // rounded rectangle
		{
			txtDrawable = builder.roundRect(cornerRadius).build(letter, colorCode);
		}
		else if (shape == 3) // rectangle
		{
			txtDrawable = builder.rect().build(letter, colorCode);
		}
		else  // default : oval
		{
			txtDrawable = builder.round().build(letter, colorCode);
		}

		return txtDrawable;
	}

	// scale bitmap to the wanted size
	public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight)
	{
		Matrix m = new Matrix();
		// Each axis is scaled separately, so the aspect ratio is not kept: 200 by 100 to 100 by
		// 100 uses factors 0.5 and 1.0.
		m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
		Bitmap output1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
		// The input is recycled, so callers must use only the returned bitmap afterwards.
		bitmap.recycle();
		return output1;
	}

	/**
	 * Method to get inSampleSize
	 *
	 * @param given_width size of the original image
	 * @param given_height size of the original image
	 * @param req_width
	 * @param req_height
	 *
	 * @return inSampleSize
	 */
	public static int calculateInSampleSize(int given_width, int given_height, int req_width, int req_height)
	{

		// Raw height and width of image
		final int height = given_height;
		final int width = given_width;
		int inSampleSize = 1;

		// Returns 1 when the image already fits both limits, including the -1 sizes left by a
		// failed bounds decode.
		if (height > req_height || width > req_width)
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > req_height && (halfWidth / inSampleSize) > req_width)
			{
				// Example: 4000 by 3000 with limit 720 gives halves of 2000 and 1500. Both exceed
				// 720 at size 1, and 1000 and 750 still do at size 2, but 375 does not at size 4,
				// so the result is 4 (about 1000 by 750).
				inSampleSize *= 2;
			}

			int width_after_compression = width / inSampleSize;
			int height_after_compression = height / inSampleSize;

			// One more doubling applies only when both sides would still be over 1500 pixels after
			// sampling.
			if (width_after_compression > 1500 && height_after_compression > 1500)
			{
				inSampleSize = inSampleSize * 2;
			}
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampledFile(String filePath, int sampleSize)
	{
		Bitmap sampledDecodedBitmap;


		try
		{
			BitmapFactory.Options optionsObj = new BitmapFactory.Options();

			optionsObj.inJustDecodeBounds = true;
			optionsObj.inSampleSize = sampleSize;
			optionsObj.inJustDecodeBounds = false;

			// Pixels are decoded at 1/sampleSize of each side. The result is null when the file
			// cannot be decoded or memory runs out.
			sampledDecodedBitmap = BitmapFactory.decodeFile(filePath, optionsObj);
		}
		catch (OutOfMemoryError e)
		{

			sampledDecodedBitmap = null;
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "out of memory");
		}

		return sampledDecodedBitmap;
	}

	/**
	 * Center-crops to a square with the shorter side's length. For 400 by 300 the target is 300 by
	 * 300 and the source rectangle runs from 50 to 350 across. With an odd difference the source
	 * strip is one pixel wider and is scaled to fit. The source bitmap is not recycled.
	 */
	public static Bitmap cropToSquare(Bitmap srcBmp)
	{
		Bitmap dstBmp;

		if (srcBmp.getWidth() > srcBmp.getHeight())
		{
			dstBmp = Bitmap.createBitmap(srcBmp.getHeight(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
		}
		else
		{
			dstBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getWidth(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(dstBmp);
		Paint paint = new Paint();
		Rect rect;

		if (srcBmp.getHeight() > srcBmp.getWidth())
		{
			int margin = (srcBmp.getHeight() - srcBmp.getWidth()) / 2;
			rect = new Rect(0, margin, srcBmp.getWidth(), srcBmp.getHeight() - margin);
		}
		else
		{
			int margin = (srcBmp.getWidth() - srcBmp.getHeight()) / 2;
			rect = new Rect(margin, 0, srcBmp.getWidth() - margin, srcBmp.getHeight());
		}

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(srcBmp, rect, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);

		return dstBmp;

	}


	/**
	 * Produces three compressed copies at size codes 1, 2 and 3 (bounds 720, 520 and 320 at
	 * qualities 50, 65 and 85), in that order. If any one fails the call returns null, and copies
	 * already written are left on disk.
	 */
	public static String[] compressToThreeSizes(final Context context, File file)
	{
		if (file == null || !file.exists()) { return null; }


		String path1, path2, path3;

		path1 = compressImagePath(context, file.getAbsolutePath(), 1);
		path2 = compressImagePath(context, file.getAbsolutePath(), 2);
		path3 = compressImagePath(context, file.getAbsolutePath(), 3);

		if (UtilCommon.isNullOrBlank(path1) || UtilCommon.isNullOrBlank(path2) || UtilCommon.isNullOrBlank(path3))
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "image path found empty");
			return null;
		}
		else
		{
			return new String[] {path1, path2, path3};
		}
	}

	/**
	 * Single-size variant using size code 4 (a 240 pixel bound at quality 50), with no
	 * full-quality rule for small files. The path sits in the middle slot between two nulls,
	 * giving the same length as compressToThreeSizes's result. Null comes back if nothing was
	 * saved.
	 */
	public static String[] compressThumbnail(final Context context, File file)
	{

		String absoluteImagePath = null;

		if (file == null || !file.exists()) { return null; }

		String imagePath = file.getAbsolutePath();

		if (UtilCommon.isNullOrBlank(imagePath) || !CommonHelper.fileExists(imagePath))
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "no image file found");
			return null;
		}

		int maxDimention = getMaxDimension(4);

		// calculate desire width and height of image
		BitmapFactory.Options optionsObj = new BitmapFactory.Options();
		optionsObj.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, optionsObj);

		int originalWidth = optionsObj.outWidth, originalHeight = optionsObj.outHeight;

		int sampleSize = calculateInSampleSize(originalWidth, originalHeight, maxDimention, maxDimention);

		int originalOrientation = ExifManager.getOrientation(context, imagePath);


		int quality = getCompressQuality(4);

		Bitmap decodedBitmap = decodeSampledFile(imagePath, sampleSize);
		if (decodedBitmap != null)
		{
			absoluteImagePath = saveBitmapAsJpeg(context, decodedBitmap, quality, originalOrientation);
			// The decoded bitmap is recycled after saving, since only the path is returned.
			decodedBitmap.recycle();
		}

		return UtilCommon.isNullOrBlank(absoluteImagePath) ? null : new String[] {null, absoluteImagePath, null};
	}

	/**
	 * Decodes a file and rotates or mirrors its pixels to match its EXIF orientation, so the
	 * returned bitmap is upright without needing the metadata.
	 */
	public static Bitmap decodeRotatedFile(Context context, String fullFilePath)
	{
		Bitmap bitmap;
		int orientation = ExifManager.getOrientationFromFile(fullFilePath);

		// A non-positive value from the file counts as unknown, so ExifManager's URI-based lookup
		// is tried with the same path.
		if (orientation <= 0)
		{
			orientation = ExifManager.getOrientationFromUri(context, fullFilePath);
		}

		if (orientation == 1) // no rotation needed
		{
			return BitmapFactory.decodeFile(fullFilePath);
		}

		Matrix mat = new Matrix();
		// The cases are the EXIF orientation values 1 to 8, the same numbers as ExifInterface's
		// ORIENTATION constants, and any other value decodes unchanged.
		switch (orientation)
		{
			case 2: // flip horizontal
				mat.setScale(-1, 1);
				break;
			case 3: // rotate 180 degree
				mat.setRotate(180);
				break;
			case 4: // flip vertical
				mat.setRotate(180);
				mat.postScale(-1, 1);
				break;
			case 5: // rotate 90 degree and flip
				mat.setRotate(90);
				mat.postScale(-1, 1);
				break;
			case 6: // rotate 90 degree
				mat.setRotate(90);
				break;
			case 7: // rotate -90 degree and flip
				mat.setRotate(-90);
				mat.postScale(-1, 1);
				break;
			case 8: // Rotated 270 (counterclockwise)
				mat.setRotate(-90);
				break;
			default:
				return BitmapFactory.decodeFile(fullFilePath);
		}

		try
		{
			Bitmap decoded = BitmapFactory.decodeFile(fullFilePath);
			// If the file cannot be decoded, decoded is null, the exception is caught and
			// the plain decode below returns null too.
			Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0,
					decoded.getWidth(), decoded.getHeight(), mat, true);
			// The unrotated and rotated bitmaps are both in memory until this recycle, which
			// leaves only the rotated copy.
			decoded.recycle();
			bitmap = rotated;
		}
		catch (Exception ex)
		{
			BaseFragmentDagger_MembersInjector.logThrowable("ImageUtils", ex);
			bitmap = BitmapFactory.decodeFile(fullFilePath);
		}

		return bitmap;
	}

	/**
	 * Method that takes a specific bitmap and the absolute orientation of the
	 * image and creates a new bitmap with the correct orientation.
	 *
	 * @param srcBitmap
	 * @param orientation
	 *
	 * @return bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap srcBitmap, int orientation)
	{

		Matrix mat = new Matrix();

		// Same EXIF case table as decodeRotatedFile. A value of 1 or any unknown value returns
		// srcBitmap itself without recycling it.
		switch (orientation)
		{
			case 2: // flip horizontal
				mat.setScale(-1, 1);
				break;
			case 3: // rotate 180 degree
				mat.setRotate(180);
				break;
			case 4: // flip vertical
				// Rotating 180 degrees and then mirroring horizontally together equal a vertical
				// flip.
				mat.setRotate(180);
				mat.postScale(-1, 1);
				break;
			case 5: // rotate 90 degree and flip
				mat.setRotate(90);
				mat.postScale(-1, 1);
				break;
			case 6: // rotate 90 degree
				mat.setRotate(90);
				break;
			case 7: // rotate -90 degree and flip
				mat.setRotate(-90);
				mat.postScale(-1, 1);
				break;
			case 8: // Rotated 270 (counterclockwise)
				mat.setRotate(-90);
				break;
			default:
				return srcBitmap;
		}

		Bitmap rotated = null;
		try
		{
			rotated = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), mat, true);
		}
		catch (Exception ex)
		{
			BaseFragmentDagger_MembersInjector.logThrowable("ImageUtils", ex);
			return srcBitmap;
		}

		// The source is recycled only on success. When createBitmap fails the caller gets the same
		// source back, so the source cannot be assumed recycled.
		srcBitmap.recycle();
		return rotated;
	}

	/**
	 * Writes a JPEG at the given quality (0 to 100) to a new file named by a random UUID in
	 * AppFileManager's images directory, so each call gets its own name. The orientation goes to
	 * ExifManager.writeOrientation for the new path and the pixels are not rotated. Returns the
	 * absolute path, or null for a null bitmap or any write error.
	 */
	public static String saveBitmapAsJpeg(Context context, Bitmap bitmap, int quality, int originalOrientation)
	{
		String absoluteImagePath = null;
		FileOutputStream outStream = null;
		File file = new File(AppFileManager.getInstance(context).getImagesDir(), UUID.randomUUID().toString() + ".jpg");

		if (bitmap == null)
		{
			return absoluteImagePath;
		}

		try
		{
			if ( file.getParentFile() != null && ! file.getParentFile().exists() )
			{
				file.getParentFile().mkdirs();
			}

			outStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
			absoluteImagePath = file.getAbsolutePath();
			ExifManager.writeOrientation(absoluteImagePath, originalOrientation);
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "image store Error: " + e.getMessage());
		}
		finally
		{
			if (outStream != null)
			{
				try
				{
					outStream.close();
				}
				catch (IOException e)
				{
					BaseFragmentDagger_MembersInjector.logThrowable("ImageUtils", e);
				}
			}
		}
		return absoluteImagePath;
	}

	/**
	 * Writes a lossless PNG to the caller's file, replacing its contents and creating missing
	 * parent directories. The quality value is ignored for PNG. Returns the absolute path, or
	 * null.
	 */
	public static String saveBitmapAsPng(Bitmap bitmap, File file)
	{
		String absoluteImagePath = null;
		FileOutputStream outStream = null;

		if (bitmap == null)
		{
			return absoluteImagePath;
		}

		try
		{

			if ( file.getParentFile() != null && ! file.getParentFile().exists() )
			{
				file.getParentFile().mkdirs();
			}

			outStream = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			absoluteImagePath = file.getAbsolutePath();
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "image store Error: " + e.getMessage());
		}
		finally
		{
			if (outStream != null)
			{
				try
				{
					outStream.close();
				}
				catch (IOException e)
				{
					BaseFragmentDagger_MembersInjector.logThrowable("ImageUtils", e);
				}
			}
		}

		return absoluteImagePath;
	}

	public static String saveBitmap(Bitmap bitmap, File file)
	{
		String absoluteImagePath = null;
		FileOutputStream outStream = null;
		if (bitmap == null)
		{
			return absoluteImagePath;
		}

		try
		{

			if ( file.getParentFile() != null && ! file.getParentFile().exists() )
			{
				file.getParentFile().mkdirs();
			}
			String filename = file.getName();
			// The format follows the extension, case-insensitively: photo.JPG and a.jpeg become
			// JPEG at quality 100, and anything else becomes PNG. A name without a dot yields the
			// whole name here, so it is written as PNG unless the name itself is jpg or jpeg.
			String end = filename.substring(filename.lastIndexOf(".") + 1).toLowerCase();
			outStream = new FileOutputStream(file);

			if (end.equals("jpg") || end.equals("jpeg"))
			{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			}
			else
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			}
			absoluteImagePath = file.getAbsolutePath();
		}
		catch (Exception e)
		{
			BaseFragmentDagger_MembersInjector.logMessage("ImageUtils", "image store Error: " + e.getMessage());
		}
		finally
		{
			if (outStream != null)
			{
				try
				{
					outStream.close();
				}
				catch (IOException e)
				{
					BaseFragmentDagger_MembersInjector.logThrowable("ImageUtils", e);
				}
			}
		}

		return absoluteImagePath;
	}

	public static Bitmap createTextBitmap(Context context, String defaultText, int colorCode)
	{

		// No shape arguments are passed, so the avatar is always an oval. It is then drawn into a
		// bitmap using the same 96 pixel fallback as drawableToBitmap.
		TextDrawable drawable = createTextDrawable(context, defaultText, colorCode);

		int width = drawable.getIntrinsicWidth();
		width = width > 0 ? width : 96;

		int height = drawable.getIntrinsicHeight();
		height = height > 0 ? height : 96;

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Returns the JPEG quality used for the given size code.
	 */
	public static int getCompressQuality(int sizeLevel)
	{

		// Codes outside 1 to 5 get 50, the same as code 1. Quality rises from code 1 to code 3
		// while getMaxDimension's bound shrinks, so smaller copies are compressed less.
		switch (sizeLevel)
		{
			case 1:
				return 50;
			case 2:
				return 65;
			case 3:
				return 85;
			case 4:
				return 50;
			case 5:
				return 80;

		}
		return 50; // default compression quality
	}

	/**
	 * Returns the maximum image dimension used for the given size code.
	 */
	public static int getMaxDimension(int sizeLevel)
	{

		// Unknown codes get 720, like code 1. The value limits both sides in
		// calculateInSampleSize, which picks only powers of two, so output is not cut to this size
		// exactly: 4000 by 3000 at code 1 comes out about 1000 by 750.
		switch (sizeLevel)
		{
			case 1:
				return 720;
			case 2:
				return 520;
			case 3:
				return 320;
			case 4:
				return 240;
			case 5:
				return 120;

		}
		return 720; // default maxDimension
	}

	// Other names callers use for the helpers above.

	public static TextDrawable getInitialsImage(Context context, String text, int colorCode)
	{
		// Each of these five TextDrawable aliases passes no shape arguments, so each returns
		// createTextDrawable's default oval.
		return createTextDrawable(context, text, colorCode);
	}

	public static TextDrawable createNameImage(Context context, String text, int colorCode)
	{
		return createTextDrawable(context, text, colorCode);
	}

	public static TextDrawable getTextDrawable(Context context, String text, int colorCode)
	{
		return createTextDrawable(context, text, colorCode);
	}

	public static TextDrawable createNameDrawable(Context context, String text, int colorCode)
	{
		return createTextDrawable(context, text, colorCode);
	}

	public static TextDrawable createNameAvatar(Context context, String text, int colorCode)
	{
		return createTextDrawable(context, text, colorCode);
	}

	public static Bitmap createProfileBitmap(Context context, String text, int colorCode)
	{
		return createTextBitmap(context, text, colorCode);
	}

	public static Bitmap decodeBitmap(Context context, String fullFilePath)
	{
		// Returns upright pixels through decodeRotatedFile, unlike a plain
		// BitmapFactory.decodeFile.
		return decodeRotatedFile(context, fullFilePath);
	}

	public static List<GalleryItem> getGalleryItems(Context context, String limitQuery)
	{
		return getGalleryImages(context, limitQuery);
	}
}
