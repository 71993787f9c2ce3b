/*
 * One page of a help pager. The page number given at creation picks the layout to inflate from one
 * of two layout tables in GlobalConst, chosen by DevelopeConsts.isChinaVersion. create stores the
 * page and type in the arguments, onCreate reads them back, and onCreateView indexes the table
 * with the page. The type is stored and saved but has no effect on what this page shows.
 */
package com.mimetor.swapub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;

public class HelpPanelFrag extends Fragment {
    public static final String ARG_PAGE = "page";
    public static final String ARG_TYPE = "type";
    private int mPageNumber;
    private int mType;
    ImageView iv_bg, iv_text;

    public static Fragment create(int pageNumber, int type) {
        HelpPanelFrag fragment = new HelpPanelFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance made with new instead of create, and these reads
        // would then throw NullPointerException.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        mType = getArguments().getInt(ARG_TYPE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("myPage", mPageNumber);
        outState.putInt("myType", mType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState !=null) {
            // Restores the values saved in onSaveInstanceState. This runs after onCreateView, so
            // the restored page does not change the layout already inflated.
            mPageNumber = savedInstanceState.getInt("myPage", 0);
            mType = savedInstanceState.getInt("myType", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = null;
        // mPageNumber must be a valid index into the chosen table, or the array access throws
        // ArrayIndexOutOfBoundsException before inflation.
        if(DevelopeConsts.isChinaVersion){
            rootView = (ViewGroup) inflater
                    .inflate(GlobalConst.china_help_layout[mPageNumber], container, false);
        } else {
            rootView = (ViewGroup) inflater
                    .inflate(GlobalConst.help_layout[mPageNumber], container, false);
        }
        return rootView;
    }

    public int getPageNumber() {
        return mPageNumber;
    }
}
