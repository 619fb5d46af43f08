/*
 * A plain, non-parcelable holder for one edit-screen module entry: two int values, res and
 * textRes, an open flag and the EDIT_MODULE it belongs to.
 */
package com.elnovio.woxiaoyun.edu.bean;

/**
 * file Name: EditModuleBean
 */
public class EditModuleBean
{
    private int res;
    private int textRes;
    private boolean isOpen;
    /**
     * Starts null until setModule is called, and isOpen starts false.
     */
    private EDIT_MODULE module;

    public int getRes()
    {
        return res;
    }

    public void setRes(int res)
    {
        this.res = res;
    }

    public int getTextRes()
    {
        return textRes;
    }

    public void setTextRes(int textRes)
    {
        this.textRes = textRes;
    }

    public boolean isOpen()
    {
        return isOpen;
    }

    public void setOpen(boolean open)
    {
        isOpen = open;
    }

    public EDIT_MODULE getModule()
    {
        return module;
    }

    public void setModule(EDIT_MODULE module)
    {
        this.module = module;
    }
}
