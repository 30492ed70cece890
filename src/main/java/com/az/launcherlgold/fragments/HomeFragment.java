/*
 * Shows the launcher's settings screen as a one-column list of ten configuration items and routes
 * each tap to a dialog, a navigation action or a call on the hosting ConfigLerActivity.
 * onCreateView calls setupRecyclerView, which reuses any kept adapter, fills it through
 * loadConfigItems and then wires taps to handleConfigItem in setupListeners. Five item types act
 * at once; the other five, and the header action button, first call the activity's
 * showInterstitialAd and continue from its callback. A broadcast receiver registered in
 * observeData and removed in clearResources keeps the lock-screen item's flag in step with status
 * broadcasts.
 */
package com.az.launcherlgold.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.activities.MainV3Activity;
import com.az.launcherlgold.models.for_adapters.AdapterConfigLauncherModel;
import com.az.launcherlgold.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ConfigAdapter;

import preferences.BrandNamePreferences;

import t3.HomeFragmentBinding;

import enums.ConfigItemType;
import u3.LayoutMode;

import callbacks.ConfigCallback;

import x3.AppActions;
import helpers.AppHelper;
import helpers.ClickListener;
import helpers.ExternalLinkOpener;
import helpers.SystemInfo;

import viewmodels.HomeViewModel;

import oa.j_2;

