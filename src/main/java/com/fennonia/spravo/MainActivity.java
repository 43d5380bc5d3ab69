package com.fennonia.spravo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts the list of entries and, in its place, the entry that is tapped.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager brings the shown fragment back itself.
        if (savedInstanceState == null)
            displayView_not_back(new ListSpravo());
    }

    /**
     * Replaces the shown fragment without adding it to the back stack.
     */
    public void displayView_not_back(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
