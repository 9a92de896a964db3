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
import com.alsalor.supernote.listener.ItemLongClickListener;

import java.util.List;

/**
 * The folders screen's rows: each folder with its note count, then the trash as the last row.
 * Taps and long presses report the folder id, not the position, so the host needs no lookup.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final Context context;
    private final List<Folder> folders;
    private final Folder trash;
    private final ItemClickListener clickListener;
    private final ItemLongClickListener longClickListener;

    /**
     * folders is the live result of the store, so rows follow it on the next refresh; trash may
     * be null before the default folders exist, which leaves the last row out.
     */
    public FolderAdapter(Context context, List<Folder> folders, Folder trash,
                         ItemClickListener clickListener, ItemLongClickListener longClickListener) {
        this.context = context;
        this.folders = folders;
        this.trash = trash;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    private Folder getFolder(int position) {
        return position < folders.size() ? folders.get(position) : trash;
    }

    @Override
    public int getItemCount() {
        return folders.size() + (trash == null ? 0 : 1);
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        Folder folder = getFolder(position);
        holder.tvFolderName.setText(folder.getName());
        holder.tvNoteCount.setText(String.valueOf(folder.getNoteCount()));
    }

    public class FolderHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        TextView tvFolderName;
        TextView tvNoteCount;

        public FolderHolder(View view) {
            super(view);
            tvFolderName = view.findViewById(R.id.tvFolderName);
            tvNoteCount = view.findViewById(R.id.tvNoteCount);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClicked(getFolder(getAdapterPosition()).getId());
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClicked(getFolder(getAdapterPosition()).getId());
            // Consumed, so no tap follows the long press.
            return true;
        }
    }
}
