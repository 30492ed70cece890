/*
 * Presents a titleless dialog with two action buttons. Each click checks that the host activity is
 * alive, calls onActionA or onActionB on the WallpaperListener if one is set, then dismisses the
 * dialog if it is showing.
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

import bindings.DialogWallpaperBinding;

import helpers.ClickListener;

public class DialogWallpaperFragment extends DialogFragment
{
    public DialogWallpaperBinding binding;
    /**
     * Optional and set through setListener; without it, a click only dismisses.
     */
    public WallpaperListener listener;

    public interface WallpaperListener 
    {
        public void onActionA();
        public void onActionB();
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

        this.binding.actionBButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleActionB();
            } // onClick()
        });
    }

    public void handleActionB() 
    {
        // Nothing at all happens while the activity is missing or finishing.
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        // The listener runs first, while the dialog is still on screen.
        if( this.listener != null ) 
        {
            this.listener.onActionB();
        } // if

        // Dismiss is skipped for a dialog that is not showing.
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
        // The title is removed and the MY_DIALOG theme set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached, because the DialogFragment installs the root itself.
        this.binding = DialogWallpaperBinding.inflate(inflater, container, false);
        // Placed after inflation, since setupClickListeners needs a non-null binding.
        this.setupClickListeners();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() 
    {
        super.onDestroyView();
        // Released so the destroyed view is not kept.
        this.binding = null;
    }

    public void setListener(WallpaperListener listener) 
    {
        this.listener = listener;
    }
}
