/*
 * Shows the notes returned by dbHelper.getSearchNotes for whatever is typed into the search field,
 * rebuilding the list on every text change. onCreate finds the views, restyles the search field's
 * text, then registers two listeners. The query listener swaps in a new NotesAdapter and toggles
 * the not-found panel. The item listener reads from that same adapter, closes this screen and
 * opens EditNote with the chosen note.
 */
package com.elnorix.noteme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

public class SearchActivity extends Activity {

    SearchView searchView;
    NotesAdapter notesAdapter;
    LinearLayout not_found_layout;
    DBHelper dbHelper;
    ListView task_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);

        searchView = findViewById(R.id.searchview);
        // Expands the search field at once so the user can type without first tapping the search
        // icon.
        searchView.setIconified(false);
        not_found_layout = findViewById(R.id.not_found_layout);
        dbHelper = new DBHelper(this);

        task_list = findViewById(R.id.task_list);

        // The SearchView's inner text field has no public accessor, so look it up by its framework id
        int searchTextViewId = searchView.getContext().
                getResources().getIdentifier("android:id/search_src_text", null, null);
        final TextView searchTextView = searchView.findViewById(searchTextViewId);
        searchTextView.setTextColor(Color.WHITE);
        searchTextView.setHint("Search With Title...");
        searchTextView.setHintTextColor(Color.WHITE);

        task_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing this screen before opening EditNote removes it from the back stack, so
                // Back from the editor does not return to the search results. notesAdapter is only
                // set by a non-empty query, and only then does the list have items to click.
                finish();
                Notes note_model = (Notes) notesAdapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, EditNote.class);
                // This compiles only because Notes is Serializable or Parcelable, which is what
                // lets the whole note travel in the Intent.
                intent.putExtra("notes", note_model);
                startActivity(intent);
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps the SearchView's default submit handling; results are
                // already shown by the text-change handler.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // An empty query skips the database, so clearing the field leaves an empty list
                // with no not-found panel rather than listing every note.
                if (!newText.equals("")) {
                    notesAdapter = new NotesAdapter(SearchActivity.this,
                            dbHelper.getSearchNotes(newText));

                    task_list.setAdapter(notesAdapter);

                    // For example, text that matches nothing gives an adapter with count 0, so the
                    // not-found panel is shown in place of the empty list.
                    if (notesAdapter.getCount() == 0) {
                        not_found_layout.setVisibility(View.VISIBLE);
                    } else {
                        not_found_layout.setVisibility(View.GONE);
                    }
                } else {
                    task_list.setAdapter(null);
                    not_found_layout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }
}
