// Stand-in for PictureSelector's RxPermissions (com.luck.picture.lib.permissions), not served by any registry: asking for
// permissions answers that they are granted.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import io.reactivex.Observable;

public class RxPermissions {
    public RxPermissions(Activity activity) {
    }

    /** Emits once: true, every permission granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(true);
    }
}
