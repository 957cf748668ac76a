// Part of the Android host stand-in: Robolectric's own shadow of TabHost keeps tab specs in a list
// and adds no tab views to the TabWidget, which LoadingActivity reads. These empty shadows take its
// place (robolectric.properties), so that the platform's own TabHost and TabSpec code runs.
package launcher;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
