/*
 * Shows a ration card's allotment weeks as a numbered list of check rows and reports each check or
 * uncheck to a WeekSelectedListener. The selected flag lives on each WeekInfoItem, so binding
 * restores a row's check from its item and a toggle writes back to that same item before notifying
 * the listener. Month and week dates arrive as date-time text and are cut down to the date for
 * display. The list can be swapped whole or with a refresh of a single row.
 */
package com.bralavo.annapurtiatm.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.ItemWeekSelectBinding;
import com.bralavo.annapurtiatm.interfaces.WeekSelectedListener;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.WeekInfoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RationCardWeekAdapter extends RecyclerView.Adapter<RationCardWeekAdapter.MyViewHolder> {

    List<WeekInfoItem> weekInfoItems;
    Context context;
    WeekSelectedListener weekSelectedListener;

    /**
     * Replaces the list and rebinds every visible row.
     */
    public void setMemberModels(List<WeekInfoItem> weekInfoItems) {
        this.weekInfoItems = weekInfoItems;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list but rebinds only the row at position; other visible rows keep what they
     * showed until they are bound again, so this suits a list whose other items are unchanged.
     */
    public void setMemberModels(List<WeekInfoItem> weekInfoItems, int position) {
        this.weekInfoItems = weekInfoItems;
        notifyItemChanged(position);
    }

    public RationCardWeekAdapter(Context context, List<WeekInfoItem> weekInfoItems, WeekSelectedListener weekSelectedListener) {
        this.weekInfoItems = weekInfoItems;
        this.context = context;
        this.weekSelectedListener = weekSelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWeekSelectBinding itemBinding = ItemWeekSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This item is captured by the listener below, so a toggle updates the item bound here
        // rather than one looked up at click time.
        WeekInfoItem weekInfoItem = weekInfoItems.get(position);
        // detach the recycled listener so binding the checked state does not fire it for the old item
        holder.binding.rbSelect.setOnCheckedChangeListener(null);
        holder.onBindView(weekInfoItem, position);
        ItemWeekSelectBinding view = holder.binding;
        // The listener is attached only after onBindView has set the checked state, so that
        // setChecked call does not itself report a selection or removal.
        view.rbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weekInfoItem.setSelected(true);
                    weekSelectedListener.onItemSelected(weekInfoItem);
                } else {
                    weekInfoItem.setSelected(false);
                    weekSelectedListener.onItemRemoved(weekInfoItem);
                }
            }
        });
    }

    public void showMessage(String title, String message) {

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public int getItemCount() {
        return weekInfoItems == null ? 0 : weekInfoItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemWeekSelectBinding binding;

        public MyViewHolder(ItemWeekSelectBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void onBindView(WeekInfoItem weekInfoItem, int position) {

            String allotmentMonth = weekInfoItem.getAllotmentMonth();
            String weekStart = weekInfoItem.getWeekStart();
            String weekEnd = weekInfoItem.getWeekEnd();

            // All three conversions share one try, so a failure stops the rest: if weekStart fails
            // to parse, allotmentMonth is already shortened while weekStart and weekEnd stay raw.
            // A null value also lands in the catch.
            try {

                // Parsing drops the time of day and formatting keeps only year, month and day;
                // both formats use the default time zone, so the calendar date is not shifted.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(allotmentMonth);
                allotmentMonth = new SimpleDateFormat("yyyy-MM-dd").format(date);

                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(weekStart);
                weekStart = new SimpleDateFormat("yyyy-MM-dd").format(date);

               Date dateWeekEnd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(weekEnd);
                weekEnd = new SimpleDateFormat("yyyy-MM-dd").format(dateWeekEnd);

            } catch (Exception e) {
                e.printStackTrace();

            }

            // The serial number is 1-based, so the row at position 0 shows 1.
            binding.tvSlNo.setText(String.valueOf(position + 1));
            binding.tvMonth.setText(allotmentMonth);
            binding.tvWeekEnd.setText(weekEnd);
            binding.tvWeekStart.setText(weekStart);
            binding.rbSelect.setChecked(weekInfoItem.isSelected());
        }
    }

}
