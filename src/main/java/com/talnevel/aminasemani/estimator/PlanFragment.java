/*
 * Reads every saved room when the view is created and shows one text row per room, as name and
 * unit type. The loaded records are kept in the same order as the rows, so a tapped position maps
 * straight back to its record. That record's id goes to a new DetailFragment, which
 * MainActivity.show swaps in.
 */
package com.talnevel.aminasemani.estimator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnevel.aminasemani.estimator.Database.HomeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rooms saved to the plan, by room name and unit type. Choosing one opens DetailFragment
 * with the room's id under "id".
 */
public class PlanFragment extends ListFragment {
    /**
     * Indexed by list position in onListItemClick; it stays valid only while it matches the
     * adapter built from it.
     */
    private List<HomeContract> rooms;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded again each time the view is created, so rooms saved on the form screens show up
        // when the plan is reopened.
        rooms = HomeContract.listAll(HomeContract.class);
        List<String> rows = new ArrayList<>();
        for (HomeContract room : rooms) {
            rows.add(room.getRoomName() + " (" + room.getUnitType() + ")");
        }
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(ListView list, View row, int position, long id) {
        Bundle arguments = new Bundle();
        arguments.putLong("id", rooms.get(position).getId());
        DetailFragment detail = new DetailFragment();
        detail.setArguments(arguments);
        ((MainActivity) getActivity()).show(detail);
    }
}
