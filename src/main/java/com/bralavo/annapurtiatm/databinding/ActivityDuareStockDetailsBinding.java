package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * The Class ActivityDuareStockDetailsBinding. 
 */
public final class ActivityDuareStockDetailsBinding implements ViewBinding {

    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The cancel. */
    @NonNull
    public final Button cancel;

    /** The duare recycler view. */
    @NonNull
    public final RecyclerView duareRecyclerView;

    /** The prod id. */
    @NonNull
    public final TextView prodId;

    /** The submit. */
    @NonNull
    public final Button submit;

    /** The tool bar. */
    @NonNull
    public final Toolbar toolBar;

    /** The tool barhead. */
    @NonNull
    public final TextView toolBarhead;

    /**
     * Instantiates a new activity duare stock details binding.
     *
     * @param rootView the root view
     * @param cancel the cancel
     * @param duareRecyclerView the duare recycler view
     * @param prodId the prod id
     * @param submit the submit
     * @param toolBar the tool bar
     * @param toolBarhead the tool barhead
     */
    private ActivityDuareStockDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
                                             @NonNull RecyclerView duareRecyclerView, @NonNull TextView prodId, @NonNull Button submit,
                                             @NonNull Toolbar toolBar, @NonNull TextView toolBarhead) {
        // These fields are all non-null because bind returns only after every lookup succeeds.
        this.rootView = rootView;
        this.cancel = cancel;
        this.duareRecyclerView = duareRecyclerView;
        this.prodId = prodId;
        this.submit = submit;
        this.toolBar = toolBar;
        this.toolBarhead = toolBarhead;
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the root passed to bind, which is the same object the binding's views live
        // under.
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the activity duare stock details binding
     */
    @NonNull
    public static ActivityDuareStockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity duare stock details binding
     */
    @NonNull
    public static ActivityDuareStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater here. The parent only supplies layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.activity_duare_stock_details, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If it throws, an attached root stays in the parent.
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the activity duare stock details binding
     */
    @NonNull
    public static ActivityDuareStockDetailsBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block when its view is missing; id then names the missing view.
        int id;
        // The six lookups run in field order, and only the first missing one is reported.
        missingId: {
            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.duareRecyclerView;
            RecyclerView duareRecyclerView = rootView.findViewById(id);
            if (duareRecyclerView == null) {
                break missingId;
            }

            id = R.id.prodId;
            TextView prodId = rootView.findViewById(id);
            if (prodId == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            // This must resolve to the androidx appcompat Toolbar; a view of another type fails
            // with a cast exception.
            id = R.id.toolBar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolBarhead;
            TextView toolBarhead = rootView.findViewById(id);
            if (toolBarhead == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityDuareStockDetailsBinding((LinearLayout) rootView, cancel,
                    duareRecyclerView, prodId, submit, toolBar, toolBarhead);
        }
        // This is reached only after a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
