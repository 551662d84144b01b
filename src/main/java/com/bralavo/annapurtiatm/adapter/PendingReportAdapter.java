/*
 * Shows a report table, one row per geography with total members, NIC seeded, e-KYC confirmed and
 * pending counts. The list and a GeographySelectedListener are fixed at construction. Tapping a
 * row sends that row's level and agency id to the listener so the owner can act on that area.
 */
package com.bralavo.annapurtiatm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.PendingReportItemBinding;
import com.bralavo.annapurtiatm.interfaces.GeographySelectedListener;
import com.bralavo.annapurtiatm.models.ReportModel;

import java.util.List;

public class PendingReportAdapter extends RecyclerView.Adapter<PendingReportAdapter.MyViewHolder>{

    List<ReportModel> reportModels;
    GeographySelectedListener geographySelectedListener;

    public PendingReportAdapter(List<ReportModel> reportModels, GeographySelectedListener geographySelectedListener){
        this.reportModels=reportModels;
        this.geographySelectedListener=geographySelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PendingReportItemBinding itemBinding = PendingReportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured per bind so the click handler reads the report row that this view now displays.
        final ReportModel reportModel=reportModels.get(position);
        holder.onBindView(reportModel);
        holder.binding.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String agencyId = reportModel.getAgency();
                // Only the level and agency id leave the adapter; the geography name and counts
                // are not passed on.
                geographySelectedListener.onGeographySelected(reportModel.getLevel(),agencyId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return reportModels==null?0:reportModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private PendingReportItemBinding binding;

        public MyViewHolder(PendingReportItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Each value goes to setText exactly as the model returns it; the confirmed figure fills
         * the e-KYC column.
         */
        public void onBindView(ReportModel reportModel){
            binding.geography.setText(reportModel.getGeography());
            binding.totalMembers.setText(reportModel.getTotalMembers());
            binding.nicSeededCount.setText(reportModel.getNicSeedingCount());
            binding.eKycSeededCount.setText(reportModel.getConfirmed());
            binding.pendingCount.setText(reportModel.getPending());
        }
    }
}
