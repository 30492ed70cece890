/*
 * Asks the user for a new brand name in a titleless dialog. The input is prefilled with the saved
 * name, or with the app name when none is saved. Cancel notifies the listener and dismisses.
 * Confirm dismisses, then passes the trimmed input to BrandNameListener.onConfirm only if it
 * passes isValidText. The dialog itself writes nothing to preferences.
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

import preferences.BrandNamePreferences;

import bindings.DialogCreateBrandNameBinding;

import helpers.AppHelper;
import helpers.ClickListener;

public class DialogCreateBrandNameFragment extends DialogFragment
{
    public DialogCreateBrandNameBinding binding;
    public BrandNameListener listener;

    public interface BrandNameListener 
    {
        public void onCancel();
        public void onConfirm(String newBrandName);
    }

    public final void setupClickListeners() 
    {
        if( this.binding == null ) 
        {
            return;
        } // if

        this.binding.cancelButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleCancel();
            } // onClick()
        });

        this.binding.confirmButton.setOnClickListener(new ClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                handleConfirm();
            } // onClick()
        });
    }

    public void handleCancel() 
    {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        if( this.listener != null ) 
        {
            this.listener.onCancel();
        } // if

        if( this.getDialog() == null || !this.getDialog().isShowing() ) 
        {
            return;
        } // if

        this.dismiss();
    }

    public void handleConfirm() 
    {
        if (this.getActivity() == null || this.getActivity().isFinishing())
        {
            return;
        } // if

        // Without a listener, confirm does nothing at all, not even dismiss, unlike cancel.
        if( this.listener == null ) 
        {
            return;
        } // if

        // Dismissal happens before the input is read, so an empty or invalid name still closes the
        // dialog without calling onConfirm.
        if( this.getDialog() != null && this.getDialog().isShowing() ) 
        {
            this.dismiss();
        } // if

        // Guards the reads below; the binding is null whenever the view is not alive.
        if( this.binding == null ) 
        {
            return;
        } // if

        // Nothing to update
        if( this.binding.nameInput.getText() == null || !AppHelper.getInstance().isValidText(this.binding.nameInput.getText().toString()) ) 
        {
            return;
        } // if

        // The validation above sees the untrimmed text while the listener gets it trimmed, e.g. "
        // Gold " becomes "Gold".
        String newName = this.binding.nameInput.getText().toString().trim();
        this.listener.onConfirm(newName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogCreateBrandNameBinding.inflate(inflater, container, false);
        
        // Reading preferences needs a Context; without one, the input keeps its layout default
        // text.
        if( this.getContext() != null ) 
        {
            String brandName = BrandNamePreferences.getInstance( this.getContext() ).getBrandName();

            // A null or empty saved name falls back to the app_name string.
            if( brandName == null || brandName.isEmpty() ) 
            {
                brandName = this.getString(R.string.app_name);
            } // if

            this.binding.nameInput.setText(brandName);
        } // if

        // Wired after the binding exists, as setupClickListeners skips a null binding.
        this.setupClickListeners();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() 
    {
        super.onDestroyView();
        // Released so the destroyed view is not retained.
        this.binding = null;
    }

    public void setListener(BrandNameListener listener) 
    {
        this.listener = listener;
    }
}
