/*
 * Screen for writing a new note: the user types a title and message, taps one of six label views
 * to pick a status, and saves from the action bar menu. Each label tap dims the other five to half
 * opacity, shows the tapped one fully, and stores its name in the shared status field. On save,
 * the title, message and status are checked in turn. A Notes object dated with today's date is
 * then passed to DBHelper.addNote, and the form is cleared for another note. Up navigation closes
 * the screen.
 */
package com.elnorix.noteme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

public class AddNotes extends AppCompatActivity {

    TextView txt_completed_work,txt_argent_work,txt_pending_work,txt_task_work,
            txt_event_work,txt_important;
    /**
     * Label name chosen by the last tap. Empty means none is picked, which blocks saving. Each
     * listener writes the exact string that NotesAdapter and EditNote compare against.
     */
    String status="";

    EditText edt_title,edt_message;
    DBHelper dbHelper;
    /**
     * Short month names indexed by Calendar.MONTH, which counts from 0, so January maps to index 0
     * and December to 11.
     */
    String [] month_array={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep",
    "Oct","Nov","Dec"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_add_notes);
        txt_completed_work=findViewById(R.id.txt_completed_work);
        txt_argent_work=findViewById(R.id.txt_argent_work);
        txt_pending_work=findViewById(R.id.txt_pending_work);
        txt_task_work=findViewById(R.id.txt_task_work);
        txt_event_work=findViewById(R.id.txt_event_work);
        txt_important=findViewById(R.id.txt_important);

        edt_title=findViewById(R.id.edt_title);
        edt_message=findViewById(R.id.edt_message);



        // All six listeners follow one pattern: dim the others to 0.5, set the tapped view to 1,
        // and record its label. Adding a label means adding its view to every listener.
        txt_important.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent_work.setAlpha((float) 0.5);
                txt_pending_work.setAlpha((float) 0.5);
                txt_event_work.setAlpha((float) 0.5);
                txt_task_work.setAlpha((float) 0.5);
                txt_completed_work.setAlpha((float) 0.5);
                txt_important.setAlpha((float) 1);
                status="Important";
            }
        });

        txt_completed_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent_work.setAlpha((float) 0.5);
                txt_pending_work.setAlpha((float) 0.5);
                txt_event_work.setAlpha((float) 0.5);
                txt_task_work.setAlpha((float) 0.5);
                txt_important.setAlpha((float) 0.5);
                txt_completed_work.setAlpha((float) 1);
                status="Completed";
            }
        });
        txt_argent_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_completed_work.setAlpha((float) 0.5);
                txt_pending_work.setAlpha((float) 0.5);
                txt_event_work.setAlpha((float) 0.5);
                txt_task_work.setAlpha((float) 0.5);
                txt_important.setAlpha((float) 0.5);
                txt_argent_work.setAlpha((float) 1);
                status="Argent";
            }
        });
        txt_pending_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent_work.setAlpha((float) 0.5);
                txt_completed_work.setAlpha((float) 0.5);
                txt_event_work.setAlpha((float) 0.5);
                txt_task_work.setAlpha((float) 0.5);
                txt_important.setAlpha((float) 0.5);
                txt_pending_work.setAlpha((float) 1);
                status="Pending";
            }
        });
        txt_event_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent_work.setAlpha((float) 0.5);
                txt_completed_work.setAlpha((float) 0.5);
                txt_pending_work.setAlpha((float) 0.5);
                txt_task_work.setAlpha((float) 0.5);
                txt_important.setAlpha((float) 0.5);
                txt_event_work.setAlpha((float) 1);
                status="Event";
            }
        });
        txt_task_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent_work.setAlpha((float) 0.5);
                txt_completed_work.setAlpha((float) 0.5);
                txt_event_work.setAlpha((float) 0.5);
                txt_pending_work.setAlpha((float) 0.5);
                txt_important.setAlpha((float) 0.5);
                txt_task_work.setAlpha((float) 1);
                status="Task";
            }
        });

        setTitle("Add Notes");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.note_menu, menu);
        return true;
    }

    /**
     * Handles Up and Save. It returns true for every item, so no item falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id== android.R.id.home){
            finish();
        }else if (id==R.id.action_save){

            String title="",message="";
            title=edt_title.getText().toString();
            message=edt_message.getText().toString();

            // Checks run in this order and only the first failure is reported. Trim means a title
            // of only spaces counts as empty, though the untrimmed text is what gets stored.
            if (title.trim().equals("")){
                Toast.makeText(this, "Note Title is Empty", Toast.LENGTH_LONG).show();
            }else if (message.trim().equals("")){
                Toast.makeText(this, "Note Message is Empty", Toast.LENGTH_LONG).show();
            }else if (status.equals("")){
                Toast.makeText(this, "Please Select Label", Toast.LENGTH_LONG).show();
            }else {
                final Calendar c = Calendar.getInstance(Locale.getDefault());
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                int day=c.get(Calendar.DATE);
                // For example, day 7 in March gives month index 2, so the date reads 7-Mar-
                // followed by the year; the day has no leading zero.
                String current_date=day+"-"+month_array[month]+"-"+year;
                // A fresh helper is built on each save, and addNote shows its own Note Added
                // toast.
                dbHelper=new DBHelper(this);
                Notes notes=new Notes();
                notes.setTitle(title);
                notes.setStatus(status);
                notes.setMessage(message);
                notes.setDate(current_date);
                dbHelper.addNote(notes);

                // Clearing the fields lets another note be entered without leaving. Status goes
                // back to empty, so the next save asks for a label again.
                edt_title.setText("");
                edt_message.setText("");
                status="";
            }
        }

        return true;
    }
}
