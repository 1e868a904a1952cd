package com.tornerex.pingchang.user;

import android.widget.ImageView;

import java.lang.reflect.Field;

/** What the user-area tests read off the screen beside the app's own state. */
final class UserSession {

    private UserSession() {
    }

    /** The address an image view was last asked to show through Glide (its request's model), or null. */
    static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
