/*
 * Builds the home page grid of app sections. The view is inflated in onCreateView and the grid is
 * filled in onActivityCreated, with three columns in landscape and two otherwise. Each item is
 * assembled from parallel arrays: icons, premium flags, and title and subtitle string resources.
 */
package com.meldenex.personalitytraittest.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptor.MainActivityAdaptor;
import com.meldenex.personalitytraittest.pojo.Home_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page. Shows list of all activities of the App
 */
public class HomePageFragment extends Fragment
{
    private LinearLayout mRootView;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (LinearLayout) inflater.inflate(R.layout.my_home_page_frag, container, false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
    }


    private void initRecyclerView()
    {
        // Portrait and any other orientation value get two columns; only landscape gets three.
        switch (getResources().getConfiguration().orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                mRecyclerView.setAdapter(new MainActivityAdaptor(getContext(), getData()));
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mRecyclerView.setAdapter(new MainActivityAdaptor(getContext(), getData()));
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            break;

            default:
                mRecyclerView.setAdapter(new MainActivityAdaptor(getContext(), getData()));
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            break;
        }

    }

    /**
     * The item count is the shorter of the title array and the eight icons. The subtitle array
     * must be at least that long, or indexing it throws ArrayIndexOutOfBoundsException.
     */
    private List<Home_Info> getData() {
        List<Home_Info> data = new ArrayList<>();
        int []icons = {R.drawable.write_test, R.drawable.start_test, R.drawable.trait_profiles, R.drawable.launch, R.drawable.user_results, R.drawable.find_match, R.drawable.help_faq, R.drawable.mails};
        // Matched to items by index; only index 1 holds 1, and the value is passed to the adaptor
        // unchanged.
        int []premium = {0,1,0,0,0,0,0,0};

        String []title = getResources().getStringArray(R.array.Home_Page);
        String []subtitle = getResources().getStringArray(R.array.Home_Page_subtitle);

        for(int i = 0; i<title.length && i <icons.length; i++){
            Home_Info currentItem = new Home_Info();
            currentItem.iconid = icons[i];
            currentItem.title = title[i];
            currentItem.subtitle = subtitle[i];
            currentItem.premium = premium[i];
            data.add(currentItem);
        }
        return data;
    }



    public static Fragment newInstance() {
        return new HomePageFragment();
    }




}
