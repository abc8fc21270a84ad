/*
 * Shows a vertical list about one personality trait, whose integer id comes from the fragment
 * arguments under Trait.PERSONALITY_TRAIT. onCreateView inflates the layout and caches the
 * RecyclerView. onActivityCreated then reads the id, sets the status bar color and calls initView,
 * which hands the items built by getData to MainAdaptor. The trait field must be set before
 * initView runs, because getData reads it. Without arguments initView is skipped, so the list
 * never gets a layout manager or an adapter.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;

import java.util.ArrayList;
import java.util.List;

public class TraitsProfileFragment extends Fragment {
    
    private FragmentActivity mAct;
    private CoordinatorLayout cl;
    private RecyclerView recyclerView;
    
    private int trait;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment manager
        // attaches the returned view. The cast assumes the layout's root is a CoordinatorLayout.
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_traits_profile, container, false);
        
        recyclerView = cl.findViewById(R.id.recyclerView);
        
        return cl;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mAct = getActivity();
        if(getArguments() != null){
            UiKit.setStatusBarColor(mAct, 0);
            
            // Bundle.getInt returns 0 when the key is absent, so a bundle without the trait key
            // still builds the list, for trait 0.
            trait = getArguments().getInt(Trait.PERSONALITY_TRAIT);
            
            initView();
        }
    }
    
    private void setUpToolbar(FragmentActivity mAct) {
        AppCompatImageView bg_img = cl.findViewById(R.id.toolbar_bgimg);
    
    }
    
    private void initView() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mAct, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new MainAdaptor(getData(trait), cl)); //main rv
        
    }

    /**
     * The order of the adds sets the on-screen order: genTraitData, then genFamousPeople, then
     * genStrengthData. Every item carries the same trait id and differs by the layout design
     * number that MainAdaptor receives.
     */
    private List<LayoutDataItems> getData(int trait) {
        List<LayoutDataItems> items = new ArrayList<>();
        items.add(genTraitData(trait));
        items.add(genFamousPeople(trait));
        items.add(genStrengthData(trait));
        return items;
    }

    private LayoutDataItems genFamousPeople(int trait) {
        LayoutDataItems item = new LayoutDataItems();
        item.setTrait(trait);
        item.setLayoutDesign(13);
        return item;
    }

    private LayoutDataItems genStrengthData(int trait) {
        LayoutDataItems item = new LayoutDataItems();
        item.setLayoutDesign(402);
        item.setTrait(trait);
        return item;
    }

    /**
     * Only this item also sets a tag and a navigate value. The other two carry just the trait and
     * a layout design number.
     */
    private LayoutDataItems genTraitData(int trait) {
        LayoutDataItems item = new LayoutDataItems();
        item.setLayoutDesign(401);
        item.setTrait(trait);
        item.setTag("LOGICIANS");
        item.setNavigate("traits_desc");
        return item;
    }
}
