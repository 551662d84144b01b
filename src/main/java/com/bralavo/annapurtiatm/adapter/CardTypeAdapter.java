package com.bralavo.annapurtiatm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.interfaces.CardTypeChangedListener;
import com.bralavo.annapurtiatm.models.CardTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a list of card types, each with a name and a checked state. The adapter reads from dataSet
 * directly and does not use the ArrayAdapter's own storage.
 */
public class CardTypeAdapter extends ArrayAdapter {
    private List<CardTypeModel> dataSet = new ArrayList<>();
    Context mContext;
    CardTypeChangedListener cardTypeChangedListener;

    // View lookup cache
    private static class ViewHolder {
        TextView txtName;
        CheckBox checkBox;
    }

    public CardTypeAdapter(List<CardTypeModel> data, Context context, CardTypeChangedListener cardTypeChangedListener) {
        super(context, R.layout.card_type_item, data);
        this.dataSet = data;
        this.mContext = context;
        this.cardTypeChangedListener = cardTypeChangedListener;

    }

    /**
     * Replaces the list by reference and redraws it. The list passed to the constructor stays
     * inside the ArrayAdapter superclass, so its own methods such as add or clear would act on
     * that old list.
     */
    public void setDataSet(List<CardTypeModel> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * Counts from dataSet, so the list must not be null.
     */
    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public CardTypeModel getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * The checkbox is set only from the model; a tap on it goes to cardTypeChangedListener, which
     * updates the models.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        CardTypeModel cardTypeModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        CardTypeAdapter.ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new CardTypeAdapter.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.card_type_item, parent, false);
            viewHolder.txtName = convertView.findViewById(R.id.txtName);
            viewHolder.checkBox = convertView.findViewById(R.id.checkBox);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardTypeAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.txtName.setText(cardTypeModel.getCardType());
        viewHolder.checkBox.setChecked(cardTypeModel.isChecked());
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardTypeChangedListener.onCheckChanged(cardTypeModel, position);
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }
}
