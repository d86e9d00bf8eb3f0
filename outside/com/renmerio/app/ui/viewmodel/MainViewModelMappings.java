/*
 * Builds two static tables that turn the ordinals of MainViewModel.Section and
 * MainViewModel.StatusFilter into small fixed case numbers. Switches over those enums then depend
 * on constant names, not on ordinal positions.
 */
package com.renmerio.app.ui.viewmodel;

// Ordinal lookup tables for switches over the MainViewModel enums.
public abstract class MainViewModelMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each table is sized from values(). Any slot not filled below stays 0, which no case
        // uses. A constant that is missing at run time throws NoSuchFieldError, which is swallowed
        // and leaves its slot at 0.
        int[] sectionMapping = new int[MainViewModel.Section.values().length];
        try {
            sectionMapping[MainViewModel.Section.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMapping[MainViewModel.Section.NEWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMapping[MainViewModel.Section.HIGHLIGHTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = sectionMapping;
        int[] statusFilterMapping = new int[MainViewModel.StatusFilter.values().length];
        try {
            statusFilterMapping[MainViewModel.StatusFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusFilterMapping[MainViewModel.StatusFilter.LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusFilterMapping[MainViewModel.StatusFilter.RECENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusFilterMapping[MainViewModel.StatusFilter.UPCOMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = statusFilterMapping;
    }
}
