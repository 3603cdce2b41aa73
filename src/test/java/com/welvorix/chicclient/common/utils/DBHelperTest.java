/*
 * Creates the version 3 record_media table directly with SQLite, then opens the same file through
 * DBHelper. Two rows are inserted, the newest is read first in descending order, and
 * deleteByCurrentUserId removes one of them. The insert needs a currentuserid column, which the
 * old table lacks, so it succeeds only if the open rebuilds the table.
 */
package com.welvorix.chicclient.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvorix.chicclient.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(HostRunner.class)
public class DBHelperTest {

    /** A device holding the earlier database (version 3) opens it after the update; then it is read and deleted from. */
    @Test
    public void olderDatabaseIsRebuiltThenQueriedAndDeletedFrom() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("zqcmysp.db"), null);
        old.execSQL("create table record_media(_id integer primary key autoincrement ,userid text  unique NOT NULL,"
                + "courseID TEXT NOT NULL,courseDoctorImgUrl text ,courseMediaUrl text,childCourseID text NOT NULL,"
                + "childCourseName text NOT NULL,playTimer long NOT NULL,type text NOT NULL,courseMediaListStr text NULL,coursePrice text NOT NULL)");
        // Setting user_version to 3 makes the file look like an older database to the helper that
        // opens it next.
        old.setVersion(3);
        old.close();

        DBHelper helper = new DBHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String user : Arrays.asList("u1", "u2")) {
            ContentValues row = new ContentValues();
            row.put("userid", user);
            // insertOrThrow throws on a column the table does not have, so this value checks that
            // the table was rebuilt.
            row.put("currentuserid", "me");
            // Fills the columns that the old schema declares NOT NULL, each with "1".
            for (String column : Arrays.asList("courseID", "childCourseID", "childCourseName", "playTimer", "type", "coursePrice")) {
                row.put(column, "1");
            }
            db.insertOrThrow(DBHelper.RECODE_Media_TABLE_NAME, null, row);
        }
        // u2 was inserted second, so descending order must list it first.
        assertEquals("u2", helper.queryAll(null, null, "desc").get(0).get("userid"));
        // The test expects only the row matching both "me" and "u2" to go, leaving u1.
        helper.deleteByCurrentUserId(new String[]{"me", "u2"});
        List<Map<String, Object>> left = helper.queryAll(null, null, "asc");
        assertEquals(1, left.size());
        assertEquals("u1", left.get(0).get("userid"));
    }
}
