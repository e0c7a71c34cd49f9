/*
 * Second step of setting an app password: the first entry arrives as the password extra, and the
 * user types it again here. Confirming from the menu checks the new entry for emptiness, a minimum
 * of four characters and an exact match. It then saves the password in private SharedPreferences
 * under set_password and returns to Dashboard.
 */
package com.elnorix.noteme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

public class ReSetPasswordActivity extends AppCompatActivity {

    EditText edt_password_again;
    /**
     * First entry from the previous screen. onCreate reads it from the extras, so the caller must
     * provide them.
     */
    String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_re_set_password);
        setTitle("Set Password Again");
        password = getIntent().getExtras().getString("password");

        edt_password_again = findViewById(R.id.edt_password_again);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_done) {

            String password_again = "";
            password_again = edt_password_again.getText().toString();

            // Checks run in this order. A length under 4 fails, so four or more characters pass;
            // for example, 12345 is accepted if it matches exactly. The comparison uses the
            // untrimmed text.
            if (password_again.trim().equals("")) {

                Toast.makeText(this, "Please Set Password First", Toast.LENGTH_LONG).show();
            } else if (password_again.length() < 4) {
                Toast.makeText(this, "Password Should Be 4 Digit", Toast.LENGTH_LONG).show();
            } else if (!password.equals(password_again)) {
                Toast.makeText(this, "Password and RePassword not match", Toast.LENGTH_LONG).show();
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("password_data", MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("set_password", password_again);
                editor.apply();
                editor.commit();
                finish();
                Toast.makeText(this, "Next time it will ak you the Password", Toast.LENGTH_LONG).show();
                Intent intent =new Intent(ReSetPasswordActivity.this,Dashboard.class);
                // CLEAR_TOP finishes any screens above an existing Dashboard in the task, so
                // Dashboard becomes the top screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }

        return true;
    }

}
