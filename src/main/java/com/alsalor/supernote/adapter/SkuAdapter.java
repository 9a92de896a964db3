/*
 * Shows a list of Sku items, each as a title and a price, and reports which one was tapped through
 * a PositionListener. bind reads the item at the given index from the list held by reference, sets
 * both texts, and installs a click handler on the row container that passes that index on.
 */
package com.alsalor.supernote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.PositionListener;
import com.alsalor.supernote.data.model.Sku;

import java.util.List;

public class SkuAdapter
  extends RecyclerView.Adapter<SkuAdapter.SkuHolder>
{
  private Context context;
  private PositionListener listener;
  /**
   * Held by reference; its size is the row count, and its order is the order of the rows and of
   * the positions reported.
   */
  private List<Sku> skus;
  
  public SkuAdapter(Context context, List<Sku> skus, PositionListener listener)
  {
    this.context = context;
    this.skus = skus;
    this.listener = listener;
  }
  
  @Override
  public int getItemCount()
  {
    return this.skus.size();
  }
  
  @Override
  public void onBindViewHolder(SkuHolder holder, int position)
  {
    holder.bind(position);
  }
  
  @Override
  public SkuHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new SkuHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_sku, parent, false));
  }
  
  public class SkuHolder
    extends RecyclerView.ViewHolder
  {
    LinearLayout itemContainer;
    TextView priceView;
    TextView titleView;
    
    public SkuHolder(View view)
    {
      super(view);
      this.titleView = view.findViewById(R.id.tvTitle);
      this.priceView = view.findViewById(R.id.tvPrice);
      this.itemContainer = view.findViewById(R.id.llItem);
    }
    
    public void bind(final int position)
    {
      Sku sku = SkuAdapter.this.skus.get(position);
      this.titleView.setText(sku.getTitle());
      this.priceView.setText(sku.getPrice());
      // The handler goes on the container, not the whole item view, and keeps the position from
      // this bind.
      this.itemContainer.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SkuAdapter.this.listener.onPositionSelected(position);
        }
      });
    }
  }
}
