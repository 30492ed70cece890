/*
 * Carries the text fields and key of one notification, plus a time value, for an adapter row. The
 * strings start empty rather than null. equals and hashCode use every field, including
 * currentTime, so two entries with the same text but different times count as different.
 */
package com.az.launcherlgold.models.for_adapters;

import java.util.Objects;

public class AdapterIconNotification_V3Model {

    public long currentTime;
    public String str_BigText = "";
    public String str_KeyIdNotification = "";
    public String str_PackageName = "";
    public String str_SubText = "";
    public String str_Text = "";
    public String str_Title = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterIconNotification_V3Model that = (AdapterIconNotification_V3Model) o;
        return currentTime == that.currentTime && Objects.equals(str_BigText, that.str_BigText) && Objects.equals(str_KeyIdNotification, that.str_KeyIdNotification) && Objects.equals(str_PackageName, that.str_PackageName) && Objects.equals(str_SubText, that.str_SubText) && Objects.equals(str_Text, that.str_Text) && Objects.equals(str_Title, that.str_Title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(currentTime, str_BigText, str_KeyIdNotification, str_PackageName, str_SubText, str_Text, str_Title);
    }
}
