/*
 * Shows the filter choices from the filter_menu string array as a list and reports the picked
 * position to the host. onCreateView reads the current filter type from the arguments and hands
 * the items, the type and this dialog as click listener to FilterAdapter. The adapter's clicks
 * come back through onItemClicked, which forwards them to the host's ItemSwipeListener and then
 * closes the dialog.
 */
package com.alsalor.supernote.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalor.supernote.R;
import com.alsalor.supernote.adapter.FilterAdapter;
import com.alsalor.supernote.listener.ItemClickListener;
import com.alsalor.supernote.listener.ItemSwipeListener;
import com.alsalor.supernote.view.NoteDividerDecoration;

import java.util.Arrays;

public class FilterNoteDialog extends BaseDialog implements ItemClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.revFilterNote)
    RecyclerView revFilterNote;

    private ItemSwipeListener listener;
    /**
     * Stays 0 when the arguments or the key are missing; it is passed to FilterAdapter together
     * with the items.
     */
    private int filterType = 0;
    private String[] filterItems;

    public static FilterNoteDialog newInstance(Bundle args) {
        FilterNoteDialog frag = new FilterNoteDialog();
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupDialogWindow();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ItemSwipeListener, or this cast throws.
        listener = (ItemSwipeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_filter_note, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            filterType = args.getInt("bundle_type_filter", 0);
        }
        filterItems = getResources().getStringArray(R.array.filter_menu);
        revFilterNote.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list comes from a fixed-size array built from a resource, so its size does not
        // change while the dialog is open.
        revFilterNote.setHasFixedSize(true);
        revFilterNote.addItemDecoration(new NoteDividerDecoration(getContext(), R.drawable.shape_divider_recyclerview));
        FilterAdapter adapter = new FilterAdapter(getContext(), Arrays.asList(filterItems), this, filterType);
        revFilterNote.setAdapter(adapter);
        return view;
    }

    /**
     * position indexes filterItems, so 0 is the first entry of filter_menu.
     */
    @Override
    public void onItemClicked(int position) {
        // The position is sent to the host before dismiss runs.
        listener.onFilterSelected(position);
        dismiss();
    }

}
