/*
 * Pools idle views for reuse: views handed back are stored once each, and requests take the oldest
 * stored view or get null.
 */
package com.bigkoo.convenientbanner.recyler;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Recyler implements IRecyler {

    private List<View> idleViews=new ArrayList<View>();

    @Override
    public View getIdleView() {

        if(!idleViews.isEmpty()){
            return addOrRemoveViews(null);
        }else {
            return null;
        }

    }

    @Override
    public void AddToIdelViews(View view) {
        addOrRemoveViews(view);
    }


    /**
     * Null means take the first stored view; non-null means store it unless already present; one
     * synchronized method serializes both uses of the list.
     */
    private synchronized View addOrRemoveViews(View view) {

        View v;

        if(view==null){
            if(idleViews.isEmpty()){
                return null;
            }

            v= idleViews.remove(0);
        }else {
            if(!idleViews.contains(view)){
                idleViews.add(view);
            }
            v=view;
        }

        return v;
    }

}
