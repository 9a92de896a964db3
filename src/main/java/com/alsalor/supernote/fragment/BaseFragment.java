/*
 * Common Fragment base class with no members, extended by ListNoteFragment.
 */
package com.alsalor.supernote.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
