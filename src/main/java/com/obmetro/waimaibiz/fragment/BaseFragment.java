package com.obmetro.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

/** The app's fragments, among them the four tabs of MainActivity (shown and hidden). */
public class BaseFragment extends Fragment {
}
