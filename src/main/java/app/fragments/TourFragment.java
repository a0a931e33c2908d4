/*
 * Shows one tour slide, made up of an icon, a title and a description, picked from BibleCatalog's
 * tour items by the "position" argument. onCreate has to store that position before onCreateView
 * uses it as a list index. A position outside the list makes get throw when the view is built.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.lornerix.finnish.R;

import app.bible.support.BibleCatalog;
import app.model.TourItem;

public class TourFragment extends Fragment {
    public TextView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in a field here so that onCreateView can use it, which runs after onCreate.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour, container, false);
        iconView = view.findViewById(R.id.tourIcon);
        titleView = view.findViewById(R.id.tourTitle);
        descriptionView = view.findViewById(R.id.tourDescription);

        TourItem slide = BibleCatalog.getTourItems().get(position);
        // The icon is set as text, so it is drawn by the TextView's font rather than from an image
        // resource.
        iconView.setText(slide.icon);
        titleView.setText(slide.title);
        descriptionView.setText(slide.description);

        view.setElevation(50.0F);
        return view;
    }

}
