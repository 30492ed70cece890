/*
 * Lets the user pick exactly six apps as shortcuts from a grid of all apps, then saves them
 * through the view model. onCreateView inflates the binding, and setupViews wires up three things:
 * a five-column grid of all apps, a SelectionTracker capped at six keys, and a six-column grid of
 * the current picks. Loaded apps reach processLoadedApps through observeData; it fills allApps and
 * preselects the flagged apps when at least six are flagged. Selection keys are positions in
 * allApps, and the observer turns them back into models in selectedApps. The confirm button
 * numbers and saves those models, then goes back.
 */
package com.az.launcherlgold.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.models.combines.OneAppWithSelectShortcutModel;
import com.az.launcherlgold.models.for_sql.SqlShortcut_V2Model;
import com.az.launcherlgold.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AppListAdapter;
import app.adapters.AppShortcutAdapter;

import enums.ShortcutIndex;

import helpers.AppLogger;
import helpers.ClickListener;
import helpers.ConfirmClickListener;

import databinding.ShortcutAppsBinding;
import viewmodels.ShortcutAppsViewModel;

@SuppressWarnings("rawtypes")
public class ShortcutAppsFragment extends BaseFragment<ShortcutAppsViewModel> {

    /**
     * Nulled in onDestroyView; setupViews, applyTopPadding and setClickListeners return early
     * while it is null.
     */
    public ShortcutAppsBinding binding;
    public AppListAdapter allAppsAdapter;
    public AppShortcutAdapter selectedAppsAdapter;
    /**
     * Keys are positions in allApps, not app IDs: processLoadedApps selects by loop index, and the
     * observer indexes allApps with each key.
     */
    public SelectionTracker<Long> selectionTracker;


    /**
     * Shared by processLoadedApps, the selection observer and the confirm handler; the observer
     * replaces it with a new list on every selection change.
     */
    public List<OneAppWithSelectShortcutModel> selectedApps;
    /**
     * Keeps the loaded order, so position i here matches selection key i.
     */
    public List<OneAppWithSelectShortcutModel> allApps;

