/*
 * Shows a list of image paths as thumbnails, each loaded with Glide, and reports taps back through
 * a NoteActionListener. The adapter reads the RealmList it was given on every count and every
 * bind, so that list alone decides which rows exist. Each holder's bind loads the image and
 * installs two click handlers, one on the picture and one on the close icon.
 */
package com.alsalor.supernote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.NoteActionListener;

import io.realm.RealmList;

public class ImageAdapter
  extends RecyclerView.Adapter<ImageAdapter.ImageHolder>
{
  private Context context;
  /**
   * Held by reference, not copied; its size is the row count and index i is the path shown at
   * position i.
   */
  private RealmList<String> images;
  private NoteActionListener listener;
  
  public ImageAdapter(Context context, RealmList<String> images, NoteActionListener listener)
  {
    this.context = context;
    this.images = images;
    this.listener = listener;
  }
  
  @Override
  public int getItemCount()
  {
    return this.images.size();
  }
  
  @Override
  public void onBindViewHolder(ImageHolder holder, int position)
  {
    holder.bind(position);
  }
  
  @Override
  public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new ImageHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_image, parent, false));
  }
  
  public class ImageHolder
    extends RecyclerView.ViewHolder
  {
    ImageView closeView;
    ImageView imageView;
    
    public ImageHolder(View view)
    {
      super(view);
      this.imageView = view.findViewById(R.id.ivImage);
      this.closeView = view.findViewById(R.id.iv_close);
    }
    
    public void bind(final int position)
    {
      // The position is final, so both click handlers report the index this row was bound with.
      String path = ImageAdapter.this.images.get(position);
      Glide.with(ImageAdapter.this.context).load(path).into(this.imageView);
      this.imageView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ImageAdapter.this.listener.onImageClicked(ImageHolder.this, position, ImageAdapter.this.images);
        }
      });
      this.closeView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ImageAdapter.this.listener.onImageRemoved(position);
        }
      });
    }
  }
}
