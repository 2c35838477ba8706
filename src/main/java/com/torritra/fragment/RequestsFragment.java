/*
 * Builds a single meeting-request card by inflating the layout, applying the regular and medium
 * fonts and the event color loaded from preferences, and collapsing a long description to two
 * lines. The fragment listens for clicks on both buttons. Reject greys out the card's text,
 * reveals the status label and removes the button row; onClick has no branch for accept.
 */
package com.torritra.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.R;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

/**
 * Hosts one request card, and acts as the click listener for its own accept and reject buttons.
 */
public class RequestsFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Context context;
    private GeneralHelper generalHelper;
    private Typeface typefaceRegular, typefaceMedium;
    private CircularImageView ivProfilePhoto;
    private TextView tvDate, tvName, tvDesignation, tvDescription, tvStatus;
    private Button btnReject, btnAccept;
    private String STATUS_BAR_COLOR, EVENT_COLOR;
    private TableRow rowRequests;

    public RequestsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getContext();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_requests, container, false);
        this.generalHelper = new GeneralHelper(context);
        this.typefaceRegular = this.generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        this.typefaceMedium = this.generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        STATUS_BAR_COLOR = generalHelper.loadPreferences(Utility.STATUS_BAR_COLOR);

        tvDate = rootView.findViewById(R.id.tvDate);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        tvName = rootView.findViewById(R.id.tvName);
        tvDesignation = rootView.findViewById(R.id.tvDesignation);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        ivProfilePhoto = rootView.findViewById(R.id.ivProfilePhoto);
        btnReject = rootView.findViewById(R.id.btnReject);
        btnAccept = rootView.findViewById(R.id.btnAccept);
        rowRequests = rootView.findViewById(R.id.rowRequests);

        tvDate.setTypeface(typefaceRegular);
        tvStatus.setTypeface(typefaceRegular);
        tvName.setTypeface(typefaceRegular);
        tvDesignation.setTypeface(typefaceRegular);
        tvDescription.setTypeface(typefaceRegular);
        btnReject.setTypeface(typefaceMedium);
        btnAccept.setTypeface(typefaceMedium);

        btnReject.setOnClickListener(this);
        btnAccept.setOnClickListener(this);

        // Line counts are only known after layout (getLineCount is 0 before), so the check runs in
        // a posted Runnable, after the first layout pass. Only descriptions over two lines get the
        // "... More" toggle.
        tvDescription.post(new Runnable() {
            @Override
            public void run() {
                if(tvDescription.getLineCount() > 2)
                    GeneralHelper.makeTextViewResizable(tvDescription, 2, "... More", true);
            }
        });

        EVENT_COLOR = generalHelper.loadPreferences(Utility.EVENT_COLOR);
        // Color.parseColor throws IllegalArgumentException if the saved preference is not a color
        // string such as "#RRGGBB", so that preference must be set before this view is created.
        tvDate.setTextColor(Color.parseColor(EVENT_COLOR));
        btnReject.setTextColor(Color.parseColor(EVENT_COLOR));
        btnAccept.setBackgroundColor(Color.parseColor(EVENT_COLOR));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id.
        switch (v.getId()) {
            case R.id.btnReject:
                // Each text is set to the light text color so the rejected request reads as
                // inactive.
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.textLight));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.textLight));
                tvDesignation.setTextColor(ContextCompat.getColor(context, R.color.textLight));
                tvDescription.setTextColor(ContextCompat.getColor(context, R.color.textLight));
                tvStatus.setVisibility(View.VISIBLE);
                // Hiding the whole row removes both buttons, so a request can be rejected only
                // once per view.
                rowRequests.setVisibility(View.GONE);
                break;
        }
    }
}
