// Stand-in for PhotoView (com.github.chrisbanes.photoview) as this app changed it, not served by any registry: passes a tap on its image view to the app's OnClickItemListener.
package com.github.chrisbanes.photoview;

import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {

    public interface OnClickItemListener {
        void clickResult();
    }

    private OnClickItemListener onClickItemListener;

    public PhotoViewAttacher(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.clickResult();
                }
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }
}
