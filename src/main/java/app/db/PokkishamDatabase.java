/*
 * Reads books and quiz questions from a prebuilt encrypted database file. Each query first calls
 * openDatabase, which opens the file directly by path into the static database field, and then
 * closes that connection through close before returning. getBookByTitle returns the first matching
 * row or null, and getQuizQuestions returns every question of one level in cursor order. Because
 * the field is static, all instances share one connection, and one instance's close also closes
 * another's.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import app.model.Book;
import app.model.Question;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.lornerix.finnish.R;

/**
 * Reads a prebuilt SQLCipher database from the app's databases folder, opened read-only with db_password. onCreate
 * and onUpgrade do nothing, so this class never creates or changes the schema.
 */
public class PokkishamDatabase extends SQLiteOpenHelper {

    /**
     * Shared by every instance and replaced on each openDatabase call.
     */
    public static SQLiteDatabase database;

    public Context context;

    public PokkishamDatabase(Context context) {
        super(context, context.getString(R.string.pokkisham_db), null, Integer.parseInt(context.getString(R.string.db_version)));
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d("ALEX MESSAGE", "UPGRADE INVOKED");
    }

    /**
     * Only id and description are read from the row. The returned title is always the book_history
     * string resource, whatever title was searched for.
     */
    public Book getBookByTitle(String title) {
        String select = "select * from books where title=?";
        openDatabase();
        Cursor cursor = database.rawQuery(select, new String[]{title});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            Book book = new Book(cursor.getInt(cursor.getColumnIndex("id")),
                    this.context.getString(R.string.book_history),
                    cursor.getString(cursor.getColumnIndex("description")));
            cursor.close();
            close();
            return book;
        }
        cursor.close();
        close();
        return null;
    }

    public ArrayList<Question> getQuizQuestions(int level) {
        openDatabase();
        // level is an int, so only a number is concatenated into the query. A level with no rows
        // gives an empty list.
        Cursor cursor = database.rawQuery("select * from quiz where level = " + level, null);
        cursor.moveToFirst();
        ArrayList<Question> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            list.add(new Question(
                    cursor.getString(cursor.getColumnIndex("question")),
                    cursor.getString(cursor.getColumnIndex("option1")),
                    cursor.getString(cursor.getColumnIndex("option2")),
                    cursor.getString(cursor.getColumnIndex("option3")),
                    cursor.getString(cursor.getColumnIndex("option4")),
                    cursor.getInt(cursor.getColumnIndex("answer")),
                    cursor.getInt(cursor.getColumnIndex("level"))
            ));
            cursor.moveToNext();
        }
        close();
        return list;
    }

    public void openDatabase() throws SQLException {
        // getDatabasePath resolves the file name inside the app's databases folder. The file is
        // opened directly, so it must already exist there.
        String myPath = context.getDatabasePath(context.getString(R.string.pokkisham_db)).getPath();
        database = SQLiteDatabase.openDatabase(myPath, context.getString(R.string.db_password), null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
