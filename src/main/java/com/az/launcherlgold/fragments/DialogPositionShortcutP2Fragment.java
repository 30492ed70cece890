/*
 * Shows a titleless dialog with four buttons, E, D, B and C, none of which reports anywhere. Each
 * click only checks that the host activity is alive and then dismisses the dialog if it is
 * showing. There is no listener, so the choice made is not passed back to any caller.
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

import bindings.DialogPositionShortcutP2Binding;

import helpers.ClickListener;

public class DialogPositionShortcutP2Fragment extends DialogFragment
{
    /**
     * Set in onCreateView and cleared in onDestroyView; the click wiring reads it.
     */
    public DialogPositionShortcutP2Binding binding;

    public final void setupClickListeners() 
    {
        // Without a view there are no buttons to wire.
        if( this.binding == null ) 
        {
            return;
        } // if

        this.binding.buttonE.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                dismissAfterButtonE();
            }
        });

        this.binding.buttonD.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                dismissAfterButtonD();
            }
        });

        this.binding.buttonB.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                dismissAfterButtonB();
            }
        });

        this.binding.buttonC.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                dismissAfterButtonC();
            }
        });
    }

    public void dismissAfterButtonB() 
    {
        // No dismissal is attempted while the activity is missing or finishing.
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        // Only a dialog that is currently showing is dismissed; the other three dismissAfterButton
        // methods repeat these same two checks.
        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    public void dismissAfterButtonC() {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    public void dismissAfterButtonD() {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    public void dismissAfterButtonE() {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is removed and the MY_DIALOG theme applied before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is returned unattached; the DialogFragment places it in the dialog.
        this.binding = DialogPositionShortcutP2Binding.inflate(inflater, container, false);
        // Must come after inflation, because setupClickListeners skips a null binding.
        this.setupClickListeners();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() 
    {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not retained.
        this.binding = null;
    }
}
