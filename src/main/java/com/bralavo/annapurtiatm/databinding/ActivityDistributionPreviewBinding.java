package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * The Class ActivityDistributionPreviewBinding. 
 */
public final class ActivityDistributionPreviewBinding implements ViewBinding {

    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The bnt sale. */
    @NonNull
    public final Button bntSale;

    /** The btn no. */
    @NonNull
    public final Button btnNo;

    /** The ll row header. */
    @NonNull
    public final LinearLayout llRowHeader;

    /** The recycler product. */
    @NonNull
    public final RecyclerView recyclerProduct;

    /** The text view. */
    @NonNull
    public final TextView textView;

    /** The total amount. */
    @NonNull
    public final LinearLayout totalAmount;

    /** The tv commodity. */
    @NonNull
    public final TextView tvCommodity;

    /** The tv curr. */
    @NonNull
    public final TextView tvCurr;

    /** The tv dispensed. */
    @NonNull
    public final TextView tvDispensed;

    /** The tv lft. */
    @NonNull
    public final TextView tvLft;

    /** The tv rs. */
    @NonNull
    public final TextView tvRs;

    /** The txt agent id. */
    @NonNull
    public final TextView txtAgentId;

    /** The txt benificiary. */
    @NonNull
    public final TextView txtBenificiary;

    /** The txt cardnumber. */
    @NonNull
    public final TextView txtCardnumber;

    /** The txt totalamount. */
    @NonNull
    public final TextView txtTotalamount;

    /**
     * Instantiates a new activity distribution preview binding.
     *
     * @param rootView the root view
     * @param bntSale the bnt sale
     * @param btnNo the btn no
     * @param llRowHeader the ll row header
     * @param recyclerProduct the recycler product
     * @param textView the text view
     * @param totalAmount the total amount
     * @param tvCommodity the tv commodity
     * @param tvCurr the tv curr
     * @param tvDispensed the tv dispensed
     * @param tvLft the tv lft
     * @param tvRs the tv rs
     * @param txtAgentId the txt agent id
     * @param txtBenificiary the txt benificiary
     * @param txtCardnumber the txt cardnumber
     * @param txtTotalamount the txt totalamount
     */
    private ActivityDistributionPreviewBinding(@NonNull LinearLayout rootView,
                                               @NonNull Button bntSale, @NonNull Button btnNo, @NonNull LinearLayout llRowHeader,
                                               @NonNull RecyclerView recyclerProduct, @NonNull TextView textView,
                                               @NonNull LinearLayout totalAmount, @NonNull TextView tvCommodity, @NonNull TextView tvCurr,
                                               @NonNull TextView tvDispensed, @NonNull TextView tvLft, @NonNull TextView tvRs,
                                               @NonNull TextView txtAgentId, @NonNull TextView txtBenificiary,
                                               @NonNull TextView txtCardnumber, @NonNull TextView txtTotalamount) {
        // The constructor only stores references; every argument was checked against null in bind
        // before this call.
        this.rootView = rootView;
        this.bntSale = bntSale;
        this.btnNo = btnNo;
        this.llRowHeader = llRowHeader;
        this.recyclerProduct = recyclerProduct;
        this.textView = textView;
        this.totalAmount = totalAmount;
        this.tvCommodity = tvCommodity;
        this.tvCurr = tvCurr;
        this.tvDispensed = tvDispensed;
        this.tvLft = tvLft;
        this.tvRs = tvRs;
        this.txtAgentId = txtAgentId;
        this.txtBenificiary = txtBenificiary;
        this.txtCardnumber = txtCardnumber;
        this.txtTotalamount = txtTotalamount;
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the LinearLayout that bind received, not a copy, so changes to it show on
        // screen.
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the activity distribution preview binding
     */
    @NonNull
    public static ActivityDistributionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters come from defaults, not from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity distribution preview binding
     */
    @NonNull
    public static ActivityDistributionPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates unattached. The parent only supplies layout parameters, and
        // attachment is done separately below.
        View root = inflater.inflate(R.layout.activity_distribution_preview, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException. Passing false with a null parent is allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same checks run for both the attached and the detached root. If bind throws after
        // addView, the root stays attached to the parent.
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the activity distribution preview binding
     */
    @NonNull
    public static ActivityDistributionPreviewBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block when its view is missing; id then names the missing view.
        int id;
        // The fifteen lookups run in field order, and the first null ends the block. Reordering
        // them changes which id a broken layout reports.
        missingId: {
            id = R.id.bntSale;
            Button bntSale = rootView.findViewById(id);
            if (bntSale == null) {
                break missingId;
            }

            id = R.id.btnNo;
            Button btnNo = rootView.findViewById(id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.llRowHeader;
            LinearLayout llRowHeader = rootView.findViewById(id);
            if (llRowHeader == null) {
                break missingId;
            }

            // The RecyclerView must be the androidx class. A view of another type under this id
            // fails with ClassCastException, not with the missing-view exception.
            id = R.id.recyclerProduct;
            RecyclerView recyclerProduct = rootView.findViewById(id);
            if (recyclerProduct == null) {
                break missingId;
            }

            // The id here is the generic name textView; it must still be present in this layout,
            // or binding fails like any other missing view.
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.totalAmount;
            LinearLayout totalAmount = rootView.findViewById(id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.tvCommodity;
            TextView tvCommodity = rootView.findViewById(id);
            if (tvCommodity == null) {
                break missingId;
            }

            id = R.id.tvCurr;
            TextView tvCurr = rootView.findViewById(id);
            if (tvCurr == null) {
                break missingId;
            }

            id = R.id.tvDispensed;
            TextView tvDispensed = rootView.findViewById(id);
            if (tvDispensed == null) {
                break missingId;
            }

            id = R.id.tvLft;
            TextView tvLft = rootView.findViewById(id);
            if (tvLft == null) {
                break missingId;
            }

            id = R.id.tvRs;
            TextView tvRs = rootView.findViewById(id);
            if (tvRs == null) {
                break missingId;
            }

            // The resource ids in this and the following lookups use underscores, while the fields
            // use camel case. Renaming an id in the layout needs the matching change here.
            id = R.id.txt_agentId;
            TextView txtAgentId = rootView.findViewById(id);
            if (txtAgentId == null) {
                break missingId;
            }

            id = R.id.txt_benificiary;
            TextView txtBenificiary = rootView.findViewById(id);
            if (txtBenificiary == null) {
                break missingId;
            }

            id = R.id.txt_cardnumber;
            TextView txtCardnumber = rootView.findViewById(id);
            if (txtCardnumber == null) {
                break missingId;
            }

            id = R.id.txt_totalamount;
            TextView txtTotalamount = rootView.findViewById(id);
            if (txtTotalamount == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // the lookups succeed.
            return new ActivityDistributionPreviewBinding((LinearLayout) rootView, bntSale, btnNo,
                    llRowHeader, recyclerProduct, textView, totalAmount, tvCommodity, tvCurr,
                    tvDispensed, tvLft, tvRs, txtAgentId, txtBenificiary, txtCardnumber,
                    txtTotalamount);
        }
        // id is the last id assigned before the break, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the full resource name, for example a
        // package, type and entry of the form pkg:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
