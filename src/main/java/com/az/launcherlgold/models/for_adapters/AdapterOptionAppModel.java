/*
 * Describes one app option row: an OptionAppAction and its title. Two rows are equal when both the
 * action and the stored title match.
 */
package com.az.launcherlgold.models.for_adapters;

import java.util.Objects;

import enums.OptionAppAction;

import helpers.AppHelper;

public class AdapterOptionAppModel {
    public OptionAppAction eOptionApps;
    public String title;

    /**
     * The title is passed through AppHelper's translate, so equality compares the translated text,
     * not the input.
     */
    public AdapterOptionAppModel(
            OptionAppAction eOptionApps,
            String title
    ) {
        this.eOptionApps = eOptionApps;
        this.title = AppHelper.getInstance().translate(title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterOptionAppModel that = (AdapterOptionAppModel) o;
        return eOptionApps == that.eOptionApps && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eOptionApps, title);
    }
}
