// Stands in for AndroidAutoSize's CustomAdapt: an activity or fragment that names its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True when getSizeInDp() is the design width, false when it is the design height. */
    boolean isBaseOnWidth();

    /** The design size in dp; 0 uses the size set in AutoSizeConfig. */
    float getSizeInDp();
}
