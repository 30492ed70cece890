/*
 * Plain holder for screen metrics: density, pixel height and pixel width as floats, and a title
 * bar height as an int. Each field is read and written through a getter and setter with no checks,
 * and stays zero until set.
 */
package com.az.launcherlgold.models;

public class SizePhoneModel {

    private float density;
    private float heightPixels;
    private float widthPixels;

    private int titleBarHeight;

    public float getDensity() {
        return density;
    }

    public float getHeightPixels() {
        return heightPixels;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    public float getWidthPixels() {
        return widthPixels;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setHeightPixels(float heightPixels) {
        this.heightPixels = heightPixels;
    }

    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    public void setWidthPixels(float widthPixels) {
        this.widthPixels = widthPixels;
    }
}