public class HomeFragment extends BaseFragment<HomeViewModel> {
    /**
     * Null from onDestroyView until the next onCreateView, which is why setupRecyclerView,
     * setupListeners and applyTopMargin return early when it is null.
     */
    public HomeFragmentBinding binding;
    /**
     * Created once and kept across view recreation; only clearResources drops it, and the next
     * setupRecyclerView then builds a new one.
     */
    public ConfigAdapter adapter;
    /**
     * Replaced by a new list on every loadConfigItems call, and that same instance is the one
     * submitted to the adapter; the receiver edits its entries in place.
     */
    public List<AdapterConfigLauncherModel> configModels;
    /**
     * Reacts to the lock-screen status broadcast by copying its boolean extra onto each
     * LOCK_THE_SCREEN entry and refreshing that row, so the list reflects a change made outside
     * this screen.
     */
    public BroadcastReceiver lockScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("com.az.launcherlgoldACTION_STATUS_LOCK_SCREEN")) {
                        // A missing extra reads as false, so the item then shows as off.
                        boolean data = intent.getBooleanExtra("EXTRA_STATUS_LOCK_SCREEN", false);
                        // buscar el model que tiene el type ConfigItemType.LOCK_THE_SCREEN
                        if (adapter != null && configModels != null) {
                            for (AdapterConfigLauncherModel model : configModels) {
                                if (model != null) {
                                    if (model.eConfigLer == ConfigItemType.LOCK_THE_SCREEN) {
                                        model.isActivateLocksScreen = data;
                                        // Refreshes only the matching row at the position indexOf
                                        // finds, instead of rebinding the whole list.
                                        adapter.notifyItemChanged(configModels.indexOf(model));
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }
    };


    @Override
    public Class<HomeViewModel> getViewModelClass() {
        // Matches the type argument given to BaseFragment.
        return HomeViewModel.class;
    }

    @Override
    public void initViews() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attach leaves adding the returned root to the fragment machinery.
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        // Runs before the root is returned, so the adapter and its items are in place for the
        // first layout pass.
        setupRecyclerView();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment, adapter and item
        // list live on.
        binding = null;
    }

    public final void setupRecyclerView() {
        if (binding == null) return;
        // Done first so the header offset is set before any rows are laid out.
        applyTopMargin();
        RecyclerView recyclerView = binding.recyclerView;
        if (adapter == null) {
            adapter = new ConfigAdapter();
        }

        // One span with every item sized 1 makes the grid act as a vertical list; with a span
        // count of 2 and getSpanSize still returning 1, two items would share each row.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Items are loaded after setAdapter so submitList reaches the attached adapter;
        // setupListeners comes last and binds to that same adapter instance.
        loadConfigItems();

        setupListeners();
    }

    public final void setupListeners() {
        // Listener para clicks en items
        if (adapter != null) {
            // Every item tap is handed to handleConfigItem, which picks the action from the
            // model's type.
            adapter.setListener(model -> {
                handleConfigItem(model);
            });
        }

        // The adapter listener is set even without a view; only the header button needs the
        // binding.
        if (binding == null) return;
        binding.actionButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Uses the same callback path as the item requests and ends in
                // openNotificationSettings.
                requestSetupAccess();
            }
        });
    }

    public final void loadConfigItems() {

        // The order of the adds is the display order; each entry pairs a title and a description
        // string resource with its type.
        configModels = new ArrayList<>();
        configModels.add(new AdapterConfigLauncherModel(getString(2131951968), getString(2131951957), ConfigItemType.PREVIEW_LAUNCHER));
        configModels.add(new AdapterConfigLauncherModel(getString(2131951881), getString(2131951890), ConfigItemType.BRAND_NAME));
        configModels.add(new AdapterConfigLauncherModel(getString(2131951995), getString(2131951986), ConfigItemType.SHORTCUT_APPS));
        configModels.add(new AdapterConfigLauncherModel(getString(2131951965), getString(2131951989), ConfigItemType.POSITION_SHORTCUT_APPS));
        configModels.add(new AdapterConfigLauncherModel(getString(2131951922), getString(2131951983), ConfigItemType.HIDE_APPS));
        configModels.add(new AdapterConfigLauncherModel(getString(2131952024), getString(2131951976), ConfigItemType.WALLPAPER));
        AdapterConfigLauncherModel adapterConfigLauncherModel = new AdapterConfigLauncherModel(getString(2131951939), getString(2131951860), ConfigItemType.LOCK_THE_SCREEN);
        // The lock-screen flag starts as the inverse of isDeviceAdminInactive, e.g. an active
        // admin gives true; without an activity the model keeps its default.
        if (getActivity() != null) {
            adapterConfigLauncherModel.isActivateLocksScreen = !((ConfigLerActivity) getActivity()).isDeviceAdminInactive();
        }
        configModels.add(adapterConfigLauncherModel);
        configModels.add(new AdapterConfigLauncherModel(getString(2131951953), getString(2131951867), ConfigItemType.NOTIFICATIONS));
        configModels.add(new AdapterConfigLauncherModel(getString(2131952021), getString(2131951925), ConfigItemType.VIDEO_TUTORIAL));
        configModels.add(new AdapterConfigLauncherModel(getString(2131951858), getString(2131951973), ConfigItemType.ABOUT_US));

        if (adapter != null) {
            // Hands the fresh list to the adapter, replacing whatever it showed before.
            adapter.submitList(configModels);
        }
    }

    /**
     * Brand name, wallpaper and about open dialogs at once, lock screen and notifications call
     * straight into the activity or AppActions, and the remaining five types go through a request
     * method that waits for the activity's callback. A null model or type, or a type not listed,
     * does nothing.
     */
    private void handleConfigItem(AdapterConfigLauncherModel model) {
        if (model == null) return;
        if (model.eConfigLer == null) return;
        if (model.eConfigLer == ConfigItemType.BRAND_NAME) {
            showBrandNameDialog();
        } else if (model.eConfigLer == ConfigItemType.WALLPAPER) {
            showWallpaperDialog();
        } else if (model.eConfigLer == ConfigItemType.LOCK_THE_SCREEN) {
            // instanceof is also false for null, so a tap while detached is ignored.
            if (getActivity() instanceof ConfigLerActivity) {
                ((ConfigLerActivity) getActivity()).toggleDeviceAdmin();
            }
        } else if (model.eConfigLer == ConfigItemType.ABOUT_US) {
            showAboutDialog();
        } else if (model.eConfigLer == ConfigItemType.VIDEO_TUTORIAL) {
            requestVideoTutorial();
        } else if (model.eConfigLer == ConfigItemType.NOTIFICATIONS) {
            if (getActivity() != null) {
                // Opens notification access directly, while the header button reaches
                // openNotificationSettings only after requestSetupAccess.
                AppActions.getInstance().openNotificationAccess(getActivity());
            }
        } else if (model.eConfigLer == ConfigItemType.HIDE_APPS) {
            requestHideApps();
        } else if (model.eConfigLer == ConfigItemType.SHORTCUT_APPS) {
            requestShortcutApps();
        } else if (model.eConfigLer == ConfigItemType.PREVIEW_LAUNCHER) {
            requestPreviewLauncher();
        } else if (model.eConfigLer == ConfigItemType.POSITION_SHORTCUT_APPS) {
            requestPositionShortcutApps();
        }
    }

    /**
     * The dialog follows the ad. The activity holds this callback and runs it when it delivers a
     * result. A text result and an object result both lead to the same dialog, and the result
     * value is ignored. An object result must be a Boolean or null, otherwise the cast throws
     * ClassCastException.
     */
    public final void requestPositionShortcutApps() {
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).showInterstitialAd(new ConfigCallback() {
            @Override
            public void onTextResult(String text) {
                showPositionShortcutDialog();
            }

            @Override
            public void onObjectResult(Object object) {
                onBooleanResult((Boolean) object);
            }

            public void onBooleanResult(Boolean result) {
                showPositionShortcutDialog();
            }

        });
    }

    /**
     * Same callback pattern as requestPositionShortcutApps; either result leads to
     * navigateToHideApps.
     */
    public final void requestHideApps() {
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).showInterstitialAd(new ConfigCallback() {
            @Override
            public void onTextResult(String text) {
                navigateToHideApps();
            }

            @Override
            public void onObjectResult(Object object) {
                onBooleanResult((Boolean) object);
            }

            public void onBooleanResult(Boolean result) {
                navigateToHideApps();
            }
        });
    }

    /**
     * Triggered by the header action button; either callback result opens the notification
     * settings.
     */
    public final void requestSetupAccess() {
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).showInterstitialAd(new ConfigCallback() {
            @Override
            public void onTextResult(String text) {
                openNotificationSettings();
            }

            @Override
            public void onObjectResult(Object object) {
                onBooleanResult((Boolean) object);
            }

            public void onBooleanResult(Boolean result) {
                openNotificationSettings();
            }
        });
    }

    /**
     * Either result leads to restartLauncher, which ends this activity, so nothing should run in
     * this fragment after the callback.
     */
    public final void requestPreviewLauncher() {
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).showInterstitialAd(new ConfigCallback() {
            @Override
            public void onTextResult(String text) {
                restartLauncher();
            }

            @Override
            public void onObjectResult(Object object) {
                onBooleanResult((Boolean) object);
            }

            public void onBooleanResult(Boolean result) {
                restartLauncher();
            }
        });
    }


    /**
     * Same pattern again; either callback result leads to navigateToShortcutApps.
     */
    public final void requestShortcutApps() {
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).showInterstitialAd(new ConfigCallback() {
            @Override
            public void onTextResult(String text) {
                navigateToShortcutApps();
            }

            @Override
            public void onObjectResult(Object object) {
                onBooleanResult((Boolean) object);
            }

            public void onBooleanResult(Boolean result) {
                navigateToShortcutApps();
            }

        });
    }

    /**
     * Either callback result opens the video tutorial dialog, which itself checks for a context.
     */
    public final void requestVideoTutorial() {
        if (getActivity() == null) return;
        ((ConfigLerActivity) getActivity()).showInterstitialAd(new ConfigCallback() {
            @Override
            public void onTextResult(String text) {
                showVideoTutorialDialog();
            }

            @Override
            public void onObjectResult(Object object) {
                onBooleanResult((Boolean) object);
            }

            public void onBooleanResult(Boolean result) {
                showVideoTutorialDialog();
            }

        });
    }



    public final void navigateToHideApps() {
        if (getActivity() == null) return;
        try {
            NavController navController = NavHostFragment.findNavController(this);
            // navigate throws IllegalArgumentException when the action is unknown from the current
            // destination, e.g. if a second tap arrives after the first has already left home, and
            // findNavController throws IllegalStateException when no NavController is found; both
            // turn into a message instead of a crash.
            navController.navigate(R.id.action_home_to_hide_apps);
        } catch (IllegalArgumentException | IllegalStateException e) {
            ((ConfigLerActivity) getActivity()).showMessage(getString(2131951963));
        }
    }

    public final void openNotificationSettings() {
        if (getActivity() != null) {
            AppActions.getInstance().openNotificationSettings(getActivity());
        }
    }

    /**
     * Sends the update broadcast before leaving, then swaps this activity for MainV3Activity so
     * the launcher starts with the saved settings.
     */
    public void restartLauncher() {
        if (getActivity() != null) {
            ((ConfigLerActivity) getActivity()).broadcastUpdateToMain();
            Intent intent = new Intent(getActivity(), MainV3Activity.class);
            // finish only schedules the activity's end, so getActivity() still returns it for the
            // startActivity call that follows.
            getActivity().finish();
            getActivity().startActivity(intent);
        }
    }

    public final void navigateToShortcutApps() {
        if (getActivity() == null) return;
        try {
            NavController navController = NavHostFragment.findNavController(this);
            // Same failure handling as navigateToHideApps, for the shortcut-apps destination.
            navController.navigate(R.id.action_home_to_short_cut_launcher);
        } catch (IllegalArgumentException | IllegalStateException e) {
            ((ConfigLerActivity) getActivity()).showMessage(getString(2131951963));
        }
    }

    public final void applyTopMargin() {
        if (getActivity() == null) return;
        if (binding == null) return;
        // The header is pushed below the status bar by its height plus a fixed dimension.
        int top = ((ConfigLerActivity) getActivity()).getStatusBarHeight();
        if (binding.header.getLayoutParams() == null) return;
        // The cast expects the header's layout params to be ConstraintLayout params.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.header.getLayoutParams();
        // The margin is assigned, not added, so repeated calls after view recreation do not pile
        // up; e.g. a 63 px status bar and a 16.5 px dimension give 63 + 16 = 79 px, the float
        // being truncated by the cast.
        layoutParams.topMargin = top + (int) binding.header.getResources().getDimension(2131165329);
        binding.header.setLayoutParams(layoutParams);
    }

    public final void showAboutDialog() {
        if (getContext() == null) return;
        DialogAboutFragment dialogAboutFragment;

        String tag = DialogAboutFragment.class.getSimpleName();

        // Removing an existing dialog with the same tag in this transaction keeps a single copy on
        // screen after repeated taps; the three other dialog methods below repeat this setup.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // With the transaction on the back stack, Back pops it and so dismisses the dialog.
        ft.addToBackStack(null);

        dialogAboutFragment = new DialogAboutFragment();

        // Each action checks getActivity() itself because it can run after the fragment has
        // detached.
        dialogAboutFragment.setListener(new DialogAboutFragment.DialogAboutListener() {
            @Override
            public void onActionA() {
                if (getActivity() != null) {
                    ExternalLinkOpener.getInstance().openStorePage(getActivity());
                }
            }

            @Override
            public void onActionB() {
                if (getActivity() != null) {
                    String template = getString(2131951993);
                    String urlDownloadPlayStore = "https://play.google.com/store/apps/details?id=com.az.launcherlgold";
                    // String.format puts the store link into the template's placeholder before the
                    // text is shared under the app name.
                    String message = String.format(template, urlDownloadPlayStore);
                    AppActions.getInstance().shareText(getActivity(), getString(2131951645), message);
                }
            }

            @Override
            public void onActionC() {
                if (getActivity() != null) {
                    String execEmail = j_2.k().m("email_v2");
                    String template = getString(2131951909);
                    String appName = getString(2131951645);
                    String model_smartphone = getString(2131951912);
                    // The subject template receives two arguments, the app name and then a second
                    // string resource.
                    String subject = String.format(template, appName, model_smartphone);
                    // A screenshot of the current activity is taken first and its result passed to
                    // sendEmail.
                    String uriScreenshot = AppHelper.getInstance().takeScreenshot(getActivity(), "");
                    AppActions.getInstance().sendEmail(getActivity(), "", execEmail, subject, uriScreenshot);
                }
            }
        });

        // Showing with a transaction commits it, so the removal, back-stack entry and new dialog
        // apply together.
        dialogAboutFragment.show(ft, tag);


    }

    public final void showBrandNameDialog() {
        if (getContext() == null) return;
        DialogCreateBrandNameFragment dialogCreateBrandNameFragment;
        String tag = DialogCreateBrandNameFragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogCreateBrandNameFragment = new DialogCreateBrandNameFragment();

        dialogCreateBrandNameFragment.setListener(new DialogCreateBrandNameFragment.BrandNameListener() {
            @Override
            public void onConfirm(String brandName) {
                // The name is stored only on confirm; cancel leaves the saved value untouched.
                BrandNamePreferences.getInstance(getContext()).saveBrandName(brandName);
            }

            @Override
            public void onCancel() {
                // No accion
            }
        });
        dialogCreateBrandNameFragment.show(ft, tag);
    }

    public final void showPositionShortcutDialog() {
        if (getContext() == null) return;
        DialogPositionShortcutP1Fragment dialogPositionShortcutP1Fragment;
        String tag = DialogPositionShortcutP1Fragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogPositionShortcutP1Fragment = new DialogPositionShortcutP1Fragment();
        // The first option stores TOP_VIEW and the second BOTTOM_VIEW, each confirmed by the same
        // template filled with a different label.
        dialogPositionShortcutP1Fragment.setListener(new DialogPositionShortcutP1Fragment.ShortcutStepListener() {
            @Override
            public void onFirstOption() {
                if (getContext() != null) {
                    BrandNamePreferences.getInstance(getContext()).setShortcutPosition(LayoutMode.TOP_VIEW);
                    String template = getString(2131952016);
                    String message = String.format(template, getString(2131952009));
                    showMessage(message);
                }
            }

            @Override
            public void onSecondOption() {
                if (getContext() != null) {
                    BrandNamePreferences.getInstance(getContext()).setShortcutPosition(LayoutMode.BOTTOM_VIEW);
                    String template = getString(2131952016);
                    String message = String.format(template, getString(2131951880));
                    showMessage(message);
                }
            }
        });
        dialogPositionShortcutP1Fragment.show(ft, tag);
    }

    public final void showVideoTutorialDialog() {
        if (getContext() == null) return;
        DialogVideoTutorialFragment dialogVideoTutorialFragment;
        String tag = DialogVideoTutorialFragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogVideoTutorialFragment = new DialogVideoTutorialFragment();
        // The three actions differ only in the key string used to get the URL handed to openUrl.
        dialogVideoTutorialFragment.setListener(new DialogVideoTutorialFragment.VideoTutorialListener() {
            @Override
            public void onActionA() {
                if (getActivity() != null) {
                    String uriVideo = j_2.k().m("key_vd_un_lg_launcher");
                    ExternalLinkOpener.getInstance().openUrl(uriVideo, getActivity());
                }
            }

            @Override
            public void onActionB() {
                if (getActivity() != null) {
                    String uriVideo = j_2.k().m("key_vd_set_lg_launcher");
                    ExternalLinkOpener.getInstance().openUrl(uriVideo, getActivity());
                }
            }

            @Override
            public void onActionC() {
                if (getActivity() != null) {
                    String uriVideo = j_2.k().m("key_vd_cb_lg_launcher");
                    ExternalLinkOpener.getInstance().openUrl(uriVideo, getActivity());
                }
            }
        });
        dialogVideoTutorialFragment.show(ft, tag);
    }

    public final void showWallpaperDialog() {
        if (getContext() == null) return;
        DialogWallpaperFragment dialogWallpaperFragment;
        String tag = DialogWallpaperFragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogWallpaperFragment = new DialogWallpaperFragment();
        dialogWallpaperFragment.setListener(new DialogWallpaperFragment.WallpaperListener() {
            @Override
            public void onActionA() {
                if (getActivity() instanceof ConfigLerActivity) {
                    String uriPackage = SystemInfo.getInstance().getWallpaperAppPackage();
                    // If the wallpaper package is not installed the user gets a message and
                    // nothing is opened.
                    if (!AppHelper.getInstance().isAppInstalled(uriPackage)) {
                        showMessage(getString(2131952006));
                        return;
                    }
                    ExternalLinkOpener.getInstance().openApp(getActivity(), uriPackage);
                }
            }

            @Override
            public void onActionB() {
                // Only stores the enabled flag and confirms with a message; no wallpaper is
                // changed here.
                BrandNamePreferences.getInstance(getActivity()).setWallpaperEnabled(true);
                showMessage(getString(2131951975));
            }
        });
        dialogWallpaperFragment.show(ft, tag);
    }


    @Override
    public void clearResources() {
        // Releasing the holders and nulling the adapter makes the next setupRecyclerView create a
        // fresh adapter.
        if (adapter != null) {
            adapter.releaseHolders();
            adapter = null;
        }
        if (configModels != null) {
            configModels.clear();
            configModels = null;
        }


        if (lockScreenReceiver != null) {
            if (getActivity() != null) {
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered; the field is cleared only after a successful unregister.
                    getActivity().unregisterReceiver(lockScreenReceiver);
                    lockScreenReceiver = null;
                } catch (IllegalArgumentException e) {
                    // Receiver already unregistered
                }
            }
        }
    }

    @Override
    public void observeData() {
        // Registers on the activity rather than the fragment, which is why clearResources
        // unregisters from the activity; the filter admits only the lock-screen status action.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.az.launcherlgoldACTION_STATUS_LOCK_SCREEN");
            getActivity().registerReceiver(lockScreenReceiver, intentFilter);
        }
    }

}
