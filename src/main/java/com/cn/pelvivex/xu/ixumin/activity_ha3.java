/*
 * Shows one text at a time below a tab strip built from the ha3_titles array, taking the ha3_texts
 * entry at the selected tab's position. Tabs are added unselected, so no text is set while the
 * strip is being built. The listener is attached before the final select call, and that call is
 * what fills in the first text.
 */
package com.cn.pelvivex.xu.ixumin;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * Three tabs titled like the drawer's ha3 entries; the "tab" extra (0, 1 or 2) names the one shown first.
 */
public class activity_ha3 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ha3);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final String[] texts = getResources().getStringArray(R.array.ha3_texts);
        final TextView text = (TextView) findViewById(R.id.ha3_text);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        for (String title : getResources().getStringArray(R.array.ha3_titles)) {
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // texts is indexed by tab position, so ha3_texts needs at least as many entries as
                // ha3_titles, or this line throws.
                text.setText(texts[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // An extra outside the tab range makes getTabAt return null and this line throw. With no
        // extra, the first tab is shown.
        tabs.getTabAt(getIntent().getIntExtra("tab", 0)).select();
    }
}
