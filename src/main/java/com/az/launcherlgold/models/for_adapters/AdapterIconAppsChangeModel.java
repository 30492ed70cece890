/*
 * Pairs an app name with its package name for an adapter row; both start as empty strings, and
 * both take part in equals and hashCode.
 */
package com.az.launcherlgold.models.for_adapters;

import java.util.Objects;

public class AdapterIconAppsChangeModel {

    public String nameApp = "";
    public String packageApp = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterIconAppsChangeModel that = (AdapterIconAppsChangeModel) o;
        return Objects.equals(nameApp, that.nameApp) && Objects.equals(packageApp, that.packageApp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nameApp, packageApp);
    }
}
