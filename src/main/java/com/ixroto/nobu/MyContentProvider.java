/*
 * Keeps one string in private SharedPreferences and exposes it through the ContentProvider
 * interface: insert and update both overwrite it from the "data" entry of the given ContentValues,
 * and query returns it. Uri, selection and sort arguments are ignored, so every call addresses the
 * same value. onCreate must run first, since it opens the preferences the other methods use.
 */
package com.ixroto.nobu;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyContentProvider extends ContentProvider {

  private static final String SHARED_PREFS_NAME = "MySharedPrefs";
  private static final String TOKEN_KEY = "token_key";

  private SharedPreferences sharedPreferences;

  @Override
  public boolean onCreate() {

    sharedPreferences = getContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    return true;
  }

  @Nullable
  @Override

  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {

    // With nothing stored, token is null and the cursor still holds exactly one row, containing
    // null.
    String token = sharedPreferences.getString(TOKEN_KEY, null);

    MatrixCursor cursor = new MatrixCursor(new String[]{"data"});
    cursor.addRow(new Object[]{token});

    Log.d("MyContentProvider", "Trả về token");

    return cursor;
  }

  @Nullable
  @Override

  public String getType(@NonNull Uri uri) {

    return null;
  }

  @Nullable
  @Override

  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

    String data = values.getAsString("data");

    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // following query already sees the new value.
    sharedPreferences.edit().putString(TOKEN_KEY, data).apply();

    Log.d("MyContentProvider", "Dữ liệu đã được lưu");

    return uri;
  }

  @Override

  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {

    return 0;
  }

  @Override

  public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {

    String data = values.getAsString("data");

    sharedPreferences.edit().putString(TOKEN_KEY, data).apply();

    Log.d("MyContentProvider", "Dữ liệu đã được cập nhật");

    // Reports one changed row unconditionally, since there is only the single stored value.
    return 1;
  }

}
