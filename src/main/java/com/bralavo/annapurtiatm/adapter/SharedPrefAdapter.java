/*
 * Shows a list of key and value pairs, one SharedPrefModel per row, with each pair's text written
 * exactly as stored in the model.
 */
package com.bralavo.annapurtiatm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavo.annapurtiatm.databinding.SharePrefItemBinding;
import com.bralavo.annapurtiatm.models.SharedPrefModel;

import java.util.List;

public class SharedPrefAdapter extends RecyclerView.Adapter<SharedPrefAdapter.MyViewHolder> {

    /**
     * Set once in the constructor and never replaced; a null list shows no rows.
     */
    private List<SharedPrefModel> sharedPrefModelList;
    private Context context;

    public SharedPrefAdapter(Context context, List<SharedPrefModel> sharedPrefModelList) {
        this.sharedPrefModelList = sharedPrefModelList;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SharePrefItemBinding itemBinding = SharePrefItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row is bound straight from the list entry at its position, with no state kept
        // between binds.
        holder.onBindView(sharedPrefModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return sharedPrefModelList == null ? 0 : sharedPrefModelList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private SharePrefItemBinding binding;

        public MyViewHolder(SharePrefItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Key and value are copied to the two text views with no formatting or trimming.
         */
        public void onBindView(SharedPrefModel sharedPrefModel) {
            binding.key.setText(sharedPrefModel.getKey());
            binding.value.setText(sharedPrefModel.getValue());
        }
    }

}
