/*
 * Keeps media playback progress in one local SQLite table, record_media. The constructor opens the
 * database once and keeps the handle, which queryAll and each delete method reuse. The first open
 * runs onCreate, and a stored version other than 4 runs onUpgrade. queryAll turns rows into maps
 * keyed by column name. The deletes remove rows by owner id, by current and owner id together, or
 * all at once.
 */
package com.welvorix.chicclient.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBHelper";


    public static final String RECODE_Media_TABLE_NAME = "record_media";//媒体播放进度
    //数据库相关
    private static final String SQLITE_NAME = "zqcmysp.db";
    /**
     * Raising this number makes the next open call onUpgrade, which wipes every saved row.
     */
    private static final int VERSION = 4;
    private static final String USERINFO_TABLE_NAME = "user_info";

    private final Context context;
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        //第三个参数CursorFactory指定在执行查询时获得一个游标实例的工厂类,设置为null,代表使用系统默认的工厂类
        super(context, SQLITE_NAME, null, VERSION);
        this.context = context;
        // Opening here means onCreate or onUpgrade runs during construction, not on the first
        // query.
        db = this.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建记录播放进度表
        {
            // Because userid is unique, the table holds at most one progress row per owner id.
            String media = "create table " + RECODE_Media_TABLE_NAME + "(" +
                    "_id integer primary key autoincrement ," +//自增长id
                    "userid text  unique NOT NULL," +//当前数据所有者id
                    "currentuserid text," +//当前用户id
                    "courseID TEXT NOT NULL," +
                    "courseDoctorImgUrl text ," +
                    "courseMediaUrl text," +
                    "childCourseID text NOT NULL," +
                    "childCourseName text NOT NULL," +
                    "playTimer long NOT NULL," +
                    "type text NOT NULL," +
                    "courseMediaListStr text NULL," +
                    "coursePrice text NOT NULL" +
                    ")";
            db.execSQL(media);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "onUpgrade: drop " + RECODE_Media_TABLE_NAME);
        // The table is dropped rather than migrated, so all progress is lost on a version change;
        // onCreate then rebuilds it empty.
        db.execSQL("drop table if exists " + RECODE_Media_TABLE_NAME);
        onCreate(db);
    }


    //查询全部指定表记录
    public List<Map<String, Object>> queryAll(String where, String[] args, String orderBy) {
        // orderBy is appended after _id, so callers pass asc or desc; for example, desc puts the
        // newest rows first.
        Cursor targetCursor = db.query(RECODE_Media_TABLE_NAME, null, where, args, null, null, " _id " + orderBy);//返回记录
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        while (targetCursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Columns holding NULL or BLOB match no case and get no map entry, so callers may find
            // keys missing. Integer columns such as playTimer come back as Integer.
            for (int i = 0; i < targetCursor.getColumnCount(); i++) {
                //数据类型  null 0，int 1，float 2，string 3，blob 4
                switch (targetCursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        map.put(targetCursor.getColumnName(i), targetCursor.getInt(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        map.put(targetCursor.getColumnName(i), targetCursor.getFloat(i));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        map.put(targetCursor.getColumnName(i), targetCursor.getString(i));
                        break;
                }
            }
            list.add(map);
        }
        targetCursor.close();
        return list;
    }

    //根据用户ID，删除已播放的用户媒体记录
    public int deleteMediaRecordByUserId(String[] userId) {
        // userId supplies the single bound value; the method returns the number of rows removed.
        return db.delete(RECODE_Media_TABLE_NAME, "userid = ? ", userId);
    }


    //根据当前用户ID和用户ID，删除媒体记录
    public void deleteByCurrentUserId(String[] userId) {
        // The array binds in order: the first element to currentuserid, the second to userid.
        db.delete(RECODE_Media_TABLE_NAME, "currentuserid= ? and userid= ? ", userId);
    }

    //删除媒体记录表中的全部数据
    public void deleteAll() {
        // A null where clause removes every row.
        db.delete(RECODE_Media_TABLE_NAME, null, null);
    }
}
