// Stand-in for the update library's UpdateCallback: told the newest version code the server offers.
package com.coolfood.android.update;

public interface UpdateCallback {
    void onUpdateSucceed(int versionCode);
}
