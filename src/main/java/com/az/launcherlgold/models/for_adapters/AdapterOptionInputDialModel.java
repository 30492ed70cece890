/*
 * Describes one dial-input option row: an OptionCallAction and its title. Two rows are equal when
 * both the action and the stored title match.
 */
package com.az.launcherlgold.models.for_adapters;

import java.util.Objects;

import enums.OptionCallAction;

import helpers.AppHelper;

public class AdapterOptionInputDialModel {
    public OptionCallAction eOptionInputDial;

    public String title;

    /**
     * The title is passed through AppHelper's translate before storage, so equals and hashCode
     * work on the translated text.
     */
    public AdapterOptionInputDialModel(
            OptionCallAction eOptionInputDial,
            String title
    ) {
        this.eOptionInputDial = eOptionInputDial;
        this.title = AppHelper.getInstance().translate(title);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterOptionInputDialModel that = (AdapterOptionInputDialModel) o;
        return eOptionInputDial == that.eOptionInputDial && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eOptionInputDial, title);
    }
}
