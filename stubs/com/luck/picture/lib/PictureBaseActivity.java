// Stand-in for PictureSelector (com.luck.picture.lib, the project's modified copy), not served by any registry: the base of its
// screens, with a loading dialog and toasts; it reports its life to GeneraLifeObser, as the app's screens do, so network answers
// for requests owned by the screen are delivered.
package com.luck.picture.lib;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.briberen.generalibrary.utils.GeneraLifeObser;

public class PictureBaseActivity extends FragmentActivity {
    private Dialog dialog;

    /** Shows the loading dialog (one at a time). */
    protected void showPleaseDialog() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(this));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Closes the loading dialog; may be called from any thread. */
    protected void dismissDialog() {
        final Dialog current = dialog;
        if (current == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (current.isShowing()) {
                    current.dismiss();
                }
            }
        });
    }

    /** Shows a short toast; may be called from any thread. */
    protected void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PictureBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        GeneraLifeObser.removeLife(this);
        super.onDestroy();
    }
}
