/*
 * Stores CitySpace records in a local SQLite table and reads them back by parent id. The table is
 * created by createSpaceDB on first open and rebuilt on a version change. insertCitySpaces writes
 * a batch in one transaction, and getAllCitys returns the rows whose pid matches. Each of these
 * two methods opens the database and closes it again before it returns.
 */
package com.soldania.awesome.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldania.awesome.bean.CitySpace;

import java.util.ArrayList;
import java.util.List;

public class AwesomeDB extends SQLiteOpenHelper {
    private static AwesomeDB awesomeDB;;
    private static final String TABLE_NAME = "_space";
    private static final String DB_NAME = "awesome_db";
    /**
     * Raising this value makes the next open of the database call onUpgrade.
     */
    private static final int TABLE_VERSION = 1;

    private AwesomeDB(Context context) {
        super(context, DB_NAME, null, TABLE_VERSION);
    }

    public static AwesomeDB getAwesomeDB(Context context) {
        if (awesomeDB == null) {
            return new AwesomeDB(context);
        }
        return awesomeDB;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createSpaceDB(db);
    }

    /**
     * Builds the CREATE TABLE statement, where id is a varchar primary key, guid is an integer and
     * every other column is a varchar. "if not exists" makes the statement a no-op when the table
     * is already there. The column names here must match the keys used in getAllCitys and
     * insertCitySpaces.
     */
    private void createSpaceDB(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("create table if not exists ");
        sb.append(TABLE_NAME);
        sb.append("(");
        sb.append("id");
        sb.append(" varchar").append(" primary key");
        sb.append(",");
        sb.append("code");
        sb.append(" varchar");
        sb.append(",");
        sb.append("guid");
        sb.append(" integer");
        sb.append(",");
        sb.append("createtime");
        sb.append(" varchar");
        sb.append(",");
        sb.append("datetime");
        sb.append(" varchar");
        sb.append(",");
        sb.append("isDel");
        sb.append(" varchar");
        sb.append(",");
        sb.append("pid");
        sb.append(" varchar");
        sb.append(",");
        sb.append("area_name");
        sb.append(" varchar");
        sb.append(",");
        sb.append("level");
        sb.append(" varchar");
        sb.append(",");
        sb.append("id_line");
        sb.append(" varchar");
        sb.append(",");
        sb.append("is_hot");
        sb.append(" varchar");
        sb.append(",");
        sb.append("isMit");
        sb.append(" varchar");
        sb.append(",");
        sb.append("city_domain");
        sb.append(" varchar");
        sb.append(",");
        sb.append("other_params");
        sb.append(" varchar");
        sb.append(");");
        db.execSQL(sb.toString());
    }

    /**
     * Returns every row whose pid equals the argument, mapped column by column onto a new
     * CitySpace. The list is empty when nothing matches or when the database is not open.
     */
    public List<CitySpace> getAllCitys(String pid) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "select * from " + TABLE_NAME + " where pid=? ";
        List<CitySpace> citySpaces = new ArrayList<CitySpace>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(sql, new String[] { pid });
            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so
                // isAfterLast is true at once and the loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CitySpace citySpace = new CitySpace();
                    citySpace.setArea_name(cursor.getString(cursor.getColumnIndex("area_name")));
                    citySpace.setId(cursor.getString(cursor.getColumnIndex("id")));
                    citySpace.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    citySpace.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
                    citySpace.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
                    citySpace.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                    citySpace.setIsDel(cursor.getString(cursor.getColumnIndex("isDel")));
                    citySpace.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                    citySpace.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    citySpace.setId_line(cursor.getString(cursor.getColumnIndex("id_line")));
                    citySpace.setIs_hot(cursor.getString(cursor.getColumnIndex("is_hot")));
                    citySpace.setIsMit(cursor.getString(cursor.getColumnIndex("isMit")));
                    citySpace.setCity_domain(cursor.getString(cursor.getColumnIndex("city_domain")));
                    citySpace.setOther_params(cursor.getString(cursor.getColumnIndex("other_params")));
                    citySpaces.add(citySpace);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        // The database is closed on every path, so the next call to any method opens it again.
        db.close();
        return citySpaces;
    }

    /**
     * Inserts the whole list inside one transaction, so either every row is stored or none is; an
     * empty list commits an empty transaction.
     */
    public void insertCitySpaces(List<CitySpace> citySpaces) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (db.isOpen()) {
                for (int index = 0; index < citySpaces.size(); index++) {
                    ContentValues citySpacesValaues = new ContentValues();
                    citySpacesValaues.put("id", citySpaces.get(index).getId());
                    citySpacesValaues.put("code", citySpaces.get(index).getCode());
                    citySpacesValaues.put("guid", citySpaces.get(index).getGuid());
                    citySpacesValaues.put("createtime", citySpaces.get(index).getCreatetime());
                    citySpacesValaues.put("datetime", citySpaces.get(index).getDatetime());
                    citySpacesValaues.put("isDel", citySpaces.get(index).getIsDel());
                    citySpacesValaues.put("pid", citySpaces.get(index).getPid());
                    citySpacesValaues.put("area_name", citySpaces.get(index).getArea_name());
                    citySpacesValaues.put("level", citySpaces.get(index).getLevel());
                    citySpacesValaues.put("id_line", citySpaces.get(index).getId_line());
                    citySpacesValaues.put("is_hot", citySpaces.get(index).getIs_hot());
                    citySpacesValaues.put("isMit", citySpaces.get(index).getIsMit());
                    citySpacesValaues.put("city_domain", citySpaces.get(index).getCity_domain());
                    citySpacesValaues.put("other_params", citySpaces.get(index).getOther_params());
                    // insertOrThrow throws when an insert fails, such as a row whose id already
                    // exists. With three items where the second collides, the exception skips
                    // setTransactionSuccessful and endTransaction rolls back the first row too,
                    // then the exception reaches the caller.
                    db.insertOrThrow(TABLE_NAME, null, citySpacesValaues);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            // Ends the transaction and closes the database also when an insert throws.
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Runs when TABLE_VERSION is higher than the version stored in the database file. All stored
     * rows are discarded and the table is recreated empty, so the data must be inserted again
     * afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        createSpaceDB(db);
    }
}
