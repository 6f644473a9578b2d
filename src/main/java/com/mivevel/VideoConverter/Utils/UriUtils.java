/*
 * Turns a picked media Uri into a file path. A file Uri gives its own path, a content Uri is
 * queried for its DATA column, and any other scheme gives null.
 */
package com.mivevel.VideoConverter.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    // The file path behind a file Uri or a MediaStore content Uri; null when there is none
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // A query to an authority with no provider gives a null cursor, which falls through to
            // null below.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // An empty result skips this and gives null, but a cursor that lacks the
                        // DATA column throws here.
                        return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                    }
                } finally {
                    // Closed in finally, so the return inside the try still releases the cursor.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
