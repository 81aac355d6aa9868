package com.cn.pelvivex.xu.ixumin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The screen the drawer's send entry opens: its toolbar and a text.
 */
public class ha_style extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ha_style);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
