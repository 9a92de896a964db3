package com.alsalor.supernote.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.alsalor.supernote.R;

import d.h.m.t;

import io.realm.d0;

/**
 * Pages through photoPaths and opens on startPosition.
 */
public class PhotoFragment extends Fragment {
    private ViewPager viewPager;
    private PhotoView photoView;
    private PhotoPagerAdapter pagerAdapter;

    private d0<String> photoPaths = new d0<>();
    private int startPosition;
    private Context context;

    /**
     * photoPaths, position and context are used as passed in.
     */
    public PhotoFragment(d0<String> photoPaths, int position, Context context) {
        this.photoPaths = photoPaths;
        this.startPosition = position;
        this.context = context;
    }

    public static PhotoFragment newInstance(d0<String> photoPaths, int position, Context context) {
        PhotoFragment photoFragment = new PhotoFragment(photoPaths, position, context);
        return photoFragment;
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        super.F0(view, savedInstanceState);
        viewPager = view.findViewById(R.id.imagePager);

        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Set after setAdapter so the position is checked against the adapter's page count.
        viewPager.setCurrentItem(startPosition);

        viewPager.b(new ViewPager.j_2() {
            @Override
            public void a(int i, float v, int i1) {
            }

            @Override
            public void b(int i) {
            }

            @Override
            public void c(int i) {
            }
        });
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_photo, container, false);
        return view;
    }

    private class PhotoPagerAdapter extends androidx.viewpager.widget.a {
        @Override
        public int d() {
            // One page per path, and an empty list gives no pages.
            return photoPaths.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public Object g(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.layout_photo_fullscreen, null);
            // photoView always points to the most recently created page, which may not be the page
            // on screen.
            photoView = imageLayout.findViewById(R.id.ivViewImg);
            // Page position plus "picture" is passed to t.m0, so position 3 gives "3picture".
            t.m0(photoView, position + "picture");
            String item = photoPaths.get(position);

            com.bumptech.glide.b.t(context).p(item).w0(photoView);
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean h(View view, Object object) {
            // Each page object is its inflated layout, so a plain identity check matches a view to
            // its page.
            return view == object;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            // Removes the same layout that g added for this position.
            container.removeView((View) object);
        }
    }
}
