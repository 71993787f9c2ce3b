/*
 * Shows the user's point balance, monthly and daily point figures, and a history of point records.
 * Loading runs as a chain of requests: each asks for PointsMallViewModel.POINT_DATA_COUNT records
 * starting from a time, and a full batch triggers the next request from the last record's creation
 * date. All batches are gathered in allDatas. When a short batch ends the chain, the history list
 * is rebuilt with a new MyPointAdapter and the summary texts are filled from that final reply. The
 * chain restarts when the view is created and whenever the fragment is shown again.
 */
package com.mimetor.swapub.point.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.ui.adapter.MyPointAdapter;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class MyPointFragment extends Fragment {
    /**
     * Records from every batch of the current chain, in request order; cleared when a chain
     * starts.
     */
    private final ArrayList<UserPointStatistics.PointCourseInfosBean> allDatas = new ArrayList<>();
    /**
     * Records from the latest batch only, used to decide whether another batch is needed.
     */
    private ArrayList<UserPointStatistics.PointCourseInfosBean> datas = new ArrayList<>();
    private TextView currentPoint, monthPoint, dayPoint, tomorrowPoint, Monthly_point_left, Daily_point_left, Tomorrow_due, empty, exchangeInfo;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private PointsMallViewModel pointsMallViewModel;
    /**
     * Identifies the current chain of batches; replies from an earlier chain are ignored.
     */
    private int loadGeneration;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again after being hidden, starting a new
        // chain.
        if (!hidden) {
            getUserPointStatistics();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_point, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(getActivity());
        recyclerView = view.findViewById(R.id.recyclerView);
        ConstraintLayout myPointInfo = view.findViewById(R.id.my_point_info);
        currentPoint = myPointInfo.findViewById(R.id.current_point);
        monthPoint = myPointInfo.findViewById(R.id.month_point);
        dayPoint = myPointInfo.findViewById(R.id.day_point);
        tomorrowPoint = myPointInfo.findViewById(R.id.tomorrow_point);
        emptyLayout = view.findViewById(R.id.empty_layout);
        Monthly_point_left = view.findViewById(R.id.Monthly_point_left);
        Daily_point_left = view.findViewById(R.id.Daily_point_left);
        Tomorrow_due = view.findViewById(R.id.Tomorrow_due);
        empty = view.findViewById(R.id.empty);
        exchangeInfo = view.findViewById(R.id.exchange_info);
        empty.setText(LanguageConfig.getInstance().No_history);
        exchangeInfo.setText(LanguageConfig.getInstance().History);
        Monthly_point_left.setText(LanguageConfig.getInstance().Monthly_point_left);
        Daily_point_left.setText(LanguageConfig.getInstance().Daily_point_left);
        Tomorrow_due.setText(LanguageConfig.getInstance().Tomorrow_due);
        getUserPointStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        allDatas.clear();
    }

    /**
     * Starts a new chain from the current date and time. Clearing the records and advancing the
     * generation means batches still arriving from an earlier chain are dropped, not mixed into
     * this one.
     */
    private void getUserPointStatistics() {
        allDatas.clear();
        loadGeneration++;
        LoadingUtil.getInstance().process(requireActivity());
        getUserPointStatistics(
                Utilities.getNowDateTime());
    }

    private void getUserPointStatistics(String time) {
        try {
            // Every batch in one chain carries the same generation, because only the no-argument
            // overload advances the counter.
            final int generation = loadGeneration;
            // Observed with the view's lifecycle owner, so callbacks stop once the view is
            // destroyed.
            pointsMallViewModel.getUserPointStatistics(time, PointsMallViewModel.POINT_DATA_COUNT).observe(getViewLifecycleOwner(), userPointStatistics -> {
                if (generation != loadGeneration) {
                    return;
                }
                // A null reply ends the chain without touching the list or the summary texts, so
                // whatever was shown before stays.
                if (userPointStatistics == null) {
                    LoadingUtil.getInstance().dismiss();
                    return;
                }
                datas = userPointStatistics.getPointCourseInfos();
                allDatas.addAll(datas);
                // Example: with a batch size of N, batches of N, N and then fewer than N records
                // mean three requests. The second starts at the first batch's last creation date
                // and the third at the second's, and the short third batch ends the chain. The
                // chain ends only when a request returns fewer than N records.
                if (datas.size() >= PointsMallViewModel.POINT_DATA_COUNT) {
                    getUserPointStatistics(datas.get(datas.size() - 1)
                            .getCreateDate());
                } else {
                    LoadingUtil.getInstance().dismiss();
                    if (allDatas.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        // A new adapter and layout manager are built each time a chain finishes;
                        // dataSort gets the full collected list and the adapter before the adapter
                        // is attached.
                        MyPointAdapter myPointAdapter = new MyPointAdapter(getActivity(), pointsMallViewModel);
                        LinearLayoutManager layoutManager =
                                new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(layoutManager);
                        pointsMallViewModel.dataSort(allDatas, myPointAdapter);
                        recyclerView.setAdapter(myPointAdapter);
                    }
                    // Summary figures come from the chain's final reply. The month and day texts
                    // are built by the view model from each limit and the count already gained,
                    // and the tomorrow text shows the same by-day gained count.
                    currentPoint.setText(userPointStatistics.getValidPointsCount().toString());
                    monthPoint.setText(pointsMallViewModel.getPoint(userPointStatistics.getPointCountLimitByMonth().intValue(), userPointStatistics.getAlreadyGetPointCountByMonth().intValue()));
                    dayPoint.setText(pointsMallViewModel.getPoint(userPointStatistics.getPointCountLimitByDay().intValue(), userPointStatistics.getAlreadyGetPointCountByDay().intValue()));
                    tomorrowPoint.setText(userPointStatistics.getAlreadyGetPointCountByDay().toString());
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the request is only logged.
            e.printStackTrace();
        }
    }
}
