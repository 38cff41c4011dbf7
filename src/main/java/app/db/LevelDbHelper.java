/*
 * Loads level rows from the SQLite table LevelData into Level objects, either every row or those
 * whose LevelNumer column matches a given number, and manages the table through SQLiteOpenHelper.
 * onCreate builds the table with an autoincrement key and five text columns, and onUpgrade drops
 * and rebuilds it, discarding every row. Both query methods share a recovery path: when the select
 * throws a SQLiteException, they create the table on the spot and return an empty list. Each row's
 * LevelNumer text is parsed to an int, which becomes the first argument of the Level constructor.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.game.Level;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LevelDbHelper extends SQLiteOpenHelper {
    /**
     * Lets the constructor check its argument inside the super call, which has to come first. A
     * non-null context is returned as is, and checkNotNullParameter throws a NullPointerException
     * for null, so the following throw is never reached.
     */
    private static Context checkContext(Context context) {
        if (context != null) {
            return context;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    /**
     * The number is spliced in as a quoted literal, so it matches the TEXT column by its text: 3
     * becomes WHERE LevelNumer='3', and a row stored as "03" would not match. Any count of rows,
     * including none, is returned.
     */
    public final ArrayList<Level> getLevelsByNumber(int lvlnum) {
        ArrayList<Level> result = new ArrayList();
        // A writable handle is needed because the catch branch may run CREATE TABLE.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;

        try {
            String selectQuery = "select * from LevelData WHERE LevelNumer='" + lvlnum + "'";
            cursor = db.rawQuery(selectQuery, null);
        } catch (SQLiteException e) {
            // Any SQLiteException from the select, such as one for a missing table, lands here.
            // The table is created and this call returns an empty list.
            db.execSQL("CREATE TABLE LevelData (" +
                    "LevelID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "LevelNumer TEXT," +
                    "LevelName TEXT," +
                    "LevelOption TEXT," +
                    "LevelImage TEXT," +
                    "LevelStatus TEXT)");
            return new ArrayList();
        }

        // A null cursor throws through throwNpe. Otherwise, moveToFirst returns false for an empty
        // result, and that branch closes the cursor and returns the empty list.
        if (cursor == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String number = cursor.getString(cursor.getColumnIndex("LevelNumer"));
                String name = cursor.getString(cursor.getColumnIndex("LevelName"));
                String options = cursor.getString(cursor.getColumnIndex("LevelOption"));
                String image = cursor.getString(cursor.getColumnIndex("LevelImage"));
                String status = cursor.getString(cursor.getColumnIndex("LevelStatus"));
                // LevelNumer must hold decimal digits: "12" gives level 12, while text such as
                // "12a" or a NULL column makes parseInt throw NumberFormatException.
                result.add(new Level(Integer.parseInt(number), name, options, image, status));
                cursor.moveToNext();
            }
            cursor.close();
            return result;
        } else {
            cursor.close();
            return result;
        }
    }

    /**
     * Uses the same row mapping and recovery as getLevelsByNumber, with no filter. With no ORDER
     * BY, the list follows the row order SQLite returns.
     */
    public final ArrayList<Level> getAllLevels() {
        ArrayList<Level> levels = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor;
        try {
            String selectQuery = "select * from LevelData";
            cursor = db.rawQuery(selectQuery, null);
        } catch (SQLiteException e) {
            db.execSQL("CREATE TABLE LevelData (" +
                    "LevelID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "LevelNumer TEXT," +
                    "LevelName TEXT," +
                    "LevelOption TEXT," +
                    "LevelImage TEXT," +
                    "LevelStatus TEXT)");
            return new ArrayList();
        }

        if (cursor == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String number = cursor.getString(cursor.getColumnIndex("LevelNumer"));
                String name = cursor.getString(cursor.getColumnIndex("LevelName"));
                String options = cursor.getString(cursor.getColumnIndex("LevelOption"));
                String image = cursor.getString(cursor.getColumnIndex("LevelImage"));
                String status = cursor.getString(cursor.getColumnIndex("LevelStatus"));
                levels.add(new Level(Integer.parseInt(number), name, options, image, status));
                cursor.moveToNext();
            }
            cursor.close();
            return levels;
        } else {
            cursor.close();
            return levels;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            sqLiteDatabase.execSQL("CREATE TABLE LevelData (" +
                    "LevelID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "LevelNumer TEXT," +
                    "LevelName TEXT," +
                    "LevelOption TEXT," +
                    "LevelImage TEXT," +
                    "LevelStatus TEXT)");
        }
    }

    /**
     * Runs when the version passed to the constructor exceeds the stored one. Every row is dropped
     * and onCreate rebuilds an empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (sqLiteDatabase == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS LevelData");
            onCreate(sqLiteDatabase);
        }
    }

    public LevelDbHelper(Context context) {
        // Opens the named database file with the default cursor factory and schema version 1.
        super(checkContext(context), "XXnXDatabase.db", null, 1);
    }
}
