/*
 * Lists the folders for a picker, with one extra trailing row for creating a folder. The row count
 * is always one more than the folder list, so an empty list still shows the new-folder row at
 * position 0. Binding and the caller both tell that row apart by its position, so both must read
 * positions against the same list.
 */
package com.alsalor.supernote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.listener.ItemClickListener;

import java.util.List;

/**
 * One row per folder with its note count, and a last row that makes a new folder. A tap reports
 * the row's position, so folders.size() means the new-folder row.
 */
public class FolderDialogAdapter extends RecyclerView.Adapter<FolderDialogAdapter.FolderHolder> {
    private final Context context;
    private final List<Folder> folders;
    private final ItemClickListener listener;

    public FolderDialogAdapter(Context context, List<Folder> folders, ItemClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With three folders there are four rows: positions 0 to 2 are folders and 3 is the
        // new-folder row.
        return folders.size() + 1;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        // Checked first, so folders.get is never called with an index equal to the size.
        if (position == folders.size()) {
            holder.tvFolderName.setText(R.string.dialog_title_new_folder);
            // Cleared because holders are reused; a recycled folder row would otherwise keep its
            // old count here.
            holder.tvNoteCount.setText("");
        } else {
            Folder folder = folders.get(position);
            holder.tvFolderName.setText(folder.getName());
            holder.tvNoteCount.setText(String.valueOf(folder.getNoteCount()));
        }
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFolderName;
        TextView tvNoteCount;

        public FolderHolder(View view) {
            super(view);
            tvFolderName = view.findViewById(R.id.tvFolderName);
            tvNoteCount = view.findViewById(R.id.tvNoteCount);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reported as a position, so the host maps it to a folder using the same list order
            // this adapter shows.
            listener.onItemClicked(getAdapterPosition());
        }
    }
}
