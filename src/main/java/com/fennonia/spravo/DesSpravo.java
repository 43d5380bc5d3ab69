package com.fennonia.spravo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows one entry: its title, the start image, the text and the end image.
 */
public class DesSpravo extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_START_IMAGE = "start_image";
    private static final String ARG_END_IMAGE = "end_image";

    /**
     * Kept public and without arguments because the system recreates fragments through it.
     */
    public DesSpravo() {
    }

    public DesSpravo(String title, String text, int start_image, int end_image) {
        // Values go in the arguments Bundle so they survive the fragment being recreated.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_START_IMAGE, start_image);
        args.putInt(ARG_END_IMAGE, end_image);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.des_spravo, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.text)).setText(args.getString(ARG_TEXT));
        ((ImageView) view.findViewById(R.id.start_image)).setImageResource(args.getInt(ARG_START_IMAGE));
        ((ImageView) view.findViewById(R.id.end_image)).setImageResource(args.getInt(ARG_END_IMAGE));
        return view;
    }
}
