package com.obmetro.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * The cancelled orders of the date that OrderDateSearch passes as the "date" argument (list type 27),
 * shown with the history type 6.
 */
public class SearchCancelFragment extends WaiMaiOrderListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setArguments(arguments(27, getArguments().getString("date"), null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
