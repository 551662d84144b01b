/*
 * Wraps the login screen's layout, keeping typed references to its root LinearLayout and thirteen
 * child views. The one-argument inflate calls the three-argument inflate. That one inflates
 * R.layout.activity_login, adds the result to the parent only when asked, and hands it to bind.
 * bind looks up each child by id and builds the object through the private constructor. If a view
 * is missing, bind throws instead of returning an object with gaps, so every public field is
 * non-null once an instance exists.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The fields are public and final and are set once; callers read them directly instead of calling
 * findViewById again.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup agentTypeRadiogroup;

    @NonNull
    public final RadioButton duareSarkarAgentRadio;

    @NonNull
    public final TextInputLayout duareSarkarBlock;

    @NonNull
    public final TextInputEditText duareSarkarId;

    @NonNull
    public final Button getOtp;

    @NonNull
    public final RadioButton normalAgentRadio;

    @NonNull
    public final ImageView openSettings;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final TextInputLayout t2;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextInputEditText userName;

    @NonNull
    public final Button verifyOtp;

    @NonNull
    public final TextView versionText;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup agentTypeRadiogroup, @NonNull RadioButton duareSarkarAgentRadio,
            @NonNull TextInputLayout duareSarkarBlock, @NonNull TextInputEditText duareSarkarId,
            @NonNull Button getOtp, @NonNull RadioButton normalAgentRadio,
            @NonNull ImageView openSettings, @NonNull TextInputEditText password,
            @NonNull TextInputLayout t2, @NonNull Toolbar toolBar,
            @NonNull TextInputEditText userName, @NonNull Button verifyOtp,
            @NonNull TextView versionText) {
        this.rootView = rootView;
        this.agentTypeRadiogroup = agentTypeRadiogroup;
        this.duareSarkarAgentRadio = duareSarkarAgentRadio;
        this.duareSarkarBlock = duareSarkarBlock;
        this.duareSarkarId = duareSarkarId;
        this.getOtp = getOtp;
        this.normalAgentRadio = normalAgentRadio;
        this.openSettings = openSettings;
        this.password = password;
        this.t2 = t2;
        this.toolBar = toolBar;
        this.userName = userName;
        this.verifyOtp = verifyOtp;
        this.versionText = versionText;
    }

    /**
     * The return type is narrowed to LinearLayout, which matches the cast in bind; a layout whose
     * root is another type would fail there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false gives a detached view tree, which the caller must attach
        // itself, for example as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. The parent is still passed so the root's layout parameters can be
        // resolved against it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // The parent is nullable in the signature, but here it is dereferenced, so a caller
            // passing true must also pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block when its view is missing; id then names the missing view.
        int id;
        // The lookups run in a fixed order. When several views are missing, only the first one in
        // this order is reported.
        missingId: {
            // findViewById searches the whole subtree under the root, so these views may be nested
            // at any depth in the layout.
            id = R.id.agentTypeRadiogroup;
            RadioGroup agentTypeRadiogroup = rootView.findViewById(id);
            if (agentTypeRadiogroup == null) {
                break missingId;
            }

            id = R.id.duareSarkarAgentRadio;
            RadioButton duareSarkarAgentRadio = rootView.findViewById(id);
            if (duareSarkarAgentRadio == null) {
                break missingId;
            }

            id = R.id.duareSarkarBlock;
            TextInputLayout duareSarkarBlock = rootView.findViewById(id);
            if (duareSarkarBlock == null) {
                break missingId;
            }

            id = R.id.duareSarkarId;
            TextInputEditText duareSarkarId = rootView.findViewById(id);
            if (duareSarkarId == null) {
                break missingId;
            }

            id = R.id.getOtp;
            Button getOtp = rootView.findViewById(id);
            if (getOtp == null) {
                break missingId;
            }

            id = R.id.normalAgentRadio;
            RadioButton normalAgentRadio = rootView.findViewById(id);
            if (normalAgentRadio == null) {
                break missingId;
            }

            id = R.id.openSettings;
            ImageView openSettings = rootView.findViewById(id);
            if (openSettings == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputEditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            id = R.id.t2;
            TextInputLayout t2 = rootView.findViewById(id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.userName;
            TextInputEditText userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.verifyOtp;
            Button verifyOtp = rootView.findViewById(id);
            if (verifyOtp == null) {
                break missingId;
            }

            id = R.id.versionText;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ActivityLoginBinding((LinearLayout) rootView, agentTypeRadiogroup,
                    duareSarkarAgentRadio, duareSarkarBlock, duareSarkarId, getOtp,
                    normalAgentRadio, openSettings, password, t2, toolBar, userName, verifyOtp,
                    versionText);
        }
        // getResourceName turns the numeric id kept from the failed lookup into a readable name of
        // the form package:type/entry, ending in id/verifyOtp when verifyOtp was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that is missing a view therefore fails right away at bind time, not later when
        // a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
