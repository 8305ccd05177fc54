// Stand-in for the support library's OrientationHelper (not served by any registry): holds the two layout orientation constants.
package android.support.v7.widget;

/**
 * This stub holds only the two constants. The library class also has abstract layout methods and
 * static factories.
 */
public abstract class OrientationHelper {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
}
