/*
 * Base for data holders that report whether their contents passed a check, starting from passed.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

public abstract class DataCheck {
    
    protected boolean isCheckedOk;
    
    public DataCheck(){
        this.isCheckedOk = true;
    }

    public abstract boolean isCheckOk();
}
