package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * The Class ActivityDuareStockEntryBinding. 
 */
public final class ActivityDuareStockEntryBinding implements ViewBinding {

    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The cancel. */
    @NonNull
    public final Button cancel;

    /** The confirm. */
    @NonNull
    public final Button confirm;

    /** The full packet edt. */
    @NonNull
    public final EditText fullPacketEdt;

    /** The grams edt. */
    @NonNull
    public final EditText gramsEdt;

    /** The half packet edt. */
    @NonNull
    public final EditText halfPacketEdt;

    /** The kilogram model layout. */
    @NonNull
    public final LinearLayout kilogramModelLayout;

    /** The kilograms edt. */
    @NonNull
    public final EditText kilogramsEdt;

    /** The packet model layout. */
    @NonNull
    public final LinearLayout packetModelLayout;

    /** The product name. */
    @NonNull
    public final TextView productName;

    /** The quintals edt. */
    @NonNull
    public final EditText quintalsEdt;

    /** The stock after. */
    @NonNull
    public final TextView stockAfter;

    /**
     * Instantiates a new activity duare stock entry binding.
     *
     * @param rootView the root view
     * @param cancel the cancel
     * @param confirm the confirm
     * @param fullPacketEdt the full packet edt
     * @param gramsEdt the grams edt
     * @param halfPacketEdt the half packet edt
     * @param kilogramModelLayout the kilogram model layout
     * @param kilogramsEdt the kilograms edt
     * @param packetModelLayout the packet model layout
     * @param productName the product name
     * @param quintalsEdt the quintals edt
     * @param stockAfter the stock after
     */
    private ActivityDuareStockEntryBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
                                           @NonNull Button confirm, @NonNull EditText fullPacketEdt, @NonNull EditText gramsEdt,
                                           @NonNull EditText halfPacketEdt, @NonNull LinearLayout kilogramModelLayout,
                                           @NonNull EditText kilogramsEdt, @NonNull LinearLayout packetModelLayout,
                                           @NonNull TextView productName, @NonNull EditText quintalsEdt, @NonNull TextView stockAfter) {
        // The constructor is private, so instances come only from bind, after all eleven views
        // were found.
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.fullPacketEdt = fullPacketEdt;
        this.gramsEdt = gramsEdt;
        this.halfPacketEdt = halfPacketEdt;
        this.kilogramModelLayout = kilogramModelLayout;
        this.kilogramsEdt = kilogramsEdt;
        this.packetModelLayout = packetModelLayout;
        this.productName = productName;
        this.quintalsEdt = quintalsEdt;
        this.stockAfter = stockAfter;
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the root LinearLayout handed to bind.
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the activity duare stock entry binding
     */
    @NonNull
    public static ActivityDuareStockEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets default layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity duare stock entry binding
     */
    @NonNull
    public static ActivityDuareStockEntryBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attachment; the parent, which may be null, only
        // shapes the layout parameters.
        View root = inflater.inflate(R.layout.activity_duare_stock_entry, parent, false);
        // A null parent combined with true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Views are checked after attachment, so a failure here leaves the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the activity duare stock entry binding
     */
    @NonNull
    public static ActivityDuareStockEntryBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block when its view is missing; id then names the missing view.
        int id;
        // The lookups run in field order; a layout missing several views reports only the first
        // one.
        missingId: {
            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.fullPacketEdt;
            EditText fullPacketEdt = rootView.findViewById(id);
            if (fullPacketEdt == null) {
                break missingId;
            }

            id = R.id.gramsEdt;
            EditText gramsEdt = rootView.findViewById(id);
            if (gramsEdt == null) {
                break missingId;
            }

            id = R.id.halfPacketEdt;
            EditText halfPacketEdt = rootView.findViewById(id);
            if (halfPacketEdt == null) {
                break missingId;
            }

            // Both model layouts are required in the tree, even if only one of them is shown at a
            // time.
            id = R.id.kilogramModelLayout;
            LinearLayout kilogramModelLayout = rootView.findViewById(id);
            if (kilogramModelLayout == null) {
                break missingId;
            }

            // Each input must be an EditText; a view of another class under this id causes a
            // ClassCastException, not a null.
            id = R.id.kilogramsEdt;
            EditText kilogramsEdt = rootView.findViewById(id);
            if (kilogramsEdt == null) {
                break missingId;
            }

            id = R.id.packetModelLayout;
            LinearLayout packetModelLayout = rootView.findViewById(id);
            if (packetModelLayout == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.quintalsEdt;
            EditText quintalsEdt = rootView.findViewById(id);
            if (quintalsEdt == null) {
                break missingId;
            }

            id = R.id.stockAfter;
            TextView stockAfter = rootView.findViewById(id);
            if (stockAfter == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityDuareStockEntryBinding((LinearLayout) rootView, cancel, confirm,
                    fullPacketEdt, gramsEdt, halfPacketEdt, kilogramModelLayout, kilogramsEdt,
                    packetModelLayout, productName, quintalsEdt, stockAfter);
        }
        // id still holds the id whose lookup returned null when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
