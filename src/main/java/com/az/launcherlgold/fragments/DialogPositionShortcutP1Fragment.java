/*
 * Presents a titleless two-choice dialog. Each button checks that the host activity is alive,
 * calls the matching ShortcutStepListener method when a listener is set, then dismisses the dialog
 * if it is still showing.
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

import bindings.DialogPositionShortcutP1Binding;

import helpers.ClickListener;

public class DialogPositionShortcutP1Fragment extends DialogFragment
{
    public DialogPositionShortcutP1Binding binding;
    /**
     * Optional and set through setListener; with none set, a click only dismisses.
     */
    public ShortcutStepListener listener;

    public interface ShortcutStepListener 
    {
        void onFirstOption();
        void onSecondOption();
    }

    public final void setupClickListeners() 
    {
        if( this.binding == null ) 
        {
            return;
        } // if

        this.binding.firstOptionButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                handleFirstOption();
            }
        });

        this.binding.secondOptionButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                handleSecondOption();
            }
        });
    }

    public void handleSecondOption() 
    {
        // Nothing happens while the activity is missing or finishing, not even dismissal.
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.listener != null ) 
        {
            this.listener.onSecondOption();
        } // if

        // The callback has already run; dismiss only applies to a dialog that is showing.
        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if
        
        this.dismiss();
    }

    public void handleFirstOption() {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.listener != null ) 
        {
            this.listener.onFirstOption();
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
        // Removes the title area and applies the MY_DIALOG theme; set in onCreate so it is in
        // place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the DialogFragment installs the returned root as its
        // content.
        this.binding = DialogPositionShortcutP1Binding.inflate(inflater, container, false);
        // Needs the binding set first, because setupClickListeners returns early when it is null.
        this.setupClickListeners();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() 
    {
        super.onDestroyView();
        // Nulling the binding avoids holding on to the destroyed view.
        this.binding = null;
    }

    public void setListener(ShortcutStepListener listener) 
    {
        this.listener = listener;
    }
}
