/*
 * Shows a titleless dialog with three action buttons. Each click first checks that the host
 * activity is alive, then calls the matching DialogAboutListener callback if a listener is set,
 * then dismisses the dialog if it is showing. The binding lives from onCreateView to
 * onDestroyView, and the click wiring depends on it.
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

import bindings.DialogAboutBinding;

import helpers.ClickListener;

public class DialogAboutFragment extends DialogFragment
{
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public DialogAboutBinding binding;
    /**
     * Optional and set through setListener; as a plain field, a fragment instance the system
     * recreates starts with it null, and clicks then only dismiss.
     */
    public DialogAboutListener listener;

    public interface DialogAboutListener 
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

        this.binding.actionAButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleActionA();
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

        this.binding.actionBButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleActionB();
            } // onClick()
        });
    }

    public void handleActionC() 
    {
        // No callback and no dismissal happen while the activity is missing or finishing.
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.listener != null ) 
        {
            this.listener.onActionC();
        } // if

        // Only a dialog that is actually showing is dismissed; the callback above has already run
        // either way.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title area and MY_DIALOG is the theme applied.
        setStyle(STYLE_NO_TITLE, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the DialogFragment places the returned root itself.
        this.binding = DialogAboutBinding.inflate(inflater, container, false);
        // Must follow the inflate, since setupClickListeners returns early on a null binding.
        this.setupClickListeners();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() 
    {
        super.onDestroyView();
        // Drops the binding so it does not keep the destroyed view alive.
        this.binding = null;
    }

    public void setListener(DialogAboutListener listener) 
    {
        this.listener = listener;
    }
}
