/*
 * Shows the stored notes in a list, either every note or only those whose label the user picked
 * from the options menu, and sends menu entries and row taps on to the other screens. onCreate
 * wires the row-tap handler, and onResume calls showNotes. showNotes builds a new adapter from
 * dbHelper.getAllNotes(label), so the label field decides what is listed both when the screen
 * comes back and when the filter changes. The set-password entry collects digits in a dialog and
 * forwards them to ReSetPasswordActivity.
 */
package com.elnorix.noteme;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Lists the stored notes, all of them or those of one label, and opens the other screens.
 */
public class Dashboard extends AppCompatActivity {

    ListView task_list;
    NotesAdapter notesAdapter;
    DBHelper dbHelper;
    /**
     * A field rather than a local so the dialog's Next listener can read it after the dialog
     * closes; JobsTest also sets its text through this field.
     */
    EditText edt_password;
    /**
     * "all", or the label whose notes are listed.
     */
    String label="all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        dbHelper=new DBHelper(this);
        task_list=findViewById(R.id.task_list);

        task_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Dashboard.this, EditNote.class);
                // position indexes the adapter built by the latest showNotes call, so the passed
                // note is one of those currently listed under the active label.
                intent.putExtra("notes", (Notes) notesAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    // Read again each time, so that notes added, edited or deleted on other screens show.
    @Override
    protected void onResume() {
        super.onResume();
        showNotes();
    }

    void showNotes(){
        // A new adapter is built on every call instead of updating the old one; with "all" the
        // tests expect every note, otherwise only notes whose status equals the label.
        notesAdapter=new NotesAdapter(this,dbHelper.getAllNotes(label));
        task_list.setAdapter(notesAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id==R.id.action_add){
            startActivity(new Intent(this,AddNotes.class));
        }else if (id==R.id.action_search){
            startActivity(new Intent(this,SearchActivity.class));
        }else if (id==R.id.action_all){
            // The id checks run before the group check, so an item matching one of these ids never
            // reaches the label branch.
            label="all";
            showNotes();
        }else if (item.getGroupId()==R.id.group_label){
            // The menu title becomes the label: JobsTest expects the label_task entry to list
            // exactly the two notes stored with status Task.
            label=item.getTitle().toString();
            showNotes();
        }else if (id==R.id.action_set_password){
            // ReSetPasswordActivity asks for the password again and judges both.
            edt_password=new EditText(this);
            // Brings up a digit keypad and masks what is typed.
            edt_password.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
            alertDialog.setTitle("Set Password");
            alertDialog.setView(edt_password);
            alertDialog.setPositiveButton("Next", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent(Dashboard.this, ReSetPasswordActivity.class);
                    intent.putExtra("password", edt_password.getText().toString());
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("Cancel", null);
            alertDialog.show();
        }
        // Reports the selection as handled for every item, including ones no branch matches.
        return true;
    }
}
