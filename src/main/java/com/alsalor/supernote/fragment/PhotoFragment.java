/*
 * Shows a list of photo paths full screen in a ViewPager, starting at a given index. The
 * constructor copies the paths and index into the arguments, and onCreate reads them back into
 * photoPaths and startPosition, so a fragment recreated by the system keeps its data. onCreateView
 * inflates the pager layout, and onViewCreated attaches PhotoPagerAdapter, which builds one page
 * per path and loads the image with Glide.
 */
package com.alsalor.supernote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.alsalor.supernote.R;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import io.realm.RealmList;

public class PhotoFragment extends Fragment {
    private ViewPager viewPager;
    /**
     * Reassigned by every instantiateItem call, so it refers to the most recently built page,
     * which may not be the visible one.
     */
    private PhotoView photoView;
    private PhotoPagerAdapter pagerAdapter;

    /**
     * Starts empty and is filled once in onCreate; the adapter's page count is its size.
     */
    private RealmList<String> photoPaths = new RealmList<>();
    private int startPosition;

    /**
     * The system recreates the fragment through this constructor, with the arguments set below.
     */
    public PhotoFragment() {
    }

    /**
     * photoPaths and position go into the arguments, which a recreated fragment gets back. The
     * context is not kept: the pages load through their container's context.
     */
    public PhotoFragment(RealmList<String> photoPaths, int position, Context context) {
        Bundle arguments = new Bundle();
        // Copied into an ArrayList because a Bundle stores string lists as ArrayList.
        arguments.putStringArrayList("photo_paths", new ArrayList<>(photoPaths));
        arguments.putInt("start_position", position);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values written by the argument constructor.
        photoPaths.addAll(getArguments().getStringArrayList("photo_paths"));
        startPosition = getArguments().getInt("start_position");
    }

    public static PhotoFragment newInstance(RealmList<String> photoPaths, int position, Context context) {
        // Passes its arguments straight to the argument constructor.
        PhotoFragment photoFragment = new PhotoFragment(photoPaths, position, context);
        return photoFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.imagePager);

        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter so the index is checked against the page count; with 3 paths,
        // position 2 opens the last photo.
        viewPager.setCurrentItem(startPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_photo, container, false);
        return view;
    }

    private class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            // One page per stored path.
            return photoPaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; addView below attaches it.
            View imageLayout = inflater.inflate(R.layout.layout_photo_fullscreen, null);
            photoView = imageLayout.findViewById(R.id.ivViewImg);
            // Page position plus "picture" is passed to setTransitionName, so position 3 gives "3picture".
            ViewCompat.setTransitionName(photoView, position + "picture");
            String item = photoPaths.get(position);

            com.bumptech.glide.Glide.with(container.getContext()).load(item).into(photoView);
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the page layouts themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same layout that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
