/*
 * Gives read access to the bundled rings database. The asset is copied into the app's database
 * path, then opened read-only, and getRings turns every row of the rings table into a Ringsinfo.
 * getRings uses the database field that openDataBase sets, so openDataBase must run first.
 */
package com.zenrania.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrania.adapter.Ringsinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class SqlLiteDbHelper {

    private static final String DB_NAME = "rings.db";

    private final Context context;
    private SQLiteDatabase database;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    public void CopyDataBaseFromAsset() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        // The databases folder may not exist yet, and the copy needs it as its target.
        dbFile.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open(DB_NAME)) {
            // REPLACE_EXISTING overwrites any earlier copy, so each call restores the asset's
            // content.
            Files.copy(input, dbFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    public ArrayList<Ringsinfo> getRings() {
        ArrayList<Ringsinfo> rings = new ArrayList<Ringsinfo>();
        Cursor cursor = database.rawQuery("SELECT name, content FROM rings", null);
        // Columns are read by position (0 is name, 1 is content); an empty table gives an empty
        // list.
        while (cursor.moveToNext()) {
            rings.add(new Ringsinfo(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return rings;
    }
}