    @Override
    public Class<ShortcutAppsViewModel> getViewModelClass() {
        return ShortcutAppsViewModel.class;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ShortcutAppsBinding.inflate(inflater, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so no view is referenced once the view is destroyed.
        binding = null;
    }


    @Override
    public void observeData() {

        if (viewModel != null) {
            // Observed with the view lifecycle owner, so updates are delivered only while this
            // view exists.
            viewModel.getAppsLiveData().observe(
                    getViewLifecycleOwner(),
                    this::processLoadedApps
            );
        }

    }

    /**
     * Rebuilds allApps and selectedApps from a fresh list; a null list or one with fewer than six
     * apps is ignored, so earlier lists and adapters stay as they were. For example, with ten apps
     * where positions 2, 4, 5, 7, 8 and 9 have isShortcut 1, all ten go to the grid and keys 2, 4,
     * 5, 7, 8 and 9 are selected.
     */
    private void processLoadedApps(List<OneAppWithSelectShortcutModel> appList) {
        if (appList == null || appList.size() < 6) {
            return;
        }

        // Items in all_apps
        allApps = new ArrayList<>();
        // Items in selected
        selectedApps = new ArrayList<>();
        // Selected positions (only index based)
        List<Long> positionsToSelect = new ArrayList<>();

        // For running by index
        int index = 0;

        for (OneAppWithSelectShortcutModel app : appList) {
            if (app.isShortcut == 1) {
                selectedApps.add(app);
                // The loop index equals the app's position in allApps, which is the key the
                // tracker uses.
                positionsToSelect.add((long) index);
            }

            index++;
            allApps.add(app);
        }

        // The full grid is submitted even when too few apps are flagged to preselect.
        submitAllApps(allApps);
        /*
            Nothing is preselected while fewer than 6 apps,
            the number required, are already selected
         */
        if (selectedApps.size() < 6) {
            // Returning here also skips submitting selectedApps, so the selected grid is not
            // updated from this list.
            return;
        }

        if (positionsToSelect.size() > 0 && selectionTracker != null) {
            // Setting the selection notifies the observer, which rebuilds selectedApps from the
            // tracker and stamps each picked model.
            selectionTracker.setItemsSelected(positionsToSelect, true);
        }

        // selectedApps may have been replaced by the observer during the call above; whatever it
        // holds now is submitted.
        submitSelectedApps(selectedApps);
        AppLogger.getInstance().log("getList_JoinOneAppWithSelectShortcutModelLiveData:"
                + allApps.size()
                + "||" + selectedApps.size());
    }

    /**
     * A null list and a missing adapter are both skipped without effect.
     */
    public final void submitAllApps(List<OneAppWithSelectShortcutModel> allApps) {
        if (allApps == null) {
            return;
        }
        if (allAppsAdapter != null) {
            allAppsAdapter.submitList(allApps);
        }
    }

    /**
     * Same null checks as submitAllApps, applied to the six-column grid.
     */
    public final void submitSelectedApps(List<OneAppWithSelectShortcutModel> selectedApps) {
        if (selectedApps == null) {
            return;
        }
        if (selectedAppsAdapter != null) {
            selectedAppsAdapter.submitList(selectedApps);
        }
    }

    /**
     * Releases both adapters and empties the app lists; the next setupViews builds new adapters
     * because it only creates ones that are null.
     */
    @Override
    public void clearResources() {

        if (allAppsAdapter != null) {
            allAppsAdapter.releaseHolder();
            allAppsAdapter = null;
        }

        if (selectedAppsAdapter != null) {
            selectedAppsAdapter.release();
            selectedAppsAdapter = null;
        }
        if (selectedApps != null) {
            selectedApps.clear();
            selectedApps = null;
        }

        if (allApps != null) {
            allApps.clear();
            allApps = null;
        }

    }

    /**
     * Must run after binding is set, which onCreateView does just before calling it.
     */
    public final void setupViews() {
        if (binding == null) {
            return;
        }

        applyTopPadding();

        // All Apps
        RecyclerView allAppsRecycler = binding.allAppsRecycler;
        // An adapter kept from an earlier view is reused rather than rebuilt.
        allAppsAdapter = (allAppsAdapter == null) ? new AppListAdapter() : allAppsAdapter;

        GridLayoutManager allAppsLayoutManager = new GridLayoutManagerWrapper(
                allAppsRecycler.getContext(),
                5,
                RecyclerView.VERTICAL,
                false
        );

        // Each item takes one of the five columns, giving five apps per row.
        allAppsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        allAppsRecycler.setLayoutManager(allAppsLayoutManager);
        allAppsRecycler.setAdapter(allAppsAdapter);

        // Selection Tracker
        selectionTracker = new SelectionTracker.Builder<>(
                "card_selection",
                allAppsRecycler,
                new AppListAdapter.LongKeyProvider(),
                new AppListAdapter.OneAppDetailsLookup(allAppsRecycler),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
                new SelectionTracker.SelectionPredicate<Long>() {
                    @Override
                    public boolean canSelectMultiple() {
                        return true; // Can select maximum of 6
                    }

                    // Deselecting is always allowed; selecting is allowed only while fewer than
                    // six keys are selected. With six selected a seventh tap is refused, while
                    // with five selected the tap is accepted and the count reaches six.
                    @Override
                    public boolean canSetStateForKey(@NonNull Long key, boolean nextState) {
                        int currentCount = selectionTracker.getSelection().size();
                        return !nextState || currentCount < 6;
                    }

                    @Override
                    public boolean canSetStateAtPosition(int position, boolean nextState) {
                        return true;
                    }
                }
        ).build();

        allAppsAdapter.setTracker(selectionTracker);

        // Tracking selection changes
        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                // A new list each time, so a list already handed to the adapter is not changed in
                // place.
                selectedApps = new ArrayList<>();

                if (selectionTracker != null && selectionTracker.hasSelection()) {

                    for (Long selectedId : selectionTracker.getSelection()) {
                        String strSelectedId = "" + selectedId;
                        // The key is converted to an int and used as a position in allApps,
                        // matching how processLoadedApps assigned keys; key 7 picks the eighth
                        // loaded app.
                        int iSelected = Integer.parseInt(strSelectedId);

                        // get AppModel
                        OneAppWithSelectShortcutModel oneAppModel = allApps.get(iSelected);
                        // Stamps and flags the model itself, which is the same object allApps
                        // holds.
                        oneAppModel.timeShortCut = System.currentTimeMillis();
                        oneAppModel.isShortcut = 1;
                        selectedApps.add(oneAppModel);
                    }
                }

                // Submitted even when nothing is selected, so clearing the selection empties the
                // selected grid.
                submitSelectedApps(selectedApps);
            }
        });


        // Selected App
        selectedAppsAdapter = (selectedAppsAdapter == null) ? new AppShortcutAdapter() : selectedAppsAdapter;


        RecyclerView selectedAppsRecycler = binding.selectedAppsRecycler;
        // Six columns of one span each, so the six allowed picks fit in one row.
        GridLayoutManager selectedAppsLayoutManager = new GridLayoutManagerWrapper(
                selectedAppsRecycler.getContext(),
                6,
                RecyclerView.VERTICAL,
                false
        );

        selectedAppsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        selectedAppsRecycler.setLayoutManager(selectedAppsLayoutManager);
        selectedAppsRecycler.setAdapter(selectedAppsAdapter);


        // Listeners are set last, after the adapters and tracker exist.
        setClickListeners();
    }

    public final void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void applyTopPadding() {
        if (getActivity() == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        // The host is cast to ConfigLerActivity without a check, so this fragment must be attached
        // to that activity; the status bar height becomes top padding so content sits below it.
        int statusBarHeight = ((ConfigLerActivity) getActivity()).getStatusBarHeight();

        binding.rootLayout.setPadding(0, statusBarHeight, 0, 0);
    }


    public final void setClickListeners() {
        if (binding == null) {
            return;
        }

        binding.backButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                goBack();
            }
        });

        binding.confirmButton.setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onViewClick(View v) {
                if (viewModel == null) {
                    return;
                }

                if (selectedApps == null) {
                    return;
                }

                // The counter is incremented and then reset to the value ShortcutIndex reports, so
                // the stored numbers follow the enum's mapping rather than the raw loop count.
                List<SqlShortcut_V2Model> listShortCutApps = new ArrayList<>();
                int index = 0;
                for (OneAppWithSelectShortcutModel app : selectedApps) {
                    index++;
                    ShortcutIndex shortCutIndex = ShortcutIndex.fromValue(index);
                    listShortCutApps.add(new SqlShortcut_V2Model(
                            app.packageApp,
                            shortCutIndex.getValue()
                    ));
                    index = shortCutIndex.getValue();
                }

                // Exactly six picks are required; any other count shows a message and keeps the
                // screen open.
                if (listShortCutApps.size() != 6) {
                    if (getActivity() instanceof ConfigLerActivity) {
                        ((ConfigLerActivity) getActivity()).showMessage(
                                getString(R.string.you_must_select_six_apps_to_be_able_to_continue)
                        );
                    }
                    return;
                }

                /*
                Clear
                 */
                if (selectionTracker != null && selectionTracker.hasSelection()) {
                    // Clearing notifies the observer, which replaces selectedApps with an empty
                    // list; the save loop below reads listShortCutApps, built beforehand, so it is
                    // unaffected.
                    selectionTracker.clearSelection();
                }

                for (SqlShortcut_V2Model shortcut : listShortCutApps) {
                    if (viewModel != null) {
                        // The stored int is turned back into a ShortcutIndex for the view model.
                        ShortcutIndex eShortCutIndex = ShortcutIndex.fromValue(shortcut.indexShortcut);
                        viewModel.saveShortcut(
                                shortcut.pkgShortcut,
                                eShortCutIndex
                        );
                    }
                }

                if (getActivity() instanceof ConfigLerActivity) {
                    ((ConfigLerActivity) getActivity()).showMessage(
                            getString(R.string.the_apps_have_been_successfully_saved)
                    );
                }


                // Leaves the screen through the host's back handling once each save has been
                // handed to the view model.
                goBack();
            }
        });
    }


}
