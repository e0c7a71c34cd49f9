/*
 * Blocks access to Dashboard until the typed text equals the password stored under "set_password"
 * in the "password_data" preferences. Each button press re-reads the stored value and checks the
 * input. Blank input shows a "required" toast, different text shows a "not matching" toast, and a
 * match closes this screen and opens Dashboard.
 */
package com.elnorix.noteme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class WritePassword extends AppCompatActivity {
    Button btn_verify;
    EditText edt_write_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_password);
        setTitle("Write Password");
        btn_verify = findViewById(R.id.btn_verify);
        edt_write_password = findViewById(R.id.edt_write_password);
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the preferences on each press means the comparison always uses the
                // currently saved value.
                SharedPreferences pref = getSharedPreferences("password_data", MODE_PRIVATE);
                String set_password = pref.getString("set_password", "");
                String write_password = edt_write_password.getText().toString();
                // trim is used only to spot blank input. The match below uses the untrimmed text,
                // so leading or trailing spaces must match exactly.
                if (write_password.trim().equals("")) {
                    Toast.makeText(WritePassword.this, "Password is Required", Toast.LENGTH_LONG).show();
                } else if (!write_password.equals(set_password)) {
                    Toast.makeText(WritePassword.this, "Password is Not Matching", Toast.LENGTH_LONG).show();
                } else {
                    // Finishing first keeps this screen off the back stack, so Back from Dashboard
                    // does not come back to the password prompt.
                    finish();
                    Intent intent = new Intent(WritePassword.this, Dashboard.class);
                    startActivity(intent);
                    Toast.makeText(WritePassword.this, "Verify", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
