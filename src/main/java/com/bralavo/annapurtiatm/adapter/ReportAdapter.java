/*
 * Shows daily report rows, each with a date and four counts for verified and attempted eKYC and
 * mobile checks. The date is reformatted from the server's date-time text, and the text is shown
 * as received if it cannot be parsed.
 */
package com.bralavo.annapurtiatm.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.ReportItemBinding;
import com.bralavo.annapurtiatm.models.ReportModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

    List<ReportModel> reportModels;

    public ReportAdapter(List<ReportModel> reportModels) {
        this.reportModels = reportModels;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReportItemBinding itemBinding = ReportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.onBindView(reportModels.get(position));
    }

    @Override
    public int getItemCount() {
        return reportModels == null ? 0 : reportModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ReportItemBinding binding;

        public MyViewHolder(ReportItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void onBindView(ReportModel reportModel) {
            String dateVal = reportModel.getDate();
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateVal);
                // The output has a two-digit year, two spaces and the full weekday name in the
                // device's default language.
                dateVal = new SimpleDateFormat("dd/MM/yy  EEEE").format(date);
            } catch (Exception e) {
                e.printStackTrace();
                // Resets to the raw value, so a parse failure shows the server text unchanged.
                dateVal = reportModel.getDate();
            }
            binding.date.setText(dateVal);
            // The eKYC columns come from the Aadhaar fields and the mobile columns from the mobile
            // fields.
            binding.eKycVerified.setText(reportModel.getAadhaarSeeded());
            binding.mobileVerified.setText(reportModel.getMobileSeeded());
            binding.eKycAttempted.setText(reportModel.getAadhaarAttempted());
            binding.mobileAttempted.setText(reportModel.getMobileAttempted());
        }
    }

}
