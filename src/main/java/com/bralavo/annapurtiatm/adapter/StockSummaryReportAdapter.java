/*
 * Shows a stock summary per commodity with opening, closing and sale quantities, and for one
 * report type an allocation column as well. Every quantity is multiplied by the item's qty factor
 * before it is shown. The report type is fixed when the adapter is built, so all rows make the
 * same column choice.
 */
package com.bralavo.annapurtiatm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.ItemStockSummaryReportBinding;
import com.bralavo.annapurtiatm.models.StockSummaryModel;

import java.util.List;

public class StockSummaryReportAdapter extends RecyclerView.Adapter<StockSummaryReportAdapter.MyViewHolder> {

    List<StockSummaryModel> stockList;
    Activity context;
    /**
     * Set by the caller at construction; only the value 3 changes how rows are drawn.
     */
    int reportType;

    public StockSummaryReportAdapter(Activity context, List<StockSummaryModel> stockList, int reportType) {
        this.stockList = stockList;
        this.context = context;
        this.reportType = reportType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemStockSummaryReportBinding itemBinding = ItemStockSummaryReportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        if (stockList != null) {
            return stockList.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemStockSummaryReportBinding binding;

        public MyViewHolder(ItemStockSummaryReportBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void onBindView(int position) {
            StockSummaryModel stockSummaryModel = stockList.get(position);
            binding.tvCommodity.setText(stockSummaryModel.getCommodityNameEn());
            // Example: an opening of 5 with a qty factor of 2 shows 10, written in the default
            // text form of the product's type.
            binding.tvOpen.setText(String.valueOf(stockSummaryModel.getOpening() * stockSummaryModel.getQtyFactor()));
            binding.tvClose.setText(String.valueOf(stockSummaryModel.getClosing() * stockSummaryModel.getQtyFactor()));
            binding.tvSale.setText(String.valueOf(stockSummaryModel.getSaleQty() * stockSummaryModel.getQtyFactor()));

            // the allocation column is shown only for report type 3
            if (reportType == 3) {
                binding.tvAlloc.setVisibility(View.VISIBLE);
                binding.tvAlloc.setText(String.valueOf(stockSummaryModel.getAllocationQty() * stockSummaryModel.getQtyFactor()));
            }
        }
    }

}
