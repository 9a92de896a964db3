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
import com.alsalor.supernote.listener.ItemLongClickListener;
import com.alsalor.supernote.listener.ItemSwipeListener;
import com.alsalor.supernote.view.NoteDividerDecoration;

import java.util.Arrays;

/**
 * Lets the user pick a note filter. The chosen row index goes to the host.
 */
public class FilterNoteDialog extends BaseDialog implements ItemLongClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.revFilterNote)
    RecyclerView revFilterNote;

    private ItemSwipeListener listener;
    private int filterType = 0;
    private String[] filterItems;

    public static FilterNoteDialog newInstance(Bundle args) {
        FilterNoteDialog frag = new FilterNoteDialog();
        frag.m1(args);
        frag.F1(true);
        return frag;
    }

    @Override
    public void D0() {
        super.D0();
        setupDialogWindow();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public void d0(Context context) {
        super.d0(context);
        // The hosting context must implement ItemSwipeListener, or this cast throws
        // ClassCastException.
        listener = (ItemSwipeListener) context;
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        C1().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_filter_note, container, false);
        ButterKnife.bind(this, view);
        Bundle args = q();
        if (args != null) {
            // Defaults to 0 when missing. The adapter receives it as the current filter.
            filterType = args.getInt("bundle_type_filter", 0);
        }
        filterItems = H().getStringArray(R.array.filter_menu);
        revFilterNote.setLayoutManager(new LinearLayoutManager(k()));
        revFilterNote.setHasFixedSize(true);
        revFilterNote.i(new NoteDividerDecoration(k(), R.drawable.shape_divider_recyclerview));
        // Rows follow the order of R.array.filter_menu, so a returned position indexes
        // filterItems.
        FilterAdapter adapter = new FilterAdapter(k(), Arrays.asList(filterItems), this, filterType);
        revFilterNote.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemLongClicked(int position) {
        // The position is sent to the host before A1 runs.
        listener.onItemSwiped(position);
        A1();
    }

}
