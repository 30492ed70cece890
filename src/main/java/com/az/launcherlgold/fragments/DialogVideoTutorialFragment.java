/*
 * Shows a titleless dialog with three action buttons that each report to a VideoTutorialListener.
 * A click first checks that the host activity is alive, calls the matching callback if a listener
 * is set, then dismisses the dialog if it is still showing.
 */
package com.az.launcherlgold.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.az.launcherlgold.R;

import bindings.DialogVideoTutorialBinding;

import helpers.ClickListener;

public class DialogVideoTutorialFragment extends DialogFragment
{
    /**
     * Valid only between onCreateView and onDestroyView; setupClickListeners relies on it.
     */
    public DialogVideoTutorialBinding binding;
    /**
     * Optional and set through setListener; a new fragment instance starts with it null, and
     * clicks then just dismiss.
     */
    public VideoTutorialListener listener;

    public interface VideoTutorialListener 
    {
        public void onActionA();
        public void onActionB();
        public void onActionC();
    }

    public final void setupClickListeners() 
    {
        if( this.binding == null ) 
        {
            return;
        } // if

        this.binding.actionBButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleActionB();
            } // onClick()
        });

        this.binding.actionCButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleActionC();
            } // onClick()
        });

        this.binding.actionAButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleActionA();
            } // onClick()
        });
    }

    public void handleActionC() 
    {
        // No callback or dismissal happens while the activity is absent or finishing.
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        // The callback runs before dismissal, so the dialog is still open while the listener acts.
        if( this.listener != null ) 
        {
            this.listener.onActionC();
        } // if

        // Only a dialog that is showing gets dismissed.
        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    public void handleActionB() 
    {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.listener != null ) 
        {
            this.listener.onActionB();
        } // if

        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    public void handleActionA() 
    {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.listener != null ) 
        {
            this.listener.onActionA();
        } // if

        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Removes the title area and applies the MY_DIALOG theme.
        setStyle(STYLE_NO_TITLE, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the DialogFragment puts the root in the dialog.
        this.binding = DialogVideoTutorialBinding.inflate(inflater, container, false);
        // Has to follow inflation, because setupClickListeners skips a null binding.
        this.setupClickListeners();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() 
    {
        super.onDestroyView();
        // Drops the binding so the destroyed view can be released.
        this.binding = null;
    }

    public void setListener(VideoTutorialListener listener) 
    {
        this.listener = listener;
    }
}
