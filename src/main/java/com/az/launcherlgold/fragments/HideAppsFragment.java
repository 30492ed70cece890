/*
 * Lets the user pick which apps to hide. onCreateView builds a five-column grid of all apps with a
 * SelectionTracker, plus a one-row strip of the selected apps. The base class then obtains
 * HideAppsViewModel, and observeData feeds its app list into applyAppList, which fills allApps,
 * preselects apps whose isHide is 1, and updates both lists and the count. Every selection change
 * rebuilds selectedApps from the tracker, reading its keys as positions in allApps. Confirm saves
 * one AppsHideModel per selected package and goes back; cancel goes back without saving.
 */
package com.az.launcherlgold.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppListAdapter;
import app.adapters.SelectedAppsAdapter;

import com.az.launcherlgold.R;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.models.combines.OneAppWithSelectHideModel;
import com.az.launcherlgold.models.for_sql.AppsHideModel;
import com.az.launcherlgold.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import bindings.FragmentHideAppsBinding;

import helpers.ClickListener;
import helpers.ConfirmClickListener;

import viewmodels.HideAppsViewModel;

public class HideAppsFragment extends BaseFragment<HideAppsViewModel> 
{
    /**
     * Set in onCreateView and cleared in onDestroyView; most view helpers return early when it is
     * null.
     */
    public FragmentHideAppsBinding binding;
    public AppListAdapter appAdapter;
    public SelectedAppsAdapter selectedAdapter;
    /**
     * Holds the grid selection; its Long keys are used as indexes into allApps.
     */
    public SelectionTracker selectionTracker;

    /**
     * Replaced with a new list on every selection change; this is the list that confirm saves.
     */
    public List<OneAppWithSelectHideModel> selectedApps;
    /**
     * Kept in the same order as the list given to the app adapter, which is what lets a selection
     * key index into it.
     */
    public List<OneAppWithSelectHideModel> allApps;

    /**
     * selectedCount follows the selection and totalCount is the size of allApps; both are shown in
     * the counter as selected/total.
     */
    public int selectedCount = 0;
    public int totalCount = 0;

    @Override
    public Class<HideAppsViewModel> getViewModelClass() {
        return HideAppsViewModel.class;
    }

    /**
     * Empty because the views are built in onCreateView through setupRecyclerViews.
     */
    @Override
    public void initViews() {
    }

    // Obtenir la liste des applications mais avec les applications cachees preselectionnees
    private void applyAppList(List<OneAppWithSelectHideModel> appsWithSelectHide) 
    {
        // Null data leaves the current lists and screen untouched.
        if( appsWithSelectHide == null ) 
        {
            return;
        } // if

        this.allApps = new ArrayList<>();
        this.selectedApps = new ArrayList<>();
        List<Long> selectedPositions = new ArrayList<>();

        // pos counts every app, hidden or not, so it matches the app's index in allApps; e.g. if
        // the third app has isHide 1, key 2 is selected.
        int pos = 0;
        for (OneAppWithSelectHideModel app : appsWithSelectHide) 
        {
            if(app.isHide == 1) 
            {
                this.selectedApps.add(app);
                selectedPositions.add((long) pos);
            } // if

            pos++;

            this.allApps.add(app);
        } // for

        // Taken from the isHide flags; the selection observer can later overwrite it from the
        // tracker.
        this.selectedCount = this.selectedApps.size();

        // Pre-selection
        if (this.selectedCount > 0 && selectedPositions.size() > 0) 
        {
            if( this.selectionTracker != null ) 
            {
                // Applied only after allApps is complete, because the selection observer looks up
                // each key in allApps.
                this.selectionTracker.setItemsSelected(selectedPositions, true);
            } // if
        } // if
        
        this.updateSelectedAdapter( this.selectedApps );
        this.updateAppAdapter( this.allApps );
        this.totalCount = this.allApps.size();
        // With 3 hidden apps out of 40, the counter reads the general_total text followed by
        // "3/40".
        this.updateCountText( this.selectedCount, this.totalCount );
    }

