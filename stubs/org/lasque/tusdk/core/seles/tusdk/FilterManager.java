// Stand-in for TuSDK's FilterManager: the filter set is only loaded under a valid SDK licence
// (SdkValid), so the delegate hears onFilterManagerInited only when that check passes.
package org.lasque.tusdk.core.seles.tusdk;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.utils.ThreadHelper;

public class FilterManager {

    private static FilterManager shared;

    public static synchronized FilterManager shared() {
        if (shared == null) {
            shared = new FilterManager();
        }
        return shared;
    }

    public boolean isInited() {
        return SdkValid.shared.isVaild();
    }

    public void checkFilterManager(final FilterManagerDelegate delegate) {
        if (delegate == null || !isInited()) {
            return;
        }
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                delegate.onFilterManagerInited(FilterManager.this);
            }
        });
    }

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }
}
