/*
 * Screen for changing or deleting one existing note, received as a serialized Notes extra named
 * notes. It fills the title and message fields from that note and highlights the label matching
 * its status. It also seeds the status field with that status, so saving without a new tap keeps
 * the old label. Five label views work as in the add screen: a tap dims the rest and records the
 * choice. Saving validates the fields and passes a new Notes object carrying the old ID to
 * DBHelper.editNote; delete asks for confirmation, removes the row by ID and closes the screen.
 */
package com.elnorix.noteme;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

public class EditNote extends AppCompatActivity {

    /**
     * The note passed in by the launching screen. Its ID ties both edit and delete to the stored
     * row.
     */
    Notes previous_note;
    TextView txt_completed,txt_argent,txt_pending,txt_task,
            txt_event;

    EditText edt_title,edt_message;
    DBHelper dbHelper;

    String[] month_array={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep",
            "Oct","Nov","Dec"};
    /**
     * Label for the save. It is set from the incoming note in onCreate and replaced by each label
     * tap.
     */
    String status="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_edit_note);
        setTitle("Edit Note");

        // onCreate reads from this note right away, so the caller has to supply the extra.
        previous_note=(Notes) getIntent().getSerializableExtra("notes");

        edt_title=findViewById(R.id.edt_title);
        edt_message=findViewById(R.id.edt_message);
        txt_completed=findViewById(R.id.txt_completed_work);
        txt_argent=findViewById(R.id.txt_argent_work);
        txt_pending=findViewById(R.id.txt_pending_work);
        txt_task=findViewById(R.id.txt_task_work);
        txt_event=findViewById(R.id.txt_event_work);

        dbHelper=new DBHelper(this);
        edt_title.setText(previous_note.getTitle());
        edt_message.setText(previous_note.getMessage());

        // All labels start dimmed, then at most one is raised to full opacity by matching the
        // stored status string exactly.
        txt_completed.setAlpha((float) 0.5);
        txt_argent.setAlpha((float) 0.5);
        txt_pending.setAlpha((float) 0.5);
        txt_event.setAlpha((float) 0.5);
        txt_task.setAlpha((float) 0.5);

        if (previous_note.getStatus().equals("Completed")){
            txt_completed.setAlpha((float) 1);
        }else if (previous_note.getStatus().equals("Argent")){
            txt_argent.setAlpha((float) 1);
        }else if (previous_note.getStatus().equals("Pending")){
            txt_pending.setAlpha((float) 1);
        }else if (previous_note.getStatus().equals("Task")){
            txt_task.setAlpha((float) 1);
        }else if (previous_note.getStatus().equals("Event")){
            txt_event.setAlpha((float) 1);
        }
        // Seeding status here means the existing label passes the empty-label check when saving.
        status=previous_note.getStatus();
        // Each listener dims the other four, shows the tapped view fully and records its label
        // string. That string must match the strings NotesAdapter colours by.
        txt_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent.setAlpha((float) 0.5);
                txt_event.setAlpha((float) 0.5);
                txt_pending.setAlpha((float) 0.5);
                txt_task.setAlpha((float) 0.5);
                txt_completed.setAlpha((float) 1);
                status="Completed";
            }
        });
        txt_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_argent.setAlpha((float) 0.5);
                txt_event.setAlpha((float) 0.5);
                txt_task.setAlpha((float) 0.5);
                txt_completed.setAlpha((float) 0.5);
                txt_pending.setAlpha((float) 1);
                status="Pending";
            }
        });
        txt_argent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_event.setAlpha((float) 0.5);
                txt_pending.setAlpha((float) 0.5);
                txt_task.setAlpha((float) 0.5);
                txt_completed.setAlpha((float) 0.5);
                txt_argent.setAlpha((float) 1);
                status="Argent";
            }
        });
        txt_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_event.setAlpha((float) 0.5);
                txt_pending.setAlpha((float) 0.5);
                txt_completed.setAlpha((float) 0.5);
                txt_argent.setAlpha((float) 0.5);
                txt_task.setAlpha((float) 1);
                status="Task";
            }
        });
        txt_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               txt_pending.setAlpha((float) 0.5);
               txt_completed.setAlpha((float) 0.5);
               txt_argent.setAlpha((float) 0.5);
               txt_task.setAlpha((float) 0.5);
               txt_event.setAlpha((float) 1);
                status="Event";
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    /**
     * Returns true for every item, including ones it does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id==android.R.id.home){

            finish();
        }else if (id==R.id.action_edit){

            String title="",message="";
            title=edt_title.getText().toString();
            message=edt_message.getText().toString();

            // Same checks as adding: only the first failing one is reported, and whitespace-only
            // text counts as empty.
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
                // The stored date becomes the edit date. For example, day 3 with month index 10
                // gives 3-Nov- followed by the year.
                String current_date=day+"-"+month_array[month]+"-"+year;

                Notes edit_notes=new Notes();
                edit_notes.setTitle(title);
                edit_notes.setMessage(message);
                edit_notes.setStatus(status);
                edit_notes.setDate(current_date);
                // Reusing the original ID makes editNote overwrite that row instead of adding a
                // new one. The screen stays open after saving.
                edit_notes.setId(previous_note.getId());
                dbHelper.editNote(edit_notes);
            }
        }else if (id==R.id.action_delete){

            AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
            alertDialog.setTitle("Delete");
            alertDialog.setMessage("Do you want to delete ?");
              alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which) {

                      // Deletes by the ID of the note as it arrived, then closes the screen.
                      // DBHelper also shows its own toast.
                      dbHelper.deleteNote(previous_note);
                      Toast.makeText(EditNote.this, "Deleted", Toast.LENGTH_LONG).show();
                      finish();
                  }
              });
              alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which) {
                     // Choosing No only closes the dialog and leaves the note and the screen as
                     // they were.
                     dialogInterface.dismiss();
                  }
              });

              alertDialog.show();

        }

        return true;
    }
}
