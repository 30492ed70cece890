/*
 * Holds one configuration list row: a title, a description, an item type and a lock-screen flag.
 * equals and hashCode cover all four fields, so two rows with the same text, type and flag compare
 * equal.
 */
package com.az.launcherlgold.models.for_adapters;

import java.util.Objects;

import enums.ConfigItemType;

import helpers.AppHelper;

public class AdapterConfigLauncherModel {

    public String description;
    public String title;
    public ConfigItemType eConfigLer;

    public boolean isActivateLocksScreen;

    /**
     * Both strings pass through AppHelper's translate before they are stored;
     * isActivateLocksScreen stays false until set.
     */
    public AdapterConfigLauncherModel(
            String titleIn,
            String descriptionIn,
            ConfigItemType eConfigLer
    ) {

        this.description = AppHelper.getInstance().translate(descriptionIn);
        this.eConfigLer = eConfigLer;
        this.title = AppHelper.getInstance().translate(titleIn);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterConfigLauncherModel that = (AdapterConfigLauncherModel) o;
        return isActivateLocksScreen == that.isActivateLocksScreen && Objects.equals(description, that.description) && eConfigLer == that.eConfigLer && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, eConfigLer, title, isActivateLocksScreen);
    }
}
