/*
 * Shows a point history as a sticky-header list in which header rows (view type 1) carry a month
 * label and data rows describe one point change. StickHeaderRecyclerView supplies the item types
 * and the per-position data and header lookups used here. PointsMallViewModel turns each row's
 * type into its message, sign prefix and text colour. That colour also decides whether an expiry
 * date is shown. Each row caches in its model whether its day number and dot are drawn, so
 * repeated days in a month show them only once.
 */
package com.mimetor.swapub.point.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.ui.adapter.stickyheader.HeaderDataImpl;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.utils.FunctionUtil;
import com.saber.stickyheader.stickyView.StickHeaderRecyclerView;

public class MyPointAdapter extends StickHeaderRecyclerView<UserPointStatistics.PointCourseInfosBean, HeaderDataImpl> {

    /**
     * Scratch value holding the month-day of the row above, set only while a row's isShow flag is
     * first computed; null when that row is a header.
     */
    private String currentDateDay;
    private final Activity mActivity;
    private final PointsMallViewModel pointsMallViewModel;

    public MyPointAdapter(Activity activity, PointsMallViewModel viewModel) {
        this.mActivity = activity;
        this.pointsMallViewModel = viewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 is the header
        if (viewType == 1) {
            return new HeaderViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_my_point_headers, parent, false));
        } else {
            return new RowViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_my_point_rows, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindData(position);
        } else if (holder instanceof RowViewHolder) {
            ((RowViewHolder) holder).bindData(position);
        }
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView month_tv = header.findViewById(R.id.month);
        month_tv.setText(getHeaderDataInPosition(headerPosition).getHeader());

    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView month;

        HeaderViewHolder(View itemView) {
            super(itemView);
            month = itemView.findViewById(R.id.month);

        }

        void bindData(int position) {
            month.setText(getHeaderDataInPosition(position).getHeader());
        }
    }

    class RowViewHolder extends RecyclerView.ViewHolder {

        TextView name, point;
        TextView feedbackPoint;
        TextView dateDay, validDate;
        ImageView dot;

        RowViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            point = itemView.findViewById(R.id.point);
            dateDay = itemView.findViewById(R.id.dateDay);
            dot = itemView.findViewById(R.id.dot);
            feedbackPoint = itemView.findViewById(R.id.feedbackPoint);
            validDate = itemView.findViewById(R.id.valid_date);
        }

        void bindData(int position) {
            //get MyPoint type
            int type = getDataInPosition(position).getType();
            name.setText(pointsMallViewModel.getMyPointMessage(type));
            // The view model's status prefix is joined directly to the point count to form the
            // displayed amount.
            point.setText(pointsMallViewModel.getMyPointStatus(type) + getDataInPosition(position).getPointCount());
            point.setTextColor(pointsMallViewModel.getMyPointStatusResColor(mActivity, type));
            String day = FunctionUtil.getInstance().dateParse(getDataInPosition(position).getCreateDate(), "dd");
            dateDay.setText(day);
            // The expiry line appears only for types whose resolved colour equals the swapub
            // colour, so changing a type's colour in the view model also changes whether its
            // expiry shows.
            if (pointsMallViewModel.getMyPointStatusResColor(mActivity, type) == mActivity.getResources().getColor(R.color.swapub)) {
                validDate.setVisibility(View.VISIBLE);
                // That exact timestamp blanks the expiry text instead of formatting it; any other
                // value is formatted and prefixed with the localized expiry label.
                if ("0001-01-01T00:00:00".equals(getDataInPosition(position).getValidEndTime())) {
                    validDate.setText("");
                } else {
                    validDate.setText(LanguageConfig.getInstance().BonusRecordView_ExpireDate + ("：")
                            + FunctionUtil.getInstance().dateParseV5(getDataInPosition(position).getValidEndTime()));
                }
            } else {
                validDate.setVisibility(View.GONE);
            }
            String dateMonthDay = FunctionUtil.getInstance().dateParseMonthDay(getDataInPosition(position).getCreateDate());
            // isShow is 0 until the row is first bound, then cached as 1 (show day and dot) or -1
            // (hide them). The choice compares this row's month-day with the row just above it
            // in the list (none under a month header), so it holds whatever the bind order. For
            // example, two entries on the same day give 1, then -1.
            if (getDataInPosition(position).getIsShow() == 0) {
                // When the row above is a header, currentDateDay becomes null and
                // dateMonthDay.equals(null) is false, so the first row under each month always
                // gets 1.
                currentDateDay = MyPointAdapter.this.getItemViewType(position - 1) != 1
                        ? FunctionUtil.getInstance().dateParseMonthDay(getDataInPosition(position - 1).getCreateDate()) : null;
                if (dateMonthDay.equals(currentDateDay)) {
                    getDataInPosition(position).setShow(-1);
                } else {
                    getDataInPosition(position).setShow(1);
                }
            }
            if (getDataInPosition(position).getIsShow() == 1) {
                dateDay.setVisibility(View.VISIBLE);
                dot.setVisibility(View.VISIBLE);
            } else if (getDataInPosition(position).getIsShow() == -1) {
                dateDay.setVisibility(View.GONE);
                dot.setVisibility(View.GONE);
            }
            // Null and empty descriptions both hide the feedback line; any other text is shown as
            // given.
            if (getDataInPosition(position).getDescription() != null && !"".equals(getDataInPosition(position).getDescription())) {
                feedbackPoint.setVisibility(View.VISIBLE);
                feedbackPoint.setText(getDataInPosition(position).getDescription());
            } else {
                feedbackPoint.setVisibility(View.GONE);
            }
        }
    }
}
