/*
 * Gives fragments a shared lifecycle. Once the view exists, it fetches an activity-scoped
 * ViewModel of the class the subclass returns, logs the fragment and tracks it by simple class
 * name, then calls initViews and then observeData. On destroy it logs and calls clearResources
 * before the framework teardown.
 */
package com.az.launcherlgold.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import helpers.AppHelper;
import helpers.AppLogger;

public abstract class BaseFragment<M extends ViewModel> extends Fragment 
{
    /**
     * Typed as plain ViewModel rather than M, so subclasses must cast it. It stays null when there
     * is no activity or when getViewModelClass returns null.
     */
    public ViewModel viewModel;

    public abstract Class getViewModelClass();

    public abstract void initViews();

    public abstract void observeData();

    public abstract void clearResources();

    @Override
    public void onDestroy() 
    {
        AppLogger.getInstance().log("Destroy Fragment: " + this.getClass().getSimpleName());
        this.clearResources();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);

        if( getActivity() != null ) 
        {
            if( getViewModelClass() != null ) 
            {
                viewModel = new ViewModelProvider( getActivity() ).get(getViewModelClass());
            } // if

            AppLogger.getInstance().log("Fragment Created: " + this.getClass().getSimpleName());
            AppHelper.getInstance().trackFragment(getActivity(), this.getClass().getSimpleName());
        } 
        else 
        {
            AppLogger.getInstance().log("My ViewModel null!");
        } // if

        // These run even when no activity was found, so subclasses must cope with a null
        // viewModel.
        this.initViews();
        this.observeData();
    }
}
