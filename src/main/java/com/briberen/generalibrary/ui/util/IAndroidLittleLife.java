package com.briberen.generalibrary.ui.util;

/**
 * A part (usually a list holder) that follows its host's resume, pause and destroy through a
 * LittleLifeManager. The life mode is 1 while the part is attached and 0 after it is detached.
 */
public interface IAndroidLittleLife {
    int onIResume();

    int onIPause();

    int onIDestory();

    void setHasInManager(boolean inManager);

    boolean hasInManager();

    void setLifeMode(int mode);
}
