/*
 * Holds one promoted app's store details, icon, screenshots and status flags. The package name is
 * fixed at construction and every other value is filled in later through setters. compareTo orders
 * by priority, highest first, so sorting a list of App puts the most important app at the front.
 */
package com.android.crosspromote.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A promoted app: its store data, icon and screenshots. Ordered by priority, highest first.
 */
public class App implements Comparable<App> {
    /**
     * Final, so it is the one value an App is known by before anything else has been resolved.
     */
    private final String packageName;
    private String title;
    private String description;
    private String shortDescription;
    private int ageRestriction;
    private int iconSize;
    private int priority;
    private float rating;
    private Bitmap bitmap;
    /**
     * True when the details were filled from the local cache, for example when the store could not
     * be reached.
     */
    private boolean cached;
    /**
     * Stays false while the app is unresolved, for example when the store has no entry for the
     * package.
     */
    private boolean online;
    private boolean dismissed;
    /**
     * Final and created empty; addScreenshot appends in call order.
     */
    private final List<Bitmap> screenshots = new ArrayList<>();

    public App(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public int getAgeRestriction() {
        return ageRestriction;
    }

    public void setAgeRestriction(int ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes this list changes the app's
     * screenshots.
     */
    public List<Bitmap> getScreenshots() {
        return screenshots;
    }

    public void addScreenshot(Bitmap screenshot) {
        screenshots.add(screenshot);
    }

    @Override
    public int compareTo(App other) {
        // The arguments are swapped to sort in descending order: with priorities 5 and 2, the 5
        // compares as Integer.compare(2, 5) = -1 and sorts before the 2. Equal priorities give 0.
        return Integer.compare(other.priority, priority);
    }
}
