/*
 * Exposes the bulkdownloads table for reading. query runs a strict SQLiteQueryBuilder over the
 * database held by the BulkDownloadStore instance and watches the request URI for changes. insert,
 * update and delete change nothing, and getType returns no MIME type.
 */
package com.miberen.mapapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import unnamed.BulkDownloadStore;
import unnamed.InstanceHolder;

public final class BulkDownloadContentProvider extends ContentProvider {
   @Override
   public final boolean onCreate() {
      return true;
   }

   @Override
   public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables("bulkdownloads");
      // Strict mode makes the builder check the selection and other query input before running the
      // query.
      qb.setStrict(true);
      InstanceHolder instance = BulkDownloadStore.instance;
      Context context = this.getContext();
      Cursor ret = qb.query(((BulkDownloadStore) instance.get(context)).database, projection, selection, selectionArgs, null, null, sortOrder);
      Context ctx = this.getContext();
      // Observers of uri are told through this cursor when notifyChange is called for that URI.
      ret.setNotificationUri(ctx.getContentResolver(), uri);
      return ret;
   }

   @Override
   public final String getType(Uri uri) {
      return null;
   }

   @Override
   public final Uri insert(Uri uri, ContentValues values) {
      return null;
   }

   @Override
   public final int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }
}
