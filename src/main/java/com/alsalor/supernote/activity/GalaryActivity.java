/*
 * Shows the device's pictures in a three-column grid and returns the one the user taps. onCreate
 * builds the grid and starts a background task; its result reaches onPathsSelected, which refills
 * the shared paths list and refreshes the inner adapter. The adapter reads that same list for its
 * row count and images, and a tap hands the path to returnPicture, which sets the result and
 * closes the screen.
 */
package com.alsalor.supernote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.PathsSelectionListener;
import com.alsalor.supernote.task.NoteTitlesTask;
import com.alsalor.supernote.view.GridSpacingDecoration;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the device's pictures; its path goes back to the caller in the
 * "pathPicture" extra with RESULT_OK. Back returns nothing.
 */
public class GalaryActivity extends BillingActivity implements PathsSelectionListener {

    /**
     * Given to both the grid layout and the spacing decoration, so the column count and the gaps
     * stay in step.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Final and filled in place; the inner adapter reads it through the enclosing activity, so
     * each refill is what the grid shows.
     */
    private final List<String> paths = new ArrayList<>();
    private GalaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galary);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        RecyclerView rvGalary = findViewById(R.id.rvGalary);
        rvGalary.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Four density-independent pixels turned into physical pixels, e.g. 4 × 2.0 = 8 px; the
        // cast truncates, so 4 × 1.33 gives 5, not 5.32.
        int spacing = (int) (4 * getResources().getDisplayMetrics().density);
        rvGalary.addItemDecoration(new GridSpacingDecoration(SPAN_COUNT, spacing, true));
        adapter = new GalaryAdapter();
        rvGalary.setAdapter(adapter);

        // The media store is read off the main thread; the paths arrive in onPathsSelected.
        new NoteTitlesTask(this, this).execute();
    }

    @Override
    public void onPathsSelected(List<String> paths) {
        // Cleared before adding, so a repeated delivery replaces the list instead of appending the
        // same paths twice.
        this.paths.clear();
        this.paths.addAll(paths);
        adapter.notifyDataSetChanged();
    }

    private void returnPicture(String path) {
        Intent result = new Intent();
        result.putExtra("pathPicture", path);
        // Set before finish so the caller's onActivityResult receives RESULT_OK with the path.
        setResult(RESULT_OK, result);
        finish();
    }

    private class GalaryAdapter extends RecyclerView.Adapter<GalaryAdapter.PictureHolder> {

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GalaryActivity.this).inflate(R.layout.row_galary, parent, false);
            return new PictureHolder(view);
        }

        @Override
        public void onBindViewHolder(PictureHolder holder, int position) {
            // Glide loads and scales the file off the main thread, so large pictures do not stall
            // scrolling.
            Glide.with(GalaryActivity.this).load(paths.get(position)).into(holder.ivGalary);
        }

        class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView ivGalary;

            PictureHolder(View view) {
                super(view);
                ivGalary = view.findViewById(R.id.ivGalary);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Read at tap time, since the list may have been refreshed after binding.
                returnPicture(paths.get(getAdapterPosition()));
            }
        }
    }
}
