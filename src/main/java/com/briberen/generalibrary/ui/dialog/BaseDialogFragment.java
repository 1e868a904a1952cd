/*
 * Abstract dialog fragment that reports every lifecycle step to GeneraLifeObser and builds its
 * dialog by a fixed recipe. The final onCreateDialog gets a Dialog from createDialog, drops the
 * window title when isNoDefTitle is set, installs the layout from getContentRes and then hands the
 * dialog to initViews, so subclasses supply only a layout id and the view wiring. Creation-side
 * callbacks report their state after calling super, and teardown-side callbacks report before it.
 * show and dismissAllowingStateLoss are wrapped so that calls made at the wrong moment do nothing
 * instead of throwing.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.briberen.generalibrary.utils.GeneraLifeObser;

public abstract class BaseDialogFragment extends AppCompatDialogFragment{

    /**
     * Hands a listener a Message together with the dialog that produced it; this class only stores
     * the listener for subclasses and callers.
     */
    public interface ICallBack{
        public void onCallBackMsg(BaseDialogFragment which, Message msg);
    }

    /** 默认消失Msg.what*/
    public static final int WHAT_DISMISS=-2;
    /** 是否去掉系统默认的Title
     * <p> 默认值为 true*/
    protected boolean isNoDefTitle=true;
    protected String baseUrl;
    protected ICallBack callBack;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Setup callbacks report after calling super.
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is whatever the superclass inflates, and the state is reported only after that
        // view exists.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED_V);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_RESUME);
    }

    @Override
    public void onPause() {
        // Teardown steps report before calling super, mirroring the creation steps, which report
        // after it.
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DESTORY_V);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DESTORY);
        // The fragment is removed from GeneraLifeObser right after STATE_DESTORY is reported. onDetach
        // still reports STATE_DETACH afterwards.
        GeneraLifeObser.removeLife(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DETACH);
        super.onDetach();
    }

    /**
     * 此方法不可覆盖
     * 子类代替该方法请覆盖@see createDialog
     * @param savedInstanceState
     * @return
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so that subclasses cannot reorder the steps below; they replace the Dialog through
        // createDialog instead. The title feature is requested before setContentView because
        // Android rejects requestWindowFeature once content has been added.
        Dialog dialog= createDialog(savedInstanceState);
        int res=getContentRes();
        if(isNoDefTitle){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }else{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            }
        }
        // A zero id means no layout is set here; initViews still runs and can install content
        // itself.
        if(res!=0){
            dialog.setContentView(res);
        }
        initViews(dialog,savedInstanceState);
        return dialog;
    }

    /**
     * By default builds the stock AppCompat dialog; an override can return another Dialog, which
     * then gets the same title and layout handling.
     */
    protected Dialog createDialog(Bundle savedInstanceState){
        return super.onCreateDialog(savedInstanceState);
    }

    protected abstract void initViews(Dialog dialog, Bundle savedInstanceState);

    @LayoutRes
    protected  abstract int getContentRes();

    /**
     * Does nothing when detached (no context) or when the text is null or empty.
     */
    protected void toast(String text){
        if(getContext()!=null && !TextUtils.isEmpty(text))
            Toast.makeText(getContext(),text,Toast.LENGTH_SHORT).show();
    }

    public String getOwnerName(){
        return ""+this;
    }

    protected void toast(@StringRes int resId){
        // Unlike the String variant there is no context check here; any exception from building or
        // showing the toast is printed and dropped.
        try{
            Toast.makeText(getContext(),resId,Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public boolean isShowing(){
        // Returns false before the dialog exists as well as when it is hidden.
        return getDialog()!=null &&  getDialog().isShowing();
    }

    /**
     * 忽略显示时抛出的 IllegalStateException
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when a commit comes after the host has
        // saved its state; that case is swallowed, so the dialog is simply not shown and the
        // caller gets no signal.
        try{
            super.show(manager, tag);
        }catch(IllegalStateException e){
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // A no-op when the fragment has no activity or the activity is finishing.
        if(getActivity()!=null && !getActivity().isFinishing()){
            super.dismissAllowingStateLoss();
        }
    }

}
