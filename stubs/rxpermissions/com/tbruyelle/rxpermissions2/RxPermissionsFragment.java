// Stand-in for RxPermissions (not served), written from this app's callers: requestEach asks for
// the permissions through a headless fragment and emits one Permission per name.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/** A fragment without a view that receives the permission answers. */
public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    /** The subject of each permission asked for and not yet answered. */
    final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
    boolean logging;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (logging) {
                Log.d(RxPermissions.TAG, "onRequestPermissionsResult " + permissions[i] + " granted=" + granted);
            }
            subject.onNext(new Permission(permissions[i], granted,
                    shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