    public final void setupClickListeners() 
    {
        if( this.binding == null ) 
        {
            return;
        } // if

        this.binding.confirmButton.setOnClickListener(new ConfirmClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // With no viewModel, the confirm button does nothing, not even navigate back.
                if( viewModel != null ) 
                {
                    List<AppsHideModel> selectedHiddenApps = new ArrayList<>();
                    
                    if( getSelectedApps() != null ) 
                    {
                        for(OneAppWithSelectHideModel app : getSelectedApps()) 
                        {
                            // Retrieve the names
                            selectedHiddenApps.add(new AppsHideModel(app.packageApp));
                        } // for
                    } // if

                    // Saves the full set of hidden packages taken from the current selection; an
                    // empty selection saves an empty list.
                    viewModel.saveHiddenApps(selectedHiddenApps);

                    // The done message is shown only when the host is a ConfigLerActivity.
                    if( getActivity() instanceof ConfigLerActivity ) 
                    {
                        ((ConfigLerActivity) getActivity()).showMessage( getString(R.string.general_done) );
                    } // if

                    navigateBack();
                } // if
            }
        });

        this.binding.cancelButton.setOnClickListener( new ClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                // Cancel goes back without calling saveHiddenApps.
                navigateBack();
            }
        } );
    }

    // Liste des applications
    public final void updateAppAdapter(List list) {
        // A null list is ignored rather than submitted.
        if( list == null ) 
        {
            return;
        } // if

        if( this.appAdapter != null ) 
        {
            this.appAdapter.submitList(list);
        } // if
    }

    // Applications selectionnees
    public final void updateSelectedAdapter(List list) {
        if( list == null ) 
        {
            return;
        } // if

        if( this.selectedAdapter != null ) 
        {
            this.selectedAdapter.submitList(list);
        } // if
    }

    public final void setupRecyclerViews() {
        // Needs the inflated binding, so it must run from onCreateView after inflation.
        if( this.binding == null ) 
        {
            return;
        } // if

        // Adjust top padding only (no margins)
        this.applyTopPadding();

        // Initialize app list adapter
        this.appAdapter = (this.appAdapter == null) ? new AppListAdapter() : this.appAdapter;
        RecyclerView appRecycler = this.binding.appRecycler;

        // Five columns with vertical scrolling; with every span size 1 below, each app takes one
        // cell, so a row holds five apps.
        GridLayoutManager appLayoutManager = new GridLayoutManagerWrapper(appRecycler.getContext(), 5, GridLayoutManager.VERTICAL, false);
        appLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() 
        {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        appRecycler.setLayoutManager(appLayoutManager);

        // The adapter must be set before the tracker is built, since the builder reads it from the
        // recycler.
        appRecycler.setAdapter(this.appAdapter);

        // Setup SelectionTracker
        this.selectionTracker = new SelectionTracker.Builder<>(
                "card_selection",
                appRecycler,
                new AppListAdapter.LongKeyProvider(),
                new AppListAdapter.OneAppDetailsLookup(appRecycler),
                StorageStrategy.createLongStorage()
        )
        .withSelectionPredicate(SelectionPredicates.createSelectAnything())
        .build();

        this.appAdapter.setTracker(this.selectionTracker);

        // Each change rebuilds selectedApps from scratch, then refreshes the strip and the
        // counter.
        this.selectionTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() 
        {
            @Override
            public void onSelectionChanged() 
            {
                // Reset selected apps
                setSelectedApps(new ArrayList<>());

                // An empty selection leaves selectedApps empty, so the strip and the count drop to
                // zero.
                if( selectionTracker != null && selectionTracker.hasSelection() ) 
                {
                    // Add apps selected from the current config
                    Iterator<Long> it = selectionTracker.getSelection().iterator();
				
                    while( it.hasNext() )
                    {
                        // Converts the Long key to an int index; e.g. key 7L becomes "7" and then
                        // 7, which picks allApps.get(7).
                        int id = Integer.parseInt("" + it.next());

                        // Retrieve app
                        OneAppWithSelectHideModel appModel = getAllApps().get(id);

                        // Add to list
                        getSelectedApps().add(appModel);
                    } // while
                } // if

                refreshSelectedAdapter( getSelectedApps() );

                setSelectedCount( getSelectedApps().size() );
                refreshCount( getSelectedCount(), getTotalCount() );
            }
        });

        // Initialize selected apps adapter
        this.selectedAdapter = (this.selectedAdapter == null) ? new SelectedAppsAdapter() : this.selectedAdapter;
        RecyclerView selectedRecycler = this.binding.selectedRecycler;

        // One span laid out horizontally gives a single row of selected apps that scrolls
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(selectedRecycler.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        selectedRecycler.setLayoutManager(layoutManager);

        selectedRecycler.setAdapter(this.selectedAdapter);

        // Buttons are wired last, once the binding and the adapters exist.
        this.setupClickListeners();
    }

    @Override
    public void clearResources() 
    {
        // Runs from BaseFragment.onDestroy, which comes after onDestroyView, so the binding is
        // already null here.
        if (this.appAdapter != null) 
        {
            this.appAdapter.releaseHolder();
            this.appAdapter = null;
        } // if

        if (this.selectedAdapter != null) 
        {
            this.selectedAdapter.releaseHolder();
            this.selectedAdapter = null;
        } // if

        if (this.selectedApps != null) 
        {
            this.selectedApps.clear();
            this.selectedApps = null;
        } // if

        if (this.allApps != null) 
        {
            this.allApps.clear();
            this.allApps = null;
        } // if
    }

    private void navigateBack() 
    {
        this.goBack();
    }

    public final void goBack() 
    {
        if( getActivity() == null ) 
        {
            return;
        } // if

        // Leaves the screen through the activity's back handling.
        getActivity().onBackPressed();
    }

    public final void applyTopPadding()
    {
        if( getActivity() == null ) 
        {
            return;
        } // if

        if( this.binding == null ) 
        {
            return;
        } // if

        // The host must be a ConfigLerActivity, as the cast is unchecked; the status bar height
        // goes into the header's top padding only.
        int statusBarHeight = ((ConfigLerActivity) getActivity()).getStatusBarHeight();
        this.binding.header.setPadding(0, statusBarHeight, 0, 0);
    }

    public final void updateCountText(int selected, int total) 
    {
        if( this.binding == null ) 
        {
            return;
        } // if

        // Built from the general_total text, a space, then selected/total; e.g. selected 2 and
        // total 40 end in " 2/40".
        String countText = getString(R.string.general_total) + " " + selected + "/" + total;
        this.binding.countText.setText(countText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentHideAppsBinding.inflate(inflater, container, false);

        // Views and the tracker are ready before BaseFragment.onViewCreated fetches the viewModel
        // and starts observing, so preselection finds a tracker.
        this.setupRecyclerViews();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void observeData() {
        // viewModel is null when BaseFragment found no activity, and then no data ever arrives.
        if( this.viewModel != null ) 
        {
            // Bound to the view lifecycle, so updates stop with the view and a recreated view
            // registers again.
            this.viewModel.getAppList().observe(getViewLifecycleOwner(), this::applyAppList);
        } // if
    }

    public int setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        return this.selectedCount;
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void refreshCount(int selected, int total) {
        this.updateCountText(selected, total);
    }

    public List<OneAppWithSelectHideModel> getAllApps() {
        return this.allApps;
    }

    /**
     * Replaces the list reference; the selection observer installs a fresh list through it on
     * every change.
     */
    public List<OneAppWithSelectHideModel> setSelectedApps(List<OneAppWithSelectHideModel> selectedApps) {
        this.selectedApps = selectedApps;
        return this.selectedApps;
    }

    public List<OneAppWithSelectHideModel> getSelectedApps() {
        return this.selectedApps;
    }

    /**
     * Pass-through used by the selection observer.
     */
    public void refreshSelectedAdapter(List selectedApps) {
        this.updateSelectedAdapter(selectedApps);
    }
}
