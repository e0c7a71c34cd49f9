/*
 * SQLite storage for notes in a single table, one row per note, keyed by an autoincrement ID.
 * Activities build a helper with their context, then call addNote, editNote or deleteNote. Each of
 * these writes through a writable database and shows a toast on that context. getAllNotes and
 * getSearchNotes read rows back into Notes objects.
 */
package com.elnorix.noteme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Changing DB_VERSION triggers onUpgrade, which discards every stored note.
     */
    static final String DB_NAME="LeafNote";
    static final int DB_VERSION=1;

    static final String TABLE_NAME="tasks";
    static final String ID="ID";
    static final String TITLE="TITLE";
    static final String STATUS="STATUS";
    static final String MESSAGE="MESSAGE";
    static final String DATE="DATE";

    /**
     * Kept only so the write methods can show toasts.
     */
    Context context;
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column order here fixes the indexes 0 to 4 that the read methods use with select *.
        String CREATE_TABLE=
                "CREATE TABLE "+ TABLE_NAME +" ("+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + TITLE +" TEXT, "
                        + STATUS +" TEXT, "
                        + MESSAGE +" TEXT, "
                        + DATE+" TEXT  ); "
                ;
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops and recreates the table, so any upgrade loses all existing rows.
        String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }


    public void addNote(Notes notes){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(TITLE,notes.getTitle());
        values.put(STATUS,notes.getStatus());
        values.put(MESSAGE,notes.getMessage());
        values.put(DATE,notes.getDate());

        // The ID is left out so SQLite assigns it.
        db.insert(TABLE_NAME,null,values);
        Toast.makeText(context, "Note Added", Toast.LENGTH_LONG).show();


    }

    public void editNote(Notes notes){
        SQLiteDatabase db= getWritableDatabase();
        ContentValues values =new ContentValues();

        values.put(TITLE,notes.getTitle());
        values.put(STATUS,notes.getStatus());
        values.put(MESSAGE,notes.getMessage());
        values.put(DATE,notes.getDate());


        // Matches the row by the note's ID and overwrites all four text columns. A note whose ID
        // matches no row updates nothing.
        db.update(TABLE_NAME,values," "+ID+"=? ",new String[]{String.valueOf
                        (notes.getId())});

        Toast.makeText(context, "Note Edited", Toast.LENGTH_LONG).show();

    }

    public void deleteNote(Notes notes){
        SQLiteDatabase db= getWritableDatabase();
        // Only the ID of the passed note is used to pick the row.
        db.delete(TABLE_NAME," "+ID+"=? ",
                new String[]{String.valueOf(notes.getId())});

        Toast.makeText(context, "Note Deleted", Toast.LENGTH_LONG).show();

    }

    public ArrayList<Notes> getAllNotes(String label){
        ArrayList<Notes> notes=new ArrayList<>();
        SQLiteDatabase db=getReadableDatabase();
        String query="";
        String[] args=null;

        // "all" returns every row. Any other value is a prefix match, so "Pen" matches "Pending".
        // SQLite LIKE ignores ASCII case, and % or _ in label act as wildcards.
        if (label.equals("all")){
            query="select * from "+TABLE_NAME;
        }else {
            query="select * from "+TABLE_NAME+ " where "+STATUS
                    +" like ? ";
            args=new String[]{label+"%"};
            Log.d("Query", query);
        }
        // args stays null for the all case, since that query has no placeholder.
        Cursor cursor=db.rawQuery(query,args);

        while (cursor.moveToNext()){
            Notes note =new Notes();
            // Positional reads rely on the column order set in onCreate: ID, TITLE, STATUS,
            // MESSAGE, DATE.
            note.setId(cursor.getInt(0));
            note.setTitle(cursor.getString(1));
            note.setStatus(cursor.getString(2));
            note.setMessage(cursor.getString(3));
            note.setDate(cursor.getString(4));
           notes.add(note);
        }
        cursor.close();
        return notes;
    }

    public ArrayList<Notes> getSearchNotes(String search){
        ArrayList<Notes> notes=new ArrayList<>();
        SQLiteDatabase db=getReadableDatabase();
        String query="";

            query="select * from "+TABLE_NAME+ " where "+TITLE
                    +" like ? ";
            Log.d("Query", query);

        // Wrapping the term in % gives a substring match anywhere in the title, so shop matches
        // Weekly shopping. An empty term matches every row.
        Cursor cursor=db.rawQuery(query,new String[]{"%"+search+"%"});

        while (cursor.moveToNext()){
            Notes note =new Notes();
            note.setId(cursor.getInt(0));
            note.setTitle(cursor.getString(1));
            note.setStatus(cursor.getString(2));
            note.setMessage(cursor.getString(3));
            note.setDate(cursor.getString(4));
            notes.add(note);
        }
        cursor.close();
        return notes;
    }

}
