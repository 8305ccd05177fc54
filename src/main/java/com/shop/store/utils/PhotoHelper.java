/*
 * Reads the device's images from MediaStore and groups them by album. A thumbnail query first
 * builds a map from image id to thumbnail path. The image query then runs newest first, and each
 * row is added to its bucket with its thumbnail path attached. The result is cached in
 * imageBuckets and rebuilt only when refresh is true or nothing has been read yet.
 */
package com.shop.store.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dornerex.store.model.ImageBucket;
import com.dornerex.store.model.Notice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机中的图片，按相册分组
 */
public class PhotoHelper {

    private Context context;
    private List<ImageBucket> imageBuckets;

    public PhotoHelper(Context context) {
        this.context = context;
    }

    /**
     * @param refresh 是否重新读取
     */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        if (refresh || imageBuckets == null) {
            // The same list instance is returned until the next refresh, so every caller shares it
            // and sees changes made to it.
            imageBuckets = queryImageBuckets();
        }
        return imageBuckets;
    }

    private List<ImageBucket> queryImageBuckets() {
        ContentResolver resolver = context.getContentResolver();
        Map<String, String> thumbnails = queryThumbnails(resolver);

        // LinkedHashMap keeps buckets in first-seen order, so albums are ordered by their newest
        // image: rows A (album X), B (Y), C (X) give X: [A, C], then Y: [B].
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

            ImageBucket bucket = buckets.get(bucketId);
            if (bucket == null) {
                bucket = new ImageBucket();
                // The display name is read only from the first row of each bucket.
                bucket.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                bucket.images = new ArrayList<Notice>();
                buckets.put(bucketId, bucket);
            }
            Notice image = new Notice();
            image.imagePath = path;
            image.link = path;
            // Null when the image has no thumbnail row.
            image.content = thumbnails.get(id);
            bucket.images.add(image);
        }
        cursor.close();
        return new ArrayList<ImageBucket>(buckets.values());
    }

    /**
     * 图片id -> 缩略图路径
     */
    private Map<String, String> queryThumbnails(ContentResolver resolver) {
        Map<String, String> thumbnails = new HashMap<String, String>();
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the projection order. If an image has several thumbnail rows,
            // the last one read wins.
            thumbnails.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        return thumbnails;
    }
}
