/*
 * Keeps the logged-in user in one process-wide instance, saves it with Java serialization to a
 * private file, and notifies the visible screen when the login expires. init reads the file on a
 * pool thread; setUser stores and rewrites it; setLoginExpired(true) deletes it and clears the
 * user. Screens report themselves through setActiveAC and setActiveFragment, which onUserExpired
 * then checks. Until init's read finishes, getUser returns null and isLogin is false.
 */
package com.tornerex.pingchang.utils;

import android.content.Context;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.OtherUtils;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.FUsers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;

public class UserManager {
    private static UserManager instance;
    private FUsers user;
    private boolean isLoginExpired;
    
    /**
     * Weak references keep the manager from holding a finished screen in memory; a collected
     * screen just yields null.
     */
    public static synchronized void  setActiveAC(BaseActivity ac){
        activeAC=new WeakReference<BaseActivity>(ac);
    }
    public static synchronized void setActiveFragment(BaseFragment fg){
        activeFragment=new WeakReference<BaseFragment>(fg);
    }
    private static WeakReference<BaseActivity> activeAC;
    private static WeakReference<BaseFragment> activeFragment;
    private static int expiredACCode =0;
    private static int expiredFGCode=0;
    private static String AcName;
    private static String FgName;
    /**
     * Each code counts how many times the showing screen class differed from the previous one:
     * expiry on FragA, then FragA again, then FragB passes 1, 1, 2. Screens not showing are
     * skipped and do not change the counters.
     */
    public static void onUserExpired(){
            if(activeFragment!=null) {
                BaseFragment bf=activeFragment.get();
                if(bf!=null&&bf.isThisShowing()){
                    String bfN=bf.getClass().getName();
                    if(FgName==null){
                        FgName=bfN;
                        expiredFGCode++;
                    }else if(!(FgName.equals(bfN))){
                        FgName=bfN;
                        expiredFGCode++;
                    }
                    bf.onUserExpired(expiredFGCode);
                }
            }
            if(activeAC!=null) {
                BaseActivity ba=activeAC.get();
                if(ba!=null&&ba.isThisShowing()){
                    String acN=ba.getClass().getName();
                    if(AcName==null){
                        AcName=acN;
                        expiredACCode++;
                    }else if(!(AcName.equals(acN))){
                        AcName=acN;
                        expiredACCode++;
                    }
                    ba.onUserExpired(expiredACCode);
                }
            }
    }
    private static final String FILE_NAME = "user.o";

    private UserManager() {}

    /**
     * Unlike the static save method, this lazy creation is not synchronized.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static boolean isLoginS() {
        return getInstance().isLogin();
    }

    public FUsers getUser() {
        return user;
    }

    /**
     * Loading runs in the background, so callers right after init can still see no user; the
     * result is written directly into instance.user.
     */
    public static void init(final Context context) {
        getInstance();

        new ResultAsyncTask<Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                FileInputStream inStream = null;
                ObjectInputStream ois = null;
                try {
                    inStream = context.openFileInput(FILE_NAME);
                    ois = new ObjectInputStream(inStream);
                    // Any read failure, including a missing file on first launch, is printed and
                    // leaves the user null.
                    Object obj = ois.readObject();
                    JLog.e("read user::" + obj);
                    if (obj instanceof FUsers) {
                        instance.user = (FUsers) obj;
                    } else {
                        JLog.e("read user the obj is not user instance");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    OtherUtils.close(ois, inStream);
                }
                return null;
            }
        }.ex();
    }

    /**
     * With no user there is nothing to save, so no file is written; the context goes to the task
     * through obj.
     */
    public synchronized static void saveLogin(Context context) {
        if (instance == null || instance.user == null) {
            return;
        }

        new ResultAsyncTask<Void>(context,"UserManager") {
            @Override
            protected Void doInBackground(Void... voids) {
                Context co = (Context) obj;
                FileOutputStream fos = null;
                ObjectOutputStream oos = null;
                try {
                    fos = co.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    // instance.user is read when the task runs, so it writes whichever user is
                    // current then, not necessarily the one at call time.
                    oos.writeObject(instance.user);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    OtherUtils.close(oos, fos);
                }
                // Clearing obj drops the task's reference to the context once writing is done.
                obj = null;
                return null;
            }
        }.ex();
    }

    /**
     * A null context returns without deleting anything, so the file stays on disk.
     */
    public synchronized void delUserCache(final Context context) {
        if (context == null) {
            return;
        }

        new ResultAsyncTask<Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                File f = context.getFileStreamPath(FILE_NAME);
                if (f != null) {
                    JLog.e("file " + f.exists());
                    f.delete();
                }
                return null;
            }
        }.ex();
    }

    public boolean isLogin() {
        return user != null && !isLoginExpired;
    }

    /**
     * Clears any earlier expiry so isLogin becomes true for a non-null user, then persists it.
     */
    public UserManager setUser(Context context, FUsers user) {
        this.user = user;
        isLoginExpired = false;
        saveLogin(context);
        return this;
    }

    public UserManager setLoginExpired(boolean loginExpired) {
        isLoginExpired = loginExpired;

        // 清除用户缓存
        if (loginExpired && user != null) {
            Context context = null;
            if (activeAC != null) {
                context = activeAC.get();
            }
            delUserCache(context);
        }

        if (loginExpired) {
            user = null;
        }
        return this;
    }

    public String getToken() {
        // Gives null whenever the login is missing or expired, so callers never read a token from
        // an expired user.
        return isLogin() ? user.getToken() : null;
    }
}
