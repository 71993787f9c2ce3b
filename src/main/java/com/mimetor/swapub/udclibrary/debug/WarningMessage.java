/*
 * Shows a warning whose text is looked up by key when the object is built. In debug builds it
 * opens an alert dialog titled Warning Message with the message and the error detail; otherwise it
 * shows a short toast with the message only.
 */
package com.mimetor.swapub.udclibrary.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;

public class WarningMessage
{
    private final String TAG = "WarningMessage";

    private Context mContext;
    private String mMessage;
    private String mErrorString = "";

    public WarningMessage(Context context, String uc_warning_message_key, String errorString)
    {
        mContext = context;
        mMessage = RemoteGetString.getRemoteString(context, uc_warning_message_key);
        mErrorString = errorString;
    }

    public void show()
    {
        // A null context makes show do nothing instead of failing.
        if (mContext == null)
            return;

        try
        {
            if (DevelopeConsts.isDebug)
            {
                AlertDialog.Builder alertDialogBuilder = new ThemeAlertDialog.Builder(mContext);
                alertDialogBuilder.setTitle("Warning Message");
                alertDialogBuilder.setMessage(mMessage + "\n" + mErrorString);
                alertDialogBuilder.setPositiveButton("OK", null);
                alertDialogBuilder.show();
            }
            else
            {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            // Any failure while building or showing the dialog or toast is printed and swallowed,
            // so show never passes an exception to its caller.
            e.printStackTrace();
        }
    }
}
