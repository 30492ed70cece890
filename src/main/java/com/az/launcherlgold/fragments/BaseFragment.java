/*
 * Gives fragments the same lifecycle as the other BaseFragment, but viewModel is typed as M.
 * onViewCreated fetches an activity-scoped ViewModel, logs and tracks the fragment, then calls
 * initViews and observeData in that order. onDestroy hands cleanup to clearResources. showMessage
 * shows a toast and falls back to a generic text.
 */
package com.az.launcherlgold.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.az.launcherlgold.R;

import helpers.AppHelper;
import helpers.AppLogger;

public abstract class BaseFragment<M extends ViewModel> extends Fragment 
{
    public M viewModel;

    public abstract Class<M> getViewModelClass();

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
                // Scoped to the activity, so fragments of the same activity that ask for the same
                // class share one instance.
                viewModel = new ViewModelProvider( getActivity() ).get(getViewModelClass());
            } // if

            AppLogger.getInstance().log("Fragment Created: " + this.getClass().getSimpleName());
            AppHelper.getInstance().trackFragment(getActivity(), this.getClass().getSimpleName());
        } 
        else 
        {
            AppLogger.getInstance().log("My ViewModel null!");
        } // if

        // Called even with a null activity, so viewModel may be null inside these.
        this.initViews();
        this.observeData();
    }
    
    public void showMessage(final String message) 
    {
        if( getActivity() == null ) 
        {
            return;
        } // if

        // Any text that isValidText rejects is replaced with the general_something_went_wrong
        // string.
        final String myMessage = !AppHelper.getInstance().isValidText(message) ? getString(R.string.general_something_went_wrong) : message;
        AppHelper.getInstance().showToast(getActivity(), myMessage);
    }
}
