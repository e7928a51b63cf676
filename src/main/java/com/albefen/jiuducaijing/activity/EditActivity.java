/*
 * Shows the signed-in user's nickname and signature and keeps them current. onCreate binds the two
 * rows and points each one at its editor screen. onResume rereads the database every time the
 * screen comes back, so a value changed in Nicknames or PersonalizedActivity appears on return
 * without any result being passed back.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.R;

/**
 * 编辑资料: the signed-in user's nickname and signature from PersonalDB; a tap on a row opens its
 * editor.
 */
public class EditActivity extends Activity {
    TextView nickname, signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        nickname = (TextView) findViewById(R.id.edit_nickname);
        signature = (TextView) findViewById(R.id.edit_signature);
        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditActivity.this, Nicknames.class));
            }
        });
        signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditActivity.this, PersonalizedActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Walks every row the query returns. With several rows the last row's values are the ones
        // shown; with none, both rows keep the text they already had.
        Cursor cs = new My_SQLitePersonal(this).queryTheCursor();
        while (cs.moveToNext()) {
            // The nickname comes from column index 6 and the signature from index 14, so these
            // reads depend on the table's column order.
            nickname.setText(cs.getString(6));
            signature.setText(cs.getString(14));
        }
        // A new cursor is opened on every resume, so it is closed here each time.
        cs.close();
    }
}
