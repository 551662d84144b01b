package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * The Class ActivityDashBoardBinding. 
 */
public final class ActivityDashBoardBinding implements ViewBinding {

    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The agentsummary. */
    @NonNull
    public final LinearLayout agentsummary;

    /** The benificiary verification. */
    @NonNull
    public final LinearLayout benificiaryVerification;

    /** The billing. */
    @NonNull
    public final LinearLayout billing;

    /** The logout. */
    @NonNull
    public final LinearLayout logout;

    /** The reports. */
    @NonNull
    public final LinearLayout reports;

    /** The seedings. */
    @NonNull
    public final LinearLayout seedings;

    /** The settings. */
    @NonNull
    public final LinearLayout settings;

    /** The tool bar. */
    @NonNull
    public final Toolbar toolBar;

    /**
     * Instantiates a new activity dash board binding.
     *
     * @param rootView the root view
     * @param agentsummary the agentsummary
     * @param benificiaryVerification the benificiary verification
     * @param billing the billing
     * @param logout the logout
     * @param reports the reports
     * @param seedings the seedings
     * @param settings the settings
     * @param toolBar the tool bar
     */
    private ActivityDashBoardBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout agentsummary, @NonNull LinearLayout benificiaryVerification,
                                     @NonNull LinearLayout billing, @NonNull LinearLayout logout, @NonNull LinearLayout reports,
                                     @NonNull LinearLayout seedings, @NonNull LinearLayout settings, @NonNull Toolbar toolBar) {
        // The constructor only stores references; bind has already checked that every view exists.
        this.rootView = rootView;
        this.agentsummary = agentsummary;
        this.benificiaryVerification = benificiaryVerification;
        this.billing = billing;
        this.logout = logout;
        this.reports = reports;
        this.seedings = seedings;
        this.settings = settings;
        this.toolBar = toolBar;
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the same LinearLayout that was passed to bind, so callers and the binding
        // share one view tree.
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the activity dash board binding
     */
    @NonNull
    public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root gets default layout parameters and must be attached by
        // the caller, for example through setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity dash board binding
     */
    @NonNull
    public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent is used only to build layout parameters for
        // the root, so bind runs on a detached tree either way.
        View root = inflater.inflate(R.layout.activity_dash_board, parent, false);
        // When this is true the parent must not be null, or addView throws NullPointerException.
        // The root must also have no parent yet, which holds because it was inflated unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the views whether or not the root was attached, so a missing view fails the
        // same way in both paths.
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the activity dash board binding
     */
    @NonNull
    public static ActivityDashBoardBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block when its view is missing; id then names the missing view.
        int id;
        // The lookups run in the order of the fields. If several views are missing, only the first
        // one in this order is named in the exception.
        missingId: {
            id = R.id.agentsummary;
            // findViewById searches the whole subtree. A view with the same id nested anywhere
            // inside the root therefore passes this check, not only a direct child.
            LinearLayout agentsummary = rootView.findViewById(id);
            if (agentsummary == null) {
                break missingId;
            }

            id = R.id.benificiaryVerification;
            LinearLayout benificiaryVerification = rootView.findViewById(id);
            if (benificiaryVerification == null) {
                break missingId;
            }

            id = R.id.billing;
            LinearLayout billing = rootView.findViewById(id);
            if (billing == null) {
                break missingId;
            }

            id = R.id.logout;
            LinearLayout logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.reports;
            LinearLayout reports = rootView.findViewById(id);
            if (reports == null) {
                break missingId;
            }

            id = R.id.seedings;
            LinearLayout seedings = rootView.findViewById(id);
            if (seedings == null) {
                break missingId;
            }

            id = R.id.settings;
            LinearLayout settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            // The toolbar has to be the androidx appcompat Toolbar. The generic lookup casts to
            // the declared type, so a framework Toolbar with this id would fail with
            // ClassCastException rather than return null.
            id = R.id.toolBar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException even
            // after every child was found.
            return new ActivityDashBoardBinding((LinearLayout) rootView, agentsummary,
                    benificiaryVerification, billing, logout, reports, seedings, settings, toolBar);
        }
        // This is reached only through a break, so id holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException naming the full resource name of the missing view,
        // not an exception about the layout type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
